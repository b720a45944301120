/*
 * Models a cheque (amount, date string, number, status and image reference) and builds a sample
 * list ordered newest first. Dates are dd/MM/yyyy strings that are parsed on every comparison, so
 * ordering depends on that format. The type and checkStatus fields share the CHECK_STATUS enum and
 * are set independently.
 */
package com.b3g.banking.umnia.Entities;

import com.b3g.banking.umnia.Tools.Enums;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class Cheque implements Serializable,Comparable<Cheque> {

    private long id;
    /**
     * Amount held as a double; the sample data uses whole values such as 3300.
     */
    private double montant;
    private String date;
    private Enums.CHECK_STATUS type;
    private String numero;
    private String image;
    private Enums.CHECK_STATUS checkStatus;

    /**
     * Produces 20 cheques: the loop runs four times and adds the same five cheques on each pass.
     * Every cheque gets the given type, while checkStatus is EMIS when is_emis is true and RECUS
     * otherwise. Ids and images are left unset.
     */
    public static void defaultData(ArrayList<Cheque> cheques, boolean is_emis, Enums.CHECK_STATUS type) {
        cheques.clear();
        Cheque cheque;
        for (int i = 0; i < 4; i++) {
            cheque = new Cheque();
            cheque.setDate("12/12/2018");
            cheque.setMontant(3300);
            cheque.setNumero("1234567890");
            cheque.setType(type);
            cheque.setCheckStatus(is_emis?Enums.CHECK_STATUS.EMIS:Enums.CHECK_STATUS.RECUS);
            cheques.add(cheque);

            cheque = new Cheque();
            cheque.setDate("12/11/2018");
            cheque.setMontant(3340);
            cheque.setNumero("1246578789");
            cheque.setType(type);
            cheque.setCheckStatus(is_emis?Enums.CHECK_STATUS.EMIS:Enums.CHECK_STATUS.RECUS);
            cheques.add(cheque);

            cheque = new Cheque();
            cheque.setDate("10/10/2018");
            cheque.setMontant(4640);
            cheque.setNumero("534790943534");
            cheque.setType(type);
            cheque.setCheckStatus(is_emis?Enums.CHECK_STATUS.EMIS:Enums.CHECK_STATUS.RECUS);
            cheques.add(cheque);

            cheque = new Cheque();
            cheque.setDate("12/05/2018");
            cheque.setMontant(36547);
            cheque.setNumero("457575672");
            cheque.setType(type);
            cheque.setCheckStatus(is_emis?Enums.CHECK_STATUS.EMIS:Enums.CHECK_STATUS.RECUS);
            cheques.add(cheque);

            cheque = new Cheque();
            cheque.setDate("12/05/2018");
            cheque.setMontant(4340);
            cheque.setNumero("0987654387");
            cheque.setType(type);
            cheque.setCheckStatus(is_emis?Enums.CHECK_STATUS.EMIS:Enums.CHECK_STATUS.RECUS);
            cheques.add(cheque);
        }
        // reverseOrder flips compareTo, so later dates come first: the 12/12/2018 entries lead,
        // followed by 12/11/2018 and 10/10/2018, with the 12/05/2018 entries last.
        Collections.sort(cheques, Collections.<Cheque>reverseOrder());
    }

    @Override
    public int compareTo(Cheque cheque) {
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date date2 = null;
        Date date1 = null;
        try {
            date2 = format.parse(cheque.getDate());
            date1 = format.parse(this.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1.after(date2))
            return 1;
        else return -1;
    }

    public Enums.CHECK_STATUS getCheckStatus() {
        return checkStatus;
    }

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public double getMontant() {
        return montant;
    }

    public String getNumero() {
        return numero;
    }

    public Enums.CHECK_STATUS getType() {
        return type;
    }

    public void setCheckStatus(Enums.CHECK_STATUS checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMontant(double montant) {
        this.montant = montant;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setType(Enums.CHECK_STATUS type) {
        this.type = type;
    }
}
