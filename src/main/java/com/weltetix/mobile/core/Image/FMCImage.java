/*
 * A single-image component: every constructor runs initFMCImage, which makes a fresh ImageView the
 * component's only child, and the other methods style or size that ImageView. The sizing and
 * margin methods cast the ImageView's layout params to LinearLayout.LayoutParams, change them,
 * then set them back so the new values take effect. The styling comes either from direct calls or
 * from applyConfig, which reads the "imageView" section of the raw styling JSON. setFlowComponent
 * records the component in ProcessRenderer.views under its key.
 */
package com.weltetix.mobile.core.Image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;

public class FMCImage extends FMCComponent {

    /**
     * Used to create the ImageView and to read display metrics. setCentreHorizontal casts it to
     * Activity, so the context must be an Activity before that method is called.
     */
    public Context mContext;
    public ImageView imageView;


    /**
     * No-op, because the image holds no input that could be disabled.
     */
    @Override
    public void setDisabled() {

    }

    public FMCImage(Context context) {
        super(context);
        mContext = context;
        initFMCImage();
    }

    /**
     * The drawable is set only after initFMCImage, because imageView does not exist before that
     * call.
     */
    public FMCImage(Context context, int id) {
        super(context);
        mContext = context;
        initFMCImage();
        imageView.setImageResource(id);

    }

    /**
     * Used when inflated from a layout file; creates imageView like the other constructors.
     */
    public FMCImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initFMCImage();
    }

    /**
     * Reads the whole raw styling resource and parses it as a map of sections, each mapping config
     * names to FMCImageConfig. It then takes the "imageView" section and the keyConfig entry. Only
     * IOException is caught, so a missing section or key raises a NullPointerException from get.
     */
    private void applyConfig(String keyConfig) {
        Type type = new TypeToken<HashMap<String, HashMap<String, FMCImageConfig>>>() {
        }.getType();
        Gson gson = new Gson();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getResources().openRawResource(R.raw.styling)));
            StringBuilder responseStrBuilder = new StringBuilder();
            String inputStr;
            // Each line is trimmed and joined with no separator, which keeps JSON valid as long as
            // no string value spans two lines.
            while ((inputStr = reader.readLine()) != null)
                responseStrBuilder.append(inputStr.trim());
            HashMap<String, HashMap<String, FMCImageConfig>> map = gson.fromJson(responseStrBuilder.toString(), type);
            FMCImageConfig config = map.get("imageView").get(keyConfig);
            // The Boolean is compared with equals, so the entry must contain centreHorizontal, or
            // a NullPointerException is thrown.
            if (config.getCentreHorizontal().equals(true))
                this.setCentreHorizontal();
            // A border is drawn only when a colour is given; the width is passed on from the
            // config unchanged.
            if (config.getBorderColor() != null)
                this.setBorder(config.getBorderWidth(), config.getBorderColor());
        } catch (IOException ignore) {
        }
    }

    /**
     * removeAllViews runs before addView, so imageView is always the only child, even if this runs
     * again.
     */
    private void initFMCImage() {
        imageView = new ImageView(mContext);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.removeAllViews();
        this.addView(imageView);

    }

    public View GetBaseComponent() {
        return null;
    }

    @Override
    public Boolean Validate() {
        return true;
    }

    @Override
    public String GetSelectedValue() {
        return null;
    }

    @Override
    public String GetSelectedText() {
        return null;
    }

    @Override
    public void SetValue(String valeur) {
    }

    /**
     * The colour goes through Color.parseColor, for example "#F5F5F5"; a malformed string throws
     * IllegalArgumentException. The width is a stroke width in pixels. The new shape replaces any
     * background the ImageView already had.
     */
    public void setBorder(int borderWidth, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(borderWidth, Color.parseColor(color));
        imageView.setBackground(shape);
    }

    /**
     * Sets equal side margins of (screenWidth - width) / 2, keeping the top and bottom margins.
     * Example: on a 1080 px screen with width 400, each side gets 340. The width comes from the
     * layout params, not from measurement, so the result holds only when an explicit pixel width
     * was set.
     */
    public void setCentreHorizontal() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Integer width = imageView.getLayoutParams().width;
        Integer marg = (displaymetrics.widthPixels - width) / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.setMargins(marg, params.topMargin, marg, params.bottomMargin);
        imageView.setLayoutParams(params);
    }

    /**
     * -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants and are kept as they are. Any
     * other value is a dimension resource id converted to pixels. When width is one of the
     * constants, height is always read as a resource id.
     */
    public void setDimImage(int width, int height) {
        if (width == -1 || width == -2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = width;
            params.height = getResources().getDimensionPixelSize(height);
            imageView.setLayoutParams(params);
            return;
        }
        if (height == -1 || height == -2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(width);
            params.height = height;
            imageView.setLayoutParams(params);
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(width);
        params.height = getResources().getDimensionPixelSize(height);
        imageView.setLayoutParams(params);

    }

    public void setFMCImageParamsFromHeigth(float ratio_width, float ratio_heigth, float height_percentage) {
        // Example: a 2000 px screen height at 10% gives 200 px. A 40:20 ratio then gives a width
        // of (40 / 20) * 200 = 400.
        float height_pixel = (height_percentage / 100) * mContext.getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.imageView.getLayoutParams();
        params.width = (int) ((ratio_width / ratio_heigth) * height_pixel);
        params.height = (int) height_pixel;
        imageView.setLayoutParams(params);
    }

    public void setFMCImageParamsFromWidth(float ratio_width, float ratio_heigth, float width_percentage) {
        // Example: the flag in FMCPhoneField passes 40, 20 and 13. On a 1080 px screen that gives
        // a width of 140.4, stored as 140, and a height of 140.4 / 2 = 70.2, stored as 70.
        float width = (width_percentage / 100) * mContext.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.imageView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) (width / (ratio_width / ratio_heigth));
        imageView.setLayoutParams(params);
    }

    @Override
    public void setFlowComponent(FlowComponent component) {
        this.flowComponent = component;
        // The registration is keyed by the inherited key, so the key must be set before this call.
        ProcessRenderer.views.put(key, new ViewData(flowComponent, this, key));

    }

    // x1: left, la largeur de la marge à gauche
    // y1: Top, la hauteur de la marge en haut
    // x2: right, la largeur de la marge à droite
    // y2: buttom, hauteur de la marge en bas

    public void setImageMargins(int x1, int y1, int x2, int y2) {
        // Every argument is a dimension resource id and is converted to pixels, unlike
        // setImageMargins2.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(x1), getResources().getDimensionPixelSize(y1), getResources().getDimensionPixelSize(x2), getResources().getDimensionPixelSize(y2));
        imageView.setLayoutParams(layoutParams);
    }


    public void setImageMargins2(int x1, int y1, int x2, int y2) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Takes raw pixel values, with no resource lookup.
        layoutParams.setMargins(x1, y1, x2, y2);
        imageView.setLayoutParams(layoutParams);

    }

    public int getImageWidht() {

        // Returns the measured width, which is 0 before layout.
        return imageView.getWidth();
    }


}
