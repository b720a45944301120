/*
 * Reads typed values from an org.json JSONObject and writes values into one. The opt readers
 * return null when a key is absent, so callers can tell a missing key from a stored default. The
 * array readers return null for a value that is missing, not an array, or empty. The safePut
 * writers skip the write for null, false or empty input. They log any JSONException through
 * RegulaLog instead of throwing, so a failed put leaves the object without that key.
 */
package com.ralnevio.documentreader.api.internal.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * A key that is present but cannot be read as a boolean gives org.json's default false, not
     * null; the numeric readers below behave the same way, giving NaN or 0.
     */
    @Nullable
    public static Boolean optBoolean(@NonNull JSONObject jsonObject, @NonNull String key) {
        return jsonObject.has(key) ? jsonObject.optBoolean(key) : null;
    }

    @Nullable
    public static Double optDouble(@NonNull JSONObject jsonObject, @NonNull String key) {
        return jsonObject.has(key) ? jsonObject.optDouble(key) : null;
    }

    @Nullable
    public static Integer optInteger(@NonNull JSONObject jsonObject, @NonNull String key) {
        return jsonObject.has(key) ? jsonObject.optInt(key) : null;
    }

    @Nullable
    public static Long optLong(@NonNull JSONObject jsonObject, @NonNull String key) {
        return jsonObject.has(key) ? jsonObject.optLong(key) : null;
    }

    @Nullable
    public static String optString(@NonNull JSONObject jsonObject, String key) {
        return jsonObject.has(key) ? jsonObject.optString(key) : null;
    }

    /**
     * Each element is read with optInt, so an element that is not a number becomes 0; for example
     * [1, "x", 3] gives {1, 0, 3}.
     */
    @Nullable
    public static int[] optIntArray(@NonNull JSONObject jsonObject, @NonNull String key) {
        int[] intArray = null;
        JSONArray jsonArray = jsonObject.optJSONArray(key);
        if (jsonArray != null && jsonArray.length() > 0) {
            intArray = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                intArray[i] = jsonArray.optInt(i);
            }
        }
        return intArray;
    }

    /**
     * Elements that are not strings are turned into their text form by optString, and an empty
     * array gives null rather than a zero-length array.
     */
    @Nullable
    public static String[] optStringArray(@NonNull JSONObject jsonObject, @NonNull String key) {
        String[] strArray = null;
        JSONArray jsonArray = jsonObject.optJSONArray(key);
        if (jsonArray != null && jsonArray.length() > 0) {
            strArray = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                strArray[i] = jsonArray.optString(i);
            }
        }
        return strArray;
    }

    /**
     * Only true is written and false leaves the key absent, so readers of this object must treat a
     * missing key as false.
     */
    public static void safePutBooleanValue(@NonNull JSONObject jsonObject, @NonNull String key, boolean booleanValue) {
        if (jsonObject != null && booleanValue) {
            try {
                jsonObject.put(key, true);
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }
    }

    /**
     * A null or empty array writes nothing, so the key stays absent rather than holding an empty
     * JSON array.
     */
    public static void safePutIntegerArrayValue(@NonNull JSONObject jsonObject, @NonNull String key, @NonNull int[] intArray) {
        if (jsonObject != null && intArray != null && intArray.length > 0) {
            JSONArray jSONArray = new JSONArray();
            for (int value : intArray) {
                jSONArray.put(value);
            }
            try {
                jsonObject.put(key, jSONArray);
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }
    }

    /**
     * A value starting with '{' is parsed and stored as a nested JSONObject, so {"a":1} becomes an
     * object while [1] stays a plain string. If parsing fails, the broad catch logs at debug level
     * and the key is not written.
     */
    public static void safePutKeyValue(@NonNull JSONObject jsonObject, @NonNull String key, @NonNull String stringValue) {
        if (jsonObject != null && key != null && stringValue != null) {
            try {
                if (stringValue.startsWith("{")) {
                    jsonObject.put(key, new JSONObject(stringValue));
                } else {
                    jsonObject.put(key, stringValue);
                }
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
    }

    /**
     * Follows the same rule as the int array writer: a null or empty array writes nothing.
     */
    public static void safePutLongArrayValue(@NonNull JSONObject jsonObject, @NonNull String key, @NonNull long[] values) {
        if (jsonObject != null && values != null && values.length > 0) {
            JSONArray jSONArray = new JSONArray();
            for (long value : values) {
                jSONArray.put(value);
            }
            try {
                jsonObject.put(key, jSONArray);
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }
    }

    /**
     * Elements go into the JSONArray unchanged, so nested JSONObject or JSONArray values stay
     * structured instead of becoming text.
     */
    public static void safePutObjectArrayValue(@NonNull JSONObject jsonObject, @NonNull String key, Object[] values) {
        if (jsonObject != null && values != null && values.length > 0) {
            JSONArray jSONArray = new JSONArray();
            for (Object value : values) {
                jSONArray.put(value);
            }
            try {
                jsonObject.put(key, jSONArray);
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }
    }

    /**
     * JSONObject.put rejects non-finite numbers such as Double.NaN with a JSONException, which is
     * logged here and leaves the key unset.
     */
    public static void safePutObjectValue(@NonNull JSONObject jsonObject, @NonNull String key, Object value) {
        if (jsonObject != null && value != null) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }
    }
}
