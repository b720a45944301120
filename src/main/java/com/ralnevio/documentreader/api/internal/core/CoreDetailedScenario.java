/*
 * Holds the settings of one named scenario and builds it from a JSON string, taking the org.json
 * default for any key that is missing.
 */
package com.ralnevio.documentreader.api.internal.core;

import androidx.annotation.FloatRange;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public final class CoreDetailedScenario {

    public String description;
    public int multiPageOff;
    public String name;
    public String caption;
    public int frameOrientation;
    /**
     * The range is only a lint hint; fromJson stores NaN here when the key is absent, because
     * optDouble returns NaN for a missing value.
     */
    @FloatRange(from = 0)
    public double frameKWHLandscape;
    @FloatRange(from = 0)
    public double frameKWHPortrait;
    public boolean uvTorch;
    public boolean faceExt;
    public boolean seriesProcessMode;
    @FloatRange(from = 0)
    public double frameKWHDoublePageSpreadLandscape;
    @FloatRange(from = 0)
    public double frameKWHDoublePageSpreadPortrait;
    public boolean manualCrop;

    public static CoreDetailedScenario fromJson(String json) {
        try {
            JSONObject jObject = new JSONObject(json);

            final CoreDetailedScenario scenario = new CoreDetailedScenario();
            // optString gives an empty string for a missing key, so after parsing name and the
            // other strings are never null.
            scenario.description = jObject.optString("desc");
            scenario.multiPageOff = jObject.optInt("multiPageOff");
            scenario.name = jObject.optString("name");
            scenario.caption = jObject.optString("caption");
            scenario.frameOrientation = jObject.optInt("frameOrientation");
            scenario.frameKWHLandscape = jObject.optDouble("frameKWHLandscape");
            scenario.frameKWHPortrait = jObject.optDouble("frameKWHPortrait");
            // The key is read as UVTorch, cased differently from the other keys; optBoolean gives
            // false when it is missing.
            scenario.uvTorch = jObject.optBoolean("UVTorch");
            // Only the integer 1 sets faceExt; a missing key defaults to 0, and any other value,
            // such as 2, gives false.
            scenario.faceExt = jObject.optInt("faceExt", 0) == 1;
            scenario.seriesProcessMode = jObject.optBoolean("seriesProcessMode");
            scenario.frameKWHDoublePageSpreadLandscape = jObject.optDouble("frameKWHDoublePageSpreadLandscape");
            scenario.frameKWHDoublePageSpreadPortrait = jObject.optDouble("frameKWHDoublePageSpreadPortrait");
            scenario.manualCrop = jObject.optBoolean("manualCrop");

            return scenario;
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }
}
