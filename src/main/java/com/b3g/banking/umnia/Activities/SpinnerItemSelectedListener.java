/*
 * A spinner selection listener whose two callbacks are both empty, so choosing an item or clearing
 * the selection triggers nothing.
 */
package com.b3g.banking.umnia.Activities;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
