/*
 * Describes one entry of the list carried by B3GResponseIEnumerableGETSENTCHQResponse: nine string
 * fields that Gson fills from the JSON keys given by @SerializedName. Every value, including
 * montant and the date fields, stays a raw string with no parsing or format check. Values can be
 * set through plain setters or through fluent methods that return this for chaining. equals,
 * hashCode and toString all cover the nine fields.
 */
package com.b3g.banking.umnia.Models.New;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GETSENTCHQResponse implements Serializable {
    /**
     * Kept fixed so Java serialization of these entries stays compatible across builds; every
     * field is a String, which is itself Serializable.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("numeroDeCheque")
    private String numeroDeCheque = null;

    @SerializedName("numeroDeCompte")
    private String numeroDeCompte = null;

    /**
     * Held as text, so equals compares exact strings: "100" and "100.00" count as different
     * values.
     */
    @SerializedName("montant")
    private String montant = null;

    /**
     * Kept exactly as received; nothing here parses or normalises it, so any date arithmetic must
     * parse it first.
     */
    @SerializedName("dateEmission")
    private String dateEmission = null;

    @SerializedName("ribEmetteur")
    private String ribEmetteur = null;

    @SerializedName("dateStatut")
    private String dateStatut = null;

    /**
     * The JSON key here is "NomRem" with a capital N, unlike the field name, so renaming either
     * side means keeping this annotation in step.
     */
    @SerializedName("NomRem")
    private String nomRem = null;

    @SerializedName("lienImageRecto")
    private String lienImageRecto = null;

    @SerializedName("lienImageVerso")
    private String lienImageVerso = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GETSENTCHQResponse gETSENTCHQResponse = (GETSENTCHQResponse) o;
        // Two entries are equal only when all nine fields match by Objects.equals, where two nulls
        // count as equal; this is what List.equals relies on in the enclosing response type.
        return Objects.equals(this.numeroDeCheque, gETSENTCHQResponse.numeroDeCheque) &&
                Objects.equals(this.numeroDeCompte, gETSENTCHQResponse.numeroDeCompte) &&
                Objects.equals(this.montant, gETSENTCHQResponse.montant) &&
                Objects.equals(this.dateEmission, gETSENTCHQResponse.dateEmission) &&
                Objects.equals(this.ribEmetteur, gETSENTCHQResponse.ribEmetteur) &&
                Objects.equals(this.dateStatut, gETSENTCHQResponse.dateStatut) &&
                Objects.equals(this.nomRem, gETSENTCHQResponse.nomRem) &&
                Objects.equals(this.lienImageRecto, gETSENTCHQResponse.lienImageRecto) &&
                Objects.equals(this.lienImageVerso, gETSENTCHQResponse.lienImageVerso);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GETSENTCHQResponse {\n");

        sb.append("    numeroDeCheque: ").append(toIndentedString(numeroDeCheque)).append("\n");
        sb.append("    numeroDeCompte: ").append(toIndentedString(numeroDeCompte)).append("\n");
        sb.append("    montant: ").append(toIndentedString(montant)).append("\n");
        sb.append("    dateEmission: ").append(toIndentedString(dateEmission)).append("\n");
        sb.append("    ribEmetteur: ").append(toIndentedString(ribEmetteur)).append("\n");
        sb.append("    dateStatut: ").append(toIndentedString(dateStatut)).append("\n");
        sb.append("    nomRem: ").append(toIndentedString(nomRem)).append("\n");
        sb.append("    lienImageRecto: ").append(toIndentedString(lienImageRecto)).append("\n");
        sb.append("    lienImageVerso: ").append(toIndentedString(lienImageVerso)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Same helper as in the enclosing response: continuation lines of a value gain four spaces, so
     * "x\ny" prints as "x\n    y" and null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public GETSENTCHQResponse dateEmission(String dateEmission) {
        this.dateEmission = dateEmission;
        return this;
    }

    public GETSENTCHQResponse dateStatut(String dateStatut) {
        this.dateStatut = dateStatut;
        return this;
    }

    public String getDateEmission() {
        return this.dateEmission;
    }

    public String getDateStatut() {
        return this.dateStatut;
    }

    public String getLienImageRecto() {
        return this.lienImageRecto;
    }

    public String getLienImageVerso() {
        return this.lienImageVerso;
    }

    public String getMontant() {
        return this.montant;
    }

    public String getNomRem() {
        return this.nomRem;
    }

    public String getNumeroDeCheque() {
        return this.numeroDeCheque;
    }

    public String getNumeroDeCompte() {
        return this.numeroDeCompte;
    }

    public String getRibEmetteur() {
        return this.ribEmetteur;
    }

    @Override
    public int hashCode() {
        // Built from the same nine fields that equals compares, which keeps equal entries on equal
        // hash codes; adding a field to one method without the other breaks HashMap and HashSet
        // lookups.
        return Objects.hash(new Object[]{this.numeroDeCheque, this.numeroDeCompte, this.montant, this.dateEmission, this.ribEmetteur, this.dateStatut, this.nomRem, this.lienImageRecto, this.lienImageVerso});
    }

    public GETSENTCHQResponse lienImageRecto(String lienImageRecto) {
        this.lienImageRecto = lienImageRecto;
        return this;
    }

    public GETSENTCHQResponse lienImageVerso(String lienImageVerso) {
        this.lienImageVerso = lienImageVerso;
        return this;
    }

    public GETSENTCHQResponse montant(String montant) {
        this.montant = montant;
        return this;
    }

    public GETSENTCHQResponse nomRem(String nomRem) {
        this.nomRem = nomRem;
        return this;
    }

    /**
     * Returns this so calls chain: new GETSENTCHQResponse().numeroDeCheque(a).montant(b) sets both
     * fields and yields that same object.
     */
    public GETSENTCHQResponse numeroDeCheque(String numeroDeCheque) {
        this.numeroDeCheque = numeroDeCheque;
        return this;
    }

    public GETSENTCHQResponse numeroDeCompte(String numeroDeCompte) {
        this.numeroDeCompte = numeroDeCompte;
        return this;
    }

    public GETSENTCHQResponse ribEmetteur(String ribEmetteur) {
        this.ribEmetteur = ribEmetteur;
        return this;
    }

    public void setDateEmission(String dateEmission) {
        this.dateEmission = dateEmission;
    }

    public void setDateStatut(String dateStatut) {
        this.dateStatut = dateStatut;
    }

    public void setLienImageRecto(String lienImageRecto) {
        this.lienImageRecto = lienImageRecto;
    }

    public void setLienImageVerso(String lienImageVerso) {
        this.lienImageVerso = lienImageVerso;
    }

    public void setMontant(String montant) {
        this.montant = montant;
    }

    public void setNomRem(String nomRem) {
        this.nomRem = nomRem;
    }

    public void setNumeroDeCheque(String numeroDeCheque) {
        this.numeroDeCheque = numeroDeCheque;
    }

    public void setNumeroDeCompte(String numeroDeCompte) {
        this.numeroDeCompte = numeroDeCompte;
    }

    public void setRibEmetteur(String ribEmetteur) {
        this.ribEmetteur = ribEmetteur;
    }
}
