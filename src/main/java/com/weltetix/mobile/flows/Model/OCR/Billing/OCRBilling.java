/*
 * Result of an OCR billing capture: an address and an image, both strings with preset non-null
 * defaults.
 */
package com.weltetix.mobile.flows.Model.OCR.Billing;

public class OCRBilling {
    public String adresse = "Adresse";
    public String image ="image";


}
