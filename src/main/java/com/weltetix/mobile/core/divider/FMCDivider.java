/*
 * Draws a coloured divider as a child view. It offers three layouts. One is a vertical bar whose
 * width comes from a dimension resource and whose height is a share of the screen. One is a
 * horizontal line that spans the container. The third is an ImageView sized from two dimension
 * resources, whose colour can be replaced by a named style from the raw styling JSON. The
 * form-component overrides hold no value and always pass validation. setColor, setCentreHorizontal
 * and setMarginTop all act on that ImageView.
 */
package com.weltetix.mobile.core.divider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;

public class FMCDivider extends FMCComponent {
    public Context mContext;
    /**
     * Only the five-argument constructor creates this, through initFMCDivider. setColor,
     * setCentreHorizontal and setMarginTop use it directly, so they need a divider built that way.
     */
    public ImageView imageView;

    /**
     * width is a dimension resource ID, resolved to pixels below. color must be a string
     * Color.parseColor accepts, such as "#DDDDDD", or the constructor throws.
     */
    public FMCDivider(Context ctx, int width, String color) {
        super(ctx);
        mContext = ctx;
        LinearLayoutCompat.LayoutParams linearLayoutParams = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        );

        setLayoutParams(linearLayoutParams);

        View diviser = new View(ctx);
        // The bar height is 8% of the screen height. On a display 2000 pixels tall, 2000 * 80 /
        // 1000 = 160 pixels, truncated to an int below.
        float hauteur = ctx.getResources().getDisplayMetrics().heightPixels * 80.0f / 1000.0f;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelOffset(width),
                (int) hauteur
        );
        diviser.setBackgroundColor(Color.parseColor(color));
        diviser.setLayoutParams(layoutParams2);
        addView(diviser);
    }

    /**
     * Builds a horizontal line whose height is a dimension resource ID. The outer container is
     * MATCH_PARENT wide so the line can span it.
     */
    public FMCDivider(Context ctx, String color, int height) {
        super(ctx);
        mContext = ctx;
        LinearLayoutCompat.LayoutParams linearLayoutParams = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        );

        setLayoutParams(linearLayoutParams);

        View diviser = new View(ctx);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(height)
        );
        diviser.setBackgroundColor(Color.parseColor(color));
        diviser.setLayoutParams(layoutParams2);
        addView(diviser);
    }

    @Override
    public void SetValue(String value) {

    }

    @Override
    public String GetSelectedText() {
        return null;
    }

    @Override
    public String GetSelectedValue() {
        return null;
    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public void setDisabled() {

    }

    /**
     * A divider holds no input, so it always passes validation.
     */
    @Override
    public Boolean Validate() {
        return true;
    }

    /**
     * Inflation constructor: it adds no child view and leaves imageView null.
     */
    public FMCDivider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * width and height are dimension resource IDs. When styling is non-null, a style of that name
     * in the raw styling JSON may replace the colour given here.
     */
    public FMCDivider(Context mContext, int width, int height, String color, String styling) {
        super(mContext);
        this.mContext = mContext;

        // Must run before the layout params and colour below, because it is what creates
        // imageView.
        initFMCDivider();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(width),
                getResources().getDimensionPixelSize(height));
        imageView.setLayoutParams(params);

        imageView.setBackgroundColor((Color.parseColor(color)));

        String configuration = styling;
        if(configuration != null){
            // Applies the named divider style from the raw styling resource
            StringBuilder text = new StringBuilder();
            InputStream inputStream = this.getResources().openRawResource(R.raw.styling);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            try {
                // Each line is trimmed and the lines are joined without separators before parsing.
                // The JSON therefore must not rely on line breaks inside string values.
                line = reader.readLine();
                while (line != null) {
                    text.append(line.trim());
                    line = reader.readLine();
                }
                Type logsMapType = new TypeToken<HashMap<String, HashMap<String, FMCDividerConfig>>>() {}.getType();
                Gson gson = new Gson();
                // Expected shape is {"divider": {styleName: config}}; a missing "divider" key
                // makes the chained get return null and throw. An unknown style name keeps the
                // colour passed in.
                HashMap<String, HashMap<String, FMCDividerConfig>> styling_ = gson.fromJson(text.toString(), logsMapType);
                FMCDividerConfig configFile = styling_.get("divider").get(configuration);
                if (configFile != null && configFile.getColor() != null) {
                    setColor(configFile.getColor());
                }
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * Removes any existing children first, so the container holds only the new image view.
     */
    private void initFMCDivider() {
        imageView = new ImageView(mContext);
        removeAllViews();
        addView(imageView);
    }

    /**
     * Needs mContext to be an Activity. It splits the leftover screen width evenly into left and
     * right margins and keeps the top and bottom ones. For example, a 1080-pixel display and a
     * 200-pixel view give (1080 - 200) / 2 = 440 pixels per side.
     */
    public void setCentreHorizontal() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int displayWidth = displayMetrics.widthPixels;
        int width = imageView.getLayoutParams().width;

        Integer margins = (displayWidth - width) / 2;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        int top = layoutParams.topMargin;
        int bottom = layoutParams.bottomMargin;

        layoutParams.setMargins(margins, top, margins, bottom);
        imageView.setLayoutParams(layoutParams);
    }

    public void setColor(String color) {
        imageView.setBackgroundColor(Color.parseColor(color));
    }

    private void applyConfig(String config) {
    }

    @Override
    public void setFlowComponent(FlowComponent flow) {
        // Registers this divider in ProcessRenderer.views under its key, together with its flow
        // definition.
        flowComponent = flow;
        ProcessRenderer.views.put(key, new ViewData(flow, this, key));
    }

    /**
     * marginTop is a dimension resource ID. The left, right and bottom margins are reset to 0, so
     * calling this after setCentreHorizontal removes the centring.
     */
    public void setMarginTop(int marginTop) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(0, getResources().getDimensionPixelSize(marginTop), 0, 0);
        imageView.setLayoutParams(layoutParams);
    }
}
