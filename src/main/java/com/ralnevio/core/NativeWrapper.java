/*
 * Wraps a native library behind one process-wide instance: initNativeWrapper loads the library and
 * keeps the instance only if loading succeeds, and getNativeWrapper hands that instance out
 * afterwards. Public capitalized methods forward to private native methods, and the image and
 * processing ones catch failures and return null. SetSender gives native code a
 * RequestResponseTransceiver whose send reaches a caller-supplied object by reflection, so the
 * callback needs no compile-time type.
 */
package com.ralnevio.core;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.ralnevio.core.utils.RegulaLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Keep
public class NativeWrapper {
    private final String DEBUG;
    /**
     * Stays null until a library load succeeds, and getNativeWrapper returns it as is, so callers
     * can get null.
     */
    private static NativeWrapper instance;

    private static native String process(Context context, int command, byte[] data, String params);

    private native String readRfid(String request);

    private native void addPKDCertificates(PKDCertificate[] certificates);

    private native void clearPKDCertificates();

    /**
     * Inner, not static: each transceiver holds its enclosing wrapper and uses that wrapper's
     * private reflection helpers.
     */
    @Keep
    public class RequestResponseTransceiver {
        public Object callback;

        public RequestResponseTransceiver(Object callback) {
            this.callback = callback;
        }

        /**
         * Looks up send(Object) again on every call. The result must be a RequestResponse or null;
         * otherwise the cast throws ClassCastException.
         */
        public RequestResponse send(RequestResponse requestResponse) {
            Method callbackMethod = getExecutionCallbackMethod(this.callback, "send", Object.class);
            return (RequestResponse) executeCallback(this.callback,
                                                    callbackMethod, requestResponse);
        }
    }

    public NativeWrapper() {
        DEBUG = "NativeWrapper";
    }

    /**
     * Logs access and invocation failures and returns null, so an exception thrown by the callback
     * itself does not reach the caller.
     */
    private Object executeCallback(Object target, Method method, Object... parameters) {
        try {
            return method.invoke(target, parameters);
        } catch (IllegalAccessException e) {
            RegulaLog.d("NativeWrapper", "callback method has not been called: " + e.getMessage());
        } catch (InvocationTargetException e) {
            RegulaLog.d("NativeWrapper", "callback method has not been called: " + e.getMessage());
        }
        return null;
    }

    /**
     * getDeclaredMethod finds only methods declared on the target's own class, not inherited ones,
     * and both lookup failures are rethrown as NullPointerException.
     */
    private Method getExecutionCallbackMethod(Object target, String methodName, Class<?>... parameterTypes) {
        try {
            Class<?> clazz = Class.forName(target.getClass().getName());
            return clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (ClassNotFoundException e) {
            throw new NullPointerException("Make sure that class '" + target.getClass().getName() + "' is exist");
        } catch (NoSuchMethodException e) {
            throw new NullPointerException("Make sure that called method '" + methodName + "' is implemented");
        }
    }

    /**
     * Catching Throwable matters here: a library that cannot be loaded raises an Error, which
     * becomes false.
     */
    private boolean init() {
        try {
            System.loadLibrary("AndroidSdk");
            RegulaLog.d("NativeWrapper", "Native wrapper created v.6.5.7760");
            return true;
        } catch (Throwable t) {
            RegulaLog.d("NativeWrapper", "NativeWrapper creating failed!");
            t.printStackTrace();
            return false;
        }
    }

    /**
     * A failed load resets instance to null, so the next call retries instead of returning a
     * wrapper whose native methods cannot be called.
     */
    public static NativeWrapper initNativeWrapper() {
        if (instance == null) {
            instance = new NativeWrapper();
            if (!instance.init()) {
                instance = null;
            }
        }
        return instance;
    }

    private static native Bitmap getImageResults(Context context);

    private static native ImageResult[] getRichDocumentImages(Context context);

    private static native String processImgContainer(Context context, int command, ImageResult[] images, String params, byte[] data);

    private static native Bitmap[] getDocumentImages(Context context);

    public static NativeWrapper getNativeWrapper() {
        return instance;
    }

    /**
     * This getter and the next two catch only Exception, so an Error such as UnsatisfiedLinkError
     * still propagates.
     */
    public Bitmap[] GetDocumentImages(Context context) {
        try {
            return getDocumentImages(context);
        } catch (Exception coreWrapperException) {
            coreWrapperException.printStackTrace();
        }
        return null;
    }

    public Bitmap GetImageResults(Context context) {
        try {
            return getImageResults(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ImageResult[] GetRichDocumentImages(Context context) {
        try {
            return getRichDocumentImages(context);
        } catch (Exception coreWrapperException) {
            coreWrapperException.printStackTrace();
        }
        return null;
    }

    /**
     * Both Process overloads catch every Throwable, log the command number and return null.
     */
    public String Process(Context context, int param, byte[] images, String processParams) {
        try {
            return process(context, param, images, processParams);
        } catch (Throwable t) {
            RegulaLog.d("NativeWrapper", "Failed on command:" + param);
            t.printStackTrace();
        }
        return null;
    }

    public String Process(Context context, int param, ImageResult[] images, String processParams, byte[] data) {
        try {
            return processImgContainer(context, param, images, processParams, data);
        } catch (Throwable t) {
            RegulaLog.d("NativeWrapper", "Failed on command:" + param);
            t.printStackTrace();
        }
        return null;
    }

    /**
     * This method and the two certificate methods have no catch, so native failures reach the
     * caller.
     */
    public String ReadRFID(String requestParam) {
        return readRfid(requestParam);
    }

    public void AddPKDCertificates(PKDCertificate[] certificates) {
        addPKDCertificates(certificates);
    }

    public void ClearPKDCertificates() {
        clearPKDCertificates();
    }

    /**
     * The send lookup happens only when send is called, so a callback that lacks send(Object)
     * fails at that point, not here.
     */
    public void SetSender(Object callback) {
        setSender(new RequestResponseTransceiver(callback));
    }

    private native void setSender(RequestResponseTransceiver transceiver);

    /**
     * Sets a static flag, so it affects every user of the log helper, not just this wrapper.
     */
    public void setEnableLogs(boolean enable) {
        RegulaLog.isEnableLog = enable;
    }
}
