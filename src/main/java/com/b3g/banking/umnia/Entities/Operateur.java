/*
 * Pairs an id, a display name and a drawable resource id, with defaultData supplying a fixed
 * sample list.
 */
package com.b3g.banking.umnia.Entities;

import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class Operateur {
    private long id;
    private String nom;
    private int drawableId;

    /**
     * Clears the given list and adds exactly two entries in fixed order, both with id left at 0.
     * RechargeTelecom.defaultData reads indexes 0 and 1, so removing one breaks it.
     */
    public static void defaultData(ArrayList<Operateur> itemArray){
        itemArray.clear();
        Operateur operateur=new Operateur();
        operateur.setDrawableId(R.drawable.ic_logo_orange);
        operateur.setNom("Recharge Orange");
        itemArray.add(operateur);
        operateur=new Operateur();
        operateur.setDrawableId(R.drawable.ic_logo_maroc_telecom);
        operateur.setNom("Recharge IAM");
        itemArray.add(operateur);
    }

    public int getDrawableId() {
        return drawableId;
    }

    public long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }
}
