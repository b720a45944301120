package com.b3g.banking.umnia.Tools;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.R;

/**
 * Built directly with a context rather than started as a Service; the constructor reads the
 * location at once.
 */
public class GPSTracker extends Service implements LocationListener{

    public final Context context;

    // flag for GPS status
    public boolean gpsEnabled = false;
    public boolean locationAvailable = false;    // true when GPS or network provider is enabled

    public Location lastLocation; // location
    public double latitude; // latitude
    public double longitude; // longitude

    // Declaring a Location Manager
    public LocationManager  locationManager;

    public GPSTracker(Context context) {
        this.context = context;
       // Location is fetched eagerly, so the fields are filled as soon as construction ends.
       this.getLocation();
    }

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        try {

            locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            boolean networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gpsEnabled && !networkEnabled) {
                // no network provider is enabled
            } else{
                // Set when either provider is on, even if no location is found.
                this.locationAvailable = true;

                // First get location from Network Provider
                if (networkEnabled) {
                    //use network provider and get location

                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                60000L,
                                10.0F, this);
                    // if we have requested location update
                    // lets first get last knows location
                    if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        // if location coordinates are not null
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                            // Also published globally so other screens can read the last
                            // coordinates.
                            AppConstants.LATITUDE_USER = latitude;
                            AppConstants.LONGITUDE_USER = longitude;

                        }
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {
                    // GPS is asked only when the network provider gave no last-known location, so
                    // the network result wins.
                    if (lastLocation == null) {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    60000L,
                                    10.0F, this);

                        // if we have requested location update
                        // lets first get last knows location

                        if (locationManager != null) {
                                lastLocation = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            // if location coordinates are not null
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                AppConstants.LATITUDE_USER = latitude;
                                AppConstants.LONGITUDE_USER = longitude;

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // The caller gets whatever lastLocation held, which may be null.
            e.printStackTrace();
        }

        // May be null; latitude and longitude then keep their previous values, 0.0 on a new
        // instance.
        return lastLocation;

    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     * */
    public void stopUsingGPS(){
        if(locationManager != null){
            // Must be called to release the listeners registered in getLocation.
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    /**
     * Function to get latitude
     * */
    public double getLatitude(){
        // onLocationChanged is empty, so this only ever reflects the last-known fix read in
        // getLocation.
        if(lastLocation != null){
            latitude = lastLocation.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     * */
    public double getLongitude(){
        if(lastLocation != null){
            longitude = lastLocation.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     * @return boolean
     * */
    public boolean canGetLocation(){
        // True when a provider is enabled, not when a fix has actually been obtained.
        return this.locationAvailable;
    }

    /**
     * Function to show settings alert dialog
     * On pressing Settings button will lauch Settings Options
     * */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(context.getString(R.string.gps));

        // Setting Dialog Message
        alertDialog.setMessage(context.getString(R.string.no_gps));

        // On pressing Settings button
        alertDialog.setPositiveButton(context.getString(R.string.enable_gps), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Started from the stored context; a non-Activity context would need
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });

        // Showing Alert Message
        alertDialog.setNegativeButton(context.getString(R.string.annuler), new CancelClickListener());
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
