/*
 * A LinearLayout holding a ListView, hidden at first. slide toggles its visibility with no
 * animation, and a row click reports the view id, position and item text to the listener.
 */
package com.dpizarro.uipicker.library.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

/**
 * Stand-in for the UIPicker library's PickerUI (no registry serves it): a panel that slides a
 * list of values in and out; picking a value tells the listener.
 */
public class PickerUI extends LinearLayout {

    /** Told which value was picked. */
    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String value);
    }

    private final ListView list;
    private PickerUIItemClickListener listener;

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClickPickerUI(getId(), position, (String) parent.getItemAtPosition(position));
            }
        });
    }

    public void setItems(Context context, List<String> items) {
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the panel when hidden, hides it when shown. */
    public void slide() {
        setVisibility(isPanelShown() ? GONE : VISIBLE);
    }

    public boolean isPanelShown() {
        return getVisibility() == View.VISIBLE;
    }
}
