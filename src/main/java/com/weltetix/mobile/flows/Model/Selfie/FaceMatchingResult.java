/*
 * Face matching outcome: a boxed match flag that starts as null, and the selfie image as text.
 */
package com.weltetix.mobile.flows.Model.Selfie;

public class FaceMatchingResult {
    public Boolean isMatched;
    public String selfieImage;
}
