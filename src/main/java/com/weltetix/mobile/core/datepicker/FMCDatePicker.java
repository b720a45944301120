/*
 * Presents a date as a read-only text field that opens a DatePickerDialog on tap and writes the
 * chosen date back in the given SimpleDateFormat pattern, with an error label underneath. Each tap
 * builds a new dialog, styled with pickerStyle when it is non-zero, and re-applies the maxDate and
 * minDate fields. Validate shows the error when the field is required and empty, and
 * setFlowComponent passes the flow component to the inner text field before registering this view.
 */
package com.weltetix.mobile.core.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.core.textfield.FMCTextField;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FMCDatePicker extends FMCComponent {
    public Context mContext;
    public FMCTextField fmcTextField;
    public DatePickerDialog.OnDateSetListener setListener;
    /**
     * Millisecond limits re-applied on every tap; setting this field, not calling setMaxDate, is
     * what keeps a limit across taps.
     */
    public Long maxDate;
    public Long minDate;
    /**
     * These fields capture the date at construction, but the constructor and its listeners use
     * their own locals, which shadow year, month and day.
     */
    public final Calendar myCalendar = Calendar.getInstance();
    public final int year = myCalendar.get(Calendar.YEAR);
    public final int month = myCalendar.get(Calendar.MONTH);
    public final int day = myCalendar.get(Calendar.DAY_OF_MONTH);
    public DatePickerDialog datePickerDialog;
    /**
     * Set only by a date picked in the dialog; SetValue changes the text field but not this.
     */
    public String selectedValue = "";
    public FMCLabel erreurLabel;

    public FMCDatePicker(Context context, int pickerStyle, String format, String placeHolder) {
        super(context);
        mContext = context;

        fmcTextField = new FMCTextField(context, placeHolder, "primary", true);

        erreurLabel = new FMCLabel(context, "*" + validationErrorText, "erreur");
        erreurLabel.setVisibility(GONE);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // setListener is still null here, so this first dialog reports no date; each tap replaces
        // it with one built after the listener is set.
        datePickerDialog = new DatePickerDialog(context, setListener, year, month, day);
        fmcTextField.textField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(fmcTextField.textField.getWindowToken(), 0);
                // The stored maxDate/minDate limits are applied to the new dialog, with or without
                // a style.
                if (pickerStyle != 0) {
                    // Opens on the construction date each time, since year, month and day are the
                    // constructor's captured locals, not the last pick.
                    datePickerDialog = new DatePickerDialog(context, pickerStyle, setListener, year, month, day);
                    if (maxDate != null) {
                        setMaxDate(maxDate);
                    }
                    if (minDate != null) {
                        setMinDate(minDate);
                    }
                    datePickerDialog.show();
                } else {
                    datePickerDialog = new DatePickerDialog(context, setListener, year, month, day);
                    if (maxDate != null) {
                        setMaxDate(maxDate);
                    }
                    if (minDate != null) {
                        setMinDate(minDate);
                    }
                    datePickerDialog.show();
                }
                erreurLabel.setVisibility(GONE);
            }
        });
        setListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The shared calendar keeps the last pick; its time of day stays as it was at
                // construction.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                // monthOfYear is zero-based, as Calendar.MONTH expects, so it is set unconverted.
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
                fmcTextField.textField.setText(simpleDateFormat.format(calendar.getTime()));
                selectedValue = simpleDateFormat.format(calendar.getTime());
            }
        };

        // Without touch-mode focus, a tap goes to the click listener rather than opening the
        // keyboard for typing.
        fmcTextField.textField.setFocusableInTouchMode(false);

        setOrientation(LinearLayout.VERTICAL);
        addView(fmcTextField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(erreurLabel);
    }

    @Override
    public void setDisabled() {

    }

    @Override
    public void setFlowComponent(FlowComponent component) {
        flowComponent = component;
        if (fmcTextField != null) {
            fmcTextField.setFlowComponent(component);
        }
        ProcessRenderer.views.put(key, new ViewData(flowComponent, this, key));
    }

    @Override
    public void SetValue(String value) {
        fmcTextField.SetValue(value);
    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public String GetSelectedText() {
        return selectedValue;
    }

    @Override
    public String GetSelectedValue() {
        // Reads the text field, so a value given through SetValue also counts here and in
        // Validate.
        return fmcTextField.GetSelectedValue();
    }

    @Override
    public Boolean Validate() {
        if (isRequired) {
            // Only non-empty text passes; the error shown through setErreur stays until the next
            // tap hides it.
            if (this.GetSelectedValue().length() > 0) {
                return true;
            } else {
                if (ProcessRenderer.isRTLLanguage()) {
                    setErreur(requiredErrorMessage);
                }
                else {
                    setErreur(requiredErrorMessage);
                }
                return false;
            }
        }
        return true;
    }

    public void setErreur(String erreur) {
        this.erreurLabel.label.setText("*" + erreur);
        this.erreurLabel.setVisibility(VISIBLE);
    }

    /**
     * Acts on the dialog currently held; the next tap replaces it and re-applies only the maxDate
     * field.
     */
    public void setMaxDate(Long maxDate) {
        datePickerDialog.getDatePicker().setMaxDate(maxDate);

    }

    /**
     * Like setMaxDate, this lasts only until the next tap unless the minDate field is set.
     */
    public void setMinDate(Long minDate) {
        datePickerDialog.getDatePicker().setMinDate(minDate);
    }
}
