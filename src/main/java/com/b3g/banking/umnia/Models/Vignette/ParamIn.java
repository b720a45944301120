/*
 * Builds one request of named string values, mostly amounts, vehicle and owner details and
 * identifiers, plus one boolean flag, and makes it Parcelable. Twelve fields start with preset
 * values, so an object made with the no-arg constructor already carries them and the caller only
 * sets the rest. writeToParcel writes 32 values, 31 strings and one flag byte, in a fixed order
 * that the Parcel constructor reads back. That order does not follow the order of the field
 * declarations.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamIn implements Parcelable {
    /**
     * These preset values only take effect through the no-arg constructor. The Parcel constructor
     * replaces each of them with whatever was written, including null.
     */
    private String InstitutionId="0002";
    private String DistributorId="000002";
    private String ChannelId="M";
    private String ChannelTypeId="M";
    private String BillerId="1025" ;
    private String BillerServiceId="02";
    private String ProviderId="2000";
    /**
     * Both references start empty rather than null, so their getters return a non-null value until
     * a setter stores null.
     */
    private String Reference_Tr="";
    private String Reference="";
    private String cityId="780";
    private String guichet_id="00020005";
    private String agenceId="095";
    /**
     * Fields without an initializer start as null on the no-arg constructor, and writeString and
     * readString carry that null through the Parcel unchanged.
     */
    private String date_pmc;
    private String montant_total_ttc;
    private String montant_vignette;
    private String montant_penalite;
    private String montant_timbre;
    private String montant_majoration;
    private String frais_usager_taxes;
    private String frais_usager_ttc;
    private String usager_nom;
    private String usager_type;
    private String marque_vehicule;
    private String matricule_num ;
    private String status_vignette;
    private String trx_id ;
    private String carburant_type;
    private String puissance_fiscale;
    private String periode_annee;
    /**
     * The only non-String field. It defaults to false and is carried as a single byte.
     */
    private boolean is_exonere;
    private String accountNumber;
    private String phoneNumber;
    /**
     * Android uses this factory to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<ParamIn> CREATOR = new Creator<ParamIn>() {
        @Override
        public ParamIn createFromParcel(Parcel in) {
            return new ParamIn(in);
        }

        @Override
        public ParamIn[] newArray(int size) {
            return new ParamIn[size];
        }
    };

    /**
     * Reference and guichet_id have their accessors declared above the constructor, but their
     * place in the Parcel is near the end of the sequence.
     */
    public String getReference() {
        return Reference;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public String getGuichet_id() {
        return guichet_id;
    }

    public void setGuichet_id(String guichet_id) {
        this.guichet_id = guichet_id;
    }

    /**
     * Reads the 32 values in the order writeToParcel writes them, which differs from the
     * declaration order. For example, Reference_Tr is declared eighth but read 26th, right after
     * the flag byte. Adding a field means inserting its read and its write at the same position in
     * both methods.
     */
    public ParamIn(Parcel in) {
        InstitutionId = in.readString();
        DistributorId = in.readString();
        ChannelId = in.readString();
        ChannelTypeId = in.readString();
        BillerId = in.readString();
        BillerServiceId = in.readString();
        ProviderId = in.readString();
        date_pmc = in.readString();
        montant_total_ttc = in.readString();
        montant_vignette = in.readString();
        montant_penalite = in.readString();
        montant_timbre = in.readString();
        montant_majoration = in.readString();
        frais_usager_taxes = in.readString();
        frais_usager_ttc = in.readString();
        usager_nom = in.readString();
        usager_type = in.readString();
        marque_vehicule = in.readString();
        matricule_num = in.readString();
        status_vignette = in.readString();
        trx_id = in.readString();
        carburant_type = in.readString();
        puissance_fiscale = in.readString();
        periode_annee = in.readString();
        // Any non-zero byte reads as true. writeToParcel only writes 1 or 0.
        is_exonere = in.readByte() != 0;
        // The values from here on are the ones declared with defaults or declared last, read after
        // the flag in writeToParcel's order.
        Reference_Tr = in.readString();
        accountNumber = in.readString();
        phoneNumber = in.readString();
        Reference = in.readString();
        cityId = in.readString();
        guichet_id = in.readString();
        agenceId = in.readString();
    }

    /**
     * Keeps the twelve preset values and leaves every other String null and the flag false.
     */
    public ParamIn() {
    }

    public String getInstitutionId() {
        return InstitutionId;
    }

    public String getDistributorId() {
        return DistributorId;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public String getChannelTypeId() {
        return ChannelTypeId;
    }

    public String getBillerId() {
        return BillerId;
    }

    public String getBillerServiceId() {
        return BillerServiceId;
    }

    public String getProviderId() {
        return ProviderId;
    }

    public String getDate_pmc() {
        return date_pmc;
    }

    public String getMontant_total_ttc() {
        return montant_total_ttc;
    }

    public String getMontant_vignette() {
        return montant_vignette;
    }

    public String getMontant_penalite() {
        return montant_penalite;
    }

    public String getMontant_timbre() {
        return montant_timbre;
    }

    public String getMontant_majoration() {
        return montant_majoration;
    }

    public String getFrais_usager_taxes() {
        return frais_usager_taxes;
    }

    public String getFrais_usager_ttc() {
        return frais_usager_ttc;
    }

    public String getUsager_nom() {
        return usager_nom;
    }

    public String getUsager_type() {
        return usager_type;
    }

    public String getMarque_vehicule() {
        return marque_vehicule;
    }

    public String getMatricule_num() {
        return matricule_num;
    }

    public String getStatus_vignette() {
        return status_vignette;
    }

    public String getTrx_id() {
        return trx_id;
    }

    public String getCarburant_type() {
        return carburant_type;
    }

    public String getPuissance_fiscale() {
        return puissance_fiscale;
    }

    public String getPeriode_annee() {
        return periode_annee;
    }

    public boolean isIs_exonere() {
        return is_exonere;
    }

    /**
     * The setters store the given value as is, with no check, so a null can replace a preset
     * default.
     */
    public void setInstitutionId(String institutionId) {
        InstitutionId = institutionId;
    }

    public void setDistributorId(String distributorId) {
        DistributorId = distributorId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public void setChannelTypeId(String channelTypeId) {
        ChannelTypeId = channelTypeId;
    }

    public void setBillerId(String billerId) {
        BillerId = billerId;
    }

    public void setBillerServiceId(String billerServiceId) {
        BillerServiceId = billerServiceId;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setDate_pmc(String date_pmc) {
        this.date_pmc = date_pmc;
    }

    public void setMontant_total_ttc(String montant_total_ttc) {
        this.montant_total_ttc = montant_total_ttc;
    }

    public void setMontant_vignette(String montant_vignette) {
        this.montant_vignette = montant_vignette;
    }

    public void setMontant_penalite(String montant_penalite) {
        this.montant_penalite = montant_penalite;
    }

    public void setMontant_timbre(String montant_timbre) {
        this.montant_timbre = montant_timbre;
    }

    public void setMontant_majoration(String montant_majoration) {
        this.montant_majoration = montant_majoration;
    }

    public void setFrais_usager_taxes(String frais_usager_taxes) {
        this.frais_usager_taxes = frais_usager_taxes;
    }

    public void setFrais_usager_ttc(String frais_usager_ttc) {
        this.frais_usager_ttc = frais_usager_ttc;
    }

    public void setUsager_nom(String usager_nom) {
        this.usager_nom = usager_nom;
    }

    public void setUsager_type(String usager_type) {
        this.usager_type = usager_type;
    }

    public void setMarque_vehicule(String marque_vehicule) {
        this.marque_vehicule = marque_vehicule;
    }

    public void setMatricule_num(String matricule_num) {
        this.matricule_num = matricule_num;
    }

    public void setStatus_vignette(String status_vignette) {
        this.status_vignette = status_vignette;
    }

    public void setTrx_id(String trx_id) {
        this.trx_id = trx_id;
    }

    public void setCarburant_type(String carburant_type) {
        this.carburant_type = carburant_type;
    }

    public void setPuissance_fiscale(String puissance_fiscale) {
        this.puissance_fiscale = puissance_fiscale;
    }

    public void setPeriode_annee(String periode_annee) {
        this.periode_annee = periode_annee;
    }

    public void setIs_exonere(boolean is_exonere) {
        this.is_exonere = is_exonere;
    }

    public String getReference_Tr() {
        return Reference_Tr;
    }

    public void setReference_Tr(String reference_Tr) {
        Reference_Tr = reference_Tr;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAgenceId() {
        return agenceId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAgenceId(String agenceId) {
        this.agenceId = agenceId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns 0 because none of the values holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven leading preset identifiers first, then the amount, owner and vehicle
     * fields, then the flag, and lastly Reference_Tr, accountNumber, phoneNumber, Reference,
     * cityId, guichet_id and agenceId. The Parcel constructor depends on this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InstitutionId);
        dest.writeString(DistributorId);
        dest.writeString(ChannelId);
        dest.writeString(ChannelTypeId);
        dest.writeString(BillerId);
        dest.writeString(BillerServiceId);
        dest.writeString(ProviderId);
        dest.writeString(date_pmc);
        dest.writeString(montant_total_ttc);
        dest.writeString(montant_vignette);
        dest.writeString(montant_penalite);
        dest.writeString(montant_timbre);
        dest.writeString(montant_majoration);
        dest.writeString(frais_usager_taxes);
        dest.writeString(frais_usager_ttc);
        dest.writeString(usager_nom);
        dest.writeString(usager_type);
        dest.writeString(marque_vehicule);
        dest.writeString(matricule_num);
        dest.writeString(status_vignette);
        dest.writeString(trx_id);
        dest.writeString(carburant_type);
        dest.writeString(puissance_fiscale);
        dest.writeString(periode_annee);
        // Turns the boolean into 1 or 0, since the flag is carried as a single byte.
        dest.writeByte((byte) (is_exonere ? 1 : 0));
        dest.writeString(Reference_Tr);
        dest.writeString(accountNumber);
        dest.writeString(phoneNumber);
        dest.writeString(Reference);
        dest.writeString(cityId);
        dest.writeString(guichet_id);
        dest.writeString(agenceId);
    }
}
