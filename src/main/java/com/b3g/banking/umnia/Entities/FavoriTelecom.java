/*
 * Describes a saved phone favourite with a label, a phone number and an Operateur, and builds a
 * fixed sample list of four such favourites.
 */
package com.b3g.banking.umnia.Entities;

import java.util.ArrayList;

public class FavoriTelecom {

    private long id;
    private String titre;
    private String telephone;
    /**
     * The setter stores the given Operateur reference as-is.
     */
    private Operateur operateur;

    /**
     * Clears the list, then adds four entries built from Operateur.defaultData, which must yield
     * at least two operators since indexes 0 and 1 are used. The entries share those Operateur
     * instances: the first and fourth use index 0, and the second and third use index 1. Ids stay
     * 0.
     */
    public static void defaultData(ArrayList<FavoriTelecom> favoriTelecoms) {
        favoriTelecoms.clear();
        ArrayList<Operateur> operateurs = new ArrayList<>();
        Operateur.defaultData(operateurs);

        FavoriTelecom telecom;

        telecom = new FavoriTelecom();
        telecom.setOperateur(operateurs.get(0));
        telecom.setTelephone("0600000001");
        telecom.setTitre("Moi");
        favoriTelecoms.add(telecom);

        telecom = new FavoriTelecom();
        telecom.setOperateur(operateurs.get(1));
        telecom.setTelephone("0600000002");
        telecom.setTitre("Paul Exemple");
        favoriTelecoms.add(telecom);

        telecom = new FavoriTelecom();
        telecom.setOperateur(operateurs.get(1));
        telecom.setTelephone("0600000003");
        telecom.setTitre("Lina Exemple");
        favoriTelecoms.add(telecom);

        telecom = new FavoriTelecom();
        telecom.setOperateur(operateurs.get(0));
        telecom.setTelephone("0600000004");
        telecom.setTitre("Omar Exemple");
        favoriTelecoms.add(telecom);
    }

    public long getId() {
        return id;
    }

    public Operateur getOperateur() {
        return operateur;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitre() {
        return titre;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOperateur(Operateur operateur) {
        this.operateur = operateur;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }
}
