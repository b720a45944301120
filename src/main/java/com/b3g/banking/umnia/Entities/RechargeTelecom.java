/*
 * Holds a record of telephone, date, an int montant and an Operateur reference, plus an id.
 * defaultData builds its sample records on top of Operateur.defaultData, picking operators by list
 * index. Every other member is a plain getter or setter.
 */
package com.b3g.banking.umnia.Entities;

import java.util.ArrayList;

public class RechargeTelecom {
    private long id;
    private String telephone;
    private String date;
    private int montant;
    private Operateur operateur;

    /**
     * Builds a fresh local operator list on each call and reads indexes 0 and 1 from it.
     * Operateur.defaultData must therefore keep at least two entries, or get throws
     * IndexOutOfBoundsException.
     */
    public static void defaultData(ArrayList<RechargeTelecom> itemArray) {
        itemArray.clear();
        ArrayList<Operateur>operateurs=new ArrayList<>();
        Operateur.defaultData(operateurs);
        // Ten passes of four records give 40 entries, with amounts repeating 20, 10, 20, 50.
        // Records share Operateur objects rather than copies. All 20 records using index 0 point
        // to one instance, so changing it changes every one of them.
        for (int i = 0; i < 10; i++) {
            RechargeTelecom rechargeTelecom = new RechargeTelecom();
            rechargeTelecom.setDate("04/10/2018");
            rechargeTelecom.setOperateur(operateurs.get(0));
            rechargeTelecom.setTelephone("0600000001");
            rechargeTelecom.setMontant(20);
            itemArray.add(rechargeTelecom);

            rechargeTelecom = new RechargeTelecom();
            rechargeTelecom.setDate("05/10/2018");
            rechargeTelecom.setOperateur(operateurs.get(1));
            rechargeTelecom.setTelephone("0600000002");
            rechargeTelecom.setMontant(10);
            itemArray.add(rechargeTelecom);

            rechargeTelecom = new RechargeTelecom();
            rechargeTelecom.setDate("10/12/2018");
            rechargeTelecom.setOperateur(operateurs.get(1));
            rechargeTelecom.setTelephone("0600000003");
            rechargeTelecom.setMontant(20);
            itemArray.add(rechargeTelecom);

            rechargeTelecom = new RechargeTelecom();
            rechargeTelecom.setDate("12/12/2018");
            rechargeTelecom.setOperateur(operateurs.get(0));
            rechargeTelecom.setTelephone("0600000004");
            rechargeTelecom.setMontant(50);
            itemArray.add(rechargeTelecom);
        }
    }

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public int getMontant() {
        return montant;
    }

    public Operateur getOperateur() {
        return operateur;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMontant(int montant) {
        this.montant = montant;
    }

    public void setOperateur(Operateur operateur) {
        this.operateur = operateur;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
