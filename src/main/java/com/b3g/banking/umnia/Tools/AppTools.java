/*
 * Stateless static toolbox used across screens. The only state kept between calls is the pause
 * time, stored through Session. The formatting helpers use a fixed French style: space grouping, a
 * comma for decimals, and dd/MM/yyyy dates. Where they can, they return the input unchanged or
 * null instead of throwing. The popup helpers wrap AlertDialog.Builder and pass clicks on to small
 * callback interfaces. activityPaused works with AppInactiveSession to end a session after a long
 * stay in the background.
 */
package com.b3g.banking.umnia.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Interfaces.OnTwoColorsPopupYesNoClickListener;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by every screen: logs, number and date formats, keyboards, assets,
 * network state and simple popups.
 */
public class AppTools {

    /** Date format of the dates typed and shown in forms (dd/MM/yyyy). */
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    /** Formats the server may send its dates in, tried in this order. */
    public static final String[] SERVER_DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", "dd-MM-yyyy"};
    /** Ids of the ten digit keys of the on-screen keypads. */
    public static final int[] KEYBOARD_NUMBERS = {R.id.btn_number_0, R.id.btn_number_1, R.id.btn_number_2,
            R.id.btn_number_3, R.id.btn_number_4, R.id.btn_number_5, R.id.btn_number_6, R.id.btn_number_7,
            R.id.btn_number_8, R.id.btn_number_9};

    //region logs
    public static void showAppLog(String tag, String message) {
        // Both log helpers write nothing when AppConfig.showLogs is false. String.valueOf turns a
        // null message into the text "null".
        if (AppConfig.showLogs) Log.d(tag, String.valueOf(message));
    }

    public static void showAppLogError(String tag, String message) {
        if (AppConfig.showLogs) Log.e(tag, String.valueOf(message));
    }

    /** Logs a failure's message after a started text, under the given tag. */
    public static void logFailure(Throwable throwable, StringBuilder message, String tag) {
        // Appends the throwable's message to the caller's builder, so that builder is changed in
        // place. A null message adds the text "null".
        showAppLogError(tag, message.append(throwable.getMessage()).toString());
    }

    /** A StringBuilder started with a text. */
    public static StringBuilder newStringBuilder(String text) {
        // Starts the builder that logFailure later appends a failure's message to.
        return new StringBuilder().append(text);
    }

    /** Logs a label followed by the JSON form of any object. */
    public static void gsonLog(String tag, String label, Object object) {
        // When logs are off the Gson serialization is skipped entirely, so a large object costs
        // nothing.
        if (AppConfig.showLogs) Log.d(tag, label + new Gson().toJson(object));
    }
    //endregion

    //region numbers
    /** 1234567.5 gives "1 234 567,50". */
    public static String formatNumber(double number) {
        // Both separators are set explicitly rather than taken from the locale, so the output
        // always uses a plain space and a comma.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        // The pattern always writes two decimals and at least one integer digit. For example, 0.5
        // gives "0,50" and -1234 gives "-1 234,00". Extra decimals are rounded with
        // DecimalFormat's default HALF_EVEN mode.
        return new DecimalFormat("#,##0.00", symbols).format(number);
    }

    public static String formatNumber(String number) {
        // Accepts text in the same style. "1 234,5" becomes "1234.5" after the comma is swapped
        // and the spaces removed, then "1 234,50". Only plain spaces are removed. A null input
        // throws NullPointerException, and text Double.parseDouble can't read throws
        // NumberFormatException.
        return formatNumber(Double.parseDouble(number.replace(",", ".").replace(" ", "")));
    }

    /** A balance as the account screens show it. */
    public static String writeFormatNumber(Context context, double number) {
        // Delegates to formatNumber, so balances get the same two-decimal style as every other
        // amount.
        return formatNumber(number);
    }

    /** A RIB in its groups: bank (3), city (3), account (16), key (2). */
    public static String writeFormatRib(String rib) {
        // Only a 24-character value is split. Null, or any other length, comes back untouched, so
        // a partly typed number is shown as it is.
        if (rib == null || rib.length() != 24) return rib;
        // Cuts at positions 3, 6 and 22, taking characters 0-2, 3-5, 6-21 and 22-23. This gives
        // groups of 3, 3, 16 and 2 separated by single spaces.
        return rib.substring(0, 3) + " " + rib.substring(3, 6) + " " + rib.substring(6, 22) + " " + rib.substring(22);
    }

