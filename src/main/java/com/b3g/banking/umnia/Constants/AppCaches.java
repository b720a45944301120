/*
 * Holds in-memory, process-wide caches of the signed-in customer's banking data. Accounts, cards,
 * beneficiaries, relations and DIs are kept as lists, and per-item operations, cheques and
 * e-documents are kept in raw HashMaps keyed by a String. Setters always store a fresh copy of the
 * list they are given, so later changes to the caller's list are not seen. List getters return
 * null rather than an empty list, so callers must treat null as nothing cached. clearAll resets
 * the user data, and the narrower clear methods also wipe the operation maps that depend on each
 * list. Nothing here is synchronised.
 */
package com.b3g.banking.umnia.Constants;

import com.b3g.banking.umnia.Entities.Cheque;
import com.b3g.banking.umnia.Entities.Chequier;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseListListCreance;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.DIModel;
import com.b3g.banking.umnia.Models.DetailDI;
import com.b3g.banking.umnia.Models.EDocumentModel;
import com.b3g.banking.umnia.Models.FinanceConsultationDto;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.Models.UnpaiedSubscriptionDto;

import java.util.ArrayList;
import java.util.HashMap;

public class AppCaches {

    public static ArrayList<AccountVm> accountsConnectedUser = new ArrayList<>();
    public static ArrayList<Card> cardsConnectedUser = new ArrayList<>();
    /**
     * These are raw maps: values are put as ArrayLists by the matching setter and cast back by the
     * getter, so storing another type under a key causes a ClassCastException on read.
     */
    public static HashMap emisAccountCheques = new HashMap();
    public static HashMap recusAccountCheques= new HashMap();
    public static HashMap demandeAccountChequiers = new HashMap();
    public static HashMap operationsCard = new HashMap();
    public static HashMap operationsAccount = new HashMap();
    public static HashMap operationsAdvanced = new HashMap();
    public static HashMap eDocumentModels = new HashMap();
    public static ArrayList<FinanceConsultationDto> financeConsultations = new ArrayList<>();
    public static ArrayList<UnpaiedSubscriptionDto> unpaiedSubscriptions = new ArrayList<>();
    /**
     * Set by setConnectedUser and reset to null only by clearAll.
     */
    public static Info connectedUser;
    public static ArrayList<BeneficiaryDto> beneficiairesConnectedUser = new ArrayList<>();
    public static ArrayList<AccountVm> relationsConnectedUser = new ArrayList<>();
    public static HashMap operationsRelation = new HashMap();

    public static ArrayList<DIModel> DIsConnectedUser = new ArrayList<>();
    public static HashMap operationsDI = new HashMap();

    /**
     * Derived from the account list by setAccountsConnectedUser; clearAccountsConnectedUser does
     * not reset it.
     */
    public static AccountVm accountDigital;

    public static B3GResponseListListCreance listCreances;

    /** The code sent to the customer for a check made on the phone, and when it expires (ms). */
    public static String smsKey;
    /**
     * clearAll resets neither this, expirationOtpDate nor smsKey, so they survive a data reset.
     */
    public static String activationOtpKey;
    public static long expirationOtpDate;

    /**
     * Returns null until something assigns smsKey.
     */
    public static String getSmsKey() {
        return smsKey;
    }

    public static String getActivationOtpKey() {
        return activationOtpKey;
    }

    public static void setActivationOtpKey(String key) {
        activationOtpKey = key;
    }

    public static long getExpirationOtpDate() {
        return expirationOtpDate;
    }

    public static void setExpirationOtpDate(long date) {
        expirationOtpDate = date;
    }

    /**
     * Empties the account list together with both account-operation maps, but leaves
     * accountDigital set.
     */
    public static void clearAccountsConnectedUser() {

        accountsConnectedUser.clear();
        clearOperationsAccounts();

    }

    /**
     * Resets every user-data cache: lists are emptied in place and single objects are set to null.
     * The trailing clear calls also empty the beneficiaries, the DIs with their operations, and
     * all three cheque maps. Relations and their operations are cleared twice, which has no extra
     * effect.
     */
    public static void clearAll() {

        relationsConnectedUser.clear();
        operationsRelation.clear();

        operationsAccount.clear();
        operationsAdvanced.clear();
        operationsCard.clear();

        listCreances = null;
        financeConsultations.clear();
        unpaiedSubscriptions.clear();
        eDocumentModels.clear();

        accountsConnectedUser.clear();
        cardsConnectedUser.clear();
        connectedUser=null;
        accountDigital=null;

        clearRelationsConnectedUser();
        clearDIsConnectedUser();
        clearCheques();
        clearBeneficiairesConnectedUser();

    }

