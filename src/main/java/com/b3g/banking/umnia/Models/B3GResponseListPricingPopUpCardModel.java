/*
 * Models a reply whose Result is a list of PricingPopUpCardModel items, alongside a StatusCode, a
 * list of Validation entries and a Label, and is made for Gson and Java serialization rather than
 * Parcel. SerializedName annotations tie each field to a capitalised JSON key, so the Java names
 * can change without changing the JSON format. Fields can be set with plain setters, with fluent
 * methods that return this for chaining, or with add methods that create a list on first use;
 * toString prints all four fields as an indented block.
 */
package com.b3g.banking.umnia.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class B3GResponseListPricingPopUpCardModel implements Serializable {
  /**
   * Gson reads and writes this field under the key Result; a reply without that key leaves it
   * null.
   */
  @SerializedName("Result")
  private List<PricingPopUpCardModel> result = null;

  @SerializedName("StatusCode")
  private String statusCode = null;

  /**
   * The JSON key is capitalised Validation, unlike the field name.
   */
  @SerializedName("Validation")
  private List<Validation> validation = null;

  @SerializedName("Label")
  private String label = null;

  /**
   * Fixed version id so instances serialized earlier still deserialize after the class is
   * recompiled; it must change only when the serialized form changes incompatibly.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates the list on first use so callers need not check for null first; the item, even a null
   * one, is then appended and this object is returned for chaining.
   */
  public B3GResponseListPricingPopUpCardModel addResultItem(PricingPopUpCardModel resultItem) {
    if (this.result == null) {
      this.result = new ArrayList<PricingPopUpCardModel>();
    }
    this.result.add(resultItem);
    return this;
  }

  /**
   * Like addResultItem: an empty ArrayList is created only when validation is still null,
   * otherwise the existing list, even one set from outside, is appended to.
   */
  public B3GResponseListPricingPopUpCardModel addValidationItem(Validation validationItem) {
    if (this.validation == null) {
      this.validation = new ArrayList<Validation>();
    }
    this.validation.add(validationItem);
    return this;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class B3GResponseListPricingPopUpCardModel {\n");
    
    // Each field value goes through toIndentedString, so a nested object that prints on several
    // lines stays indented under its field name.
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    statusCode: ").append(toIndentedString(statusCode)).append("\n");
    sb.append("    validation: ").append(toIndentedString(validation)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // For example, a nested toString of a line break between two lines becomes the same text with
    // four spaces added after the break, so its second line lines up under the field; only the
    // first line is left unindented.
    return o.toString().replace("\n", "\n    ");
  }

   /**
   * Get label
   * @return label
  **/
  public String getLabel() {
    return label;
  }

   /**
   * Get result
   * @return result
  **/
  public List<PricingPopUpCardModel> getResult() {
    return result;
  }

   /**
   * Get statusCode
   * @return statusCode
  **/
  public String getStatusCode() {
    return statusCode;
  }

   /**
   * Get validation
   * @return validation
  **/
  public List<Validation> getValidation() {
    return validation;
  }

  /**
   * Fluent setter: stores the value and returns this, so calls can be chained, for example
   * label(x).statusCode(y).
   */
  public B3GResponseListPricingPopUpCardModel label(String label) {
    this.label = label;
    return this;
  }

  public B3GResponseListPricingPopUpCardModel result(List<PricingPopUpCardModel> result) {
    this.result = result;
    return this;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setResult(List<PricingPopUpCardModel> result) {
    this.result = result;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public void setValidation(List<Validation> validation) {
    this.validation = validation;
  }

  public B3GResponseListPricingPopUpCardModel statusCode(String statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  /**
   * Stores the given list reference as is, so a later addValidationItem call appends to that same
   * caller-owned list.
   */
  public B3GResponseListPricingPopUpCardModel validation(List<Validation> validation) {
    this.validation = validation;
    return this;
  }


}
