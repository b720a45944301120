/*
 * Builds a tappable upload card and keeps the picked image's Base64 text as the component value.
 * The card is a dashed-border row with a title and description on the left and upload icons on the
 * right, plus a hidden error label beneath it. Tapping the card opens the picker through
 * Utils.selectImage and hides the keyboard. getResults turns a returned image into Base64 PNG text
 * in selectedValue, which both getters return. Validate checks the uploaded flag when the field is
 * required and shows the error label if it fails.
 */
package com.weltetix.mobile.core.fileupload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Image.FMCImage;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FMCFileUpload extends FMCComponent {

    /**
     * Static, and overwritten by every constructor, so it holds the title of the most recently
     * built card. FMCFileUploadLauncher passes it to Utils.selectImage as well.
     */
    public static String label = "";

    /**
     * Request codes handed to Utils.selectImage. FMCFileUploadLauncher passes the same values, 1
     * and 2.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_FILE = 2;

    public FMCLabel fmcLabel2;

    public Context mContext;
    public FMCLabel erreurLabel;

    public String selectedValue;
    public Uri uri;
    public Boolean uploaded = false;
    public FMCImage imageUploaded;
    public String fileUploadLabel;

    public ImageView imageView;
    public FMCImage uploadR;

    public FMCImage redXmark;

    /**
     * Defaults to 0. getResults only handles results whose requestCode equals this value.
     */
    public int SELECT_Document;

    public FMCFileUpload(Context ctx, String title, String description, int progresCounter) {
        super(ctx);
        mContext = ctx;
        this.setOrientation(LinearLayout.VERTICAL);

        label = title;
        fileUploadLabel = title;

        /* initialisation */
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int paddingInPixels = getResources().getDimensionPixelOffset(R.dimen._10sdp);
        linearLayout.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);

        // The dashed outline goes around the inner row only, not around the error label added
        // below it.
        Utils.setDashedBorderToLayout(ctx, linearLayout, "#DDDDDD", 2, 6, 4);

        // Stays hidden until setErreur shows it. Its first text is validationErrorText with an
        // asterisk in front.
        erreurLabel = new FMCLabel(ctx, "*" + validationErrorText, "erreur");
        erreurLabel.setVisibility(GONE);

        redXmark = new FMCImage(ctx, R.drawable.redxmark);
        redXmark.setFMCImageParamsFromWidth(10, 10, 5);
        redXmark.setGravity(Gravity.RIGHT);

        /* Partie Gauche ( Label + Indication ) */
        LinearLayout linearLayout1 = new LinearLayout(ctx);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);

        FMCLabel label1 = new FMCLabel(ctx, title, "alpha2");
        FMCLabel label2 = new FMCLabel(ctx, description, "alpha22");
        label1.setTextSize(14);
        label2.setTextSize(11);

        // The gap between title and description is 0.3% of the screen height, for example 2000 * 3
        // / 1000 = 6 pixels.
        float height = ctx.getResources().getDisplayMetrics().heightPixels * 3.0f / 1000.0f;
        FMCSpacer fmcSpacer = new FMCSpacer(ctx, height, FMCSpacer.Orientation.VERTICAL);

        linearLayout1.addView(label1);
        linearLayout1.addView(fmcSpacer);
        linearLayout1.addView(label2);

        FMCImage uploadFileIcon = new FMCImage(ctx, R.drawable.uploadfile);
        uploadFileIcon.setFMCImageParamsFromWidth(83, 46, 22);

        imageUploaded = new FMCImage(ctx, R.drawable.upload2);
        imageUploaded.setFMCImageParamsFromWidth(54, 28, 15);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMargin = getResources().getDimensionPixelOffset(R.dimen._1sdp) ;
        int bottomMargin = getResources().getDimensionPixelOffset(R.dimen._3sdp) ;

        RelativeLayout relativeLayout = new RelativeLayout(ctx);

        // The red cross starts hidden, and setDeleteMark reveals it.
        redXmark.setVisibility(GONE);

        // uploadFileIcon and redXmark get no positioning rules, so both sit at the top-left of the
        // relative layout. Only imageUploaded is centred, through layoutParams.
        relativeLayout.addView(uploadFileIcon);
        relativeLayout.addView(redXmark);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(imageUploaded, layoutParams);
        // Fixed to left-to-right so the icon stack is not mirrored when the screen uses a
        // right-to-left language.
        ViewCompat.setLayoutDirection(relativeLayout, ViewCompat.LAYOUT_DIRECTION_LTR);

        // Filler between the text column and the icon group, sized through its weight of 1.
        View view = new View(ctx);
        LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1.0f
        );
        view.setLayoutParams(layoutParams2);

        linearLayout.addView(linearLayout1);
        linearLayout.addView(view);
        linearLayout.addView(relativeLayout);

        this.addView(linearLayout);
        this.addView(erreurLabel);

        // The whole card is the tap target. The cast requires mContext to be an Activity.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.selectImage((Activity) mContext, REQUEST_CAMERA, SELECT_FILE, label);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(imageUploaded.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void setFlowComponent(FlowComponent flow) {
        flowComponent = flow;
        // When the secondary label is present, it shares the same flow component.
        if (this.fmcLabel2 != null) this.fmcLabel2.flowComponent = flow;
        ProcessRenderer.views.put(key, new ViewData(this.flowComponent, this, key));
    }

    /**
     * Replaces the current error text, including the initial one, and makes the label visible.
     */
    public void setErreur(String error) {
        erreurLabel.label.setText(error);
        erreurLabel.setVisibility(VISIBLE);
    }

    @Override
    public void SetValue(String value) {
        this.selectedValue = value;
    }

    public void setDeleteMark() {
        redXmark.setVisibility(VISIBLE);
    }

    /**
     * Acts only on a successful result with data for the SELECT_Document request code. It loads
     * the image at the returned URI, re-encodes it as full-quality PNG and stores the Base64 text
     * in selectedValue. If reading fails, the stack trace is printed and selectedValue keeps its
     * previous value.
     */
    public void getResults(int requestCode, int resultCode, Intent localIntent) {

        if (requestCode == SELECT_Document && resultCode == Activity.RESULT_OK
                && localIntent != null && localIntent.getData() != null) {

            // This is stored before decoding, so it keeps the new URI even if the steps below
            // fail.
            uri = localIntent.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT inserts line breaks into the encoded text.
                selectedValue = Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public String GetSelectedText() {
        // Text and value are the same string: whatever SetValue or getResults stored last, or null
        // before either runs.
        return selectedValue;
    }

    @Override
    public String GetSelectedValue() {
        return selectedValue;
    }

    @Override
    public void setDisabled() {

    }

    @Override
    public Boolean Validate() {
        // Optional uploads always pass. Required ones pass only when uploaded is true. Otherwise
        // the error label shows requiredErrorMessage for right-to-left languages, or a fixed
        // French message for any other language, and the method returns false.
        if (this.isRequired) {
            if (uploaded) {
                return true;
            } else {
                if (ProcessRenderer.isRTLLanguage()) {
                    String requiredError = requiredErrorMessage;
                    this.setErreur(requiredError);
                } else {
                    String requiredError = "Merci de charger cette pièce d'identité";
                    this.setErreur(requiredError);
                }
                return false;
            }
        } else {
            return true;
        }
    }

}
