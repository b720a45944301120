/*
 * Plain Serializable holder for an account number, a currency and three amounts (montant,
 * montantHT, montantTTC), filled through setters and read through getters.
 */
package com.b3g.banking.umnia.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields changes it.
 */
public class PopUpCardModel implements Serializable {
    private String accountNum;
    private String currency;
    /**
     * Primitive doubles default to 0.0 until set, so an unset amount reads the same as a real
     * zero.
     */
    private double montant;
    private double montantHT;
    private double montantTTC;

    public String getAccountNum() {
        return accountNum;
    }

    public String getCurrency() {
        return currency;
    }

    public double getMontant() {
        return montant;
    }

    public double getMontantHT() {
        return montantHT;
    }

    public double getMontantTTC() {
        return montantTTC;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMontant(double montant) {
        this.montant = montant;
    }

    public void setMontantHT(double montantHT) {
        this.montantHT = montantHT;
    }

    public void setMontantTTC(double montantTTC) {
        this.montantTTC = montantTTC;
    }
}
