/*
 * Holds one exchange-rate entry (a name with buy and sale rates) and fills a list from the bundled
 * Jsons/change.json asset.
 */
package com.b3g.banking.umnia.Entities;

import android.content.Context;

import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import org.json.JSONArray;

public class CoursChange {

    private String name;
    private double buy;
    private double sale;
    private long id;

    /**
     * Rates arrive as strings and go through Double.parseDouble, so a non-numeric value throws
     * inside the try. The catch then stops loading and keeps the rows added so far. The list is
     * cleared only once the asset parses as an array. The id is never set and stays 0.
     */
    public static void defaultData(Context context, ArrayList<CoursChange> coursChanges) {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(AppTools.loadJSONFromAsset(context, "Jsons/change.json"));
            coursChanges.clear();
            CoursChange coursChange;
            for (int i = 0; i < jsonArray.length(); i++) {
                coursChange = new CoursChange();
                coursChange.setName(AppTools.getStringJsonValue(jsonArray.getJSONObject(i), "name"));
                coursChange.setBuy(Double.parseDouble( AppTools.getStringJsonValue(jsonArray.getJSONObject(i), "buy")));
                coursChange.setSale(Double.parseDouble(AppTools.getStringJsonValue(jsonArray.getJSONObject(i), "sale")));
                coursChanges.add(coursChange);
            }
        } catch (Exception e) {
        }
    }

    public double getBuy() {
        return buy;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getSale() {
        return sale;
    }

    public void setBuy(double buy) {
        this.buy = buy;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }
}
