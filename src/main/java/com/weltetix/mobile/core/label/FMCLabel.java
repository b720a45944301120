/*
 * Wraps a TextView inside this component and styles it from named entries in the raw styling JSON.
 * Every constructor first runs initFMCLabel, which clears children, creates the TextView and sends
 * link taps to WebViewActivity. Text is then set, usually parsed as HTML. A style name goes
 * through applyConfig, which uses getParams to look up the style and applies font, colour, size,
 * alignment, underline, padding, an optional bullet image and marquee. The size and margin helpers
 * take dimension resource ids and change the TextView's LinearLayout params in place.
 */
package com.weltetix.mobile.core.label;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.weltetix.mobile.flows.Rendrer.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class FMCLabel extends FMCComponent {
    public TextView label;
    private final Context mContext;
    /**
     * Ensures the bullet image is inserted at most once, even when applyConfig runs several times
     * on the same label.
     */
    private boolean addIcon = true;

    public FMCLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initFMCLabel();
        // Reads the style, text and isMarquee XML attributes. The style is applied before the
        // text, and the marquee setting is applied last, so it overrides any marquee value from
        // the style.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FMCComponent);
        String style = attributes.getString(R.styleable.FMCComponent_style);
        String text = attributes.getString(R.styleable.FMCComponent_text);
        Boolean isMarquee = attributes.getBoolean(R.styleable.FMCComponent_isMarquee, false);

        if (style != null) applyConfig(style);
        if (text != null) setText(text);

        setMarquee(isMarquee);
        // Recycling returns the TypedArray once all three values have been read.
        attributes.recycle();
    }

    public FMCLabel(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initFMCLabel();
    }

    public FMCLabel(@NonNull Context context, String text) {
        super(context);
        this.mContext = context;
        initFMCLabel();
        label.setText(text);
    }

    public FMCLabel(@NonNull Context context, String text, String configStyle) {
        super(context);
        this.mContext = context;
        initFMCLabel();
        try {
            // If HTML parsing throws a NullPointerException, the raw text is set without parsing.
            label.setText(Html.fromHtml(text));
        } catch (NullPointerException npe) {
            label.setText(text);
        }
        // A null or blank configStyle leaves the default TextView look, because applyConfig
        // returns early.
        applyConfig(configStyle);
    }

    private void initFMCLabel() {
        label = new TextView(mContext);
        // Clearing the children first makes the new TextView the only child before the label is
        // styled.
        removeAllViews();
        BetterLinkMovementMethod linkMovementMethod = BetterLinkMovementMethod.newInstance();
        linkMovementMethod.setOnLinkClickListener((tv, url) -> {
            WebViewActivity.openLink(mContext,url);
            // Returning true marks the tap as handled, so the TextView does not run its default
            // link action.
            return true;
        });
        label.setMovementMethod(linkMovementMethod);
        addView(label);
    }

    @Override
    public View GetBaseComponent() {
        return label;
    }

    @Override
    public String GetSelectedText() {
        return "";
    }

    @Override
    public String GetSelectedValue() {
        return "";
    }

    /**
     * Requires mContext to be an Activity, and the label to have LinearLayout params with an
     * explicit pixel width. Example: a 1080 px wide screen and a 600 px label give 240 px margins
     * on the left and right.
     */
    public void setCentreHorizontal() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int labelWidth = label.getLayoutParams().width;
        Integer sideMargin = (displayMetrics.widthPixels - labelWidth) / 2;
        LinearLayout.LayoutParams lpCentre = (LinearLayout.LayoutParams) label.getLayoutParams();
        // Top and bottom margins are read back so only the side margins change.
        int top = lpCentre.topMargin;
        int bottom = lpCentre.bottomMargin;
        lpCentre.setMargins(sideMargin, top, sideMargin, bottom);
        label.setLayoutParams(lpCentre);
    }

    @Override
    public Boolean Validate() {
        return true;
    }

    @Override
    public void SetValue(String value) {
    }

    public int spToPx(float sps, Context context) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sps, context.getResources().getDisplayMetrics()));
    }

    /**
     * A null style falls back to the "primary" entry of the styling file.
     */
    public void setLabelStyle(String style) {
        if (style != null) {
            applyConfig(style);
        } else {
            applyConfig("primary");
        }
    }

    public void setUnderLine() {
        label.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * A marquee only scrolls while the TextView is single-line, scrolls horizontally and is
     * selected, so all of these are set together. A repeat limit of -1 makes it repeat without
     * end.
     */
    public void setMarquee(Boolean isMarquee) {
        if (isMarquee) {
            label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            label.setHorizontallyScrolling(true);
            label.setMarqueeRepeatLimit(-1);
            label.setSingleLine(true);
            label.setSelected(true);
        } else {
            // The else branch resets every marquee setting, so a label can be switched back to
            // normal wrapped text.
            label.setEllipsize(null);
            label.setHorizontallyScrolling(false);
            label.setMarqueeRepeatLimit(0);
            label.setSingleLine(false);
            label.setSelected(false);
        }
    }

    public void setText(String text) {
        // The text is parsed as HTML, so markup such as links and bold tags is rendered rather
        // than shown literally.
        label.setText(Html.fromHtml(text));
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public void setBackGroundColor(int color) {
        label.setBackgroundColor(color);
    }

    public void setTextSize(float text_font_size_sp) {
        // The size is in sp, so it scales with the user's font-size setting.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_font_size_sp);
    }

    /**
     * height is a dimension resource id, not pixels. The cast requires the TextView's params to be
     * LinearLayout.LayoutParams.
     */
    public void setFMCLabelHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) label.getLayoutParams();
        lp.height = getResources().getDimensionPixelSize(height);
        label.setLayoutParams(lp);
    }

    public void setFMCLabelWidth(int width) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) label.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(width);
        label.setLayoutParams(lp);
    }

    /**
     * Both arguments are dimension resource ids, each resolved to whole pixels.
     */
    public void setFMCLabelParams(int width, int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) label.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(width);
        lp.height = getResources().getDimensionPixelSize(height);
        label.setLayoutParams(lp);
    }

    /**
     * All four margins are dimension resource ids, given in left, top, right, bottom order.
     */
    public void setLabelMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) label.getLayoutParams();
        lp.setMargins(getResources().getDimensionPixelSize(left), getResources().getDimensionPixelSize(top), getResources().getDimensionPixelSize(right), getResources().getDimensionPixelSize(bottom));
        label.setLayoutParams(lp);
    }

    public void setCustomTextFont(int text_font_name) {
        Typeface typeface = ResourcesCompat.getFont(getContext(), text_font_name);
        label.setTypeface(typeface, Typeface.NORMAL);
    }

    @Override
    public void setDisabled() {
    }

    /**
     * A blank or unknown style name leaves the label unchanged. Otherwise title_color and
     * underLine must be present: parseColor and equals throw on null. A missing font name, or one
     * with no font resource, keeps the label's font.
     */
    public void applyConfig(String styleName) {
        if (styleName == null || styleName.trim().isEmpty()) return;
        // The whole styling resource is read and parsed again on each call.
        FMCLabelConfig FMCLabelConfig = getParams("label", styleName);
        if (FMCLabelConfig == null) return;
        Resources resources = mContext.getResources();
        String packageName = mContext.getPackageName();
        // getIdentifier returns 0 when no font resource has that name, which is what the check
        // below relies on.
        int text_font_name = FMCLabelConfig.getTitle_font_name() == null ? 0
                : resources.getIdentifier(FMCLabelConfig.getTitle_font_name(), "font", packageName);
        if (text_font_name != 0) setCustomTextFont(text_font_name);
        setTextColor(Color.parseColor(FMCLabelConfig.getTitle_color()));
        setTextSize(FMCLabelConfig.getTitle_font_size());
        if (FMCLabelConfig.getAlignement() != null) setAlignement(FMCLabelConfig.getAlignement());
        if (FMCLabelConfig.getUnderLine().equals(true)) setUnderLine();
        if (FMCLabelConfig.getPadding() != null) {
            // Padding values are in dp. Adding 0.5 before the int cast rounds to the nearest
            // pixel: at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px. The padding is set on this
            // container, not on the TextView, and the list needs at least four entries in left,
            // top, right, bottom order.
            final float scale = getContext().getResources().getDisplayMetrics().density;
            // Convert the dps to pixels, based on density scale
            setPadding(
                    (int) (FMCLabelConfig.getPadding().get(0) * scale + 0.5f),
                    (int) (FMCLabelConfig.getPadding().get(1) * scale + 0.5f),
                    (int) (FMCLabelConfig.getPadding().get(2) * scale + 0.5f),
                    (int) (FMCLabelConfig.getPadding().get(3) * scale + 0.5f));
        }
        if (FMCLabelConfig.isHasBulletIcon() && !FMCLabelConfig.getBulletIcon().isEmpty() && !FMCLabelConfig.getBulletIcon().equalsIgnoreCase("") && addIcon) {
            // The drawable is looked up by the resource name given in the style.
            int bulletIconId = resources.getIdentifier(FMCLabelConfig.getBulletIcon(), "drawable", packageName);
            @SuppressLint("UseCompatLoadingForDrawables")
            Drawable bullet = getResources().getDrawable(bulletIconId);
            ImageView bulletImage = new ImageView(mContext);
            bulletImage.setImageDrawable(bullet);
            bulletImage.setPaddingRelative(0, 0, getResources().getDimensionPixelSize(R.dimen._2sdp), 0);
            // The bullet is forced to left-to-right layout, and its end padding separates it from
            // the text.
            ViewCompat.setLayoutDirection(bulletImage, LAYOUT_DIRECTION_LTR);
            Utils.fixViewParamsFromHeight(mContext, bulletImage, 24, 24, 3);
            // Index 0 puts the bullet before the TextView.
            addView(bulletImage, 0);
            addIcon = false;
        }
        if (FMCLabelConfig.getMarquee() != null) {
            setMarquee(FMCLabelConfig.getMarquee());
        }
    }

    public FMCLabelConfig getParams(String componentActionKey, String methodName) {
        try {
            // Each line is trimmed and the lines are joined without separators before Gson parses
            // the result.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getContext().getResources().openRawResource(R.raw.styling)));
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) jsonBuilder.append(line.trim());
            Type stringActionMapType = new TypeToken<HashMap<String, HashMap<String, FMCLabelConfig>>>() {
            }.getType();
            // The JSON is a two-level map: component key (such as "label"), then style name, then
            // FMCLabelConfig.
            Map<String, Map<String, FMCLabelConfig>> actionMap = new Gson().fromJson(jsonBuilder.toString(), stringActionMapType);
            Map<String, FMCLabelConfig> labelConfigMap = actionMap.get(componentActionKey);
            if (labelConfigMap == null) return null;
            // Returns null when the component key or style name is missing, or when reading the
            // resource fails.
            return labelConfigMap.get(methodName);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Only "left", "right" and "centre" are recognised, and other values leave the gravity
     * unchanged. "centre" also centres the container's own gravity.
     */
    public void setAlignement(String alignement) {
        if (alignement.equals("left")) {
            label.setGravity(Gravity.START);
        } else if (alignement.equals("right")) {
            label.setGravity(Gravity.END);
        } else if (alignement.equals("centre")) {
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        // Storing a ViewData under key lets ProcessRenderer find this label from its flow
        // component.
        ProcessRenderer.views.put(this.key, new ViewData(flowComponent, this, this.key));
    }
}
