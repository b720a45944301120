/*
 * Tests the first screens of the app under Robolectric: the splash with its delayed language
 * picker, the welcome screen, the login screen's own digit keypad, and the rooted-device check.
 * Screens are launched from the intent the previous one started. The main looper is idled so that
 * work posted while starting has run before checks. The static helpers visibleTexts and
 * viewWithText walk the view tree to read or find texts, and other test classes share them. The
 * ShadowBuild tags decide which way the root check goes.
 */
package com.b3g.banking.umnia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.SplashActivity;
import com.b3g.banking.umnia.Activities.flows_activities_eer.LoginOrEERActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.server.BankServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/**
 * The start: the splash screen (language picker on a first start), the welcome screen and its
 * link to the login screen with its keypad, and the rooted-device block of the base screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        BankServer.get().reset();
        // release-keys before every test makes the device count as unrooted, so screens are not
        // blocked; aRootedDeviceIsBlocked overrides it with test-keys.
        ShadowBuild.setTags("release-keys");
    }

    /** The texts of the views the user sees (on screen, not hidden), in screen order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view counts only if it is a TextView with non-empty text, is shown (itself and every
        // ancestor visible and attached) and has part of its area on screen; EditText and Button
        // extend TextView, so their texts count too.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            // Texts are trimmed, so callers compare against trimmed strings.
            texts.add(((TextView) view).getText().toString().trim());
        }
        // Children are visited in index order after the parent's own text, giving depth-first
        // screen order; children of a hidden parent are still visited but fail isShown.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Returns the first view in depth-first order whose text equals the given string exactly,
     * without trimming, or null when none does; callers click the result directly, so the text
     * must be present.
     */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Stores the language through Session before a screen is built, so that screen starts in that
     * language.
     */
    static void setLanguage(Enums.LANGUAGE language) {
        new Session(RuntimeEnvironment.getApplication()).setLanguage(language);
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the looper is then
     * idled so work the screen posted while starting has run before the caller looks at it.
     */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartAsksTheLanguageThenShowsTheWelcomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Before the delay the picker stays hidden.
        assertEquals(View.GONE, splash.languageLayout.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.SPLASH_DELAY_MILLIS));
        assertEquals(View.VISIBLE, splash.languageLayout.getVisibility());
        RecyclerView languages = splash.findViewById(R.id.recyclerView);
        assertEquals("Français", ((TextView) languages.getChildAt(0)).getText().toString());
        // Choosing French stores "fr" in the session, finishes the splash and starts the welcome
        // screen.
        languages.getChildAt(0).performClick();

        assertEquals("fr", new Session(splash).getLanguage());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginOrEERActivity.class.getName(), next.getComponent().getClassName());

        LoginOrEERActivity welcome = launch(LoginOrEERActivity.class, next);
        List<String> texts = visibleTexts(welcome.getWindow().getDecorView());
        // Each of these strings must appear among the visible texts; the assertion message prints
        // the whole list when one is missing.
        for (int text : new int[]{R.string.eer_tuto_title_3, R.string.new_account, R.string.eer_login_title, R.string.eer_login_button}) {
            assertTrue(texts.toString(), texts.contains(welcome.getString(text)));
        }
        // Pins the French value of new_account, so the check above really compared French texts.
        assertEquals("J'ouvre mon compte", welcome.getString(R.string.new_account));
    }

    @Test
    public void aChosenLanguageGoesStraightToTheWelcomeScreenInThatLanguage() {
        // With a language already stored, the splash skips the picker and opens the welcome screen
        // in Arabic.
        setLanguage(Enums.LANGUAGE.ARABIC);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.SPLASH_DELAY_MILLIS));

        assertEquals(View.GONE, splash.languageLayout.getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        LoginOrEERActivity welcome = launch(LoginOrEERActivity.class, next);
        List<String> texts = visibleTexts(welcome.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("أفتح حسابي"));
    }

    @Test
    public void theWelcomeLoginLinkOpensTheLoginScreenWhoseKeypadTypes() {
        setLanguage(Enums.LANGUAGE.FRANCE);
        LoginOrEERActivity welcome = launch(LoginOrEERActivity.class, new Intent());
        // The login link is found by its French text, which French from the line above makes the
        // shown one.
        viewWithText(welcome.getWindow().getDecorView(), "Me connecter").performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = launch(LoginActivity.class, next);
        // The keypad stays hidden until a field is tapped.
        assertEquals(View.GONE, login.keyboardLayout.getVisibility());
        assertTrue(visibleTexts(login.getWindow().getDecorView()).contains("Se connecter"));

        // Tapping a field shows the keypad and makes that field the target; digits append to it
        // and btnClearOne removes the last character, so 407 becomes 40.
        login.passwordField.performClick();
        assertEquals(View.VISIBLE, login.keyboardLayout.getVisibility());
        for (String digit : new String[]{"4", "0", "7"}) {
            viewWithText(login.keyboardLayout, digit).performClick();
        }
        assertEquals("407", login.passwordField.getText().toString());
        login.findViewById(R.id.btnClearOne).performClick();
        assertEquals("40", login.passwordField.getText().toString());

        // Switching to the identifier field sends the next digit there and leaves the password as
        // it was.
        login.identifierField.performClick();
        viewWithText(login.keyboardLayout, "9").performClick();
        assertEquals("9", login.identifierField.getText().toString());
        assertEquals("40", login.passwordField.getText().toString());
    }

    @Test
    public void aRootedDeviceIsBlocked() {
        // test-keys marks the build as rooted, so the login screen shows the rooted_device dialog
        // at start, and confirming it finishes the screen.
        ShadowBuild.setTags("test-keys");
        setLanguage(Enums.LANGUAGE.FRANCE);
        LoginActivity login = launch(LoginActivity.class, new Intent());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.rooted_device), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void anUnrootedDeviceIsLetThrough() {
        setLanguage(Enums.LANGUAGE.FRANCE);
        LoginOrEERActivity welcome = launch(LoginOrEERActivity.class, new Intent());

        // With release-keys from setUp no dialog appears and the welcome screen stays open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(welcome.isFinishing());
    }
}
