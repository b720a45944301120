/*
 * Holds two name strings, nameAR and nameFR, which defaultData loads from the Jsons/operators.json
 * asset through AppTools.
 */
package com.b3g.banking.umnia.Entities;

import android.content.Context;

import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import org.json.JSONArray;

public class Operator {
    private String nameAR;
    private String nameFR;

    /**
     * Expects the asset to be a JSON array of objects, one Operator per element, read from name_ar
     * and name_fr. Any exception is swallowed. If loading or parsing fails, clear has not run yet
     * and the list keeps its old contents. A failure inside the loop leaves only the entries read
     * so far.
     */
    public static void defaultData(Context context ,ArrayList<Operator> itemArray){
        try {
            JSONArray obj = new JSONArray(AppTools.loadJSONFromAsset(context,"Jsons/operators.json"));
            itemArray.clear();
            for (int i=0;i<obj.length();i++) {
                Operator operator = new Operator();
                operator.setNameAR(AppTools.getStringJsonValue(obj.getJSONObject(i), "name_ar"));
                operator.setNameFR(AppTools.getStringJsonValue(obj.getJSONObject(i),"name_fr"));
                itemArray.add(operator);
            }
        } catch (Exception ex) {
        }
    }

    public String getNameAR() {
        return nameAR;
    }

    public String getNameFR() {
        return nameFR;
    }

    public void setNameAR(String nameAR) {
        this.nameAR = nameAR;
    }

    public void setNameFR(String nameFR) {
        this.nameFR = nameFR;
    }
}
