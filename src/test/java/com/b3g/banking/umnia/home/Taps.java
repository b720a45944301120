/*
 * Helpers shared by the screen tests for acting on views by their visible text. find walks a view
 * tree depth-first, tap climbs from the found text to the nearest clickable ancestor, and type
 * presses login keypad keys by matching their labels, since the key order changes.
 */
package com.b3g.banking.umnia.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b3g.banking.umnia.Tools.AppTools;

/** What a finger does on the app's screens: tap a text, type on the login keypad. */
public final class Taps {

    private Taps() {
    }

    /** The first TextView under the view whose text is the given one, or null. */
    static TextView find(View view, String text) {
        // contentEquals compares the characters, so a styled (spanned) text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the row holding it when the text itself takes no taps. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        // Climbs through parents until one takes clicks; e.g. a label inside a clickable row taps
        // the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Types the digits on the login keypad, whose keys are shuffled on each screen. */
    static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // For each digit, scans the keypad ids for the key showing that digit and clicks only
            // the first match. A digit with no key is skipped without any error.
            for (int id : AppTools.KEYBOARD_NUMBERS) {
                TextView key = activity.findViewById(id);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
    }
}
