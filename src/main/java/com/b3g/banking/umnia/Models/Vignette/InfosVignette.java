/*
 * Carries one set of vehicle, owner and amount details as plain values and makes it Parcelable so
 * it can be handed between screens. Every amount and identifier is kept as a String, and one flag
 * is a boolean. writeToParcel and the Parcel constructor follow one fixed order of 17 strings,
 * then one byte for the flag, then one last string. Most of its field names also appear in
 * ParamIn.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

public class InfosVignette implements Parcelable {
    /**
     * The total fields hold amounts as text exactly as supplied. Nothing here parses or adds them,
     * so no rounding or number check happens in this class.
     */
    private String total_ttc;
    private String total_vignette;
    private String total_penalite;
    private String total_timbre;
    private String total_frais_usager_ttc;
    private String total_frais_usager_taxes;
    private String total_majoration;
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
     * The only non-String field. It defaults to false on the no-arg constructor and travels
     * through the Parcel as a single byte.
     */
    private boolean is_exonere;
    /**
     * Comes after the flag in the Parcel order even though no other string does, so its read and
     * write calls must both stay after the byte.
     */
    private String partenaire_trx_approval;
    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<InfosVignette> CREATOR = new Creator<InfosVignette>() {
        @Override
        public InfosVignette createFromParcel(Parcel in) {
            return new InfosVignette(in);
        }

        @Override
        public InfosVignette[] newArray(int size) {
            return new InfosVignette[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes. A single missing or extra read shifts every
     * later value into the wrong field and leaves no error to signal it.
     */
    public InfosVignette(Parcel in) {
        total_ttc = in.readString();
        total_vignette = in.readString();
        total_penalite = in.readString();
        total_timbre = in.readString();
        total_frais_usager_ttc = in.readString();
        total_frais_usager_taxes = in.readString();
        total_majoration = in.readString();
        usager_nom = in.readString();
        usager_type = in.readString();
        marque_vehicule = in.readString();
        matricule_num = in.readString();
        status_vignette = in.readString();
        trx_id = in.readString();
        carburant_type = in.readString();
        puissance_fiscale = in.readString();
        periode_annee = in.readString();
        // Any non-zero byte counts as true. writeToParcel only ever writes 1 or 0, so a round trip
        // of true gives 1, which reads back as true.
        is_exonere = in.readByte() != 0;
        partenaire_trx_approval = in.readString();
    }

    /**
     * Leaves every String null and the flag false until the setters are called.
     */
    public InfosVignette() {
    }

    public String getTotal_ttc() {
        return total_ttc;
    }

    public String getTotal_vignette() {
        return total_vignette;
    }

    public String getTotal_penalite() {
        return total_penalite;
    }

    public String getTotal_timbre() {
        return total_timbre;
    }

    public String getTotal_frais_usager_ttc() {
        return total_frais_usager_ttc;
    }

    public String getTotal_frais_usager_taxes() {
        return total_frais_usager_taxes;
    }

    public String getTotal_majoration() {
        return total_majoration;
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

    /**
     * The accessor name comes from adding the is prefix to a field that already starts with is_;
     * other code may look this getter up by that exact name.
     */
    public boolean isIs_exonere() {
        return is_exonere;
    }

    public String getPartenaire_trx_approval() {
        return partenaire_trx_approval;
    }

    public void setTotal_ttc(String total_ttc) {
        this.total_ttc = total_ttc;
    }

    public void setTotal_vignette(String total_vignette) {
        this.total_vignette = total_vignette;
    }

    public void setTotal_penalite(String total_penalite) {
        this.total_penalite = total_penalite;
    }

    public void setTotal_timbre(String total_timbre) {
        this.total_timbre = total_timbre;
    }

    public void setTotal_frais_usager_ttc(String total_frais_usager_ttc) {
        this.total_frais_usager_ttc = total_frais_usager_ttc;
    }

    public void setTotal_frais_usager_taxes(String total_frais_usager_taxes) {
        this.total_frais_usager_taxes = total_frais_usager_taxes;
    }

    public void setTotal_majoration(String total_majoration) {
        this.total_majoration = total_majoration;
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

    public void setPartenaire_trx_approval(String partenaire_trx_approval) {
        this.partenaire_trx_approval = partenaire_trx_approval;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 17 strings, then the flag as a byte, then partenaire_trx_approval. The Parcel
     * constructor relies on that exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(total_ttc);
        dest.writeString(total_vignette);
        dest.writeString(total_penalite);
        dest.writeString(total_timbre);
        dest.writeString(total_frais_usager_ttc);
        dest.writeString(total_frais_usager_taxes);
        dest.writeString(total_majoration);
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
        dest.writeString(partenaire_trx_approval);
    }
}
