/*
 * Bridges the public API to a native core object that it never references directly: each core call
 * is looked up by method name and parameter types through ReferenceManager and invoked on the
 * instance that getNativeWrapper returns. The constructor must run first to initialise the core,
 * and the core instance is fetched again on every call rather than cached. processImages turns
 * caller image data into the core's ImageResult objects by copying same-named public fields, then
 * hands the array to a Process overload.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.references.ReferenceManager;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.core.ImageResult;
import com.ralnevio.core.NativeWrapper;
import com.ralnevio.core.PKDCertificate;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

public final class CoreWrapper {

    public static CoreWrapper instance;

    /**
     * Calls the static initNativeWrapper; a null result becomes a NullPointerException with a
     * message, so construction fails instead of leaving a wrapper with no core behind it.
     */
    public CoreWrapper() throws NullPointerException {
        Object result = ReferenceManager.executeCallback(null,
                ReferenceManager.getExecutionCallbackMethod(NativeWrapper.class, "initNativeWrapper"));
        Objects.requireNonNull(result, "Core was not initialized. API and Core versions are not compatible");
    }

    /**
     * Returns the core's certificate class, or logs and returns null on ClassNotFoundException.
     */
    public static Class getPKDCertificateClass() {
        try {
            if (false) {
                throw new ClassNotFoundException();
            }
            return PKDCertificate.class;
        } catch (ClassNotFoundException e) {
            RegulaLog.d(e);
            return null;
        }
    }

    /**
     * Returns the core's String result. Example: two images give an ImageResult[2]; slot i stays
     * null if instantiation fails, and a null element in images throws at once.
     */
    public final String processImages(int action, @NonNull CoreImageData[] images, String functionality) {
        Object results = Array.newInstance(ImageResult.class, images.length);

        for (int i = 0; i < images.length; i++) {
            Objects.requireNonNull(images[i]);
            ImageResult result = null;
            try {
                result = ImageResult.class.newInstance();
            } catch (InstantiationException e) {
                RegulaLog.d(e);
            } catch (IllegalAccessException e) {
                RegulaLog.d(e);
            }

            // copy every non-final public field onto the core's image result
            if (result != null) {
                // Fields are matched by name only; a public field with no counterpart on
                // ImageResult is logged and skipped, and final fields are left out.
                for (Field f : images[i].getClass().getFields()) {
                    if (!Modifier.isFinal(f.getModifiers())) {
                        try {
                            ImageResult.class.getField(f.getName()).set(result, f.get(images[i]));
                        } catch (IllegalAccessException e) {
                            RegulaLog.d(e);
                        } catch (NoSuchFieldException e) {
                            RegulaLog.d(e);
                        }
                    }
                }
            }

            Array.set(results, i, result);
        }

        Object nativeWrapperInstance = getNativeWrapperInstance();
        // The lookup uses the runtime array class (ImageResult[]) as a parameter type, so it has
        // to match the core's signature exactly; the Context and trailing byte[] arguments are
        // passed as null.
        return (String) ReferenceManager.executeCallback(nativeWrapperInstance,
                ReferenceManager.getExecutionCallbackMethod(nativeWrapperInstance, "Process", Context.class, int.class,
                        results.getClass(), String.class, byte[].class), null, action, results, functionality, null);
    }


    public final String processImageBytes(Context context, int action, byte[] imageBytes, String functionality) {
        Object nativeWrapperInstance = getNativeWrapperInstance();

        // Uses the four-argument Process overload, which takes raw bytes and a Context instead of
        // per-image results.
        return (String) ReferenceManager.executeCallback(nativeWrapperInstance,
                ReferenceManager.getExecutionCallbackMethod(nativeWrapperInstance, "Process", Context.class, int.class,
                        byte[].class, String.class), context, action, imageBytes, functionality);
    }

    public final Object getNativeWrapperInstance() {
        Object instance = ReferenceManager.executeCallback(null,
                ReferenceManager.getExecutionCallbackMethod(NativeWrapper.class, "getNativeWrapper"));
        // Throws rather than returning null, so callers can invoke on the result without their own
        // check.
        Objects.requireNonNull(instance, "API and Core versions are not compatible");
        return instance;
    }

    public final void setLogsEnabled(boolean enabled) {
        Object nativeWrapperInstance = getNativeWrapperInstance();
        ReferenceManager.executeCallback(nativeWrapperInstance,
                ReferenceManager.getExecutionCallbackMethod(nativeWrapperInstance, "setEnableLogs", boolean.class), enabled);
    }

    @Keep
    public interface DataTransceiver {
        RequestResponseData send(RequestResponseData request);

    }

    @Keep
    public interface DataTransceiverWrapper {
        Object send(Object request);

    }
}