    /**
     * Empties the card list and every card's cached transactions.
     */
    public static void clearCardsConnectedUser() {

        cardsConnectedUser.clear();
        clearOperationsCards();


    }

    public static void clearCheques() {

        emisAccountCheques.clear();
        recusAccountCheques.clear();
        demandeAccountChequiers.clear();

    }
    /**
     * Empties the DI list and every DI's cached details.
     */
    public static void clearDIsConnectedUser() {

        DIsConnectedUser.clear();
        clearOperationsDIs();


    }

    /**
     * Empties both maps filled by setOperationsAccount and setOperationsAdvanced.
     */
    public static void clearOperationsAccounts() {

        operationsAccount.clear();
        operationsAdvanced.clear();

    }

    public static void clearRelationsConnectedUser() {

        relationsConnectedUser.clear();
        clearOperationsRelations();


    }

    /**
     * Returns null, not an empty list, when nothing is cached. The returned list is the live
     * cache, so changing it changes the cache.
     */
    public static ArrayList<AccountVm> getAccountsConnectedUser() {

        return !accountsConnectedUser.isEmpty() ? accountsConnectedUser : null ;

    }

    public static ArrayList<BeneficiaryDto> getBeneficiairesConnectedUser() {

        return !beneficiairesConnectedUser.isEmpty() ? beneficiairesConnectedUser : null ;

    }

    public static ArrayList<Card> getCardsConnectedUser() {

        return !cardsConnectedUser.isEmpty() ? cardsConnectedUser : null ;

    }

    public static ArrayList<DIModel> getDIsConnectedUser() {

        return !DIsConnectedUser.isEmpty() ? DIsConnectedUser : null ;

    }


    /**
     * Looks up the Chequier list stored under key; it is null when the key was never set or after
     * clearCheques.
     */
    public static ArrayList<Chequier> getDemandeAccount(String key) {

        return demandeAccountChequiers.containsKey(key) ? (ArrayList<Chequier>) demandeAccountChequiers.get(key) : null ;


    }

    public static ArrayList<Cheque> getEmisAccount(String key) {

        return emisAccountCheques.containsKey(key) ? (ArrayList<Cheque>) emisAccountCheques.get(key) : null ;


    }

    /**
     * Uses size()>0 where the others use isEmpty(), with the same effect: null when empty.
     */
    public static ArrayList<FinanceConsultationDto> getFinanceConsultationDtos() {

        return financeConsultations.size()>0 ? financeConsultations : null ;

    }

    /**
     * Returns the stored list itself for the same String passed to setOperationsAccount, or null
     * for an unknown key.
     */
    public static ArrayList<com.b3g.banking.umnia.Models.Operation> getOperationsAccount(String key) {

        return operationsAccount.containsKey(key) ? (ArrayList<Operation>) operationsAccount.get(key) : null ;


    }

    public static ArrayList<Operation> getOperationsAdvanced(String key) {

        return operationsAdvanced.containsKey(key) ? (ArrayList<Operation>) operationsAdvanced.get(key) : null ;


    }

    public static ArrayList<TransactionCard> getOperationsCard(String key) {

        return operationsCard.containsKey(key) ? (ArrayList<TransactionCard>) operationsCard.get(key) : null ;

    
    }

    public static ArrayList<DetailDI> getOperationsDI(String key) {

        return operationsDI.containsKey(key) ? (ArrayList<DetailDI>) operationsDI.get(key) : null;


    }

    public static ArrayList<Operation> getOperationsRelation(String key) {

        return operationsRelation.containsKey(key) ? (ArrayList<Operation>) operationsRelation.get(key) : null ;


    }

    public static ArrayList<Cheque> getRecusAccount(String key) {

        return recusAccountCheques.containsKey(key) ? (ArrayList<Cheque>) recusAccountCheques.get(key) : null ;


    }

    public static ArrayList<AccountVm> getRelationsConnectedUser() {

        return !relationsConnectedUser.isEmpty() ? relationsConnectedUser : null;

    }

    public static ArrayList<UnpaiedSubscriptionDto> getUnpaiedSubscriptionDtos() {

        return unpaiedSubscriptions.size()>0 ? unpaiedSubscriptions : null ;

    }

