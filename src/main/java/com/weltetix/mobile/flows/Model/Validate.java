/*
 * Holds one field's validation rules: length and word-count bounds, a pattern, required,
 * identifier and unique flags, and a custom rule string. Every property is a public boxed value
 * that stays null when unset, so a null bound means no value was given.
 */
package com.weltetix.mobile.flows.Model;

public class Validate {

    /**
     * Has no getter or setter, so it is reached only through the public field.
     */
    public String custom;

    public Integer maxLength;

    public Integer maxWords;

    public Integer minLength;

    public Integer minWords;


    public String pattern;

    public Boolean required;

    public Boolean isIdentifier;

    public Boolean unique;

    /**
     * The accessor pair for isIdentifier is named getIdentifier and setIdentifier.
     */
    public Boolean getIdentifier() {
        return isIdentifier;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public Integer getMaxWords() {
        return maxWords;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public Integer getMinWords() {
        return minWords;
    }

    public String getPattern() {
        return pattern;
    }

    public Boolean getRequired() {
        return required;
    }

    public Boolean getUnique() {
        return unique;
    }

    public void setIdentifier(Boolean identifier) {
        isIdentifier = identifier;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxWords(Integer maxWords) {
        this.maxWords = maxWords;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public void setMinWords(Integer minWords) {
        this.minWords = minWords;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setUnique(Boolean unique) {
        this.unique = unique;
    }


}
