/*
 * Describes a saved bill favourite with a label, a drawable resource id for its logo and a count
 * of bills, and builds three sample entries.
 */
package com.b3g.banking.umnia.Entities;

import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class FavorisFactures {

    private long id;
    private String titre;
    private int drawableId;
    /**
     * Starts explicitly at 0, so a favourite created without setFactures reports no bills.
     */
    private int factures = 0;

    /**
     * Adds three entries in a fixed order, with bill counts 2, 1 and 0. drawableId holds
     * R.drawable ids, so these values are only meaningful within this app's resources. The list is
     * cleared first and ids stay 0.
     */
    public static void defaultData(ArrayList<FavorisFactures> favorisFactures) {
        favorisFactures.clear();

        FavorisFactures factures;

        factures = new FavorisFactures();
        factures.setDrawableId(R.drawable.ic_logo_maroc_telecom);
        factures.setTitre("ADSL Chez Moi");
        factures.setFactures(2);
        favorisFactures.add(factures);

        factures = new FavorisFactures();
        factures.setDrawableId(R.drawable.ic_logo_redal);
        factures.setTitre("Chez Moi");
        factures.setFactures(1);
        favorisFactures.add(factures);

        factures = new FavorisFactures();
        factures.setDrawableId(R.drawable.ic_logo_orange);
        factures.setTitre("Chez Moi");
        factures.setFactures(0);
        favorisFactures.add(factures);
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getFactures() {
        return factures;
    }

    public long getId() {
        return id;
    }

    public String getTitre() {
        return titre;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setFactures(int factures) {
        this.factures = factures;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }
}
