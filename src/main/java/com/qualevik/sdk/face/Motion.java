/*
 * Gets the system sensor service from a context and looks up the default gyroscope, and also keeps
 * lists for sample values, times and types.
 */
package com.qualevik.sdk.face;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class Motion {

    private List<Float> sampleIMU = new ArrayList<Float>();
    private List<Long> sampleTimes = new ArrayList<Long>();
    private List<String> sampleTypes = new ArrayList<String>();

    private SensorManager mSensorManager;

    public Motion(Context context) {
        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // getSystemService can return null, so the sensor lookup is guarded.
        if (mSensorManager != null) {
            Sensor gyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
    }
}
