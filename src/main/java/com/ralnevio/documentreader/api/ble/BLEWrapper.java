/*
 * Bridges the app to a BLE device manager class that is loaded by name at runtime. Each command
 * and query is a reflective call through ReferenceManager on that manager object. When such a call
 * yields nothing, queries fall back to false, 0, STATE_SEARCHING or null. The manager is built
 * with this wrapper as its callback, and each event it raises is forwarded to every registered
 * BleManagerCallback; APDU responses also go to a single listener set by transmitApdu.
 */
package com.ralnevio.documentreader.api.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.ralnevio.common.references.ReferenceManager;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
@Keep
public class BLEWrapper implements BleManagerCallback {

    /**
     * Receives responses to commands sent by transmitApdu, and a single 0x00 byte when the device
     * disconnects.
     */
    public interface IBleNfcApduListener {
        void onResponseApduAvailable(byte[] data);
    }

    /**
     * Instance of the loaded manager class; null before initializeBleManager succeeds and again
     * after disconnect.
     */
    private Object bleManager;
    private Context context;
    /**
     * Copy-on-write, so callbacks can be added or removed from other threads or from inside a
     * callback while events are being dispatched.
     */
    private List<BleManagerCallback> mCallbacks;
    /**
     * Holds only one listener at a time: each transmitApdu call replaces it, and it stays set
     * after a response until removeApduListener.
     */
    private IBleNfcApduListener apduListener;

    /**
     * Static and so shared by all wrappers; it is copied from the manager class's public static
     * field during initialization and is 0 until then.
     */
    public static int STATE_SEARCHING;
    /**
     * Read only when the manager is constructed, so a change through setChangeMTU affects only the
     * next initialization.
     */
    private boolean isChangeMTU;

    /**
     * The only constructor that builds the manager at once, so a missing manager class throws
     * here.
     */
    public BLEWrapper(Context context, boolean isChangeMTU, BleManagerCallback callback) {
        this.context = context;
        this.mCallbacks = new CopyOnWriteArrayList<>();
        this.mCallbacks.add(callback);
        // The flag must be set before initializeBleManager runs, because that call reads it.
        this.isChangeMTU = isChangeMTU;
        initializeBleManager();
    }

    /**
     * Registers no callback and leaves the MTU flag false; the manager is built on the first
     * connect.
     */
    public BLEWrapper(Context context) {
        this.context = context;
        this.mCallbacks = new CopyOnWriteArrayList<>();
    }

    public void addCallback(BleManagerCallback callback) {
        mCallbacks.add(callback);
    }

    /**
     * Registers the callback but builds no manager and leaves the MTU flag false until connect.
     */
    public BLEWrapper(Context context, BleManagerCallback callback) {
        this.context = context;
        this.mCallbacks = new CopyOnWriteArrayList<>();
        this.mCallbacks.add(callback);
    }

    /**
     * A missing class becomes a NullPointerException, while failures to construct it are only
     * logged and leave bleManager unchanged. The static field is read even when construction
     * failed, since it needs only the class.
     */
    public void initializeBleManager() {
        Class bleManager = null;

        try {
            bleManager = Class.forName("com.ralnevio.btdevice.RegulaBleManager");
        } catch (ClassNotFoundException e) {
            // Callers catching this see a NullPointerException carrying the message, not a
            // ClassNotFoundException.
            throw new NullPointerException("BTDevice API is absent. You should include BTDevice API to your project for working with UV torch functionality in your project.");
        }

        try {
            // Passing this as the callback routes every manager event through the overrides below.
            this.bleManager = bleManager.getConstructor(Context.class, boolean.class, Object.class).newInstance(this.context, isChangeMTU, this);
        } catch (InstantiationException e) {
            RegulaLog.d(e);
        } catch (IllegalAccessException e) {
            RegulaLog.d(e);
        } catch (InvocationTargetException e) {
            RegulaLog.d(e);
        } catch (NoSuchMethodException e) {
            RegulaLog.d(e);
        }

        try {
            Field field = bleManager.getField("STATE_SEARCHING");
            // A null target is enough because the field is static.
            STATE_SEARCHING = field.getInt(null);
        }  catch (NoSuchFieldException e) {
            RegulaLog.d(e);
        } catch (IllegalAccessException e) {
            RegulaLog.d(e);
        }
    }

    /**
     * Gives callers the raw manager object for reflective calls that this wrapper does not cover.
     */
    public Object getBleManager() {
        return bleManager;
    }

    /**
     * Public methods
     * */

