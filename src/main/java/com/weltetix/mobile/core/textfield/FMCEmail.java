/*
 * Email input field: it sets the email keyboard variation, reports each text change to
 * ProcessRenderer, and checks requiredness, address format and length bounds, in that order.
 */
package com.weltetix.mobile.core.textfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

public class FMCEmail extends FMCTextField {

    public FMCEmail(Context context, String hint, String type) {
        super(context, hint, type, true);
        // The email-address text variation sets the keyboard layout shown to the user.
        this.textField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText editText = new EditText(context);
        // afterTextChanged fires after every edit, including setText calls, so
        // ProcessRenderer.onComponentDataChanged runs once per change.
        this.textField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ProcessRenderer.onComponentDataChanged(FMCEmail.this);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Returns at the first failing check and shows its French message through setErreur. The order
     * is: empty while required, then Utils.validEmail, then maxsize, then minsize.
     */
    @Override
    public Boolean Validate() {
        if (this.isRequired && GetSelectedValue().length() <= 0) {
            setErreur(this.requiredErrorMessage);
            return false;
        } else if (!Utils.validEmail(GetSelectedValue())) {
            setErreur("Cet email n'est pas valide");
            return false;
        } else {
            // Length checks run only on a valid address and only when the bound is set; with
            // minsize 5, a value of 5 characters passes and one of 4 fails.
            if (this.maxsize != null && GetSelectedValue().length() > this.maxsize.intValue()) {
                setErreur("Ce champs ne doit pas dépasser " + this.maxsize.toString() + " caractères");
                return false;
            } else if (this.minsize != null && GetSelectedValue().length() < this.minsize.intValue()) {
                setErreur("Ce champs doit contenir plus de " + this.minsize.toString() + " caractères");
                return false;
            } else {
                return true;
            }
        }
    }
}