    public static ArrayList<EDocumentModel> geteDocumentModels(String key) {

        return eDocumentModels.containsKey(key) ? (ArrayList<EDocumentModel>) eDocumentModels.get(key) : null ;

    }

    /**
     * Rebuilds the account list from a copy of the argument and derives accountDigital again.
     * accountDigital becomes the first account whose type number equals
     * DIGITAL_ACCOUNT_TYPE_VALUE, ignoring case. For example, types ["1001","1018","1018"] pick
     * the second account. A null argument leaves an empty list and no digital account.
     */
    public static void setAccountsConnectedUser(ArrayList<AccountVm> _accountsConnectedUser){
        // Reset first, so an earlier digital account does not survive when the new list has none.
        setAccountDigital(null);
        ArrayList<AccountVm> accountsConnectedUser1=new ArrayList<>();

        if (_accountsConnectedUser != null){
            accountsConnectedUser1.addAll(_accountsConnectedUser);

            for (AccountVm account : accountsConnectedUser1){
                if (account.getAccountTypeNumber().equalsIgnoreCase(AppConstants.DIGITAL_ACCOUNT_TYPE_VALUE)){
                    setAccountDigital(account);
                    break;
                }
            }
            accountsConnectedUser = accountsConnectedUser1 ;


        }else{
            accountsConnectedUser =  accountsConnectedUser1;

        }
    }

    /**
     * A null argument gives an empty list, which getBeneficiairesConnectedUser then reports as
     * null.
     */
    public static void setBeneficiairesConnectedUser(ArrayList<BeneficiaryDto> _beneficiairesConnectedUser){
        ArrayList<BeneficiaryDto> beneficiairesConnectedUser1=new ArrayList<>();

        if (_beneficiairesConnectedUser != null){
            beneficiairesConnectedUser1.addAll(_beneficiairesConnectedUser);
            beneficiairesConnectedUser = beneficiairesConnectedUser1 ;


        }else{

            beneficiairesConnectedUser =  beneficiairesConnectedUser1;

        }
    }

    public static void setCardsConnectedUser(ArrayList<Card> _cardsConnectedUser){
        ArrayList<Card> cardsConnectedUser1=new ArrayList<>();

        if (_cardsConnectedUser == null){

            cardsConnectedUser = cardsConnectedUser1 ;

        }else{
            cardsConnectedUser1.addAll(_cardsConnectedUser);
            cardsConnectedUser = cardsConnectedUser1;

        }
    }
    public static void setDIsConnectedUser(ArrayList<DIModel> _dIsConnectedUser){
        ArrayList<DIModel> DIsConnectedUser1=new ArrayList<>();

        if (_dIsConnectedUser == null){

            DIsConnectedUser = DIsConnectedUser1 ;

        }else{
            DIsConnectedUser1.addAll(_dIsConnectedUser);
            DIsConnectedUser = DIsConnectedUser1;

        }
    }


    /**
     * Stores a copy under key and replaces any previous list. demandes must not be null, since
     * addAll would throw.
     */
    public static void setDemandeAccount(String key,ArrayList<Chequier> demandes){

        ArrayList<Chequier> demande = new ArrayList<>();
        demande.addAll(demandes);
        demandeAccountChequiers.put(key, demande);

    }

    public static void setEmisAccount(String key,ArrayList<Cheque> emis){

        ArrayList<Cheque> emision = new ArrayList<>();
        emision.addAll(emis);
        emisAccountCheques.put(key, emision);

    }

    /**
     * Unlike the list setters above, this has no null branch. A null argument throws from addAll
     * and leaves the old cache in place.
     */
    public static void setFinanceConsultationDtos(ArrayList<FinanceConsultationDto> _financeConsultations){
        ArrayList<FinanceConsultationDto> financeConsultations1=new ArrayList<>();

        financeConsultations1.addAll(_financeConsultations);
        financeConsultations = financeConsultations1 ;


    }

    /**
     * Each put replaces the key's previous list without modifying it, so a caller still holding
     * the old list keeps the old operations.
     */
    public static void setOperationsAccount(String key,ArrayList<Operation> _operationsAccount){

        ArrayList<Operation> account = new ArrayList<>();
        account.addAll(_operationsAccount);
        operationsAccount.put(key, account);

    }

    public static void setOperationsAdvanced(String key,ArrayList<Operation> _operationsAdvanced){

        ArrayList<Operation> advanced = new ArrayList<>();
        advanced.addAll(_operationsAdvanced);
        operationsAdvanced.put(key, advanced);

    }