    public void powerOn() {
        // Unlike connect, powerOn and powerOff call the manager as it is and don't build it first.
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"powerOn"));
    }

    public void powerOff() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"powerOff"));
    }

    /**
     * Each connect overload builds the manager on demand, so the two lighter constructors need no
     * separate initialization.
     */
    public void connect() {
        if (this.bleManager == null)
            initializeBleManager();

        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"connect"));
    }

    public void connect(String address) {
        if (this.bleManager == null)
            initializeBleManager();

        // The method is looked up by exact parameter types, so the manager must declare
        // connect(String).
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"connect", String.class), address);
    }

    public void connect(BluetoothDevice device) {
        if (this.bleManager == null)
            initializeBleManager();


        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"connect", BluetoothDevice.class), device);
    }

    /**
     * Besides dropping the manager, this removes every registered callback, so callbacks must be
     * added again before the next connect; the APDU listener is kept.
     */
    public void disconnect() {
        RegulaLog.d("disconnect");
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"disconnect"));
        mCallbacks.clear();
        this.bleManager = null;
    }

    public BluetoothDevice getConnectedDevice() {
        Object result = ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getConnectedDevice"));

        // A null result stays null; any other object is cast to BluetoothDevice.
        return result != null ? (BluetoothDevice) result : null;
    }

    public int getConnectionState() {
        Object result = ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getConnectionState"));

        // With no result, e.g. before a manager exists, the state reads as STATE_SEARCHING.
        return result != null ? (int) result : STATE_SEARCHING;

    }

    public int getBatteryValue() {
        Object result = ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getBatteryValue"));
        // A missing result reads as 0.
        return result != null ? (int) result : 0;
    }

    public void setChangeMTU(boolean changeMTU) {
        // Only stored; an existing manager keeps the flag it was built with.
        isChangeMTU = changeMTU;
    }

    public boolean isFlashing() {
        Object result = ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"isFlashing"));
        // This and the other boolean queries read a missing result as false.
        return result != null && (boolean) result;
    }

    public boolean isConnected() {
        Object result = ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"isConnected"));
        return result != null && (boolean) result;
    }

    public boolean isDeviceReady() {
        Object result = ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"isDeviceReady"));
        return result != null && (boolean) result;
    }

    public boolean isMtuValueMax() {
        Object result = ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"isMtuValueMax"));
        return result != null && (boolean) result;
    }

    public boolean isCommandWriting() {
        Object result = ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"isCommandWriting"));
        return result != null && (boolean) result;
    }

    /**
     * The flashing requests return nothing here; each just invokes the manager method of the same
     * name.
     */
    public void requestFlashing() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestFlashing"));
    }

    public void requestFlashingFullWhite() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestFlashingFullWhite"));
    }

    public void requestFlashingFullIR() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestFlashingFullIR"));
    }

    public void requestFlashingLeftWhite() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestFlashingLeftWhite"));
    }

    public void requestFlashingLeftIR() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestFlashingLeftIR"));
    }

    public void requestFlashingRightWhite() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestFlashingRightWhite"));
    }

    public void requestFlashingRightIR() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestFlashingRightIR"));
    }

    public void requestTurnOffAll() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestTurnOffAll"));
    }

    public void requestMaxMtu() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"requestMaxMtu"));
    }

    public void stopDeviceScan() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"stopDeviceScan"));
    }

    public void startDeviceScan(BluetoothAdapter.LeScanCallback scanCallback) {
        // Starts scanning with the given callback; the overload below also passes an address to
        // the manager's two-argument startDeviceScan.
        ReferenceManager.executeCallback(
                this.bleManager,
                ReferenceManager
                        .getExecutionCallbackMethod(this.bleManager,"startDeviceScan", BluetoothAdapter.LeScanCallback.class),
                scanCallback);
    }

    public void startDeviceScan(BluetoothAdapter.LeScanCallback scanCallback, String address) {
        ReferenceManager.executeCallback(
                this.bleManager,
                ReferenceManager
                        .getExecutionCallbackMethod(this.bleManager,"startDeviceScan", BluetoothAdapter.LeScanCallback.class, String.class),
                scanCallback, address);
    }

    public void startPolling() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"startPolling"));
    }

    public void stopPolling() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"stopPolling"));
    }

    public void removeCallback(BleManagerCallback callback) {
        // Removing a callback that isn't registered changes nothing.
        mCallbacks.remove(callback);
    }

    public void removeAllCallbacks() {
        // Unlike disconnect, this keeps the manager and the APDU listener.
        mCallbacks.clear();
    }

    /**
     * Callback methods
     * */

    @Override
    public void onCardStatusChanged(byte[] bytes, boolean isPresent) {
        // Callbacks are called in the order they were added. Adding or removing one from inside a
        // callback takes effect from the next event, as this loop runs over a snapshot.
        for(BleManagerCallback callback : mCallbacks)
            callback.onCardStatusChanged(bytes, isPresent);
    }

    @Override
    public void onReceivedAPDUResponse(byte[] response) {
        // Registered callbacks get the response first, then the APDU listener.
        for(BleManagerCallback callback : mCallbacks)
            callback.onReceivedAPDUResponse(response);

        if (apduListener != null)
            apduListener.onResponseApduAvailable(response);
    }

    @Override
    public void onGotLicense(boolean success, String message, byte[] licenceFileRef) {
        // License results are passed through unchanged, including the raw file bytes.
        for(BleManagerCallback callback : mCallbacks)
            callback.onGotLicense(success, message, licenceFileRef);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onDeviceConnecting(device);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onDeviceConnected(device);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onDeviceDisconnecting(device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onDeviceDisconnected(device);

        // After the callbacks, a set APDU listener gets a one-byte 0x00 array in place of a
        // response, so a caller waiting on transmitApdu still hears back.
        if (apduListener != null)
            apduListener.onResponseApduAvailable(new byte[]{0x00});
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onServicesDiscovered(device);
    }

    @Override
    public void onDeviceSearching() {
        for(BleManagerCallback callback : mCallbacks)
            callback.onDeviceSearching();
    }

    @Override
    public void onDeviceStopSearching() {
        for(BleManagerCallback callback : mCallbacks)
            callback.onDeviceStopSearching();
    }

    @Override
    public void onDeviceReady() {
        for(BleManagerCallback callback : mCallbacks)
            callback.onDeviceReady();
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        // Errors are forwarded as received, with no filtering by code.
        for(BleManagerCallback callback : mCallbacks)
            callback.onError(device, message, errorCode);
    }

    @Override
    public void onBatteryValueReceived(int value) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onBatteryValueReceived(value);
    }

    @Override
    public void onReceivedATRResponse(byte[] response) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onReceivedATRResponse(response);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onLinkLossOccurred(device);
    }

    @Override
    public void onStartFlashing() {
        for(BleManagerCallback callback : mCallbacks)
            callback.onStartFlashing();
    }

    @Override
    public void onStartFlashingWithDelay() {
        for(BleManagerCallback callback : mCallbacks)
            callback.onStartFlashingWithDelay();
    }

    @Override
    public void onStopFlashing() {
        for(BleManagerCallback callback : mCallbacks)
            callback.onStopFlashing();
    }

    @Override
    public void onStopFlashingWithDelay() {
        for(BleManagerCallback callback : mCallbacks)
            callback.onStopFlashingWithDelay();
    }

    @Override
    public void onStopBeforeFinishFlashing() {
        for(BleManagerCallback callback : mCallbacks)
            callback.onStopBeforeFinishFlashing();
    }

    @Override
    public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onCharacteristicNotified(gatt, characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onCharacteristicWrite(gatt, characteristic);
    }

    @Override
    public void onMtuChanged(int mtu) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onMtuChanged(mtu);
    }

    @Override
    public void onParametersResponse(byte[] bytes) {
        for(BleManagerCallback callback : mCallbacks)
            callback.onParametersResponse(bytes);
    }

    public void readLicense() {
        // Like the other commands, readLicense and readBatteryLevel return nothing here.
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"readLicense"));
    }

    public void readBatteryLevel() {
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"readBatteryLevel"));
    }

    public void transmitApdu(byte[] commandApdu, IBleNfcApduListener apduListener) {
        // The listener is stored before the command is sent, so a response that arrives at once
        // already finds it.
        this.apduListener = apduListener;
        // The command bytes go in an explicit one-element argument array, so they are passed as a
        // single parameter.
        ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"transmitApdu", byte[].class), new Object[]{commandApdu});
    }

    public void removeApduListener() {
        // Stops the APDU listener from getting later responses and the disconnect byte.
        this.apduListener = null;
    }

    public String getSerialNumber() {
        // These getters cast the raw result, so a missing value comes back as null.
        return (String) ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getSerialNumber"));
    }

    public String getModelNumber() {
        return (String) ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getModelNumber"));
    }

    public String getSoftwareRevision() {
        return (String) ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getSoftwareRevision"));
    }

    public String getFirmwareRevision() {
        return (String) ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getFirmwareRevision"));
    }

    public String getManufacturerName() {
        return (String) ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getManufacturerName"));
    }

    public Long getHardwareId() {
        // Returns a boxed Long, so callers unboxing it must allow for null.
        return (Long) ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getHardwareId"));
    }

    public String getHardwareRevision() {
        return (String) ReferenceManager.executeCallback(this.bleManager, ReferenceManager.getExecutionCallbackMethod(this.bleManager,"getHardwareRevision"));
    }
}
