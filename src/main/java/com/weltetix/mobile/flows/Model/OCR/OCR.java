/*
 * Holds recognized identity-card and passport fields as public strings, each preset to a French
 * label or placeholder until overwritten, plus static Boolean flags shared by every instance.
 */
package com.weltetix.mobile.flows.Model.OCR;

public class OCR {

    /**
     * Static, so one value is shared by all code in the process; these are boxed Booleans but
     * start as false, not null.
     */
    public static Boolean ocrFinished = false;
    public static Boolean backCancelled = false;
    public static Boolean newCIN = false;

    public static Boolean ocrPassportFinished = false;

    public String nom = "Nom";
    public String prenom = "Prénom";
    public String dateNaiss = "Date de naissance";
    public String dateExpir = "Date d'éxpération";
    public String numCIN = "Numéro de CIN";
    public String lieuNaiss = "Lieu de naissance";
    public String sexe = "Sexe";
    public String adresse = "Adresse";
    public String imageRecto = "image";
    public String versoImage = "image";
    public String portraitImage = "image";

    public String nomPassport = "Nom";
    public String prenomPassport = "Prenom";
    public String datenaissPassport = "Date de Naissance";
    public String dateExpirPassport = "Date d'expèration";
    public String numPassport = " ";

    /**
     * Starts empty rather than as a label, unlike the other image fields.
     */
    public String imagePassport = "";

}
