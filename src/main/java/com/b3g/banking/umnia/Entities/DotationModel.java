/*
 * Holds one dotation record: a title, a year, and three amounts (total, charge, consomme), all
 * kept as strings. Because the amounts are text, any sum or comparison must parse them first. The
 * no-argument constructor leaves every field null for setter-based filling.
 */
package com.b3g.banking.umnia.Entities;

public class DotationModel {
    private String title ;
    private String year ;
    private String total ;
    private String charge ;
    private String consomme ;

    public DotationModel() {
    }

    /**
     * Argument order is title, year, total, charge, consomme. All are strings, so swapped amounts
     * compile without notice.
     */
    public DotationModel(String title, String year, String total, String charge, String consomme) {
        this.title = title;
        this.year = year;
        this.total = total;
        this.charge = charge;
        this.consomme = consomme;
    }

    public String getCharge() {
        return charge;
    }

    public String getConsomme() {
        return consomme;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getYear() {
        return year;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setConsomme(String consomme) {
        this.consomme = consomme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
