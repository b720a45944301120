/*
 * Dialog click handler that throws a RuntimeException on any button press, crashing the app from
 * the UI thread.
 */
package com.veldenia.settings;

import android.content.DialogInterface;

public final class CrashTestListener
    implements DialogInterface.OnClickListener
{
     @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
         throw new RuntimeException("crash test");
     }
}