    /** Replaces Arabic-Indic and Persian digits by 0-9. */
    public static String getEnglishNumber(String text) {
        // Null passes through as null, so callers' own null checks still work.
        if (text == null) return null;
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Each range is ten consecutive code points, so subtracting the start of the range
            // gives the digit's value: U+0663 minus U+0660 is 3, which gives '3'. Every other
            // character, ASCII digits included, is copied unchanged.
            if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            else if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + c - '\u06F0');
            builder.append(c);
        }
        return builder.toString();
    }

    /** Hides all but the first {@code start} and last {@code end} characters behind '*'. */
    public static String cachePartOfText(String text, int start, int end) {
        // Text no longer than start + end has nothing to hide and is returned as it is. This check
        // also keeps the substring bounds below valid.
        if (text == null || text.length() <= start + end) return text;
        StringBuilder builder = new StringBuilder(text.substring(0, start));
        // One star replaces each hidden character, so the length stays the same. "0612345678" with
        // start 0 and end 3 gives seven stars followed by "678".
        for (int i = start; i < text.length() - end; i++) builder.append('*');
        return builder.append(text.substring(text.length() - end)).toString();
    }

    /** Re-reads text that was decoded as ISO-8859-1 as the UTF-8 it is. */
    public static String convertStringToUTF8(String text) {
        if (text == null) return null;
        // Text with any character outside ISO-8859-1 can't be the result of that mis-decoding, so
        // it is returned unchanged.
        if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(text)) return text;
        // Rebuilds the original bytes and reads them as UTF-8. This turns "Ã©" (bytes C3 A9) into
        // "é".
        String decoded = new String(text.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        // If the bytes are not valid UTF-8, for example a lone E9 from a correctly stored "é", the
        // decoder inserts U+FFFD and the original text is kept.
        return decoded.contains("\uFFFD") ? text : decoded;
    }
    //endregion

    //region dates
    public static String dateToString(Date date) {
        return dateToString(date, DATE_FORMAT);
    }

    public static String dateToString(Date date, String format) {
        // A null date gives null rather than throwing.
        if (date == null) return null;
        // A new SimpleDateFormat is created on every call; that class is not thread-safe, so no
        // instance is shared between calls here.
        return new SimpleDateFormat(format, Locale.FRANCE).format(date);
    }

    /** Reads a dd/MM/yyyy date; null when it is not one. */
    public static Date stringToDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.FRANCE);
            // Non-lenient parsing rejects impossible dates such as 31/02/2021 instead of rolling
            // them over into March.
            format.setLenient(false);
            return format.parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Reads a date in any of {@link #SERVER_DATE_FORMATS}; null when none fits. */
    public static Date parseServerDate(String date) {
        if (date == null) return null;
        // Order matters, because parse can stop before the end of the text. If "yyyy-MM-dd" came
        // first, it would accept "2021-03-15T10:00:00" and drop the time. With the current order,
        // that text matches the first pattern, while "2021-03-15 10:00:00" fails at the 'T'
        // literal and matches the second.
        for (String pattern : SERVER_DATE_FORMATS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.FRANCE);
                format.setLenient(false);
                // The first pattern that parses wins. A ParseException moves on to the next
                // pattern.
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        // When no pattern fits the result is null, which the write helpers below turn back into
        // the raw text.
        return null;
    }

    /** A server date as dd/MM/yyyy (the text itself when it is not a date). */
    public static String writeDateFormatString(String date) {
        Date parsed = parseServerDate(date);
        // Text that can't be parsed is returned as given, so the screen shows the server's value
        // rather than nothing. A null input returns null.
        return parsed == null ? date : dateToString(parsed);
    }

    /** A server date as a day header: "15 mars 2021". */
    public static String writeDateFormatDateString(String date) {
        Date parsed = parseServerDate(date);
        // Works like writeDateFormatString, except that a null input gives the text "null" through
        // String.valueOf.
        return parsed == null ? String.valueOf(date) : dateToString(parsed);
    }

    /**
     * Converts between two patterns given by the caller, using English month and day names.
     * Parsing is lenient here, unlike in stringToDate. On a parse failure or a null input, the
     * original text is returned.
     */
    public static String changeStaringDateFormat(String date, String fromFormat, String toFormat) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(toFormat, Locale.ENGLISH).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
    //endregion

    //region keyboard and views
    public static void hideSoftKeyboard(Activity activity) {
        // Falls back to the window's decor view when nothing has focus, so there is always a
        // window token to hide the keyboard from.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The same, for a screen's context (nothing when it is not an activity). */
    public static void hideSoftKeyboard(Context context) {
        // Any context that is not an activity, such as an application context, is ignored without
        // error.
        if (context instanceof Activity) hideSoftKeyboard((Activity) context);
    }

    public static void showSoftKeyboard(Activity activity) {
        // Chooses the view the same way hideSoftKeyboard does: the focused view, or the decor view
        // when nothing is focused.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Puts the digits 0-9 on the keypad keys in a random order. */
    public static void initKeyboardNumbers(Activity activity) {
        // Each digit appears on exactly one key. The shuffle runs on every call, so the layout
        // changes each time the keypad is set up.
        List<Integer> digits = new ArrayList<>();
        for (int i = 0; i < 10; i++) digits.add(i);
        Collections.shuffle(digits);
        for (int i = 0; i < KEYBOARD_NUMBERS.length; i++) {
            TextView key = activity.findViewById(KEYBOARD_NUMBERS[i]);
            // A key missing from the current layout is skipped, and the digit meant for it is
            // simply not shown.
            if (key != null) key.setText(String.valueOf(digits.get(i)));
        }
    }

    public static void UpperCased(EditText editText) {
        // Adds AllCaps to the existing filters instead of replacing them, so a length limit set
        // earlier stays in force.
        InputFilter[] filters = editText.getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new InputFilter.AllCaps();
        editText.setFilters(all);
    }

    public static void setEditTextMaxLength(EditText editText, int maxLength) {
        // Replaces the whole filter array, so a filter added earlier, such as UpperCased's
        // AllCaps, is removed; call this one first. A zero or negative length leaves the filters
        // untouched.
        if (maxLength > 0) editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static void changeStatusBarColorTo(Activity activity, int colorRes) {
        // Takes a color resource id, not a color value.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static Typeface appTextTypeFace(Context context, Enums.LANGUAGE language) {
        // Arabic gets the system sans-serif face; every other language gets the default typeface.
        return language == Enums.LANGUAGE.ARABIC ? Typeface.create("sans-serif", Typeface.NORMAL) : Typeface.DEFAULT;
    }
    //endregion

    //region assets, images, json
    /** The text of an asset file; null when it can't be read. */
    public static String loadJSONFromAsset(Context context, String fileName) {
        // try-with-resources closes the asset stream even when reading fails. The loop ends when
        // read returns -1 at the end of the stream.
        try (InputStream stream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The bytes are always decoded as UTF-8, whatever encoding the file uses.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable file is only logged, so callers must handle the null result.
            showAppLogError("AppTools", e.getMessage());
            return null;
        }
    }

    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        try (InputStream stream = context.getAssets().open(filePath)) {
            // decodeStream returns null for data that is not an image, so a null result covers
            // both that case and a missing file.
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /** The value of a key as a string; "" when it is absent. */
    public static String getStringJsonValue(JSONObject object, String key) {
        // optString with a fallback gives "" when the key is missing. A present value that is not
        // a string comes back as its text form.
        return object.optString(key, "");
    }

    public static String base64FromBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any transparency and some detail. NO_WRAP keeps the Base64
        // output on a single line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The file path of a content or file Uri. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // Three attempts, in order: PathUtil, then the MediaStore DATA column from a content
        // query, then the Uri's own path. An exception in either of the first two just moves on to
        // the next.
        try {
            String path = PathUtil.getPath(context, uri);
            if (path != null) return path;
        } catch (Exception ignored) {
        }
        // try-with-resources closes the cursor. A null cursor or an empty result falls through to
        // the last step.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        // Last resort; for a content Uri this is only the path part of the Uri and may not name a
        // real file.
        return uri.getPath();
    }

    /** The bitmap turned upright as the EXIF orientation of its file says. */
    public static Bitmap getRotateImage(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return bitmap;
        int degrees = 0;
        try {
            // A file without an orientation tag counts as normal. A file that can't be read leaves
            // degrees at 0, so the bitmap is returned unchanged.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException ignored) {
        }
        // Nothing to rotate, so the same bitmap object comes back with no copy made.
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Builds a new rotated bitmap with filtering on, leaving the input bitmap as it is. For 90
        // and 270 degrees the width and height swap, so 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    //endregion

    //region system
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** An intent that opens the screen on a fresh task, dropping the screens behind. */
    public static Intent getClearIntentActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        // NEW_TASK together with CLEAR_TASK empties the task before the screen starts, so back
        // leaves the app instead of returning to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void makePhoneCall(Context context, String number) {
        // ACTION_DIAL only fills in the dialer, and the user still has to press call, so no call
        // permission is involved.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Called when a screen comes back: after more than {@link AppConfig#TIME_OUT} minute(s) in
     * the background (time kept by {@link AppInactiveSession}) the session ends on the login screen.
     */
    public static void activityPaused(Activity activity) {
        // Reads the time stored by AppInactiveSession, then resets it to -1 before deciding. A
        // second call without a new pause therefore never logs out.
        Session session = new Session(activity);
        long paused = session.getAppPaused();
        session.setAppPaused(-1L);
        // paused > 0 skips the reset value -1. For example, with a TIME_OUT of 5, resuming 6
        // minutes after the pause gives 360000 ms, which is more than 300000 ms, so the login
        // screen opens.
        if (paused > 0 && System.currentTimeMillis() - paused > TimeUnit.MINUTES.toMillis(AppConfig.TIME_OUT)) {
            // The login screen is addressed by its class-name string. CLEAR_TASK drops every
            // screen in the task, so back can't return to the screen that timed out.
            Intent intent = new Intent().setClassName(activity, "com.b3g.banking.umnia.Activities.login.LoginActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // Also closes the screen that was just resumed.
            activity.finish();
        }
    }
    //endregion

    //region popups
    public static void showSinglePopupError(Activity activity, String message) {
        // The title comes from a resource and the message from the caller.
        showSinglePopup(activity, activity.getString(R.string.erreur), message);
    }

    public static void showSinglePopupWarning(Activity activity, String message) {
        showSinglePopup(activity, activity.getString(R.string.attention), message);
    }

    public static AlertDialog showSinglePopup(Activity activity, String title, String message) {
        // The OK button has no listener, so it only closes the dialog. The dialog is returned so
        // the caller can dismiss it or attach more handlers.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }
    //endregion

    //region popups with actions
    /** A popup button's action. */
    public interface PopupClickListener {
        /**
         * Receives the dialog that was clicked, so the action can dismiss it.
         */
        void onClick(DialogInterface dialog);
    }

    /** A warning popup whose OK runs the action. */
    public static AlertDialog showPopupWarning(Activity activity, boolean cancelable, Integer icon, String title, String message, PopupClickListener ok) {
        // A non-cancelable popup can't be closed with back or an outside tap, so OK is the only
        // way out. ok must not be null, because the lambda calls it without a check.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(R.string.ok, (dialog, which) -> ok.onClick(dialog));
        // A null icon leaves the builder's default of no icon.
        if (icon != null) builder.setIcon(icon);
        return builder.show();
    }

    /** A popup with two buttons, each running its action. */
    public static AlertDialog showPopupDoubleButtons(Activity activity, boolean cancelable, String title, String message, String okText, String cancelText,
                                                     PopupClickListener ok, PopupClickListener cancel) {
        // Both actions are called without null checks, so both listeners must be given. The which
        // value is dropped, since each button has its own lambda.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okText, (dialog, which) -> ok.onClick(dialog))
                .setNegativeButton(cancelText, (dialog, which) -> cancel.onClick(dialog)).show();
    }

    /** Tells the customer a code goes to the phone (masked) the bank holds; OK goes on, cancel stops. */
    public static void sendOtpToClient(Context context, Info info, OnTwoColorsPopupYesNoClickListener listener) {
        // A null info gives an empty phone. Otherwise every character except the last three is
        // starred, so "0661234567" is shown as "*******567". A phone of three characters or fewer
        // is shown whole.
        String phone = info == null ? "" : cachePartOfText(info.getTelContractuel(), 0, 3);
        // The masked number fills the placeholder of R.string.code_envoye_au.
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.code_envoye_au, phone))
                .setPositiveButton(R.string.ok, (dialog, which) -> listener.ok())
                .setNegativeButton(R.string.annuler, (dialog, which) -> listener.cancel()).show();
    }

    /** True when the amount is over the transaction's limit (an internal transfer has none). */
    public static boolean checkTransactionLimit(Context context, double amount, boolean internalTransfer, Enums.TRANSACTION_TYPE type) {
        // Internal transfers always pass. Otherwise only amounts strictly above type.limit fail,
        // so an amount equal to the limit is allowed: a limit of 10000 lets 10000 through but not
        // 10000.01.
        return !internalTransfer && amount > type.limit;
    }
    //endregion
}
