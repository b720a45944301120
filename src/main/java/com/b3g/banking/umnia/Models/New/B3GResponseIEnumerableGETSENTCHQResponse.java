/*
 * Holds a JSON response envelope whose Result is a list of GETSENTCHQResponse entries, alongside a
 * status code, a list of Validation entries and a label. Gson fills the fields through the
 * @SerializedName keys. Callers can also build an instance through fluent setters or the add*Item
 * methods, which chain by returning this. equals, hashCode and toString all cover the same four
 * fields, and the class is Serializable with a fixed serialVersionUID.
 */
package com.b3g.banking.umnia.Models.New;

import com.b3g.banking.umnia.Models.Validation;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class B3GResponseIEnumerableGETSENTCHQResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key is a capitalised "Result" while the field is lower-case, and this annotation is
     * what maps one to the other; any field whose key is absent stays null.
     */
    @SerializedName("Result")
    private List<GETSENTCHQResponse> result = null;

    @SerializedName("StatusCode")
    private String statusCode = null;

    @SerializedName("Validation")
    private List<Validation> validation = null;

    @SerializedName("Label")
    private String label = null;

    /**
     * Creates the list on the first call, so on a fresh instance addResultItem(a).addResultItem(b)
     * leaves result as [a, b]. If a list was already supplied through result() or setResult(), the
     * item is appended to that same list object.
     */
    public B3GResponseIEnumerableGETSENTCHQResponse addResultItem(GETSENTCHQResponse resultItem) {
        if (this.result == null) {
            this.result = new ArrayList<>();
        }
        this.result.add(resultItem);
        return this;
    }

    /**
     * Same first-call list creation as addResultItem, applied to the validation list.
     */
    public B3GResponseIEnumerableGETSENTCHQResponse addValidationItem(Validation validationItem) {
        if (this.validation == null) {
            this.validation = new ArrayList<>();
        }
        this.validation.add(validationItem);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        B3GResponseIEnumerableGETSENTCHQResponse b3GResponseIEnumerableGETSENTCHQResponse = (B3GResponseIEnumerableGETSENTCHQResponse) o;
        // Lists are compared with List.equals, element by element and in order, so the same
        // entries in a different order are not equal, and a null list differs from an empty one.
        return Objects.equals(this.result, b3GResponseIEnumerableGETSENTCHQResponse.result) &&
                Objects.equals(this.statusCode, b3GResponseIEnumerableGETSENTCHQResponse.statusCode) &&
                Objects.equals(this.validation, b3GResponseIEnumerableGETSENTCHQResponse.validation) &&
                Objects.equals(this.label, b3GResponseIEnumerableGETSENTCHQResponse.label);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class B3GResponseIEnumerableGETSENTCHQResponse {\n");

        sb.append("    result: ").append(toIndentedString(result)).append("\n");
        sb.append("    statusCode: ").append(toIndentedString(statusCode)).append("\n");
        sb.append("    validation: ").append(toIndentedString(validation)).append("\n");
        sb.append("    label: ").append(toIndentedString(label)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Adds four spaces after every newline so a nested object's multi-line toString sits one level
     * deeper; for example "a\nb" becomes "a\n    b", and null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getLabel() {
        return this.label;
    }

    public List<GETSENTCHQResponse> getResult() {
        return this.result;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public List<Validation> getValidation() {
        return this.validation;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal envelopes always get equal
        // hash codes.
        return Objects.hash(new Object[]{this.result, this.statusCode, this.validation, this.label});
    }

    public B3GResponseIEnumerableGETSENTCHQResponse label(String label) {
        this.label = label;
        return this;
    }

    public B3GResponseIEnumerableGETSENTCHQResponse result(List<GETSENTCHQResponse> result) {
        this.result = result;
        return this;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setResult(List<GETSENTCHQResponse> result) {
        this.result = result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setValidation(List<Validation> validation) {
        this.validation = validation;
    }

    public B3GResponseIEnumerableGETSENTCHQResponse statusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public B3GResponseIEnumerableGETSENTCHQResponse validation(List<Validation> validation) {
        this.validation = validation;
        return this;
    }
}
