/*
 * Response body that Gson fills from the face-matching reply, with the JSON keys code, message,
 * isverifyed and score. The getter and setter names for the verification flag differ in case from
 * the field, but they read and write the same value.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.networking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gemadecreponse implements Serializable {

    /**
     * Primitive int, so a reply without a code key leaves it at 0.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    /**
     * Boxed Boolean: if the key is absent it stays null, so unboxing it without a check throws a
     * NullPointerException.
     */
    @SerializedName("isverifyed")
    public Boolean isVerifyed;

    /**
     * Kept as text; it must be parsed before any numeric comparison.
     */
    @SerializedName("score")
    public String score;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getIsverifyed() {
        return isVerifyed;
    }

    public void setIsverifyed(Boolean isverifyed) {
        this.isVerifyed = isverifyed;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
