/*
 * Holds a record of compteDebiter, carteCharger, montant, date and motif, plus an id. defaultData
 * fills a caller's list with sample records, and every other member is a plain getter or setter.
 */
package com.b3g.banking.umnia.Entities;

import java.util.ArrayList;

public class RechargeCarte {
    private long id;
    private String compteDebiter;
    private String carteCharger;
    /**
     * Stored as a double, unlike the int montant in RechargeTelecom.
     */
    private double montant;
    private String date;
    private String motif;

    /**
     * Clears the list first, so repeated calls do not accumulate. Ids stay 0, and dates are plain
     * strings that are never parsed.
     */
    public static void defaultData(ArrayList<RechargeCarte> itemArray) {
        itemArray.clear();
        // Each of the ten passes appends the same three records. The list therefore ends with 3 ×
        // 10 = 30 entries, in a repeating triple of amounts 350, 230 and 1243.
        for (int i = 0; i < 10; i++) {
            RechargeCarte carte = new RechargeCarte();
            carte.setCompteDebiter("1234567890");
            carte.setCarteCharger("0987654321");
            carte.setDate("12/12/2018");
            carte.setMontant(350);
            carte.setMotif("Achat");
            itemArray.add(carte);
            carte = new RechargeCarte();
            carte.setCompteDebiter("1234567890");
            carte.setCarteCharger("3456780876");
            carte.setDate("11/11/2018");
            carte.setMontant(230);
            carte.setMotif("Achat");
            itemArray.add(carte);
            carte = new RechargeCarte();
            carte.setCompteDebiter("0987654312");
            carte.setCarteCharger("1234567899");
            carte.setDate("12/10/2018");
            carte.setMontant(1243);
            carte.setMotif("Achat");
            itemArray.add(carte);
        }


    }

    public String getCarteCharger() {
        return carteCharger;
    }

    public String getCompteDebiter() {
        return compteDebiter;
    }

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public double getMontant() {
        return montant;
    }

    public String getMotif() {
        return motif;
    }

    public void setCarteCharger(String carteCharger) {
        this.carteCharger = carteCharger;
    }

    public void setCompteDebiter(String compteDebiter) {
        this.compteDebiter = compteDebiter;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMontant(double montant) {
        this.montant = montant;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }
}
