/*
 * Holds the fields and base64 pictures read from the last ID card and passport scans, for the next
 * scan and the face match. They live in static fields shared by the whole process.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie;

/**
 * What the last scans read, kept for the next scan and the face match: the ID card's and the
 * passport's fields and pictures (pictures as base64).
 */
public final class User {
    public static String nom;
    public static String prenom;
    public static String numCIN;
    public static String dateNaiss;
    public static String dateExpir;
    public static String lieuNaiss;
    public static String adresse;
    public static String sexe;
    public static String rectoImage;
    public static String versoImage;
    public static String portraitImage;
    public static String nomPassport;
    public static String prenomPassport;
    public static String numPassport;
    public static String datenaissPassport;
    public static String dateExpirPassport;
    public static String imagePassport;

    /**
     * Private, so the class is never instantiated and serves only as a holder of static fields.
     */
    private User() {
    }
}
