/*
 * Holds a customer profile as a mutable bean that Gson can fill and Android can parcel: identity
 * and contact strings, an advisor, a permission flag, and lists of Sitex, Identity and Contrat
 * records. writeToParcel and the Parcel constructor walk twenty-five fields in one fixed order,
 * mixing a nested Parcelable, strings, a byte-encoded boolean and three typed lists. defaultData
 * builds an instance from a bundled JSON asset and falls back to an empty instance when anything
 * on that path fails.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Info implements Parcelable {
    /**
     * Nested Parcelable that is written first and read first; it may be null, and then it
     * round-trips as null.
     */
    private com.b3g.banking.umnia.Models.AdvisorViewModel AdvisorViewModel;
    private String CustomerNumber;
    private String Domain;
    private String ClientType;
    private String NatureCustomer;
    private String AgencyCode;
    private String CreationDate;
    private String CompleteAdresse;
    private String TelContractuel;
    private String EmailContractuel;
    private String FixContractuel;
    private String FirstName;
    private String LastName;
    private String PhoneOperator;
    private String Address;
    private String Civility;
    private String Sex;
    private String BirthDate;
    private String LegalSituation;
    private String City;
    /**
     * Primitive boolean, so it is false on a fresh instance and whenever a JSON source leaves it
     * out.
     */
    private boolean HasPermissionToConnect;
    /**
     * These three lists are parcelled with writeTypedList, so each element type must expose a
     * CREATOR, which the Parcel constructor passes in when rebuilding them.
     */
    private ArrayList<com.b3g.banking.umnia.Models.Sitex> SitexList;
    private ArrayList<Identity> IdentityList;
    private ArrayList<Contrat> ContractList;
    /**
     * Declared as a String and parcelled last with writeString.
     */
    private String ClientIdentificationList;

    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };

    /**
     * Leaves every reference null and HasPermissionToConnect false; defaultData starts from such
     * an instance and returns it unchanged when loading fails.
     */
    public Info() {
    }

    public void setAdvisorViewModel(com.b3g.banking.umnia.Models.AdvisorViewModel AdvisorViewModel) {
        this.AdvisorViewModel = AdvisorViewModel;
    }

    public com.b3g.banking.umnia.Models.AdvisorViewModel getAdvisorViewModel() {
        return this.AdvisorViewModel;
    }

    public void setCustomerNumber(String CustomerNumber) {
        this.CustomerNumber = CustomerNumber;
    }

    public String getCustomerNumber() {
        return this.CustomerNumber;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }

    public String getDomain() {
        return this.Domain;
    }

    public void setClientType(String ClientType) {
        this.ClientType = ClientType;
    }

    public String getClientType() {
        return this.ClientType;
    }

    public void setNatureCustomer(String NatureCustomer) {
        this.NatureCustomer = NatureCustomer;
    }

    public String getNatureCustomer() {
        return this.NatureCustomer;
    }

    public void setAgencyCode(String AgencyCode) {
        this.AgencyCode = AgencyCode;
    }

    public String getAgencyCode() {
        return this.AgencyCode;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public String getCreationDate() {
        return this.CreationDate;
    }

    public void setCompleteAdresse(String CompleteAdresse) {
        this.CompleteAdresse = CompleteAdresse;
    }

    public String getCompleteAdresse() {
        return this.CompleteAdresse;
    }

    public void setTelContractuel(String TelContractuel) {
        this.TelContractuel = TelContractuel;
    }

    public String getTelContractuel() {
        return this.TelContractuel;
    }

    public void setEmailContractuel(String EmailContractuel) {
        this.EmailContractuel = EmailContractuel;
    }

    public String getEmailContractuel() {
        return this.EmailContractuel;
    }

    public void setFixContractuel(String FixContractuel) {
        this.FixContractuel = FixContractuel;
    }

    public String getFixContractuel() {
        return this.FixContractuel;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getFirstName() {
        return this.FirstName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getLastName() {
        return this.LastName;
    }

    public void setPhoneOperator(String PhoneOperator) {
        this.PhoneOperator = PhoneOperator;
    }

    public String getPhoneOperator() {
        return this.PhoneOperator;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setCivility(String Civility) {
        this.Civility = Civility;
    }

    public String getCivility() {
        return this.Civility;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getSex() {
        return this.Sex;
    }

    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }

    public String getBirthDate() {
        return this.BirthDate;
    }

    public void setLegalSituation(String LegalSituation) {
        this.LegalSituation = LegalSituation;
    }

    public String getLegalSituation() {
        return this.LegalSituation;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCity() {
        return this.City;
    }

    public void setHasPermissionToConnect(boolean HasPermissionToConnect) {
        this.HasPermissionToConnect = HasPermissionToConnect;
    }

    public boolean isHasPermissionToConnect() {
        return this.HasPermissionToConnect;
    }

    public void setSitexList(ArrayList<com.b3g.banking.umnia.Models.Sitex> SitexList) {
        this.SitexList = SitexList;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this object's
     * state.
     */
    public ArrayList<Sitex> getSitexList() {
        return this.SitexList;
    }

    public void setIdentityList(ArrayList<Identity> IdentityList) {
        this.IdentityList = IdentityList;
    }

    public ArrayList<Identity> getIdentityList() {
        return this.IdentityList;
    }

    public void setContractList(ArrayList<Contrat> ContractList) {
        this.ContractList = ContractList;
    }

    public ArrayList<Contrat> getContractList() {
        return this.ContractList;
    }

    public void setClientIdentificationList(String ClientIdentificationList) {
        this.ClientIdentificationList = ClientIdentificationList;
    }

    public String getClientIdentificationList() {
        return this.ClientIdentificationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire layout the Parcel constructor depends on: the advisor, nineteen
     * strings, the permission byte, three lists, then one final string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(AdvisorViewModel, flags);
        dest.writeString(CustomerNumber);
        dest.writeString(Domain);
        dest.writeString(ClientType);
        dest.writeString(NatureCustomer);
        dest.writeString(AgencyCode);
        dest.writeString(CreationDate);
        dest.writeString(CompleteAdresse);
        dest.writeString(TelContractuel);
        dest.writeString(EmailContractuel);
        dest.writeString(FixContractuel);
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(PhoneOperator);
        dest.writeString(Address);
        dest.writeString(Civility);
        dest.writeString(Sex);
        dest.writeString(BirthDate);
        dest.writeString(LegalSituation);
        dest.writeString(City);
        // The flag travels as one byte, 1 for true and 0 for false, which the constructor turns
        // back into a boolean by comparing it with zero.
        dest.writeByte((byte) (HasPermissionToConnect ? 1 : 0));
        // Each list is written as a count followed by each element's fields without class names; a
        // null list writes -1 and reads back as null.
        dest.writeTypedList(SitexList);
        dest.writeTypedList(IdentityList);
        dest.writeTypedList(ContractList);
        dest.writeString(ClientIdentificationList);
    }

    /**
     * Must consume exactly what writeToParcel produced, in the same sequence; reading one entry
     * out of place shifts every later field.
     */
    public Info(Parcel in) {
        // The class loader lets readParcelable find AdvisorViewModel's CREATOR from the class name
        // written with the object.
        AdvisorViewModel = in.readParcelable(com.b3g.banking.umnia.Models.AdvisorViewModel.class.getClassLoader());
        CustomerNumber = in.readString();
        Domain = in.readString();
        ClientType = in.readString();
        NatureCustomer = in.readString();
        AgencyCode = in.readString();
        CreationDate = in.readString();
        CompleteAdresse = in.readString();
        TelContractuel = in.readString();
        EmailContractuel = in.readString();
        FixContractuel = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        PhoneOperator = in.readString();
        Address = in.readString();
        Civility = in.readString();
        Sex = in.readString();
        BirthDate =  in.readString();
        LegalSituation =  in.readString();
        City =  in.readString();
        // Any nonzero byte reads as true, so the 1/0 encoding from writeToParcel maps back
        // exactly.
        HasPermissionToConnect =  in.readByte() != 0;
        SitexList = in.createTypedArrayList(Sitex.CREATOR);
        IdentityList = in.createTypedArrayList(Identity.CREATOR);
        ContractList = in.createTypedArrayList(Contrat.CREATOR);
        ClientIdentificationList =  in.readString();
    }

    /**
     * Returns the first customer record from the bundled asset Jsons/Data/TierInfo.json, or an
     * empty Info when that is not possible. The asset text is parsed into
     * B3GResponseTiersInfoViewModel, and the record is taken only when the status code matches the
     * success value; any other status leaves res as the empty instance.
     */
    public static Info defaultData(Context ctx){
        Info res = new Info();
        // Every failure on this path, such as unreadable asset text, malformed JSON, a null link
        // in the result chain or an empty list, raises an exception that the empty catch absorbs,
        // so callers get the empty Info instead of an exception.
        try {

            String json = AppTools.loadJSONFromAsset(ctx, "Jsons/Data/TierInfo.json");
            // A default Gson maps JSON keys to field names exactly, so Info's capitalised field
            // names must match the keys in the asset; renaming a field silently drops that value.
            B3GResponseTiersInfoViewModel _res = new Gson().fromJson(json, B3GResponseTiersInfoViewModel.class);
            // The null check comes first because equals is called on the status code itself; when
            // it matches, only the first element of the nested result list is used and any further
            // records are ignored.
            if(_res.getStatusCode() != null && _res.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()))
                res = _res.getResult().getTiersInfo().getResult().getList().get(0);
        }catch (Exception ex){
        }
        return res;
    }
}
