/*
 * Groups the app's enums; most pair each constant with a code string that toString returns.
 * LANGUAGE converts both ways: toString gives a code such as fr, and getLanguage maps a code back,
 * sending null or unknown codes to NONE. SmartAsyncPolicyHolder is a single shared instance whose
 * policy stays null until init is called, so init must run before smartAsyncPolicy is used.
 * Several enums expose their code as a public non-final field, and FROM_ACTIVITY has a setter, so
 * a write changes that constant for all code that uses it.
 */
package com.b3g.banking.umnia.Tools;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ms_square.etsyblur.AsyncPolicy;
import com.ms_square.etsyblur.SmartAsyncPolicy;

public class Enums {


    public enum ACTION {

        STARTFOREGROUND_ACTION("START"),
        STOPFOREGROUND_ACTION("STOP");

        private final String type;

        private ACTION(String s) { type = s; }

        /**
         * Returns the same text as value(), for example START for STARTFOREGROUND_ACTION.
         */
        public String toString() { return "" + type;}

        public String value() {return type;}
    }

    public enum LANGUAGE {
        /**
         * NONE carries null, so NONE.toString() returns null and needs a null check before use.
         */
        ARABIC("ar"), FRANCE("fr"), ENGLISH("en"), NONE(null);

        private final String lang;

        private LANGUAGE(String s) {
            lang = s;
        }

        public String toString() {
            return lang;
        }

        /**
         * Matching is exact and case-sensitive, so FR or fr-MA give NONE.
         */
        public static LANGUAGE getLanguage(String language){
            if(language == null)
                return NONE;

            switch (language){
                case "fr" : return FRANCE;
                case "en" : return ENGLISH;
                case "ar" : return ARABIC;
                default :   return NONE;
            }
        }

    }

    public enum CARD_TYPE {

        GOLD("GOLD");

        /**
         * Public and not final, so assigning it changes GOLD's code everywhere.
         */
        public String type;

        private CARD_TYPE(String s) {
            type = s;
        }

        public String getType() {
            return type;
        }

        public String toString() {
            return type;
        }

    }

    public enum REQUEST_CHECKBOOK_STYLE {

        BAR("Barre Non Endossable"), NO_BAR("Non");

        public String style;

        private REQUEST_CHECKBOOK_STYLE(String s) {
            style = s;
        }

        public String getStyle() {
            return style;
        }

        public String toString() {
            return style;
        }

    }

    public enum CARD_STATUS {

        /**
         * Codes are single letters, Y for active and N for inactive.
         */
        ACTIVE("Y"), INACTIVE("N");

        public String status;

        private CARD_STATUS(String s) {
            status = s;
        }

        public String toString() {
            return status;
        }

    }

    public enum CHECK_STATUS {

        /**
         * Codes are compared as exact text, including the accent in Payé and the lowercase emis
         * and recus.
         */
        PAYE("Payé"), IMPAYE("Impayé"), EMIS("emis"), RECUS("recus");

        public String status;

        private CHECK_STATUS(String s) {
            status = s;
        }

        public String toString() {
            return status;
        }

    }

    public enum OPERATION_TYPE {

        CREDIT("CREDIT"), DEBIT("DEBIT");

        public String type;

        private OPERATION_TYPE(String s) {
            type = s;
        }

        public String getType() {
            return type;
        }

        public String toString() {
            return type;
        }

    }

    /**
     * toString returns the fixed value, for example INSTITUTION_ID gives 002, and CHANNEL_ID and
     * CHANNEL_TYPE both give W.
     */
    public enum BILLING_QUERY{
        FORMAT("json"),
        CHANNEL_ID("W"),
        CHANNEL_TYPE("W"),
        INSTITUTION_ID("002"),
        DISTRIBUTOR_ID("000001"),
        BILLER_ID("1014"),
        PROVIDER_ID("1000"),
        BILLING_SERVICE_ID("01");

        public String value;

        private BILLING_QUERY(String s) {
            value = s;
        }

        @Override
        public String toString() {
            return value;
        }
    }


    public enum EDOCUMENT {

        RELEVE("EDC"),
        IDENTITY_RIB("RIB");

        public String doc;

        private EDOCUMENT(String s) {
            doc = s;
        }
        public String toString() {
            return doc;
        }

    }

    /**
     * Compare a response code through getState or toString, for example 000 matches SUCCESS.
     */
    public enum RESPONSE_STATE{
        SUCCESS("000"),
        INVALID("020"),
        AGENCY("501"),
        ALREADY_ACTIVATED("455"),
        CANT_ACTIVATED("443");

        public String state;

        private RESPONSE_STATE(String s) {
            state = s;
        }

        public String getState() {
            return state;
        }

        public String toString() {
            return state;
        }
    }

    public enum FROM_ACTIVITY {

        MAIN("main"),
        ACTIVATION("activation"),
        LOGIN("login");

        public String from;

        private FROM_ACTIVITY(String s) {
            from = s;
        }

        public String getFrom() {
            return from;
        }

        /**
         * Changes the code of a constant that is shared by the whole app, not of a copy.
         */
        public void setFrom(String from) {
            this.from = from;
        }

    }


    public enum PF_TYPE_CHAMP {
        TEXT("text"),
        PASSWORD("password"),
        SELECT("select"),
        NUMBER("number");

        private final String type;

        private PF_TYPE_CHAMP(String s) {
            type =s;
        }
        public String toString() {
            return type;
        }
    }

    public enum PF_TYPE {

        TELECOME("T"),
        PAIEMENT_FACTURE("B"),
        FATURATY("F"),
        /**
         * Unlike the one-letter codes, VIGNETTE's code is the full word Vignette.
         */
        VIGNETTE("Vignette");

        private final String type;

        private PF_TYPE(String s) {
            type =s;
        }
        public String toString() {
            return type;
        }
    }

    /**
     * Codes do not follow declaration order, since PERMANENT is 1 and ECHEANCE is 2, so use
     * value() rather than ordinal().
     */
    public enum TRANSFER_TYPE {

        NORMAL(0),
        ECHEANCE(2),
        PERMANENT(1);

        private final int type;

        private TRANSFER_TYPE(int s) {
            type =s;
        }
        /**
         * Gives the number as text, for example 2 for ECHEANCE.
         */
        public String toString() {
            return  "" + type;
        }
        public int value() {return type;}
    }

    /** Kinds of transfer, each with its highest amount (the transfer screen's 50 000 DH). */
    public enum TRANSACTION_TYPE {
        TRANSFERT_ENTRE_COMPTES(50000.0);

        public final double limit;

        TRANSACTION_TYPE(double limit) {
            this.limit = limit;
        }
    }

    public enum ActionComFrom {
        CARDS,MAYSARA
    }

    public enum SmartAsyncPolicyHolder {
        /**
         * The single INSTANCE holds one policy shared by every caller.
         */
        INSTANCE;

        private AsyncPolicy smartAsyncPolicy;

        /**
         * Each call replaces the policy held so far with a new SmartAsyncPolicy built from this
         * context.
         */
        public void init(@NonNull Context context) {
            smartAsyncPolicy = new SmartAsyncPolicy(context, true);
        }

        /**
         * Returns null until init has been called.
         */
        public AsyncPolicy smartAsyncPolicy() {
            return smartAsyncPolicy;
        }
    }

    public enum STATE {
        INIT,CREATE
    }
}
