/*
 * Implements all three FavorisAdapter callbacks as no-ops, so progress and data-change events are
 * ignored.
 */
package app.listeners;

import com.b3g.banking.umnia.Adapters.FavorisAdapter;

public final class FavorisDataListener implements FavorisAdapter.OnDataChangeListener {
    @Override
    public void showProg() {}

    @Override
    public void hidProg() {}

    @Override
    public void onDataChanged() {}
}
