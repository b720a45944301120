/*
 * On confirmation, shows the adapter's progress indicator and sends an asynchronous request to
 * remove the favorite. The response is left to a DeleteFavoriteCallback holding the same adapter
 * and favorite.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;

public final class FavorisDeleteConfirmListener implements DialogInterface.OnClickListener
{
    public final FavorisDeleteClickListener clickListener;

    public FavorisDeleteConfirmListener(FavorisDeleteClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        FavorisAdapter adapter = this.clickListener.adapter;
        FavoritBills favorite = this.clickListener.favorite;

        adapter.listener.showProg();

        BillingServices billingServices = ApiService.initRetrofit().create(BillingServices.class);
        // The favorite ID is turned into a string by concatenation, so an ID of 42 is sent as
        // "42". It goes with the customer ID, the shared token and the language from the adapter's
        // context.
        billingServices.DeleteBillFromFavorits(
                AppConstants.CUSTOMER_ID,
                favorite.getFavoritId() + "",
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(adapter.context)
        ).enqueue(new DeleteFavoriteCallback(adapter, favorite));
    }
}
