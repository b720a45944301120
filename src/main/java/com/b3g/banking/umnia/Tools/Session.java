/*
 * Stores session state in the app's default SharedPreferences: the connected user as Gson JSON, a
 * logged-in flag, city, country and language settings, a first-open flag and a background
 * timestamp. Every write goes through apply(), so the value is visible to later reads at once
 * while it is saved to disk in the background. The instance and static pause helpers all end in
 * saveSession, which passes this Session to AppInactiveSession.activityPaused.
 */
package com.b3g.banking.umnia.Tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.b3g.banking.umnia.Models.Info;
import com.google.gson.Gson;

public class Session {

    /**
     * Public key names so callers can use them with setPreferences, getPreferences or remove; only
     * HAS_LOGGED_IN is read or written in this class.
     */
    public static final String HAS_LOGGED_IN = "has_logged_in";
    public static final String KEY_DATE_STORED = "key_date_stored";
    public static final String KEY_RADICAL_STORED = "key_radical_stored";
    /**
     * Public, so code outside the class can read or edit the same store directly.
     */
    public final SharedPreferences preferences;

    public Session(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Returns null when no user JSON is stored, for example after clearConnectedUser or clear.
     */
    public Info getConnectedUser() {
        String stringUser = preferences.getString("connected_user_data", null);
        if (stringUser == null) return null;
        return new Gson().fromJson(stringUser, Info.class);
    }
    public void setConnectedUser(Info user) {
        // A null user removes the stored JSON instead of serialising null.
        if (user == null) clearConnectedUser();
        else {
            String stringUser = new Gson().toJson(user);
            preferences.edit().putString("connected_user_data", stringUser).apply();
            // Both the first name and the full serialised user are passed to AppTools.showAppLog.
            AppTools.showAppLog("USER",user.getFirstName());
            AppTools.showAppLog("USER","stringUser = "+stringUser);
        }
    }
    public void setPreferences(String key,String value){
        preferences.edit().putString(key,value).apply();
    }

    public void clear() {
        // Wipes every key in the default preferences, including the login flag, first-open flag
        // and anything stored through setPreferences.
        preferences.edit().clear().apply();
    }

    public void clearConnectedUser() {
        // SharedPreferences treats putString with null as removing the key, so getConnectedUser
        // returns null afterwards.
        preferences.edit().putString("connected_user_data", null).apply();
    }
    public long getAppPaused() {
        // -1 means never set; setPaused(false) stores 0, so callers may see either value for "not
        // paused".
        return preferences.getLong("app_is_paused_key", -1);
    }

    public long getCity() {
        return preferences.getLong("app_city", -1);
    }
    public long getCountry() {
        return preferences.getLong("app_country", -1);
    }
    public String getLanguage() {
        return preferences.getString("app_language", null);
    }
    public String getLastUserConnected() {
        return preferences.getString("lay_user_connected_key", null);
    }

    public String getPreferences(String key) {
        return preferences.getString(key, null);
    }
    public Boolean isFirstOPen() {
        // Defaults to true until setFirstOPen stores false.
        return preferences.getBoolean("app_first_open", true);
    }

    public Boolean isUserAlreadyLogged() {
        return preferences.getBoolean(HAS_LOGGED_IN, false);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
    public void setAppPaused(long id) {
        preferences.edit().putLong("app_is_paused_key", id).apply();
    }
    public void setCity(long id) {
        preferences.edit().putLong("app_city", id).apply();
    }
    public void setCountry(long id) {
        preferences.edit().putLong("app_country", id).apply();
    }
    public void setFirstOPen(Boolean firstOPen) {
        preferences.edit().putBoolean("app_first_open", firstOPen).apply();
    }
    public void setLanguage(Enums.LANGUAGE language) {
        // Stored as the enum's toString text, which is what getLanguage returns.
        preferences.edit().putString("app_language", language.toString()).apply();
    }
    public void setLastUserConnected(String refreshUserData) {
        preferences.edit().putString("lay_user_connected_key", refreshUserData).apply();
    }
    public void setUserAlreadyConnected() {
        preferences.edit().putBoolean(HAS_LOGGED_IN, true).apply();
    }

    /** Records now as the moment the screen went to the background (see AppInactiveSession). */
    public void saveSession() {
        AppInactiveSession.activityPaused(this);
    }

    /** Records now as the moment the screen went to the background (true), or clears it. */
    public void setPaused(boolean paused) {
        // true stores the current epoch milliseconds; false stores 0 rather than removing the key.
        setAppPaused(paused ? System.currentTimeMillis() : 0);
    }

    /** Records now as the moment the screen went to the background (the payment screens' onPause). */
    public void setPausedTime() {
        saveSession();
    }

    /**
     * activityStopped, saveUserSession, resetInfosTimeOut and setLastTime are static wrappers that
     * each just call saveSession on the given session.
     */
    public static void activityStopped(Session session) {
        session.saveSession();
    }

    public static void saveUserSession(Session session) {
        session.saveSession();
    }

    public static void resetInfosTimeOut(Session session) {
        session.saveSession();
    }

    /** Records now as the moment the session's screen went to the background. */
    public static void setLastTime(Session session) {
        session.saveSession();
    }

}
