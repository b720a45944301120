/*
 * Used by FMCComponent.fieldType; each field's kind is one of these constants.
 */
package com.weltetix.mobile.core;

/***
 Regroupe Les types possibles d'un champ du formulaire
 */
public enum FieldType {
    EMAIL, PHONE, AMOUNT, PASSWORD, NATIONALID, TEXT, DATEOFBIRTH, COUNTRY, CITY, PHONENATIONALCODE, MCC, NUMERIC, ALPHANUMERIC
}
