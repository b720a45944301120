/*
 * Builds a form text input as a vertical layout: an outer label-and-icon row, an inner container
 * holding a second label row and the EditText, and an error label below. Styling comes from the
 * "textfield" section of a JSON raw resource, keyed by a style name; it is applied at construction
 * and again on focus changes, using the name plus ".focused" while focused. Validate checks the
 * current value against size, regex, name and keyboard rules, and shows the first failure through
 * setErreur. Each text change hides the error, shows the animated label, and stores the value and
 * notifies ProcessRenderer unless the field is a child.
 */
package com.weltetix.mobile.core.textfield;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.FieldType;
import com.weltetix.mobile.core.Select.FMCSelect;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.michael.easydialog.EasyDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

/**
 * The component registers itself as the EditText's TextWatcher in initFMCTextField, so
 * afterTextChanged runs for every edit, including clears from the clear buttons and text set
 * through SetText or SetValue.
 */
public class FMCTextField extends FMCComponent implements TextWatcher{

  public Context mContext;

  public String mType;
  public String hint;
  public Integer fmcColor;
  public EditText textField;
  public LinearLayout insideFixTitleTooltipContainer;
  public LinearLayout outsideFixTitleTooltipContainer;
  public LinearLayout inputContainer;
  public ImageView imgInside;
  public ImageView imgOutside;
  public FMCLabel fixLabelInside;
  public FMCLabel fixLabelOutside;
  public FMCSelect jsSelect;
  public FMCTextField calculatedValueTextField;

  public Boolean nameValidation = false;
  public Boolean upperCase = false;
  public Boolean isCalculatedValue = false;

  public Boolean isChild = false;

  public String selectedValue;
  public String jsScript;
  public ArrayList<String> jsTextfieldInputsIds;
  public HashMap<String, String> jsDataMap;
  /**
   * Set through setFMCTextfieldInputType and read only by the focus listener of the
   * hint/type/isChild constructor, which reapplies the matching keyboard after each restyle.
   */
  public FMCTextFieldInputType inputType;

  public enum FMCTextFieldInputType {
    PASSWORD, NUMERIC, DECIMAL
  }

  public FMCLabel fmcLabel;
  public FMCLabel erreurLabel;
  public FMCToolTip myToolTip;


  public FMCTextField(Context context) {
    super(context);
    mContext = context;
    initFMCTextField();
  }
  public FMCTextField(Context context, FieldType fieldType) {
    super(context);
    mContext = context;
    this.fieldType = fieldType;
    initFMCTextField();
  }

  public FMCTextField(Context context, String hint) {
    super(context);
    mContext = context;
    initFMCTextField();
    SetHint(hint);
  }

