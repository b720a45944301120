/*
 * Holds one transfer beneficiary (name, account string and account-type label) and can fill a list
 * with fixed sample beneficiaries for display. The filler empties the list first, so it replaces
 * the list's contents rather than appending to them.
 */
package com.b3g.banking.umnia.Entities;

import java.util.ArrayList;

public class Beneficiaire {

    private long id;
    private String nom;
    private String rib;
    private String Type_compte;

    /**
     * Builds six entries. Even i (0, 2, 4) gets the first name with the other-bank label, and odd
     * i (1, 3, 5) gets the second name with the in-bank label, so the two alternate. The id is
     * never set and stays 0.
     */
    public static void defaultData(ArrayList<Beneficiaire> beneficiaires) {
        beneficiaires.clear();
        Beneficiaire beneficiaire;
        for (int i = 0; i < 6; i++) {
            beneficiaire = new Beneficiaire();

            if (i % 2 == 0) {
                beneficiaire.setNom("Jean Exemple");
                beneficiaire.setType_compte("Autre banque");
                beneficiaire.setRib("091 287 340 912 093 487 120 912");
            } else {
                beneficiaire.setNom("Marie Exemple");
                beneficiaire.setType_compte("Umnia");
                beneficiaire.setRib("091 267 340 910 093 467 120 912");
            }
            beneficiaires.add(beneficiaire);
        }
    }

    public long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public String getRib() {
        return rib;
    }

    public String getType_compte() {
        return Type_compte;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setRib(String rib) {
        this.rib = rib;
    }

    public void setType_compte(String type_compte) {
        Type_compte = type_compte;
    }
}
