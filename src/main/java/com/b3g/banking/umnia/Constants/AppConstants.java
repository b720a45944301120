/*
 * Gathers mutable app-wide state (signed-in user, location, token, last activity, cropped image)
 * along with fixed codes and helpers. There are two InputFilters that strip disallowed characters
 * from typed text. Small utilities build a drawable id and an e-document URL, load a billing logo
 * from assets, and map the session language to a two-letter code.
 */
package com.b3g.banking.umnia.Constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import com.b3g.banking.umnia.Entities.User;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.io.InputStream;

public class AppConstants {


    public static  User CONNECTED_USER;

    public static double LONGITUDE_USER;
    public static double LATITUDE_USER;

    public static String CUSTOMER_ID;

    public static final String APP_TITLE = "UMNIA";
    public static final String SECTOR_USER = "341";
    public static final String REDAL_ID = "1007";
    public static String lastActivity = "LoginActivity";
    public static String X_TOKEN;

    public static float XDELTA = -100;
    public static float YDELTA = -100;
    public static final String DIGITAL_ACCOUNT_TYPE_VALUE = "1018";
    public static Bitmap CROPPED_IMAGE;
    public static boolean checkAlimentation = false;
    public  static final InputFilter filterCharacters = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder(end - start);
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    /**
     * Although it extends InputFilter.AllCaps, the override never calls super, so this filter does
     * not upper-case anything.
     */
    public  static final InputFilter filterNoAccentsCharacters = new InputFilter.AllCaps() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder(end - start);
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Each character is tested on its own against ASCII letters, digits and the Arabic
                // range ء to ي, so accented letters such as é fail and are dropped. A space trims
                // to an empty string and fails the regex, so isSpaceChar is what keeps it.
                if ((("" + c).trim().matches("[A-Za-z0-9ء-ي0]+\\s*$")) || Character.isSpaceChar(c))
                    sb.append(c);
                else {
                    keepOriginal = false;


                }
            }
            if (keepOriginal)
                return null;
            else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };



    public static boolean isFirstOpen = true;
    public static int cardImageResourceId(Context context, String card) {
        String pictureName = "card_" + card;
        // Card "visa" gives "card_visa"; getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(pictureName, "drawable", context.getPackageName());
    }

    public static String getEdocumentPdfLink(String docId) {
        // docId is appended as given, without URL-encoding.
        String link = ApiConfig.BASE_URL + "GED/edoc?docId=" + docId;

        return link;
    }

    public static void setBillingLogo(Context context, ImageView imageView , String imgName ) {

        try {
            // Any failure, such as a missing asset, is swallowed and the ImageView keeps its
            // current image.
            InputStream ims = context.getAssets().open("Images/logoBilling/" + imgName + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            imageView.setImageDrawable(d);
        }catch (Exception ignored){
        }

    }

    public static String getLanguage(Context context) {
        // Any language other than Arabic, including an unexpected value, maps to "fr".
        return new Session(context).getLanguage().equals(Enums.LANGUAGE.ARABIC.toString()) ? "ar" : "fr";
    }


    public static boolean showUpdateLater = false ;


}
