/*
 * Static helpers for a form-rendering screen flow. They convert images between Bitmap and Base64
 * text, split brace-delimited JSON blocks out of text, build and align views in LinearLayout and
 * RelativeLayout containers, draw rounded or dashed borders, validate names, emails and patterns,
 * and switch locale. Image picking is stateful: selectImage shows a chooser dialog, and its camera
 * or documents branch fills the public static intent, file and URI fields before starting a
 * results activity with no extras. updateContainerVisibility reads Session.loadingContainer, and
 * setDeviceLanguage changes the process-wide default locale.
 */
package com.weltetix.mobile.core;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.button.FMCButton;
import com.weltetix.mobile.core.fileupload.FileUploadCameraResultsActivity;
import com.weltetix.mobile.core.fileupload.FileUploadDocumentsResultsActivity;
import com.weltetix.mobile.core.textfield.FMCTextField;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.weltetix.mobile.flows.Rendrer.Session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Written by selectImage and createImageFile. Each pick overwrites the previous values, so
     * only one pending pick is held at a time.
     */
    public static Intent chooseFile;
    public static File photoFile;
    public static Uri photoURI;
    public static Intent takePictureIntent;
    public static String currentPhotoPath;

    /**
     * Horizontal placement that addElementToContainer maps to a LinearLayout gravity.
     */
    public enum Direction {RIGHT, LEFT, CENTER_HORIZONTAL};

    /**
     * Base64.decode throws IllegalArgumentException on malformed text, and BitmapFactory returns
     * null when the bytes are not a decodable image, so callers may get null back.
     */
    public static Bitmap base64ToBitmap(String base64String){
        byte[] imageBytes = Base64.decode(base64String, Base64.DEFAULT);
        Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return decodedImage;
    }

    /**
     * Always re-encodes as JPEG at quality 100, so any transparency is flattened and the output is
     * not the source image's original bytes. Base64.DEFAULT inserts line breaks into the returned
     * text.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] fileInBytes =  baos.toByteArray();
        result = Base64.encodeToString(fileInBytes, Base64.DEFAULT);
        InputStream is = new ByteArrayInputStream(fileInBytes);
        try {
            URLConnection.guessContentTypeFromStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Scans character by character and starts a block at the first '{' seen outside a block,
     * tracking nesting in openedBloc as a stack. A block is emitted when its outermost '}' closes
     * it. Text between blocks is dropped, and a block still open at the end is not returned.
     * Example: "a{b{c}d}e{f}" yields "{b{c}d}" and "{f}".
     */
    public static List<String> getJsonFromString(String str){
        char[] stringChars = str.toCharArray();;
        List<Character> openedBloc = new ArrayList<Character>();
        List<String> blocJSONs = new ArrayList<String>();
        String tmpString = "";
        for(char c : stringChars){
            if(openedBloc.isEmpty() && (c == '{')){
                openedBloc.add(c);
                tmpString += c;
            } else if(!openedBloc.isEmpty()){
                tmpString += c;
                // A '}' pops only when the top of the stack is '{'; every other brace is pushed.
                char lastElement = openedBloc.get(openedBloc.size()-1);
                if(lastElement == '{' && c == '}'){
                    openedBloc.remove(openedBloc.size()-1);
                    if(openedBloc.isEmpty()){
                        blocJSONs.add(tmpString);
                        tmpString = "";
                    }
                }else if(c == '{' || c == '}'){
                    openedBloc.add(c);
                }
            } else if(tmpString.length() > 0 && openedBloc.isEmpty()){
                blocJSONs.add(tmpString);
                tmpString = "";
            }
        }

        // Each extracted block is also printed to standard output.
        for(String s: blocJSONs)
            System.out.println(s);
        return blocJSONs;
    }

    /**
     * Hides the given view, then shows a modal dialog with an empty title and a fixed French retry
     * message. The OK listener does nothing, so the button just dismisses the dialog.
     */
    public static void openErrorDialog(Context context, View view){
        view.setVisibility(View.GONE);
        String titleDlg = "";
        String MessageDlg = "Une erreur est survenue merci de réessayer ultérieurement.";
        final AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setTitle( titleDlg )
                .setMessage(MessageDlg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        ad.create().show();
    }

    /** A new LinearLayout with the given orientation. */
    public static LinearLayout newLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    /**
     * Wraps the element in fresh WRAP_CONTENT LinearLayout params, replacing any params it already
     * had. A null direction leaves gravity unset.
     */
    public static void addElementToContainer(ViewGroup container, View element, Direction direction) {
        LinearLayout.LayoutParams defualtLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(direction == Direction.LEFT){
            defualtLayoutParams.gravity = Gravity.LEFT;
        }else if(direction == Direction.RIGHT){
            defualtLayoutParams.gravity = Gravity.RIGHT;
        }else if(direction == Direction.CENTER_HORIZONTAL){
            defualtLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        container.addView(element, defualtLayoutParams);
    }

    /**
     * Places the views in a new RelativeLayout and appends it to container with default params.
     * Left is pinned to the parent's left, center is centred horizontally and right is pinned to
     * the right. Null checks run in the order right, left, center, and each branch adds the two
     * remaining views, so each branch expects just one view to be missing.
     */
    public static void addElementsToContainer(Context context, ViewGroup container, View lElement, View cElement, View rElement){
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams centerDefualtLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerDefualtLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams leftDefualtLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftDefualtLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams rightDefualtLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightDefualtLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (rElement == null) {
            layout.addView(cElement,centerDefualtLayoutParams);
            layout.addView(lElement,leftDefualtLayoutParams);
            container.addView(layout);
        } else if (lElement == null ) {
            layout.addView(cElement,centerDefualtLayoutParams);
            layout.addView(rElement,rightDefualtLayoutParams);
            container.addView(layout);
        }
        else if (cElement == null) {
            layout.addView(lElement,leftDefualtLayoutParams);
            layout.addView(rElement,rightDefualtLayoutParams);
            container.addView(layout);
        }
        else {
            layout.addView(lElement,leftDefualtLayoutParams);
            layout.addView(cElement,centerDefualtLayoutParams);
            layout.addView(rElement,rightDefualtLayoutParams);
            container.addView(layout);
        }
    }

    /**
     * File.createTempFile inserts a unique number between prefix and suffix, so two calls in the
     * same second still get distinct files. Files go in the app-specific Pictures directory, and
     * the timestamp uses the default locale.
     */
    private static File createImageFile(Activity context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is published through the static field as well as returned.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The chosen item is matched by comparing label text, so the three labels must be distinct. If
     * CAMERA permission is missing, the camera branch only requests it with request code 100 and
     * stops, so the user must choose again after granting.
     */
    public static void selectImage(Activity context, final int requestFILE_CODE, final int requestTAKE_PHOTO_CODE, String buttonAction) {
        // For right-to-left languages the resource configuration is switched to Arabic before the
        // labels below are read.
        if(ProcessRenderer.isRTLLanguage())
            Utils.setDeviceLanguage(context, "ar");
        String[] mimeTypes =
                {"image/*", "application/pdf", "application/msword"};
        final CharSequence[] items = {context.getResources().getString(R.string.camera), context.getResources().getString(R.string.my_documents), context.getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(buttonAction);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(context.getResources().getString(R.string.camera))) {
                    if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        context.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                    } else {
                        takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                            // Reset before creating, so a failed file creation leaves photoFile
                            // null and skips the rest; the IOException is swallowed.
                            photoFile = null;
                            try {
                                photoFile = createImageFile(context);
                            } catch (IOException ex) {}
                            if (photoFile != null) {
                                // The authority is the package name plus ".provider", which must
                                // match a FileProvider declared for the app.
                                photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", photoFile);
                                // The capture intent is prepared but not started here. Only
                                // FileUploadCameraResultsActivity is launched, with no extras.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                Intent camerResults = new Intent(context, FileUploadCameraResultsActivity.class);
                                context.startActivity(camerResults);
                            }
                        }
                    }
                } else if (items[item].equals(context.getResources().getString(R.string.my_documents))) {
                    chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                    chooseFile.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                    if (mimeTypes.length > 0)
                        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    // The chooser replaces the raw intent in the static field. As in the camera
                    // branch, only the results activity is started here.
                    chooseFile = Intent.createChooser(chooseFile, "Choose a file");
                    Intent documentUpload = new Intent(context, FileUploadDocumentsResultsActivity.class);
                    context.startActivity(documentUpload);
                } else if (items[item].equals(context.getResources().getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Null views are ignored, and any exception from the input method service is swallowed, so the
     * call does not throw.
     */
    public static void hideKeyboard( View view )
    {
        if ( view != null )
        {
            try
            {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
                imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );
            }
            catch ( Exception ignored )
            {
            }
        }
    }

    /**
     * Copies the wrapped button's left margin onto element and zeroes element's other margins.
     * Both views must already hold LinearLayout.LayoutParams, or the casts throw
     * ClassCastException.
     */
    public static void alignLeftViewButton(View element, FMCButton button) {
        LinearLayout.LayoutParams tfLayoutParams = (LinearLayout.LayoutParams) button.button.getLayoutParams();
        int tfMarginLeft = tfLayoutParams.leftMargin;
        LinearLayout.LayoutParams tagLayoutParams = (LinearLayout.LayoutParams) element.getLayoutParams();
        tagLayoutParams.setMargins( tfMarginLeft, 0, 0, 0);
        element.setLayoutParams(tagLayoutParams);
    }

    /**
     * Same as alignLeftViewButton, but reads the margin from the text field's inner view.
     */
    public static void alignLeftViewTextField(View element,  FMCTextField tf) {
        LinearLayout.LayoutParams tfLayoutParams = (LinearLayout.LayoutParams) tf.textField.getLayoutParams();
        int tfMarginLeft = tfLayoutParams.leftMargin;
        LinearLayout.LayoutParams tagLayoutParams = (LinearLayout.LayoutParams) element.getLayoutParams();
        tagLayoutParams.setMargins( tfMarginLeft, 0, 0, 0);
        element.setLayoutParams(tagLayoutParams);
    }

    /**
     * The new height is blockHeightInPercent of the screen height in pixels, and the width is that
     * height times height/divisor. Example: a 2000px screen with 25 gives 500px high, and height 3
     * with divisor 2 gives 750px wide. Fresh params replace the view's existing ones, dropping
     * margins and weights.
     */
    public static void fixViewParamsFromHeight(Context context, View view, float height, float divisor, float blockHeightInPercent) {
        Resources r = context.getResources();
        float deviceHeight = r.getDisplayMetrics().heightPixels;
        float layoutHeight = blockHeightInPercent/100 * deviceHeight;
        ViewGroup.LayoutParams layoutParameters = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParameters.width = (int) ((height/divisor) * layoutHeight);
        layoutParameters.height = (int) (layoutHeight);
        view.setLayoutParams(layoutParameters);
    }

    public static void longLog(String TAG, String str) {
        if(str.length() > 4000) {
            str.substring(0, 4000);
            longLog("", str.substring(4000));
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unknown colour strings. The radius and
     * width are raw pixels, not dp. The eight floats are x and y radii for the top-left,
     * top-right, bottom-right and bottom-left corners in turn.
     */
    public static void setBorderToLayout(ViewGroup viewGroup,int borderRadius, String borderColor, int borderWidth, String backgroundColor){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(backgroundColor));
        gd.setStroke(borderWidth, Color.parseColor(borderColor));
        gd.setCornerRadii(new float[]{
                borderRadius,borderRadius,
                borderRadius,borderRadius,
                borderRadius,borderRadius,
                borderRadius,borderRadius,
        });
        viewGroup.setBackground(gd);
    }

    /**
     * The list needs at least eight entries, read as x,y radius pairs in the same corner order;
     * fewer throws IndexOutOfBoundsException.
     */
    public static void setBorderToLayout3(ViewGroup viewGroup, ArrayList<Integer> borderRadiusArrayList, String borderColor, int borderWidth, String backgroundColor){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(backgroundColor));
        gd.setStroke(borderWidth, Color.parseColor(borderColor));
        gd.setCornerRadii(new float[]{
                borderRadiusArrayList.get(0),borderRadiusArrayList.get(1),
                borderRadiusArrayList.get(2),borderRadiusArrayList.get(3),
                borderRadiusArrayList.get(4),borderRadiusArrayList.get(5),
                borderRadiusArrayList.get(6),borderRadiusArrayList.get(7),
        });
        viewGroup.setBackground(gd);
    }

    /**
     * Top-left and top-right corners take topBorderRadius; bottom-right and bottom-left take
     * bottomBorderRadius.
     */
    public static void setBorderToLayout2(ViewGroup viewGroup,int topBorderRadius,int bottomBorderRadius, String borderColor, int borderWidth, String backgroundColor){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(backgroundColor));
        gd.setStroke(borderWidth, Color.parseColor(borderColor));
        gd.setCornerRadii(new float[]{
                topBorderRadius,topBorderRadius,
                topBorderRadius,topBorderRadius,
                bottomBorderRadius,bottomBorderRadius,
                bottomBorderRadius,bottomBorderRadius,
        });
        viewGroup.setBackground(gd);
    }

    /**
     * Unlike the other border helpers, this converts its sizes from dp and sets no fill colour.
     * The dash values are cast to int before conversion, so 2.7 becomes 2dp.
     */
    public static void setDashedBorderToLayout(Context context, ViewGroup viewGroup, String borderColor, int borderWidth, float dashWidth, float dashGap) {
        GradientDrawable gd = new GradientDrawable();
        borderWidth = Utils.dpToPx(borderWidth, context);
        dashWidth = Utils.dpToPx((int)dashWidth, context);
        dashGap = Utils.dpToPx((int)dashGap, context);
        gd.setStroke(borderWidth, Color.parseColor(borderColor), dashWidth, dashGap);
        viewGroup.setBackground(gd);
    }

    /**
     * Compiles the pattern on every call and uses matches(), so the whole input must fit, not just
     * part of it.
     */
    public static boolean validRegex(String nameInput, String regex){
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(nameInput);
        return matcher.matches();
    }

    /**
     * All whitespace is removed first, so "Jean Paul" is checked as "JeanPaul". The pattern needs
     * an ASCII letter first, then up to 24 more letters or . , ' - characters, with no such
     * punctuation last. "O'Neil" passes; "Anne-" and accented letters fail.
     */
    public static boolean validName(String name){
        String regexString ="(?i)(^[a-z])((?![ .,'-]$)[a-z .,'-]){0,24}$";
        name = name.replaceAll("\\s+", "");
        return validRegex(name,regexString);
    }

    public static boolean validEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Changes the JVM default locale as well as this context's resources, so later string lookups
     * and default-locale formatting both follow it.
     */
    public static void setDeviceLanguage(Context context, String languageCode){
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Scales to the exact width and height without keeping the aspect ratio, then re-encodes as
     * JPEG at the given quality, from 0 to 100.
     */
    public static String resizeAndCompressBase64(String base64ImageData, int width, int height, int bitmapCompressQuality) {
        Bitmap realImage = base64ToBitmap(base64ImageData);
        Bitmap resizedImage = Bitmap.createScaledBitmap(realImage, width, height, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resizedImage.compress(Bitmap.CompressFormat.JPEG, bitmapCompressQuality, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel: 3dp at density 1.5
     * is 4.5 + 0.5, giving 5px.
     */
    public static int dpToPx(int dp,Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    /**
     * The loader is shown only when the requested state is INVISIBLE and hidden for any other
     * value. Session.loadingContainer must be set before calling.
     */
    public static void updateContainerVisibility(View viewElement, int gone) {
        if(gone == View.INVISIBLE){
                Session.loadingContainer.setVisibility(View.VISIBLE);
        }else {

                Session.loadingContainer.setVisibility(View.GONE);

        }
        viewElement.setVisibility(gone);
    }

    /**
     * Each top-level value is read with getString, so numbers, booleans and nested objects are
     * stored as their text form. Malformed input throws JSONException.
     */
    public static HashMap<String, String> jsonToMap(String t)  throws JSONException {
        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject jObject = new JSONObject(t);
        Iterator<?> keys = jObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = jObject.getString(key);
            map.put(key, value);
        }
        return map;
    }
}