  /**
   * hint, mType and isChild are assigned before initFMCTextField because that method builds both
   * fixed labels from hint and mType; assigning them afterwards would leave the labels built from
   * null.
   */
  public FMCTextField(Context context, String hint, String type, boolean isChild) {
    super(context);
    mContext = context;
    this.hint = hint;
    this.mType = type;
    this.isChild = isChild;
    initFMCTextField();
    SetHint(hint);
    applyConfig(type);

    // A view holds one focus listener, so this one replaces any listener that applyConfig
    // installed through setLabelAnimation during construction.
    textField.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          applyConfig(type + ".focused");
        } else {
          applyConfig(type);
        }
        // applyConfig runs first and may change the EditText's line mode, so the stored input type
        // is set again afterwards to keep the chosen keyboard after every focus change.
        if (inputType != null) {
          switch (inputType) {
            case PASSWORD:
              textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
              break;
            case NUMERIC:
              textField.setInputType(InputType.TYPE_CLASS_NUMBER);
              break;
            case DECIMAL:
              textField.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
              break;
          }
        }
      }
    });
  }

  public void setFMCTextfieldInputType(FMCTextFieldInputType inputType) {
    this.inputType = inputType;
  }

  public FMCTextField(Context context, String hint, String type) {
    this(context, hint, type, false);
  }

  /**
   * hint and mType are read from the XML attributes before initFMCTextField so the fixed labels
   * get them, and the TypedArray is recycled only after every attribute has been read.
   */
  public FMCTextField(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.FMCComponent);
    String type = ar.getString(R.styleable.FMCComponent_style);
    String hintSource = ar.getString(R.styleable.FMCComponent_text);
    boolean isPassword = ar.getBoolean(R.styleable.FMCComponent_isPassword, false);
    boolean isNumeric = ar.getBoolean(R.styleable.FMCComponent_isNumeric, false);
    boolean isDecimal = ar.getBoolean(R.styleable.FMCComponent_isDecimal, false);

    // Custom Attributes
    int tooltipLayoutId = ar.getResourceId(R.styleable.FMCComponent_tooltip_layout_id, -1);
    int tooltipIcondId = ar.getResourceId(R.styleable.FMCComponent_tooltip_icon_id, -1);
    int tooltipPosition = ar.getInt(R.styleable.FMCComponent_tooltip_position, 3);
    String tooltipBackgroundColor = ar.getString(R.styleable.FMCComponent_tooltip_background_color);
    String screenBackgroundColor = ar.getString(R.styleable.FMCComponent_tooltip_screen_background_color);

    // Positions 1 to 4 map to LEFT, TOP, RIGHT and BOTTOM; the default of 3 and any unknown value
    // both give RIGHT.
    FMCToolTip.DialogPosition dialogPosition;
    switch (tooltipPosition) {
      case 1:
        dialogPosition = FMCToolTip.DialogPosition.LEFT;
        break;
      case 2:
        dialogPosition = FMCToolTip.DialogPosition.TOP;
        break;
      case 3:
        dialogPosition = FMCToolTip.DialogPosition.RIGHT;
        break;
      case 4:
        dialogPosition = FMCToolTip.DialogPosition.BOTTOM;
        break;
      default:
        dialogPosition = FMCToolTip.DialogPosition.RIGHT;
        break;
    }
    myToolTip = new FMCToolTip(tooltipIcondId, tooltipLayoutId, tooltipBackgroundColor, screenBackgroundColor, dialogPosition);

    hint = hintSource;
    mType = type;
    initFMCTextField();
    setToolTipToTextField(myToolTip);
    if (type != null) {
      applyConfig(type);
    }
    if (hintSource != null) {
      SetHint(hintSource);
    }
    if (isPassword) {
      setAsPassword();
    }
    if (isNumeric) {
      setAsNumeric();
    }
    if (isDecimal) {
      setAsDecimal();
    }
    ar.recycle();

    textField.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // When focused the style name becomes, for example, "primary.focused", which must exist as
        // its own key in the styling JSON, or applyConfig returns without changing anything.
        applyConfig(type + (hasFocus ? ".focused" : ""));
        // The XML flags are reapplied after every restyle, so password masking, numeric and
        // decimal input hold whichever style was just applied.
        if (isPassword) {
          setAsPassword();
        }
        if (isNumeric) {
          setAsNumeric();
        }
        if (isDecimal) {
          setAsDecimal();
        }
      }
    });
  }

  /**
   * The tooltip is stored and attached after the chained constructor has built the icon views it
   * configures.
   */
  public FMCTextField(Context context, String hint, String type, FMCToolTip tooltip) {
    this(context, hint, type, false);
    myToolTip = tooltip;
    setToolTipToTextField(myToolTip);
  }

  /**
   * Re-reads and re-parses the whole styling resource on each call, including each focus change. A
   * missing key leaves the current look unchanged, and an IOException while reading ends the call
   * with no style applied.
   */
  private void applyConfig(String type) {
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.styling)));
      StringBuilder styles = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        // Each line is trimmed and then concatenated with no separator, so the JSON must still
        // parse once line breaks and surrounding spaces are removed.
        styles.append(line.trim());
      }
      Gson gson = new Gson();
      HashMap<String, FMCTextFieldConfig> textFieldStyles = ((HashMap<String, HashMap>) gson.fromJson(styles.toString(), new TypeToken<HashMap<String, HashMap<String, FMCTextFieldConfig>>>() {
      }.getType())).get("textfield");
      final FMCTextFieldConfig runConfig = textFieldStyles.get(type);
      if (runConfig == null) return;

      textField.setCursorVisible(runConfig.getCursorVisible());
      // A text size of 0 means "keep the current size"; any other value is taken in sp.
      if (runConfig.getTextSize() != 0) setTextSize(runConfig.getTextSize());

      // Steps later in this method can replace the EditText background again (backgroundColor,
      // background, border), so the last applicable one wins; the underline tint acts only on the
      // background present at that moment.
      if (runConfig.getUnderLineColor() != null) {
        setUnderLineColor(runConfig.getUnderLineColor());
      } else {
        textField.setBackgroundResource(android.R.color.transparent);
      }
      if (runConfig.getHintColor() != null) SetHintColor(runConfig.getHintColor());
      if (runConfig.getBackgroundColor() != null)
        textField.setBackgroundColor(Color.parseColor(runConfig.getBackgroundColor()));
      if (runConfig.getCentreText() != null && runConfig.getCentreText().equals(Boolean.TRUE))
        textField.setGravity(Gravity.CENTER);
      if (runConfig.getTextColor() != null)
        textField.setTextColor(Color.parseColor(runConfig.getTextColor()));
      if (runConfig.getMaxLength() != null)
        setTextMaxLength(runConfig.getMaxLength());

      if (runConfig.getBackground() != null) textField.setBackground(runConfig.getBackground());

      if (runConfig.getComponentBorder() != null && runConfig.getComponentBorder()) {
        Utils.setBorderToLayout2(inputContainer, runConfig.getComponentBorderRadius(),
            runConfig.getComponentBorderRadius(), runConfig.getComponentBorderColor(),
            runConfig.getComponentBorderWidth(), runConfig.getComponentBackgroundColor());
        getResources().getDimensionPixelOffset(R.dimen._10sdp);
      }
      // The check passes if any one side is set; unset sides count as 0. Each dp
      // value is scaled by density and rounded, for example 8dp at density 2.75 gives (int)(22.0 +
      // 0.5) = 22 px.
      if (runConfig.getComponentPaddingLeft() != null || runConfig.getComponentPaddingTop() != null
          || runConfig.getComponentPaddingRight() != null
          || runConfig.getComponentPaddingBottom() != null) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int left = (int) ((runConfig.getComponentPaddingLeft() != null ? runConfig.getComponentPaddingLeft() : 0) * scale + 0.5f);
        int top = (int) ((runConfig.getComponentPaddingTop() != null ? runConfig.getComponentPaddingTop() : 0) * scale + 0.5f);
        int right = (int) ((runConfig.getComponentPaddingRight() != null ? runConfig.getComponentPaddingRight() : 0) * scale + 0.5f);
        int bot = (int) ((runConfig.getComponentPaddingBottom() != null ? runConfig.getComponentPaddingBottom() : 0) * scale + 0.5f);
        inputContainer.setPadding(left, top, right, bot);
      }

      // Unlike padding, margins are passed as raw pixel values with no density scaling.
      if (runConfig.getComponentMarginLeft() != null || runConfig.getComponentMarginTop() != null
          || runConfig.getComponentMarginRight() != null
          || runConfig.getComponentMarginBottom() != null) {
        LinearLayout.LayoutParams vg = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vg.setMargins(runConfig.getComponentMarginLeft(), runConfig.getComponentMarginTop(),
            runConfig.getComponentMarginRight(), runConfig.getComponentMarginBottom());
        inputContainer.setLayoutParams(vg);
      }

      // The inside and outside label rows are shown or hidden separately; both share the
      // configured label style.
      if (runConfig.getFixedLabel() != null && runConfig.getFixedLabel()) {
        insideFixTitleTooltipContainer.setVisibility(View.VISIBLE);
        fixLabelInside.setLabelStyle(runConfig.getLabelType());
      } else {
        insideFixTitleTooltipContainer.setVisibility(View.GONE);
      }
      if (runConfig.getFixedLabelOutside() != null && runConfig.getFixedLabelOutside()) {
        outsideFixTitleTooltipContainer.setVisibility(View.VISIBLE);
        fixLabelOutside.setLabelStyle(runConfig.getLabelType());
      } else {
        outsideFixTitleTooltipContainer.setVisibility(View.GONE);
      }

      // getIdentifier returns 0 when no font resource has that name, so an unknown font name
      // leaves the typeface unchanged.
      int fontId = runConfig.getTitle_font_name() == null ? 0
          : mContext.getResources().getIdentifier(runConfig.getTitle_font_name(), "font",
          mContext.getPackageName());
      if (fontId != 0) setHintFont(fontId);

      if (runConfig.getIcon() != null) {
        setIconLeft(mContext.getResources().getIdentifier(runConfig.getIcon(), "drawable",
            mContext.getPackageName()));
        if (runConfig.getIconPadding() != null) SetIconPadding(runConfig.getIconPadding());
      }
      if (runConfig.getBorderColor() != null)
        setBorder(runConfig.getBorderColor(), runConfig.getBorderWidth());

      if (runConfig.getSingleLine())
        textField.setSingleLine(true);
      else
        textField.setSingleLine(false);

      // setLabelAnimation restructures the view tree and replaces the focus listener; see that
      // method.
      if (runConfig.getLabelAnimation()) setLabelAnimation(runConfig.getLabelType());

      // The list is read as left, top, right, bottom in dp and needs at least four entries; for
      // example [8, 4, 8, 4] at density 2.0 gives 16, 8, 16 and 8 px, because 8 × 2 + 0.5 = 16.5
      // truncates to 16.
      if (runConfig.getTextFieldPadding() != null && !runConfig.getTextFieldPadding().isEmpty()) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int left = (int) (runConfig.getTextFieldPadding().get(0) * scale + 0.5f);
        int top = (int) (runConfig.getTextFieldPadding().get(1) * scale + 0.5f);
        int right = (int) (runConfig.getTextFieldPadding().get(2) * scale + 0.5f);
        int bot = (int) (runConfig.getTextFieldPadding().get(3) * scale + 0.5f);
        textField.setPadding(left, top, right, bot);
      }

      // Only the value "rtl", compared case-insensitively, changes direction; other values leave
      // the current direction as it is.
      if (runConfig.getTextDirection() != null && !runConfig.getTextDirection().trim().isEmpty()
          && runConfig.getTextDirection().toLowerCase().equals("rtl")) {
        textField.setTextDirection(View.TEXT_DIRECTION_RTL);
      }
    } catch (IOException e) {
    }
  }

  /**
   * The button size and margins are raw pixels, and the button is appended as the last child of
   * this layout, below the error label.
   */
  public void setClearButton(int backgroundId) {
    FrameLayout layout = new FrameLayout(mContext);
    layout.setLayoutParams(
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    Button clearButton = new Button(mContext);
    LinearLayout.LayoutParams vg = new LinearLayout.LayoutParams(40, 30);
    vg.setMargins(0, 30, 70, 0);
    clearButton.setLayoutParams(vg);
    clearButton.setBackgroundResource(backgroundId);
    setOrientation(LinearLayout.VERTICAL);
    addView(clearButton);
    clearButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clearing the Editable fires afterTextChanged, so the stored dataField and
        // ProcessRenderer are updated with the empty value.
        textField.getText().clear();
      }
    });
  }

  @Override
  public void SetValue(String value) {
    textField.setText(value);
  }

  public void SetClearButton(Integer iconRessId) {
  }

  @Override
  public String GetSelectedText() {
    return textField.getText().toString();
  }

  /**
   * With a mask installed the formatting spaces are removed, so a displayed "06 12 34" is returned
   * as "061234"; Validate uses this value, so length checks count only the typed characters.
   */
  @Override
  public String GetSelectedValue() {
    if (mask) {
      return textField.getText().toString().trim().replaceAll(" ", "");
    } else {
      return textField.getText().toString();
    }
  }

  public void SetValues(String text, Integer iconLeft, Integer iconTop,
      Integer iconRight, Integer iconBottom, Integer iconPadding, Integer width, Integer height) {
    SetHint(text);
    SetIcon(iconLeft, iconTop, iconRight, iconBottom);
    SetIconPadding(iconPadding);
    setTextFieldParams(width, height);
  }

  public void defaultValues() {
    SetHint("FMC TextField");
    SetIcon(R.drawable.ic_android_black_24dp, 0, 0, 0);
    SetIconPadding(10);
    ViewGroup.LayoutParams params = textField.getLayoutParams();
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    textField.setLayoutParams(params);
  }

  @Override
  public EditText GetBaseComponent() {
    return textField;
  }

  /**
   * A blank or null argument falls back to the hint stored on the component, so SetHint(null)
   * restores the constructor's hint.
   */
  public void SetHint(String hint) {
    if (hint == null || hint.trim().isEmpty()) {
      textField.setHint(this.hint);
    } else {
      textField.setHint(hint);
    }
  }

  public void SetText(String text) {
    textField.setText(text);
  }

  public void SetInputType(Integer inputType) {
    textField.setInputType(inputType);
  }

  public void SetIcon(Integer left, Integer top, Integer right, Integer bottom) {
    textField.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
  }

  public void SetIconPadding(Integer padding) {
    textField.setCompoundDrawablePadding(padding);
  }

  public void SetTextColor(int color) {
    this.fmcColor = color;
    if (this.textField != null) {
      this.textField.setTextColor(color);
    }
  }


  /**
   * The touch test compares the touch X within the view with the view's width. A touch inside the
   * drawable width
   * clears the text and consumes the event.
   */
  public void addClearButton(Context context, int drawableResId) {
    // Load the drawable resource for the clear button
    Drawable clearButton = ContextCompat.getDrawable(context, drawableResId);
    // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size is
    // set first; the call also replaces any left icon.
    clearButton.setBounds(0, 0, clearButton.getIntrinsicWidth(), clearButton.getIntrinsicHeight());

    // Set the clear button drawable to the EditText
    textField.setCompoundDrawables(null, null, clearButton, null);

    // Set an OnTouchListener to handle clicks on the clear button
    textField.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Check if the touch event was on the clear button
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // For example, with a field 600 px wide and a 48 px drawable, a release at X ≥ 552
          // clears the text; anything else returns false so normal cursor and focus handling
          // continues.
          if (event.getX() >= (textField.getWidth() - textField.getCompoundDrawables()[2].getBounds()
              .width())) {
            // Clear the text in the EditText view
            textField.getText().clear();
            return true;
          }
        }
        return false;
      }
    });
  }

  /**
   * Checks run in order, and the first failure writes its message through setErreur and returns
   * false. Because the size checks do not depend on isRequired, an empty optional field still
   * fails when minsize is above 0.
   */
  @Override
  public Boolean Validate() {
    if (isRequired && GetSelectedValue().trim().isEmpty()) {
      setErreur(requiredErrorMessage);
      return false;
    }
    if (maxsize != null && minsize != null) {
      // Equal bounds demand an exact length: with minsize = maxsize = 10, a 9-character value
      // fails here. When the length matches, the range check in the else branch also passes.
      if (maxsize.equals(minsize) && GetSelectedValue().length() != maxsize) {
        setErreur("Ce champ doit avoir exactement " + maxsize + " caractères");
        return false;
      } else {
        if (GetSelectedValue().length() > maxsize || GetSelectedValue().length() < minsize) {
          setErreur("Ce champ doit avoir entre " + minsize + " et " + maxsize + " caractères");
          return false;
        }
      }

    } else if (maxsize != null) {
      if (GetSelectedValue().length() > maxsize) {
        setErreur("Ce champ ne doit pas dépasser " + maxsize + " caractères");
        return false;
      }
    } else if (minsize != null) {
      if (GetSelectedValue().length() < minsize) {
        setErreur("Ce champ doit contenir plus de " + minsize + " caractères");
        return false;
      }

    }
    if (nameValidation && !Utils.validName(GetSelectedValue())) {
      setErreur("Ce champ est invalide");
      return false;
    }
    if (regex != null && !Utils.validRegex(GetSelectedValue(), regex)) {
      if (validationErrorText != null) {
        setErreur(validationErrorText);
      } else {
        setErreur("Ce champ est invalide");
      }

      return false;
    }
    // A keyboard rule applies only when both this component's attributes and the flow component's
    // attributes name a keyboard; the value switched on comes from this component's attributes.
    if (attributes != null && attributes.getKeyboard() != null && this.flowComponent.getAttributes() != null
        && this.flowComponent.getAttributes().getKeyboard() != null) {
      String forClauseKeyboaard = attributes.getKeyboard().trim().toLowerCase();
      if (attributes.getKeyboard() != null && !forClauseKeyboaard.equals("")) {
        switch (forClauseKeyboaard) {
          case "phone":
            // Phone values need at least 7 characters, and those starting with 06 or 07 need
            // exactly 10; for example "0612345" fails, "0612345678" passes, and "+3312345" passes
            // the first check and skips the second.
            if (GetSelectedValue().isEmpty() || GetSelectedValue().length() < 7) {
              displayPhoneInvalidateErrorMessage();
              return false;
            }
            if (GetSelectedValue().startsWith("06") || GetSelectedValue().startsWith("07")) {
              if (GetSelectedValue().length() != 10) {
                displayPhoneInvalidateErrorMessage();
                return false;
              }
            }
            // Phone is the last check, so returning here skips nothing.
            return true;
          case "email":
            // A valid email falls through to default, breaks out of the switch and reaches the
            // final return true.
            if (!Utils.validEmail(GetSelectedValue())) {
              setErreur("Cet email n'est pas valide");
              return false;
            }
          default:
            break;
        }
      }
    }

    return true;
  }

  /**
   * Chooses the message language from ProcessRenderer.isRTLLanguage so the text matches the layout
   * direction set in initFMCTextField.
   */
  private void displayPhoneInvalidateErrorMessage() {
    if (ProcessRenderer.isRTLLanguage()) {
      setErreur("المرجو ادخال رقم هاتف صحيح");
    } else {
      setErreur("Le numéro de téléphone est invalide");
    }
  }

  /**
   * Only NUMERIC and PASSWORD change the input type; any other FieldType leaves the current one in
   * place.
   */
  public void setFieldType(FieldType fieldType) {
    if (fieldType == FieldType.NUMERIC) {
      textField.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else if (fieldType == FieldType.PASSWORD) {
      textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
  }

  public void setValues(String text, int ressId, int iconPadding, int width, int height) {
    SetHint(text);
    SetIcon(ressId, 0, 0, 0);
    SetIconPadding(iconPadding);
    setTextFieldParams(width, height);
  }

  public CharSequence GetText() {
    return textField.getText();
  }

  public void setText(String text) {
    textField.setText(text);
  }

  public void clearText() {
    textField.getText().clear();
  }

  /**
   * Tints the EditText's current background drawable with SRC_IN, so it requires a background to
   * be present and is undone when another background is set later.
   */
  public void setUnderLineColor(String color) {
    textField.getBackground()
        .setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
  }

  public void setHintFont(int id) {
    Typeface typeface = ResourcesCompat.getFont(getContext(), id);
    textField.setTypeface(typeface, Typeface.NORMAL);
  }

  public void setHintColor(String color) {
    textField.setHintTextColor(Color.parseColor(color));
  }

  public void setIconLeft(Integer drawableId) {
    textField.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
  }

  /**
   * Replaces the background with a stroked rectangle; the width is in pixels.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void setBorder(String color, int width) {
    ShapeDrawable background = new ShapeDrawable(new RectShape());
    background.getPaint().setColor(Color.parseColor(color));
    background.getPaint()
        .setStyle(Paint.Style.STROKE);
    background.getPaint()
        .setStrokeWidth(width);
    textField.setBackground(background);
  }

  /**
   * Needs an Activity context and a pixel width in the EditText's layout params; for example on a
   * 1080 px screen with a 600 px field, each side margin becomes (1080 - 600) / 2 = 240.
   */
  public void setCentreHorizontal() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((Activity) mContext).getWindowManager()
        .getDefaultDisplay()
        .getMetrics(displayMetrics);
    int width = textField.getLayoutParams().width;
    Integer margins = (displayMetrics.widthPixels - width) / 2;
    // The cast holds because adding the EditText to a LinearLayout in initFMCTextField converts
    // its params to LinearLayout.LayoutParams.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textField.getLayoutParams();

    params.setMargins(margins, params.topMargin, margins, params.bottomMargin);
    textField.setLayoutParams(params);
  }

  /**
   * The argument is a dimension resource id, resolved to whole pixels.
   */
  public void setTextFieldWidth(Integer width) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textField.getLayoutParams();
    params.width = getResources().getDimensionPixelSize(width);
    textField.setLayoutParams(params);
  }

  public void SetHintColor(String color) {
    textField.setHintTextColor(Color.parseColor(color));
  }

  public void setAsNumeric() {
    textField.setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  public void setAsDecimal() {
    textField.setInputType(
        InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
  }

  /**
   * Only masks the displayed characters; the input type and keyboard are left as they are.
   */
  public void setAsPassword() {
    textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
  }

  /**
   * The size is in sp. setTextSize2 instead takes a dimension resource id, whose pixel size is
   * applied as px.
   */
  public void setTextSize(int size) {
    textField.setTextSize(Dimension.SP, size);
  }

  public void setTextSize2(int size) {
    textField.setTextSize(Dimension.PX, getResources().getDimensionPixelSize(size));
  }

  /**
   * All four arguments are dimension resource ids, not pixel values.
   */
  public void setEditTextMargins(int left, int top, int right, int bottom) {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textField.getLayoutParams();
    layoutParams.setMargins(getResources().getDimensionPixelSize(left),
        getResources().getDimensionPixelSize(top),
        getResources().getDimensionPixelSize(right),
        getResources().getDimensionPixelSize(bottom));
    textField.setLayoutParams(layoutParams);
  }

  /**
   * With no icon nothing changes. With an icon but no layout, both icons are shown but not
   * clickable. With both, tapping either icon opens a dialog. The icons become visible, but their
   * rows stay hidden unless applyConfig shows a fixed-label row.
   */
  public void setToolTipToTextField(FMCToolTip flowTooltip) {
    if (flowTooltip == null) return;
    if (flowTooltip.getTooltipIconResId() == -1) return;
    if (flowTooltip.getTooltipIconResId() != -1
        && flowTooltip.getTooltipLayoutId() == -1) {
      final List<ImageView> tooltipImgs = new ArrayList<>();
      tooltipImgs.add(imgOutside);
      tooltipImgs.add(imgInside);


      LinearLayout.LayoutParams tooltipIconLayoutParams = new LinearLayout.LayoutParams(
          getResources().getDimensionPixelSize(R.dimen._15sdp),
          getResources().getDimensionPixelSize(R.dimen._15sdp));

      for (ImageView imageView : tooltipImgs) {
        imageView.setImageResource(flowTooltip.getTooltipIconResId());
        imageView.setClickable(false);
        imageView.setVisibility(VISIBLE);
        imageView.setLayoutParams(tooltipIconLayoutParams);
      }

      return;
    }

    // One dialog and one gravity are shared by both icons; each tap re-anchors the dialog to the
    // tapped icon before showing it.
    final EasyDialog easyDialog = new EasyDialog(mContext);
    switch (flowTooltip.getTooltipPosition()) {
      case LEFT:
        easyDialog.setGravity(EasyDialog.GRAVITY_LEFT);
        break;
      case TOP:
        easyDialog.setGravity(EasyDialog.GRAVITY_TOP);
        break;
      case RIGHT:
        easyDialog.setGravity(EasyDialog.GRAVITY_RIGHT);
        break;
      case BOTTOM:
        easyDialog.setGravity(EasyDialog.GRAVITY_BOTTOM);
        break;
      default:
        easyDialog.setGravity(EasyDialog.GRAVITY_RIGHT);
        break;
    }

    final List<ImageView> tooltipImgs = new ArrayList<>();
    tooltipImgs.add(imgOutside);
    tooltipImgs.add(imgInside);


    LinearLayout.LayoutParams tooltipIconLayoutParams = new LinearLayout.LayoutParams(
        getResources().getDimensionPixelSize(R.dimen._15sdp),
        getResources().getDimensionPixelSize(R.dimen._15sdp));

    for (ImageView imageView : tooltipImgs) {
      imageView.setImageResource(flowTooltip.getTooltipIconResId());
      imageView.setClickable(true);
      imageView.setVisibility(VISIBLE);
      imageView.setLayoutParams(tooltipIconLayoutParams);
      imageView.setOnClickListener(v -> {
        // The tooltip's background and screen colors are parsed on each tap, not when the tooltip
        // is attached.
        easyDialog.setLocationByAttachedView(v)
            .setBackgroundColor(Color.parseColor(flowTooltip.getTooltipBackgroundColor()))
            .setLayoutResourceId(flowTooltip.getTooltipLayoutId())// layout resource id
            .setAnimationAlphaShow(500, 0.5f, 1.0f) // set the enter animation
            .setAnimationAlphaDismiss(500, 1.0f, 0.0f) // set the exit animation
            .setTouchOutsideDismiss(true)
            .setMatchParent(false)
            .setMarginLeftAndRight(24, 24)
            .setOutsideColor(Color.parseColor(flowTooltip.getScreenBackgroundColor()))
            .show();
      });
    }
  }

  /**
   * Pads the whole component, not the EditText; see setTextFieldParams2 and the config padding for
   * the inner views.
   */
  public void setComponentpadding(int left, int top, int right, int bottom) {
    setPadding(left, top, right, bottom);
  }

  /**
   * Width and height must be dimension resource ids. Passing WRAP_CONTENT or a raw size resolves
   * no resource.
   */
  public void setTextFieldParams(Integer width, Integer height) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textField.getLayoutParams();
    params.width = getResources().getDimensionPixelSize(width);
    params.height = getResources().getDimensionPixelSize(height);
    textField.setLayoutParams(params);
  }

  /**
   * Sizes are given in dp and converted to pixels through Utils.dpToPx, unlike setTextFieldParams,
   * which takes resource ids.
   */
  public void setTextFieldParams2(int width, int height) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textField.getLayoutParams();
    params.width = Utils.dpToPx(width, mContext);
    params.height = Utils.dpToPx(height, mContext);
    textField.setLayoutParams(params);
  }

  /**
   * Builds this tree: outer label row [label, icon], inputContainer [inner label row [label,
   * icon], EditText], error label. Both label rows and icons start hidden. Each call appends a
   * fresh set of child views, so it runs once per constructor.
   */
  public void initFMCTextField() {
    setOrientation(VERTICAL);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    outsideFixTitleTooltipContainer = new LinearLayout(mContext);
    insideFixTitleTooltipContainer = new LinearLayout(mContext);
    insideFixTitleTooltipContainer.setGravity(Gravity.CENTER_VERTICAL);

    outsideFixTitleTooltipContainer.setGravity(Gravity.CENTER_VERTICAL);

    outsideFixTitleTooltipContainer.setLayoutParams(
        new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    insideFixTitleTooltipContainer.setLayoutParams(
        new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    outsideFixTitleTooltipContainer.setOrientation(HORIZONTAL);
    insideFixTitleTooltipContainer.setOrientation(HORIZONTAL);
    inputContainer = new LinearLayout(mContext);
    inputContainer.setOrientation(VERTICAL);
    inputContainer.setLayoutParams(
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    // The labels take hint and mType as they are at this moment, which is why constructors set
    // those fields before calling this method.
    fixLabelInside = new FMCLabel(mContext, hint, mType);
    fixLabelOutside = new FMCLabel(mContext, hint, mType);

    imgInside = new ImageView(mContext);
    imgOutside = new ImageView(mContext);

    imgInside.setVisibility(GONE);
    imgOutside.setVisibility(GONE);

    outsideFixTitleTooltipContainer.addView(fixLabelOutside);
    outsideFixTitleTooltipContainer.addView(imgOutside);

    insideFixTitleTooltipContainer.addView(fixLabelInside);
    insideFixTitleTooltipContainer.addView(imgInside);

    outsideFixTitleTooltipContainer.setVisibility(GONE);
    insideFixTitleTooltipContainer.setVisibility(GONE);

    textField = new EditText(mContext);
    textField.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    if (ProcessRenderer.isRTLLanguage()) {
      ViewCompat.setLayoutDirection(fixLabelInside, View.LAYOUT_DIRECTION_RTL);
    }
    if (ProcessRenderer.isRTLLanguage()) {
      textField.setTextDirection(View.TEXT_DIRECTION_RTL);
    }

    // The error label starts with validationErrorText as it is at build time; setErreur later
    // replaces its text.
    erreurLabel = new FMCLabel(mContext, "*" + validationErrorText, "erreur");
    erreurLabel.setVisibility(GONE);
    // The default keyboard is plain text with sentence capitalization; setAsNumeric, setAsDecimal,
    // setUpperCase and the focus listeners overwrite it.
    textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    inputContainer.removeAllViews();
    inputContainer.addView(insideFixTitleTooltipContainer);
    inputContainer.addView(textField);
    if (erreurLabel.getParent() != null) {
      ((ViewGroup) erreurLabel.getParent()).removeView(erreurLabel);
    }
    addView(outsideFixTitleTooltipContainer);
    addView(inputContainer);
    addView(erreurLabel);
    textField.addTextChangedListener(this);
  }

  /**
   * Moves the EditText out of inputContainer into this layout, after a new floating label, then
   * moves the error label back to the end. The order becomes outer row, inputContainer, floating
   * label, EditText, error label.
   */
  public void setLabelAnimation(String type) {
    textField.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // On focus the floating label replaces the hint. On blur it hides and the hint returns
        // only when the field is empty, so typed text keeps the label visible.
        if (hasFocus) {
          fmcLabel.setPadding(5, 0, 0, 0);
          fmcLabel.setVisibility(VISIBLE);
          textField.setHint("");
        } else if (!hasFocus && textField.getText().length() == 0) {
          textField.setHint(hint);
          fmcLabel.setVisibility(GONE);
        }
      }
    });
    if (textField.getParent() != null) {
      ((ViewGroup) textField.getParent()).removeView(textField);
    }
    fmcLabel = new FMCLabel(mContext, hint, type);
    setOrientation(LinearLayout.VERTICAL);
    addView(fmcLabel);
    addView(textField);
    if (erreurLabel.getParent() != null) {
      ((ViewGroup) erreurLabel.getParent()).removeView(erreurLabel);
    }
    addView(erreurLabel);
    fmcLabel.setVisibility(GONE);
  }

  /**
   * Shows the message prefixed with "*"; afterTextChanged hides it again as soon as the text is
   * not empty.
   */
  public void setErreur(String erreur) {
    erreurLabel.label.setText("*" + erreur);
    erreurLabel.setVisibility(VISIBLE);
  }

  @Override
  public void setDisabled() {
    textField.setFocusable(false);
    textField.setClickable(false);
  }

  /**
   * Replaces the whole input type, so any numeric, decimal or password type set earlier is
   * dropped.
   */
  public void setUpperCase() {
    textField.setInputType(InputType.TYPE_CLASS_TEXT
        | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
  }

  public void setElevation() {
    // Converts 100 dp to pixels before calling View.setElevation.
    setElevation(Utils.dpToPx(100, mContext));
  }

  /**
   * Replaces every InputFilter already on the EditText with this single length limit.
   */
  public void setTextMaxLength(int maxLength) {
    InputFilter[] filterArray = new InputFilter[1];
    filterArray[0] = new InputFilter.LengthFilter(maxLength);
    textField.setFilters(filterArray);
  }

  /**
   * Sets the mask flag that makes GetSelectedValue and afterTextChanged strip spaces. Underscores
   * in the pattern become digit slots, the terminated mask accepts no input beyond the last slot,
   * and the watcher fills the field with the mask's current text when installed.
   */
  public void setInputMask(String mask2) {
    this.mask = true;
    final UnderscoreDigitSlotsParser parser = new UnderscoreDigitSlotsParser();
    final Slot[] slots = parser.parseSlots(mask2);
    final FormatWatcher formatWatcher = new MaskFormatWatcher(MaskImpl.createTerminated(slots));
    formatWatcher.installOnAndFill(textField);
  }

  /**
   * Registers this view under its key in ProcessRenderer.views; afterTextChanged re-registers it
   * with the same key on each edit.
   */
  @Override
  public void setFlowComponent(FlowComponent flowComponent) {
    this.flowComponent = flowComponent;
    ProcessRenderer.views.put(this.key, new ViewData(flowComponent, this, this.key));
  }

  public void setJsScript(String jsScript) {
    this.jsScript = jsScript;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * Runs after every edit: it hides the error for non-empty text and shows the floating label for
   * non-blank text. For non-child fields it also stores the value and notifies ProcessRenderer.
   */
  @Override
  public void afterTextChanged(Editable s) {
    if (s.length() > 0 && erreurLabel != null) {
      erreurLabel.setVisibility(GONE);
    }
    if (!(s.toString().trim().length() == 0)) {
      if (fmcLabel != null) fmcLabel.setVisibility(VISIBLE);
    }
    if (!isChild) {
      // A masked "06 12 34" is stored as "061234", matching what GetSelectedValue returns.
      if (mask) {
        this.dataField = String.valueOf(s).trim().replaceAll(" ", "");
      } else {
        this.dataField = String.valueOf(s);
      }
      // The entry is put again before the change callback so ProcessRenderer sees this component
      // with its newly stored dataField.
      ProcessRenderer.views.put(this.key, new ViewData(flowComponent, this, this.key));
      ProcessRenderer.onComponentDataChanged(this);
    }
  }


}
