/*
 * Reports device tilt as azimuth, pitch and roll in one shared Bundle that sensor callbacks fill,
 * not the camera frame. The constructor picks the sensors: the accelerometer plus the
 * magnetometer, or, if either is missing, a vendor orientation sensor found by name. Sensors are
 * registered lazily on the first analyze call. From then on, onSensorChanged rewrites the same
 * result Bundle on each event and wakes threads waiting on lock. The Bitmap analyze blocks on lock
 * until a pitch value exists, while stop wakes waiters and unregisters so a later analyze
 * registers again.
 */
package com.qualevik.sdk.face.module.analyzers;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.qualevik.sdk.face.CameraTools;
import com.qualevik.sdk.face.YUV;
import com.qualevik.sdk.face.module.Analyzer;

import java.util.List;

public class PositionAnalyzer extends Analyzer  implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor orientationSensor;
    /**
     * Type of the fallback sensor, compared against each event's type in onSensorChanged; it stays
     * at its default when no fallback is found.
     */
    public int orientationSensorType;
    public Sensor magnetometer;
    /**
     * Latest copies of each sensor's readings; each stays null until that sensor first reports.
     */
    public float[] accelerometerValues;
    public float[] magnetometerValues;
    public float[] orientationValues;
    /**
     * A single Bundle handed to every caller and changed by later sensor events, so callers see
     * updates in the same object.
     */
    public Bundle result;
    /**
     * Keeps the listener from being registered twice; stop resets it.
     */
    public boolean sensorsRegistered;
    /**
     * Monitor used to wake Bitmap analyze callers once readings arrive, and to release them on
     * stop.
     */
    public final Object lock;
    /**
     * Static, so all instances share it; only the fallback branch of the constructor writes it,
     * and otherwise it keeps its prior value.
     */
    public static boolean sensorsAvailable = true;
    /**
     * Decides whether pitch and roll are swapped when stored.
     */
    public boolean portrait;

    public PositionAnalyzer(Context context, int rotation) {
        super();

        result = new Bundle();
        sensorsRegistered = false;
        lock = new Object();

        int orientation = CameraTools.getDeviceOrientation(rotation);
        // Device orientation 0 or 180 counts as portrait, while 90 or 270 gives landscape.
        portrait = (orientation == 0 || orientation == 180);

        // Get an instance of the SensorManager
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            if (accelerometer == null || magnetometer == null) {
                // Without an accelerometer or magnetometer, fall back to a Samsung
                // orientation sensor, if the device has one.
                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                // The loop stops at the first match the manager can resolve to a default sensor; a
                // match that resolves to null keeps the search going, leaving
                // orientationSensorType at the last match seen.
                for (Sensor sensor : sensorList) {
                    String vendor = sensor.getVendor();
                    if (vendor != null) {
                        String vendorLC = vendor.toLowerCase();
                        if (vendorLC.contains("samsung")) {
                            String name = sensor.getName();
                            if (name != null) {
                                String nameLC = name.toLowerCase();
                                if (nameLC.contains("orientation")) {
                                    orientationSensorType = sensor.getType();
                                    orientationSensor = sensorManager.getDefaultSensor(orientationSensorType);
                                    if (orientationSensor != null) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Here availability depends only on the fallback; when both standard sensors exist
                // this line never runs.
                PositionAnalyzer.sensorsAvailable = (orientationSensor != null);
            }
        }
    }

    @Override
    public void analyze(YUV yuv, Bundle options, AnalyzerCallback callback) {

        // Registration happens here rather than in the constructor, so sensors only run once
        // analysis begins.
        registerSensors();

        if (callback != null) {
            // The shared result may still be empty if no sensor event has arrived yet.
            callback.onAnalysisComplete(getName(), this.result, yuv);
        }
    }

    public final void registerSensors() {

        if (!this.sensorsRegistered) {

            if (this.accelerometer != null) {
                this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }

            if (this.magnetometer != null) {
                this.sensorManager.registerListener(this, this.magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
            }

            if (this.orientationSensor != null) {
                this.sensorManager.registerListener(this, this.orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            this.sensorsRegistered = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Get the latest sensor data update.
     *
     * @param event The sensor event.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        float[] values = event.values;
        int type = event.sensor.getType();

        // get relevant sensor data for our purposes.
        if(type == Sensor.TYPE_ACCELEROMETER){ // get accelerometer data
            // The arrays are copied because the platform may reuse an event's values array for
            // later events.
            accelerometerValues = values.clone();
        }else if(type == Sensor.TYPE_MAGNETIC_FIELD){  // get magnetic field data
            magnetometerValues = values.clone();
        }
        else if(type == this.orientationSensorType) {  // get orientation data
            orientationValues = values.clone();
        }
        else {
            // we dont need other sensor data
            return;
        }

        // The accelerometer and magnetometer take precedence; the fallback branch is used only
        // while either of their readings is still null.
        if (accelerometerValues != null && magnetometerValues != null) {
            float[] R = new float[9];
            float[] orientation = new float[3];
            float[] I = new float[9];

            // getRotationMatrix returns false when the gravity and field readings give no usable
            // matrix, and then the whole result is cleared.
            if(SensorManager.getRotationMatrix(R, I, accelerometerValues, magnetometerValues)){ // we obtain the rotational matrix
                SensorManager.getOrientation(R, orientation);   // get the orientation values  (yaw,pitch,roll)

                float azimuth = (float) Math.toDegrees(orientation[0]);	// yaw:the angle of rotation about the -z axis.
                float pitch = (float) Math.toDegrees(orientation[1]);	//pitch:the angle of rotation about the -x axis.
                float roll = (float) Math.toDegrees(orientation[2]);	//roll:the angle of rotation about the y axis.

                // Signs are dropped, so tilts of -30 and +30 degrees store the same value.
                pitch = Math.abs(pitch);
                roll = Math.abs(roll);

                result.putFloat("result.sensor.azimuth", azimuth);

                // In portrait the roll angle goes under the pitch key and the other way round, so
                // roll -30 with pitch 10 stores pitch 30 and roll 10.
                if (this.portrait) {
                    result.putFloat("result.sensor.pitch", roll);
                    result.putFloat("result.sensor.roll", pitch);
                }
                else {
                    result.putFloat("result.sensor.pitch", pitch);
                    result.putFloat("result.sensor.roll", roll);
                }

                if (this.accelerometerValues.length > 2) {
                    result.putFloat("result.sensor.acc.x", this.accelerometerValues[0]);
                    result.putFloat("result.sensor.acc.y", this.accelerometerValues[1]);
                    result.putFloat("result.sensor.acc.z", this.accelerometerValues[2]);
                }

                // Wakes any caller blocked in analyze(Bitmap).
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
            else {
                // Clearing removes the pitch key, so the next analyze(Bitmap) waits again.
                result.clear();
            }
        }
        else if (this.orientationValues != null) {
            float pitch = 0;
            // The fallback sets pitch to 75 when the first orientation value is exactly 0 and to 0
            // otherwise; azimuth and roll are fixed at 0.
            if (this.orientationValues[0] == 0) {
                pitch = 75;
            }
            result.putFloat("result.sensor.azimuth", 0);
            result.putFloat("result.sensor.pitch", pitch);
            result.putFloat("result.sensor.roll", 0);

            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    @Override
    public void stop() {

        super.stop();

        // Waiters woken here return whatever result holds, which may lack pitch.
        synchronized (lock) {
            lock.notifyAll();
        }

        // Resetting the flag lets the next analyze register the listener again.
        this.sensorsRegistered = false;
        sensorManager.unregisterListener(this);
    }

    @Override
    public String getName() {
        return "position";
    }

    @Override
    public Bundle analyze(YUV yuv, Bundle bundle) {
        return null;
    }

    @Override
    public Bundle analyze(Bitmap bitmap) {

        registerSensors();

        // Waits for at most one notification: after waking, the result is returned whether or not
        // pitch was set, and exceptions from the wait are ignored.
        if (!this.result.containsKey("result.sensor.pitch")) {
            try {
                synchronized (lock) {
                    lock.wait();
                }
            }
            catch (Exception e) {
            }
        }

        return this.result;
    }

    // Whether usable position sensors were found
    public static boolean isSensorsAvailable() {
        return PositionAnalyzer.sensorsAvailable;
    }

    @Override
    public void onConfigurationChanged(Bundle options) {
    }

    @Override
    public void onImageSizeChanged(int width, int height) {
    }
}
