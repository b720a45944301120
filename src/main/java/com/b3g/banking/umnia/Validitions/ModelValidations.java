/*
 * Checks form input and reports the first failure by throwing AppExceptions with a localized
 * message from string resources, so callers run these checks in a try block and show the message.
 * Each void method tests emptiness first and then length, range or order, and stops at the first
 * rule broken. The date checks rely on AppTools.stringToDate, and the two-date checks reuse
 * dateValidation. isPasswordValid instead returns false for a reused password or a simple digit
 * pattern.
 */
package com.b3g.banking.umnia.Validitions;

import android.content.Context;
import android.text.format.DateUtils;

import com.b3g.banking.umnia.App.AppExceptions;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.Calendar;
import java.util.Date;

public class ModelValidations {
    /**
     * passwordValidation accepts a trimmed length of 6 to 8 inclusive; these values also fill the
     * error messages.
     */
    public static final int MAX_LENGTH_PASSWORD = 8;
    public static final int MIN_LENGTH_PASSWORD = 6;
    /**
     * identificationClientValidation requires exactly 7 characters after trimming.
     */
    public static final int Identification_LENGTH = 7;

    /**
     * ribValidation requires 11 characters when isUmnia is true and 24 otherwise, counted without
     * trimming.
     */
    public static final int RIB_UMNIA_LENGTH = 11;
    public static final int CARD_UMNIA_LENGTH = 16;
    public static final int RIB_OTHER_LENGTH = 24;
    /**
     * referenceFatouratiValidation requires the untrimmed reference to be exactly 13 characters.
     */
    public static final int FATOURATI_REFERENCE_LENGTH = 13;


    public static void amountValidation(Context context,double checkedAmount,double maxLimit)throws AppExceptions{

        // Written as !(x > 0) so zero, negative amounts and NaN all give the empty-amount error;
        // with a limit of 300, an amount of 300 passes and 300.01 gets the limit error.
        if(!(checkedAmount > 0)){
            throw new AppExceptions(context.getString(R.string.erreur_amount_vide));
        }
        if(checkedAmount > maxLimit){
            throw new AppExceptions(context.getString(R.string.erreur_limit_montant));
        }
    }

    public static void cardValidation(Context context,String numero_carte)throws AppExceptions{
        // Only checks for null or blank; card length is not checked here.
        if (numero_carte==null || numero_carte.trim().isEmpty()) {
            throw new AppExceptions(context.getString(R.string.erreur_field_vide,context.getString(R.string.card_number)));

        }

    }

    public static void compareDateFinValidation(Context context,String dateDEB,String dateDEBLAbel,String dateFIN,String dateFINLAbel)throws AppExceptions{
        // Only the end date goes through dateValidation, so a past or empty start date is not
        // rejected by that check here.
        dateValidation(context, dateFIN,dateFINLAbel);
        Date date_DEB = AppTools.stringToDate(dateDEB);
        Date date_FIN = AppTools.stringToDate(dateFIN);
        // Identical strings give the invalid-date error before any comparison; otherwise an end
        // date before the start gives the two-date error naming both labels.
        if (dateDEB.equals(dateFIN)) {
            throw new AppExceptions(context.getString(R.string.erreur_date_invalid,dateFINLAbel ));
        }
        if (date_FIN.before(date_DEB)   || (dateDEB.equals(dateFIN))) {
            throw new AppExceptions(context.getString(R.string.erreur_two_date_invalid, dateFINLAbel , dateDEBLAbel.toLowerCase()));
        }
    }

    public static void compareToDateValidation(Context context,String dateDEB,String dateDEBLAbel,String dateFIN,String dateFINLAbel)throws AppExceptions{
        // Unlike compareDateFinValidation, both dates must pass dateValidation before they are
        // compared in the same way.
        dateValidation(context, dateDEB,dateDEBLAbel);
        dateValidation(context, dateFIN,dateFINLAbel);
        Date date_DEB = AppTools.stringToDate(dateDEB);
        Date date_FIN = AppTools.stringToDate(dateFIN);
        if (dateDEB.equals(dateFIN)) {
            throw new AppExceptions(context.getString(R.string.erreur_date_invalid,dateFINLAbel ));
        }
        if (date_FIN.before(date_DEB)   || (dateDEB.equals(dateFIN))) {
            throw new AppExceptions(context.getString(R.string.erreur_two_date_invalid, dateFINLAbel , dateDEBLAbel.toLowerCase()));
        }
    }

    public static void dateValidation(Context context,String checkedDate,String input)throws AppExceptions{


        if (checkedDate==null||checkedDate.trim().isEmpty()) {
            throw  new AppExceptions(context.getString(R.string.erreur_date_vide,input));
        }
        Date currentDate=new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.set(Calendar.HOUR_OF_DAY, 6);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        Date converDate = AppTools.stringToDate(checkedDate);
        // Any date that falls today passes whatever its time; other dates fail only when earlier
        // than now, so yesterday is rejected and tomorrow accepted.
        if(!DateUtils.isToday(converDate.getTime())){
            if (converDate.before(currentDate)) {
                throw  new AppExceptions(context.getString(R.string.erreur_date_invalid,input));
            }
        }

    }

    public static void fieldValidation(Context context,String field,String input)throws AppExceptions{
        if (field==null||field.trim().isEmpty()) {
            throw	new AppExceptions(context.getString(R.string.erreur_field_vide,input));
        }
    }

    public static void identificationClientValidation(Context context,String identification)throws AppExceptions{
      if (identification==null||identification.trim().isEmpty()) {
	      throw new AppExceptions(context.getString(R.string.erreur_identifiant_client_vide));

      }
      // The length is taken after trimming, so " 1234567 " passes.
      if(identification.trim().length()!=Identification_LENGTH){
	      throw new AppExceptions(context.getString(R.string.erreur_identifiant_client_lenght,Identification_LENGTH));
      }
    }