    public static void setOperationsCard(String key,ArrayList<TransactionCard> _operationsCard){

        ArrayList<TransactionCard> card = new ArrayList<>();
        card.addAll(_operationsCard);
        operationsCard.put(key, card);

    }

    /**
     * Unlike the other keyed setters, this empties the previous list for key before replacing it,
     * so anything still holding that list sees it become empty. Any exception from that step is
     * ignored, and the new copy is stored regardless.
     */
    public static void setOperationsDI(String key,ArrayList<DetailDI> _operationsDI){
        ArrayList<DetailDI> DI = new ArrayList<>();
        DI.addAll(_operationsDI);
        try {
            if (operationsDI.get(key) != null) {
                ArrayList<DetailDI> oldDi = (ArrayList<DetailDI>) operationsDI.get(key);
                oldDi.clear();
            }
        }catch (Exception e){

        }
        operationsDI.put(key, DI);

    }

    /**
     * Same replace-and-empty pattern as setOperationsDI: the old list is cleared in place, then a
     * copy of the new one is put under key.
     */
    public static void setOperationsRelation(String key,ArrayList<Operation> _operationsRelation){

        ArrayList<Operation> relation = new ArrayList<>();
        relation.addAll(_operationsRelation);
        try {
            if (operationsRelation.get(key) != null) {
                ArrayList<DetailDI> oldDi = (ArrayList<DetailDI>) operationsRelation.get(key);
                oldDi.clear();
            }
        }catch (Exception e){

        }
        operationsRelation.put(key, relation);

    }

    public static void setRecusAccount(String key,ArrayList<Cheque> demandes){

        ArrayList<Cheque> demande = new ArrayList<>();
        demande.addAll(demandes);
        recusAccountCheques.put(key, demande);

    }

    /**
     * Copies the argument, or installs an empty list for null. Either way a new list object
     * replaces the old one, so a reference taken from the getter earlier keeps the previous
     * contents.
     */
    public static void setRelationsConnectedUser(ArrayList<AccountVm> _relationsConnectedUser){

        ArrayList<AccountVm> relationsConnectedUser1=new ArrayList<>();

        if (_relationsConnectedUser == null){

            relationsConnectedUser =relationsConnectedUser1;

        }else{
            relationsConnectedUser1.addAll(_relationsConnectedUser);

            relationsConnectedUser = relationsConnectedUser1 ;

        }
    }

    /**
     * Like setFinanceConsultationDtos, this needs a non-null argument.
     */
    public static void setUnpaiedSubscriptionDtos(ArrayList<UnpaiedSubscriptionDto> _unpaiedSubscriptions){
        ArrayList<UnpaiedSubscriptionDto> unpaiedSubscriptions1=new ArrayList<>();

        unpaiedSubscriptions1.addAll(_unpaiedSubscriptions);
        unpaiedSubscriptions = unpaiedSubscriptions1 ;


    }

    public static void seteDocumentModels(String key,ArrayList<EDocumentModel> _eDocumentModels){

        ArrayList<EDocumentModel> edocument = new ArrayList<>();
        edocument.addAll(_eDocumentModels);
        eDocumentModels.put(key, edocument);

    }


    /**
     * Only empties the list; beneficiaries have no operations map to wipe.
     */
    public static void clearBeneficiairesConnectedUser() {

        beneficiairesConnectedUser.clear();

    }
    public static void clearOperationsCards() {

        operationsCard.clear();

    }

    public static void clearOperationsDIs() {

        operationsDI.clear();

    }
    public static void clearOperationsRelations() {

        operationsRelation.clear();

    }

    /**
     * Returns accountDigital as it is: null when no account matched or after clearAll.
     */
    public static AccountVm getAccountDigital() {
        return accountDigital !=null ? accountDigital : null ;
    }

    public static Info getConnectedUser() {
        return connectedUser !=null ? connectedUser : null ;
    }

    public static B3GResponseListListCreance getListCreances() {
        return listCreances;
    }

    public static void setAccountDigital(AccountVm _accountDigital) {
        accountDigital = _accountDigital;
    }

    public static void setConnectedUser(Info _connectedUser) {
        connectedUser =_connectedUser;
    }

    /**
     * Stored as given, with no copy; clearAll sets it back to null.
     */
    public static void setListCreances(B3GResponseListListCreance _listCreances) {
        listCreances = _listCreances;
    }
}
