/*
 * Checks the screens reachable from the login screen without a session: the static texts, the
 * agency finder driven by a simulated GPS position, and the contact intents. Each test resets the
 * server and stores French as the language, then opens its screen through ActivationTest.fromLogin
 * with the login screen's click. Later screens are built from the intent the previous one started.
 * Texts are matched with StartTest.visibleTexts, so only text actually shown on screen counts.
 */
package com.b3g.banking.umnia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.b3g.banking.umnia.Activities.AboutActivity;
import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.Activities.AideAssistanceActivity;
import com.b3g.banking.umnia.Activities.CGUActivity;
import com.b3g.banking.umnia.Activities.ContactezNousActivity;
import com.b3g.banking.umnia.Activities.NosAgencesActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.server.BankServer;
import com.b3g.banking.umnia.start.StartTest;

import app.listeners.NosAgencesRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the login screen offers before logging in: the terms, about and help texts, the agencies
 * of the nearest city, and the ways to contact the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @Before
    public void setUp() {
        // No session is opened here: these screens are reached from the login screen.
        BankServer.get().reset();
        // French is stored up front so the French texts asserted below are the ones shown.
        new Session(RuntimeEnvironment.getApplication()).setLanguage(Enums.LANGUAGE.FRANCE);
    }

    @Test
    public void termsAboutAndHelpShowTheirTexts() {
        CGUActivity terms = ActivationTest.fromLogin(CGUActivity.class, login -> login.onCGUClicked(null));
        assertTrue(StartTest.visibleTexts(terms.getWindow().getDecorView()).contains("Accès au service"));
        AboutActivity about = ActivationTest.fromLogin(AboutActivity.class, login -> login.onAboutClicked(null));
        assertTrue(StartTest.visibleTexts(about.getWindow().getDecorView()).contains("Qui sommes-nous ?"));
        // Help is reached from the account-activation screen, not the login screen, so it is built
        // from the intent activation started.
        ActivationCompteActivity activation = ActivationTest.fromLogin(ActivationCompteActivity.class, login -> login.onActivationdeCompteClicked(null));
        activation.onAideAssistanceClicked(null);
        AideAssistanceActivity help = Robolectric.buildActivity(AideAssistanceActivity.class, shadowOf(activation).getNextStartedActivity()).setup().get();
        assertTrue(StartTest.visibleTexts(help.getWindow().getDecorView()).contains(help.getString(R.string.aide_assistance_texte)));
    }

    @Test
    public void backFromTheTermsReturnsToTheActivation() {
        ActivationCompteActivity activation = ActivationTest.fromLogin(ActivationCompteActivity.class, login -> login.onActivationdeCompteClicked(null));
        activation.onCGUClicked(null);
        CGUActivity terms = Robolectric.buildActivity(CGUActivity.class, shadowOf(activation).getNextStartedActivity()).setup().get();
        // Back on a terms screen opened from activation starts ActivationCompteActivity, which the
        // test reads from the started intent.
        terms.onBackPressed();
        assertEquals(ActivationCompteActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agenciesOfTheNearestCityFirst() {
        // The permission is granted before the screen opens, so the screen may read the location
        // when the list is refreshed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NosAgencesActivity screen = ActivationTest.fromLogin(NosAgencesActivity.class, login -> login.onNosAgencesClicked(null));
        // The full agency list is loaded first; the location then narrows it to one city.
        assertTrue(BankServer.await(() -> !screen.allAgences.isEmpty()));
        // The phone is in Rabat when the list is pulled to refresh.
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a fix before the refresh, so the refresh finds a
        // position to pick the nearest city from.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.01);
        here.setLongitude(-6.84);
        shadowOf(locations).simulateLocation(here);
        // Calling onRefresh directly does what a pull on the list would trigger.
        new NosAgencesRefreshListener(screen).onRefresh();
        assertTrue(BankServer.await(() -> "Rabat".equals(screen.cityText.getText().toString())));
        // Only one agency of the loaded list is in Rabat.
        assertEquals(1, screen.displayedAgences.size());

        // Picking the first entry of the city picker's list, then pressing the city button again,
        // leaves four agencies shown instead of Rabat's one.
        screen.onVilleClicked(null);
        ((android.widget.ListView) screen.pickerUI.getChildAt(0)).performItemClick(null, 0, 0);
        screen.onVilleClicked(null);
        assertEquals(4, screen.displayedAgences.size());
    }

    @Test
    public void contactUsCallsOrWritesToTheBank() {
        ContactezNousActivity screen = ActivationTest.fromLogin(ContactezNousActivity.class, login -> login.onContactezNousClicked(null));
        // The screen places no call itself: it starts an ACTION_DIAL intent whose data is a tel
        // URI with the number from the resources.
        screen.onCallClicked(null);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + screen.getString(R.string.contact_phone), call.getDataString());
        // The mail button starts an intent whose data is a mailto URI with the contact address
        // from the resources.
        screen.onMailClicked(null);
        assertEquals("mailto:" + screen.getString(R.string.contact_email), shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
