/*
 * Asks for confirmation before deleting a favorite bill. The dialog message is formatted with the
 * favorite's alias, Cancel just closes it, and Yes passes this listener to
 * FavorisDeleteConfirmListener, which reads the adapter and favorite from its fields.
 */
package com.b3g.banking.umnia.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.R;

public final class FavorisDeleteClickListener implements View.OnClickListener
{
    /**
     * Public final so the confirm listener can read them.
     */
    public final FavorisAdapter adapter;
    public final FavoritBills favorite;

    public FavorisDeleteClickListener(FavorisAdapter adapter, FavoritBills favorite)
    {
        this.adapter = adapter;
        this.favorite = favorite;
    }

    @Override
    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setMessage(this.adapter.context.getString(R.string.alert_delete_favouris_message, this.favorite.getAlias()));
        builder.setNegativeButton(this.adapter.context.getString(R.string.annuler), new FavorisDeleteDismissListener());
        builder.setPositiveButton(this.adapter.context.getString(R.string.oui), new FavorisDeleteConfirmListener(this));
        builder.show();
    }
}
