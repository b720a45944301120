/*
 * Turns NFC foreground dispatch on and off for an activity and classifies RFID result codes. Setup
 * sends discoveries of IsoDep tags to the given activity while it is in front, and stop undoes
 * this. The two calls are meant as a pair, since Android requires the dispatch to be disabled
 * before the activity pauses.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Build;

import com.ralnevio.core.utils.RegulaLog;

public class NfcUtil {

    @SuppressLint("MissingPermission")
    public static void setupForegroundDispatch(Activity activity, NfcAdapter nfcAdapter) {
        // The intent names the activity's own class, so a discovered tag is delivered back to this
        // same activity.
        Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());
        // From Android 12 the PendingIntent must declare its mutability. It has to be mutable here
        // so the system can add the tag extras to the intent.
        int flag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, flag);
        IntentFilter[] intentFilters = new IntentFilter[1];
        intentFilters[0] = new IntentFilter();
        intentFilters[0].addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
        intentFilters[0].addCategory(Intent.CATEGORY_DEFAULT);
        // Only tags that expose IsoDep match, so other NFC technologies are not dispatched to the
        // activity.
        String[][] techList = new String[][]{new String[]{IsoDep.class.getName()}};
        // Android requires this call while the activity is resumed, and nfcAdapter must be
        // non-null here.
        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techList);
        RegulaLog.d("NFC adapter dispatch enabled for " + IsoDep.class.getName());
    }

    @SuppressLint("MissingPermission")
    public static void stopForegroundDispatch(final Activity activity, NfcAdapter nfcAdapter) {
        // A null adapter makes this call a no-op.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
            RegulaLog.d("NFC adapter dispatch disabled");
        }
    }

    /**
     * Returns true only when the code is in the parenthesised list and is not one of the three
     * codes excluded up front. For example, 1 gives false and Integer.MIN_VALUE gives true.
     */
    public static boolean isRestartRfidErrorCode(int resultCode) {
        return resultCode != 1 && resultCode != -2046820352 && resultCode != -2147352572
                && (resultCode == -2147352576
                || resultCode == -2147418112
                || resultCode == -2147352576
                || resultCode == -2046820352
                || resultCode == -2096693248
                || resultCode == Integer.MIN_VALUE);
    }

}
