/*
 * Shows contact actions and a map of the head office. The map is requested asynchronously in
 * onCreate. setupMap draws on activity.map, so it needs that field set first. The phone number,
 * e-mail address and coordinates all come from string resources. Back always starts a new screen
 * instead of returning to an existing one.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.listeners.ContactezNousMapReadyCallback;

/**
 * The bank's contact details (phone, e-mail, head office) with the head office on a map; back
 * returns to the login or home screen it was opened from (extra FROM).
 */
public class ContactezNousActivity extends BaseActivities {

    public GoogleMap map;
    public String fromActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactez_nous);
        init();
        fromActivity = getIntent().getStringExtra("FROM");
        // The layout must contain a map fragment with the id map, because the cast and the call
        // both rely on it.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new ContactezNousMapReadyCallback(this));
    }

    /** Marks the head office on the map and centres it there. */
    public static void setupMap(ContactezNousActivity activity) {
        // The coordinates are stored as decimal strings in resources and parsed with
        // Double.parseDouble.
        LatLng office = new LatLng(Double.parseDouble(activity.getString(R.string.contact_latitude)),
                Double.parseDouble(activity.getString(R.string.contact_longitude)));
        activity.map.addMarker(new MarkerOptions().position(office).title(activity.getString(R.string.app_name)));
        // The camera jumps, without animation, to the marker at zoom level 15.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(office, 15));
    }

    public void onCallClicked(View view) {
        // ACTION_DIAL only fills in the dialler, and the user still places the call, so no call
        // permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_phone))));
    }

    public void onMailClicked(View view) {
        // A mailto URI with ACTION_SENDTO limits the choice of apps to those that handle e-mail.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email))));
    }

    public void onBackClicked(View view) {
        // Only a FROM equal to MAIN returns to the home screen; a null or other value opens login.
        startActivity(new Intent(context, Enums.FROM_ACTIVITY.MAIN.toString().equals(fromActivity)
                ? MainActivity.class : LoginActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }
}
