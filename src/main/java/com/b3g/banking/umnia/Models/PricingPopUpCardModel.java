/*
 * Describes one pricing tier: an id, a minimum and maximum amount, and two fee values, mapped from
 * JSON keys by Gson through SerializedName. Fields are boxed and start null, so a key missing from
 * the JSON stays null rather than becoming zero. Each field has a getter, a setter and a chained
 * method that returns this. toString prints all fields on indented lines.
 */
package com.b3g.banking.umnia.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PricingPopUpCardModel implements Serializable {
    /**
     * A fixed version id, so Java serialization does not compute one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private Integer id = null;

    @SerializedName("MontantMin")
    private Double montantMin = null;

    @SerializedName("MontantMax")
    private Double montantMax = null;

    @SerializedName("FraisHT")
    private Double fraisHT = null;

    @SerializedName("FraisTTC")
    private Double fraisTTC = null;

    /**
     * Get id
     * @return id
     **/
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns this so calls can be chained, for example new
     * PricingPopUpCardModel().id(1).montantMin(0.0).
     */
    public PricingPopUpCardModel id(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * Get montantMin
     * @return montantMin
     **/
    public Double getMontantMin() {
        return montantMin;
    }

    public void setMontantMin(Double montantMin) {
        this.montantMin = montantMin;
    }

    public PricingPopUpCardModel montantMin(Double montantMin) {
        this.montantMin = montantMin;
        return this;
    }

    /**
     * Get montantMax
     * @return montantMax
     **/
    public Double getMontantMax() {
        return montantMax;
    }

    public void setMontantMax(Double montantMax) {
        this.montantMax = montantMax;
    }

    public PricingPopUpCardModel montantMax(Double montantMax) {
        this.montantMax = montantMax;
        return this;
    }

    /**
     * Get fraisHT
     * @return fraisHT
     **/
    public Double getFraisHT() {
        return fraisHT;
    }

    public void setFraisHT(Double fraisHT) {
        this.fraisHT = fraisHT;
    }

    public PricingPopUpCardModel fraisHT(Double fraisHT) {
        this.fraisHT = fraisHT;
        return this;
    }

    /**
     * Get fraisTTC
     * @return fraisTTC
     **/
    public Double getFraisTTC() {
        return fraisTTC;
    }

    public void setFraisTTC(Double fraisTTC) {
        this.fraisTTC = fraisTTC;
    }

    public PricingPopUpCardModel fraisTTC(Double fraisTTC) {
        this.fraisTTC = fraisTTC;
        return this;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PricingPopUpCardModel {\n");

        // Every field goes through toIndentedString, so null fields print as the word null.
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    montantMin: ").append(toIndentedString(montantMin)).append("\n");
        sb.append("    montantMax: ").append(toIndentedString(montantMax)).append("\n");
        sb.append("    fraisHT: ").append(toIndentedString(fraisHT)).append("\n");
        sb.append("    fraisTTC: ").append(toIndentedString(fraisTTC)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    /**
     * Prints null as the text "null" and indents any line break inside a value by four spaces. For
     * example, a value "a\nb" becomes "a\n    b", so nested output lines up under its field.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
