/*
 * Password field with an optional hold-to-reveal button and an optional confirmation check. When
 * isConfirmationPassword is true, Validate compares this field's value with the one in
 * fmcPasswordField, which the one-argument constructor creates itself. Error messages are in
 * French, or use separate texts when ProcessRenderer reports a right-to-left language, and in that
 * case the text direction is also forced to RTL.
 */
package com.weltetix.mobile.core.textfield;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

public class FMCPasswordField extends FMCTextField {
    /**
     * The field this one must match during confirmation. Only the one-argument constructor sets it
     * and it is otherwise null, so isConfirmationPassword must stay false unless this is assigned.
     */
    public FMCPasswordField fmcPasswordField;
    public Boolean isConfirmationPassword;

    /**
     * Builds a numeric PIN entry and, as its companion, a separate three-argument
     * FMCPasswordField. Unlike that constructor, it does not set inputType to PASSWORD.
     */
    public FMCPasswordField(Context context) {
        super(context);
        this.isConfirmationPassword = false;
        this.fmcPasswordField = new FMCPasswordField(context, "Mot de passe", "primary");
        // A number with the password variation, so the entry is a masked numeric PIN.
        this.textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        if (ProcessRenderer.isRTLLanguage()) {
            this.textField.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }

    /**
     * Puts the drawable at the right end of the field and routes touches to onShowButtonTouch.
     * setBounds is needed because setCompoundDrawables draws at the drawable's current bounds. The
     * resource must exist, since getDrawable returns null for a missing one.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public void addShowButton(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.textField.setCompoundDrawables(null, null, drawable, null);
        this.textField.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return FMCPasswordField.this.onShowButtonTouch(view, motionEvent);
            }
        });
    }

    // Shows the password while the right-hand drawable is pressed and hides it on release
    private boolean onShowButtonTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The touch counts if its raw x lies within the drawable's width of the field's right
            // edge; for example, right 1000 and width 60 accepts x from 940.
            if (motionEvent.getRawX() >= this.textField.getRight() - this.textField.getCompoundDrawables()[2].getBounds().width()) {
                // Plain text, so the password shows while the button is held.
                this.textField.setInputType(InputType.TYPE_CLASS_TEXT);
                return true;
            }
        } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && this.textField.getInputType() == InputType.TYPE_CLASS_TEXT) {
            // Text with the password variation masks the text again on release or cancel.
            this.textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            return true;
        }
        // Other touches, such as a press outside the button, moves, or releases while the text is
        // not plain, return false, so the EditText keeps its normal handling such as cursor
        // placement.
        return false;
    }

    public FMCPasswordField(Context context, String hint, String type) {
        super(context, hint, type);
        this.isConfirmationPassword = false;
        this.textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (ProcessRenderer.isRTLLanguage()) {
            this.textField.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        this.inputType = FMCTextField.FMCTextFieldInputType.PASSWORD;
    }

    /**
     * The checks run in order and stop at the first failure: empty while required, then a mismatch
     * with the companion field, then maxsize, then minsize. Each failure shows its message through
     * setErreur.
     */
    @Override
    public Boolean Validate() {
        if (this.isRequired && GetSelectedValue().length() <= 0) {
            if (ProcessRenderer.isRTLLanguage()) {
                setErreur(requiredErrorMessage);
            } else {
                setErreur("Merci de remplir ce champs");
            }
            return false;
        } else if (this.isConfirmationPassword.booleanValue() && !this.fmcPasswordField.GetSelectedValue().equals(GetSelectedValue())) {
            this.fmcPasswordField.GetSelectedValue();
            GetSelectedValue();
            if (ProcessRenderer.isRTLLanguage()) {
                setErreur("العربية");
            } else {
                setErreur("Les mots de passe ne correspondent pas");
            }
            return false;
        } else {
            if (this.maxsize != null && GetSelectedValue().length() > this.maxsize.intValue()) {
                if (ProcessRenderer.isRTLLanguage()) {
                    setErreur("العربية " + this.maxsize + " العربية");
                } else {
                    setErreur("Ce champs ne doit pas dépasser " + this.maxsize.toString() + " caractères");
                }
                return false;
            } else if (this.minsize != null && GetSelectedValue().length() < this.minsize.intValue()) {
                if (ProcessRenderer.isRTLLanguage()) {
                    setErreur("العربية" + this.minsize + " العربية");
                } else {
                    setErreur("Ce champs doit contenir plus de " + this.minsize.toString() + " caractères");
                }
                return false;
            } else {
                return true;
            }
        }
    }
}
