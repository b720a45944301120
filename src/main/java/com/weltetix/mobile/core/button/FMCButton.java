/*
 * Builds a button-like view out of a transparent Button laid over a centered ImageView inside a
 * RelativeLayout, and styles it from named entries in the raw styling JSON. applyConfig asks
 * getParams for the "button" entry of a style, then applies colors, radius, font, border, icons,
 * padding and gravity to the inner views. The fields bg and defaultraduis are shared by
 * setBackGroundColor and setRadius, so any color or radius change rebuilds one rounded
 * GradientDrawable from both values. initFMCButton has to run before any styling call, because
 * those calls use button and image. Clicks, text and the base component all resolve to the inner
 * Button.
 */
package com.weltetix.mobile.core.button;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class FMCButton extends FMCComponent {
    /**
     * Used for resource lookups, and cast to Activity in setCentreHorizontal.
     */
    public Context mContext;
    public ImageView image;
    public Button button;
    public Integer backGroundColor;
    // Initialising default background color
    public Integer bg = -1;
    public String type;
    /**
     * Corner radius in dp. setBackGroundColor reapplies it, so a color change keeps the rounding.
     */
    public Integer defaultraduis = 0;
    public Boolean isImageButton = false;
    public Boolean disabled = true;
    public String color;
    /**
     * Stays null until setScanState is called. Nothing in this class changes it on its own.
     */
    public ScanState SCAN_STATE;
    public String action;
    public String nextStepId;
    public Boolean isScanButton = false;
    public String event;

    public FMCButton(Context context) {
        super(context);
        mContext = context;
        initFMCButton();

    }

    /**
     * Inflation path: the style and text attributes are read only after initFMCButton has created
     * the inner views they style.
     */
    public FMCButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initFMCButton();

        // The TypedArray is recycled once both attributes have been read.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FMCComponent);
        String style = styledAttributes.getString(R.styleable.FMCComponent_style);
        String text = styledAttributes.getString(R.styleable.FMCComponent_text);
        if (style != null)
            applyConfig(style);
        if (text != null)
            SetText(text);
        styledAttributes.recycle();
    }


    public FMCButton(Context context, String text) {
        super(context);
        mContext = context;
        initFMCButton();
        SetText(text);
    }

    /**
     * Stores the style in type before building the views. It then applies the text and the style,
     * and finally swaps the WRAP_CONTENT params from initFMCButton for full-width params with a
     * bottom margin.
     */
    public FMCButton(Context context, String text, String style) {
        super(context);
        mContext = context;
        this.type = style;
        initFMCButton();
        SetText(text);
        applyConfig(style);
        // Clearing the state list animator removes the platform Button's default press elevation
        // animation.
        button.setStateListAnimator(null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen._5sdp));
        this.setLayoutParams(params);
    }


    /**
     * Image is added before button, and RelativeLayout draws children in the order they were
     * added, so the button draws on top of the image.
     */
    private void initFMCButton() {
        RelativeLayout layout = new RelativeLayout(mContext);
        image = new ImageView(mContext);
        setGravity(Gravity.CENTER);
        button = new Button(mContext);
        // Transparent, so the rounded GradientDrawable on this container shows through behind the
        // text.
        button.setBackgroundColor(Color.TRANSPARENT);
        image.setAdjustViewBounds(true);
        // Centring in the parent puts the icon behind the text.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The button spans the full width of the inner layout.
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setLayoutParams(rl);
        layout.addView(image);
        layout.addView(button);
        this.addView(layout);
        // Builds the first rounded background: bg becomes white and the radius stays at the
        // default of 0.
        setBackGroundColor(Color.WHITE);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
    }


    @Override
    public String GetSelectedValue() {
        return "";
    }

    /**
     * Scan lifecycle marker kept in SCAN_STATE through getScanState and setScanState.
     */
    public enum ScanState {
        HIDDEN,
        VISIBLE,
        COMPLETED

    }

    @Override
    public String GetSelectedText() {
        return "";
    }

    @Override
    public void SetValue(String value) {

    }

    @Override
    public Boolean Validate() {
        return true;
    }

    /**
     * The text is parsed as HTML, so inline markup renders as styled text; all-caps is turned off
     * so the text keeps the case it was given.
     */
    public void SetText(String text) {
        button.setAllCaps(false);
        button.setText(Html.fromHtml(text));
    }

    /**
     * The arguments are dimension resource ids, and 0 means a margin of 0. The button must already
     * have LinearLayout.LayoutParams, or the cast fails. Only the block that matches the zero
     * arguments runs; with only the right margin given, or none, no block matches.
     */
    public void setButtonMargins(int left, int top, int right, int buttom) {
        // Each condition fixes exactly which arguments are zero, so at most one block assigns the
        // margins.
        if (left == 0 && top != 0 && right != 0 && buttom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(0, getResources().getDimensionPixelSize(top), getResources().getDimensionPixelSize(right), getResources().getDimensionPixelSize(buttom));
            button.setLayoutParams(params);
        }
        if (top == 0 && left != 0 && right != 0 && buttom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(getResources().getDimensionPixelSize(left), 0, getResources().getDimensionPixelSize(right), getResources().getDimensionPixelSize(buttom));
            button.setLayoutParams(params);

        }
        if (right == 0 && left != 0 && top != 0 && buttom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(getResources().getDimensionPixelSize(left), getResources().getDimensionPixelSize(top), 0, getResources().getDimensionPixelSize(buttom));
            button.setLayoutParams(params);

        }
        if (buttom == 0 && left != 0 && top != 0 && right != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(getResources().getDimensionPixelSize(left), getResources().getDimensionPixelSize(top), getResources().getDimensionPixelSize(right), 0);
            button.setLayoutParams(params);

        }
        if (left == 0 && top == 0 && right != 0 && buttom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(0, 0, getResources().getDimensionPixelSize(right), getResources().getDimensionPixelSize(buttom));
            button.setLayoutParams(params);

        }
        if (left == 0 && right == 0 && top != 0 && buttom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(0, getResources().getDimensionPixelSize(top), 0, getResources().getDimensionPixelSize(buttom));
            button.setLayoutParams(params);

        }
        if (left == 0 && buttom == 0 && top != 0 && right != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(0, getResources().getDimensionPixelSize(top), getResources().getDimensionPixelSize(right), 0);
            button.setLayoutParams(params);

        }
        if (top == 0 && right == 0 && left != 0 && buttom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(getResources().getDimensionPixelSize(left), 0, 0, getResources().getDimensionPixelSize(buttom));
            button.setLayoutParams(params);

        }
        if (top == 0 && buttom == 0 && left != 0 && right != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(getResources().getDimensionPixelSize(left), 0, getResources().getDimensionPixelSize(right), 0);
            button.setLayoutParams(params);

        }
        if (right == 0 && buttom == 0 && left != 0 && top != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(getResources().getDimensionPixelSize(left), getResources().getDimensionPixelSize(top), 0, 0);
            button.setLayoutParams(params);

        }
        if (left == 0 && top == 0 && right == 0 && buttom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(buttom));
            button.setLayoutParams(params);

        }
        if (left == 0 && right == 0 && buttom == 0 && top != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(0, getResources().getDimensionPixelSize(top), 0, 0);
            button.setLayoutParams(params);

        }
        if (top == 0 && right == 0 && buttom == 0 && left != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(getResources().getDimensionPixelSize(left), 0, 0, 0);
            button.setLayoutParams(params);

        } else if (left != 0 && top != 0 && right != 0 && buttom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(getResources().getDimensionPixelSize(left), getResources().getDimensionPixelSize(top), getResources().getDimensionPixelSize(right), getResources().getDimensionPixelSize(buttom));
            button.setLayoutParams(params);
        }

    }

    /**
     * Both arguments are dimension resource ids (height first), turned into pixels. The existing
     * params object is kept, so its type and margins stay as they were.
     */
    public void setButtonParams(int height, int width) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(width);
        params.height = getResources().getDimensionPixelSize(height);
        button.setLayoutParams(params);
    }

    /**
     * Takes raw dp values rather than resource ids. Example: 48 at density 2.0 gives (int) 96.5 =
     * 96 px. New RelativeLayout params replace the old ones, which drops any earlier margins.
     */
    public void setButtonParams2(int height, int width) {
        // Get the screen's density scale
        final float scale = getContext().getResources().getDisplayMetrics().density;
// Convert the dps to pixels, based on density scale
        int mHeightPixels = (int) (height * scale + 0.5f);
        int mWidthPixels = (int) (width * scale + 0.5f);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(mWidthPixels, mHeightPixels);

        button.setLayoutParams(buttonParams);
    }

    /**
     * Width in dp. Example: 100 at density 1.5 gives (int) 150.5 = 150 px; the height is left
     * untouched.
     */
    public void setFMCButtonWidth(int value) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
