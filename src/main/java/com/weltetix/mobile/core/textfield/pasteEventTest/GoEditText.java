/*
 * Extends AppCompatEditText so that, after the framework handles a cut, copy or paste from the
 * text context menu, a matching hook method runs. The paste hook calls onUpdate on every
 * registered GoEditTextListener, in the order they were added. The cut and copy hooks are empty
 * and are meant to be overridden.
 */
package com.weltetix.mobile.core.textfield.pasteEventTest;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class GoEditText extends AppCompatEditText {

    public ArrayList<GoEditTextListener> listeners = new ArrayList<GoEditTextListener>();

    public GoEditText(Context context) {
        super(context);
    }

    public GoEditText(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public GoEditText(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // super runs first, so each hook fires after the framework has already acted; on paste,
        // the pasted text is in the field when listeners are notified. The framework's consumed
        // flag is returned unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.cut:
                onTextCut();
                break;
            case android.R.id.copy:
                onTextCopy();
                break;
            case android.R.id.paste:
                onTextPaste();
                break;
        }
        return consumed;
    }

    /**
     * The list allows duplicates, so a listener added twice gets two onUpdate calls per paste.
     */
    public void addListener(GoEditTextListener listener) {
        try {
            listeners.add(listener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //you override this and do whatever you want.
    public void onTextCut() {
    }

    public void onTextCopy() {
    }

    // Notify the listeners when a paste is performed.
    public void onTextPaste() {
        // Runs on the thread that handled the menu action, one listener after another.
        for (GoEditTextListener listener : listeners) listener.onUpdate();
    }
}
