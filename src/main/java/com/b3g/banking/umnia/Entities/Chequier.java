/*
 * Models a chequebook order (account, quantity, leaf count, date string and state code) and builds
 * a sorted sample list. The sample builder takes accounts from AccountVm.defaultData and reuses
 * those instances, so several orders share one account object. Sorting relies on compareTo parsing
 * dd/MM/yyyy dates.
 */
package com.b3g.banking.umnia.Entities;

import android.content.Context;

import com.b3g.banking.umnia.Models.AccountVm;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class Chequier implements Comparable<Chequier> {

    private long id;
    private AccountVm compte;
    /**
     * Number of chequebooks requested; the samples use 1 or 2.
     */
    private int quantite;
    /**
     * Leaves per chequebook; the samples use 10, 25 or 50.
     */
    private int feuilles;
    private String date;
    /**
     * Kept as a string code; the samples use only "1" and "2".
     */
    private String state;

    /**
     * Needs AccountVm.defaultData to supply at least three accounts, since indexes 0, 1 and 2 are
     * read; fewer throws IndexOutOfBoundsException. The loop runs twice with the same five orders,
     * giving ten items, each with its id left at 0.
     */
    public static void defaultData(Context context, ArrayList<Chequier> items) {
        items.clear();
        ArrayList<AccountVm> accounts = new ArrayList<>();
        AccountVm.defaultData(context, accounts);
        Chequier chequier;
        for (int i = 0; i < 2; i++) {
            chequier = new Chequier();
            chequier.setCompte(accounts.get(0));
            chequier.setDate("12/12/2018");
            chequier.setFeuilles(25);
            chequier.setQuantite(1);
            chequier.setState("2");
            items.add(chequier);

            chequier = new Chequier();
            chequier.setCompte(accounts.get(2));
            chequier.setDate("01/01/2019");
            chequier.setFeuilles(25);
            chequier.setQuantite(1);
            chequier.setState("1");
            items.add(chequier);

            chequier = new Chequier();
            chequier.setCompte(accounts.get(1));
            chequier.setDate("12/12/2018");
            chequier.setFeuilles(50);
            chequier.setQuantite(1);
            chequier.setState("2");
            items.add(chequier);

            chequier = new Chequier();
            chequier.setCompte(accounts.get(1));
            chequier.setDate("10/02/2019");
            chequier.setFeuilles(10);
            chequier.setQuantite(2);
            chequier.setState("1");
            items.add(chequier);

            chequier = new Chequier();
            chequier.setCompte(accounts.get(0));
            chequier.setDate("12/03/2019");
            chequier.setFeuilles(25);
            chequier.setQuantite(1);
            chequier.setState("1");
            items.add(chequier);
        }
        // Natural order is ascending by date, so the four 12/12/2018 orders come first and the two
        // 12/03/2019 orders last. Orders with equal dates keep their insertion order because
        // Collections.sort is stable.
        Collections.sort(items);
    }

    /**
     * Orders by dd/MM/yyyy date. Equal dates return 0, and a date that fails to parse leads to a
     * NullPointerException at after().
     */
    @Override
    public int compareTo(Chequier chequier) {
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date date2 = null;
        Date date1 = null;
        try {
            date2 = format.parse(chequier.getDate());
            date1 = format.parse(this.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1.after(date2))
            return 1;
        else if (date1.before(date2))
            return -1;
        else return 0;
    }

    public AccountVm getCompte() {
        return compte;
    }

    public String getDate() {
        return date;
    }

    public int getFeuilles() {
        return feuilles;
    }

    public long getId() {
        return id;
    }

    public int getQuantite() {
        return quantite;
    }

    public String getState() {
        return state;
    }

    public void setCompte(AccountVm compte) {
        this.compte = compte;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFeuilles(int feuilles) {
        this.feuilles = feuilles;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuantite(int quantite) {
        this.quantite = quantite;
    }

    public void setState(String state) {
        this.state = state;
    }
}
