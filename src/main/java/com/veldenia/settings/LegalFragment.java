/*
 * Builds its view in code: a text view with the legal notices string, padded and wrapped in a
 * scroll view so that long text scrolls.
 */
package com.veldenia.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veldenia.vvutils.R;

/**
 * The legal notices of the libraries the SDK carries, opened from the About list.
 */
public class LegalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView notices = new TextView(getContext());
        // 16 dp converted to pixels; at density 2.0 that is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        notices.setPadding(padding, padding, padding, padding);
        notices.setText(R.string.legal_notices);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(notices);
        return scroll;
    }
}
