/*
 * Passport-only field set with its own static completion flag, separate from
 * OCR.ocrPassportFinished.
 */
package com.weltetix.mobile.flows.Model.OCR;

public class OCRPassport  {

    public static Boolean ocrPassportFinished = false;

    public String nomPassport = "Nom";
    public String prenomPassport = "Prenom";
    public String datenaissPassport = "Date de Naissance";
    public String dateExpirPassport = "Date d'expèration";
    public String numPassport = " ";
    public String image = "image";

}