    /**
     * Returns false for an empty password, one equal to oldPass, one made of a single repeated
     * digit, or a run of consecutive digits going up or down from the first digit; everything else
     * returns true.
     */
    public static boolean isPasswordValid(String textPassword,String oldPass) {
        if(textPassword==null||textPassword.isEmpty()){return  false;}
        if(oldPass!=null){
            if(textPassword.equals(oldPass)){
                return false;
            } }
        // The first character is parsed as a digit; a non-digit first character makes
        // Integer.valueOf throw NumberFormatException.
        int DigitStep = Integer.valueOf(textPassword.substring(0, 1));
        String t = textPassword.replaceAll("" + DigitStep, "");
        // Removing every copy of the first digit leaves nothing for inputs such as "111111".
        if (t.isEmpty()) return false;

        String v = "";
        for(int i =0;i< textPassword.length();i++){
            // Builds an ascending run from the first digit, so "345678" matches and is rejected;
            // past 9 the numbers get two digits, so a run such as "567890" does not match.
            v+=(DigitStep+i)+"";
        }
        if(v.equals(textPassword)) return false;

        v = "";
        for (int i = textPassword.length() - 1; i >= 0; i--) {
            // Prepends DigitStep - i for i from length-1 down to 0, so a 6-character password
            // starting with 9 produces "987654", a descending run that is rejected.
            v = (DigitStep - i) + v;
        }
        if (v.equals(textPassword)) return false;

        return true;
    }

    public static void motifValidation(Context context,String motif)throws AppExceptions{
        if (motif==null||motif.trim().isEmpty()) {
            throw	new AppExceptions(context.getString(R.string.erreur_motif_vide));
          }
    }

    public static void passwordValidation(Context context,String password)throws AppExceptions{
        if (password==null||password.trim().isEmpty()) {
	    throw new AppExceptions(context.getString(R.string.erreur_mot_de_passe_vide));

        }
        // Lengths are measured on the trimmed text: "abcde" is too short, and "abcdefghi" is too
        // long.
        if(password.trim().length()<MIN_LENGTH_PASSWORD){
            throw new AppExceptions(context.getString(R.string.erreur_mot_de_passe_court,MIN_LENGTH_PASSWORD));
        }
        if(password.trim().length()>MAX_LENGTH_PASSWORD){
            throw new AppExceptions(context.getString(R.string.erreur_mot_de_passe_long,MAX_LENGTH_PASSWORD));
        }

    }

    public static void phoneValidation(Context context,String phone)throws AppExceptions{
        if (phone==null||phone.trim().isEmpty()) {
            throw new AppExceptions(context.getString(R.string.erreur_telephone_vide));

        }
    }

    public static void referenceFatouratiValidation(Context context,String reference)throws AppExceptions{
        if (reference==null||reference.trim().isEmpty()) {
            throw new AppExceptions(context.getString(R.string.erreur_fatourati_reference_vide));
        }
        // Emptiness is tested on the trimmed text but the length on the raw text, so surrounding
        // spaces count toward the 13.
        if(reference.length()!=FATOURATI_REFERENCE_LENGTH){
            throw new AppExceptions(context.getString(R.string.erreur_fatourati_reference));
        }
    }

    public static void ribValidation(Context context,String rib,boolean isUmnia)throws AppExceptions{
        if (rib==null||rib.trim().isEmpty()) {
            // The error names the account-number field for the isUmnia case and the RIB field for
            // other accounts.
            if(isUmnia)
                throw new AppExceptions(context.getString(R.string.erreur_field_vide,context.getString(R.string.account_number)));
            else
                throw new AppExceptions(context.getString(R.string.erreur_field_vide,context.getString(R.string.rib)));
        }
        if(isUmnia){
            if(rib.length()!=RIB_UMNIA_LENGTH){
                throw new AppExceptions(context.getString(R.string.erreur_rib_lenght,context.getString(R.string.account_number),RIB_UMNIA_LENGTH));
            }
        }else{
            if(rib.length()!=RIB_OTHER_LENGTH){
                throw new AppExceptions(context.getString(R.string.erreur_rib_lenght,context.getString(R.string.rib),RIB_OTHER_LENGTH));
            }
        }
    }

    public static void passwordValidation(Context context,String password,String confirm)throws AppExceptions{
        try{

        // Both fields empty gives a single "no password" error; otherwise the password goes
        // through the single-field checks before the confirmation is looked at.
        if ((password==null || password.trim().isEmpty()) && (confirm==null || confirm.trim().isEmpty())) {
            throw new AppExceptions(context.getString(R.string.error_no_password));
        }
        passwordValidation(context, password);
        if (confirm == null || confirm.trim().isEmpty()) {
            throw new AppExceptions(context.getString(R.string.erreur_confirmation_vide));

        }
        // The comparison is exact and untrimmed, so "abc123" and "abc123 " do not match.
        if (!password.equals(confirm)) {
            throw new AppExceptions(context.getString(R.string.erreur_confirmation_incorrect));

        }
        }catch (AppExceptions e){
            // The original exception is replaced by a new AppExceptions carrying only its message.
            throw new AppExceptions(e.getMessage());
        }
    }

    public static void rateValidation(Context context,int rateNumber,String rate)throws AppExceptions{
        // Zero or a negative count gives the empty-rating error, with the rate label in the
        // message.
        if(rateNumber<=0) {
            throw new AppExceptions(context.getString(R.string.erreur_rate_vide,rate));
        }
    }

}
