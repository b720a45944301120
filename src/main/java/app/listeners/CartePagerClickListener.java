/*
 * Item-event listener for the card pager whose click handler does nothing.
 */
package app.listeners;

import com.b3g.banking.umnia.Adapters.CartePager2Adapter;

public final class CartePagerClickListener implements CartePager2Adapter.OnItemEventListener {
    @Override
    public void onClickListener() {

    }
}