// Convert the dps to pixels, based on density scale
        int mValuePixels = (int) (value * scale + 0.5f);
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = mValuePixels;
        button.setLayoutParams(params);
    }

    /**
     * Values are used as raw pixels, with no density conversion.
     */
    public void SetTextPadding(int left, int top, int right, int bottom) {
        button.setPadding(left, top, right, bottom);
    }

    public CharSequence GetText() {

        return button.getText();
    }

    /**
     * When the style is missing from the JSON it falls back to "primary"; the equals check stops
     * the recursion if "primary" is missing too.
     */
    public void applyConfig(String style) {
        FMCButtonConfig config = getParams("button", style);
        if (config == null) {
            if (!style.equals("primary"))
                applyConfig("primary");
            return;
        }
        if (config.getUnderline() != null) {
            if (config.getUnderline().equals(true)) {
                setUnderline();
            }
        }
        if (config.getBackground_color() != null) {
            setBackGroundColor(Color.parseColor(config.getBackground_color()));
        }
        // Always runs. A radius absent from the JSON reads as 0, which gives square corners.
        if (true) {
            setRadius(config.getRadius());
        }
        // getIdentifier returns 0 when no font resource has that name; the button then keeps its font.
        int fontId = config.getTitle_font_name() == null ? 0
                : mContext.getResources().getIdentifier(config.getTitle_font_name(), "font", mContext.getPackageName());
        if (fontId != 0) setCustomTextFont(fontId);
        // The title color must be a string Color.parseColor accepts, such as "#RRGGBB".
        setTextColor(Color.parseColor(config.getTitle_color()));
        // Holds the configured background color string, or null when the style has none.
        this.color = config.getBackground_color();
        // TextView.setTextSize(float) treats the value as sp.
        setTextSize(config.getTitle_font_size());
        // The border is drawn on the drawable that setRadius just installed. If setRadius ran
        // afterwards, it would replace that drawable and lose the stroke.
        if (config.getBorderColor() != null) setBorder(config.getBorderColor(), config.getBorderWidth());
        // The background icon is shown in the ImageView that sits behind the text.
        if ((config.getBackGroundIcon() != null) && !(config.getBackGroundIcon().equals("")) && config.getBackGroundIcon().length() > 0) {
            int resourceId = mContext.getResources().getIdentifier(config.getBackGroundIcon(), "drawable", mContext.getPackageName());
            image.setImageResource(resourceId);
        }
        // The four dp values become pixels, for example 8 at density 2.0 gives 16 px. The list
        // needs at least four entries.
        if ((config.getPadding() != null)) {
            // Get the screen's density scale
            final float scale = getContext().getResources().getDisplayMetrics().density;
// Convert the dps to pixels, based on density scale
            int mTopPadding = (int) (config.getPadding().get(0) * scale + 0.5f);
            int mRightPadding = (int) (config.getPadding().get(1) * scale + 0.5f);
            int mBottomPadding = (int) (config.getPadding().get(2) * scale + 0.5f);
            int mLeftPadding = (int) (config.getPadding().get(3) * scale + 0.5f);
            SetTextPadding(mTopPadding, mRightPadding, mBottomPadding, mLeftPadding);
        }
        // Only these four uppercase values are recognized; any other value leaves the button's
        // gravity unchanged.
        if (config.getAlignement() != null)
            switch (config.getAlignement()) {
                case "TOP":
                    button.setGravity(Gravity.TOP);
                    break;
                case "LEFT":
                    button.setGravity(Gravity.LEFT);
                    break;
                case "RIGHT":
                    button.setGravity(Gravity.RIGHT);
                    break;
                case "BOTTOM":
                    button.setGravity(Gravity.BOTTOM);
                    break;
            }

        // The icon is drawn only when isTextAndIcon is true and both the icon name and the
        // position are non-blank.
        if (config.isTextAndIcon() != null) {
            if (config.isTextAndIcon() && config.getIconName() != null && !config.getIconName().trim().equals("")) {
                int resourceId = mContext.getResources().getIdentifier(config.getIconName(), "drawable", mContext.getPackageName());
                if (config.getIconPosition() != null && !config.getIconPosition().trim().equals("")) {

                    final float scale = getContext().getResources().getDisplayMetrics().density;
                    // Example: at density 3.0, 35 dp gives (int) 105.5 = 105 px of padding on each
                    // side, so there is room for the icon.
                    int mPadding = (int) (35 * scale + 0.5f);
                    switch (config.getIconPosition()) {
                        case "right":
                            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourceId, 0);
                            button.setPaddingRelative(mPadding, 0, mPadding, 0);
                            break;
                        case "top":
                            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, resourceId, 0, 0);
                            break;
                        case "bottom":
                            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, resourceId);
                            break;
                        // Any unrecognized position puts the icon at the start side, with the same
                        // side padding used for "right".
                        default:
                            button.setCompoundDrawablesRelativeWithIntrinsicBounds(resourceId, 0, 0, 0);
                            button.setPaddingRelative(mPadding, 0, mPadding, 0);

                            break;
                    }
                }

            }
        }
    }

    /**
     * Modifies the current background instead of creating a new one. Every background setter in
     * this class installs a GradientDrawable, so the cast matches after construction. The width is
     * in pixels.
     */
    public void setBorder(String color, int width) {
        GradientDrawable gradientDrawable = (GradientDrawable) this.getBackground();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(width, Color.parseColor(color));
        this.setBackgroundDrawable(gradientDrawable);
    }

    //Set Centre Horizontal
    public void setCentreHorizontal() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = this.getLayoutParams().width;
        Integer rPadding = (dm.widthPixels - width) / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        int buttom = params.bottomMargin;
        int top = params.topMargin;
        params.setMargins(rPadding, top, rPadding, buttom);
        this.setLayoutParams(params);
    }

    /**
     * A radius of 0 goes through setBackGroundColor, which updates bg. With a nonzero radius,
     * neither bg nor defaultraduis changes, so a later setBackGroundColor or setRadius rebuilds
     * from the earlier values. Example: radius 8 at density 2.0 gives 16 px corners.
     */
    public void setRadiusandColor(Integer radius1, String radiuscolor) {
        if (radius1.equals(null) || radius1.equals(0))
            setBackGroundColor(Color.parseColor(radiuscolor));
        if (radiuscolor.equals(null)) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            // Get the screen's density scale
            final float scale = getContext().getResources().getDisplayMetrics().density;
// Convert the dps to pixels, based on density scale
            int mRadius = (int) (radius1 * scale + 0.5f);

            gradientDrawable.setCornerRadius(mRadius);
            setBackgroundDrawable(gradientDrawable);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            final float scale = getContext().getResources().getDisplayMetrics().density;
// Convert the dps to pixels, based on density scale
            int mRadius = (int) (radius1 * scale + 0.5f);
            gradientDrawable.setColor(Color.parseColor(radiuscolor));
            gradientDrawable.setCornerRadius(mRadius);
            setBackgroundDrawable(gradientDrawable);
        }


    }

    /**
     * Top and bottom are dp values passed through Utils.dpToPx; left and right margins are kept.
     * This view must already have LinearLayout params.
     */
    public void setMarginVertical(Context context, int pXTop, int pXBottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        int left = params.leftMargin;
        int right = params.rightMargin;
        params.setMargins(left, Utils.dpToPx(pXTop, context), right, Utils.dpToPx(pXBottom, context));
        this.setLayoutParams(params);
    }


    /**
     * Reads the whole styling resource on every call. Each line is trimmed and joined without
     * newlines, then parsed as component name, then style name, then config. For example,
     * ("button", "primary") yields map.get("button").get("primary"). It returns null when the
     * component or style is absent or the read fails. Only IOException is caught, so a JSON parse
     * error propagates to the caller.
     */
    public FMCButtonConfig getParams(String componentName, String style) {
        try {
            // get the file object
            InputStream fis = this.getContext().getResources().openRawResource(R.raw.styling);
            // Create a BufferedReader object  
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line.trim());
            }
            Gson gson = new Gson();
            Map<String, HashMap<String, FMCButtonConfig>> map = gson.fromJson(sb.toString(), new TypeToken<HashMap<String, HashMap<String, FMCButtonConfig>>>() {
            }.getType());
            // Read the returned parameters
            HashMap<String, FMCButtonConfig> componentStyles = map.get(componentName);
            if (componentStyles == null)
                return null;
            FMCButtonConfig FMCButtonConfig = componentStyles.get(style);
            // Return the actual paramenters class with loaded configurations
            return FMCButtonConfig;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Takes a font resource id, for example one found by getIdentifier in applyConfig.
     */
    public void setCustomTextFont(int font) {
        Typeface typeface = ResourcesCompat.getFont(getContext(), font);
        button.setTypeface(typeface, Typeface.NORMAL);
    }

    /**
     * ORs in the underline flag and keeps the other paint flags, so repeated calls change nothing.
     */
    public void setUnderline() {
        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setTextSize(float size) {
        button.setTextSize(size);
    }

    /**
     * Records the color, then hands it to setRadius. The flat color set here is replaced right
     * away by a rounded drawable filled with bg.
     */
    public void setBackGroundColor(int color) {
        this.bg = color;
        this.backGroundColor = color;
        setBackgroundColor(color);
        setRadius(defaultraduis);
    }

    @Override
    public void setDisabled() {
        button.setEnabled(false);
        this.setBackGroundColor(Color.parseColor("#DDDDDD"));
        setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * The radius is in dp and is stored for later color changes. Example: 4 at density 2.75 gives
     * (int) 11.5 = 11 px. The fill always comes from bg.
     */
    public void setRadius(Integer radius1) {

        this.defaultraduis = radius1;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Get the screen's density scale
        final float scale = getContext().getResources().getDisplayMetrics().density;
// Convert the dps to pixels, based on density scale
        int mRadius = (int) (radius1 * scale + 0.5f);

        gradientDrawable.setCornerRadius(mRadius);
        gradientDrawable.setColor(bg);
        setBackgroundDrawable(gradientDrawable);
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        button.setOnClickListener(l);
    }

    @Override
    public View GetBaseComponent() {
        return button;
    }

    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        ProcessRenderer.views.put(key, new ViewData(flowComponent, this, key));
    }

    public ScanState getScanState() {
        return SCAN_STATE;
    }

    public void setScanState(ScanState scanState) {
        SCAN_STATE = scanState;
    }

    public Boolean getIsScanButton() {
        return isScanButton;
    }

    public void setIsScanButton(Boolean isScanButton) {
        this.isScanButton = isScanButton;
    }
}
