/*
 * Looks up public methods by reflection and calls them, turning every failure into null so callers
 * only need to test the result. getExecutionCallbackMethod produces the Method that
 * executeCallback then invokes. Passing a Class as the target in both calls selects a static
 * method.
 */
package com.ralnevio.common.references;

import com.ralnevio.core.utils.RegulaLog;

import java.lang.reflect.Method;

/**
 * Calls members resolved by name, so that optional modules (the core, the BLE manager, decoders)
 * are reached only when they are present.
 */
public final class ReferenceManager {

    /**
     * Finds a public method by name and parameter types on the target's class, or on the target
     * itself when it is a Class (for static methods). Returns null when there is none.
     */
    public static Method getExecutionCallbackMethod(Object target, String methodName, Class<?>... parameterTypes) {
        if (target == null) {
            return null;
        }
        // A Class target is searched itself, so its static methods are found; getMethod also sees
        // inherited public methods.
        Class<?> clazz = target instanceof Class ? (Class<?>) target : target.getClass();
        try {
            return clazz.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            RegulaLog.d(e);
            return null;
        }
    }

    /**
     * Invokes the method on the target (ignored for static methods); returns null when the method
     * is missing or the call fails.
     */
    public static Object executeCallback(Object target, Method method, Object... parameters) {
        if (method == null) {
            return null;
        }
        try {
            // For a Class target the receiver is null, as invoke needs for a static method; an
            // exception thrown by the called method also lands here and gives null, like a missing
            // method.
            return method.invoke(target instanceof Class ? null : target, parameters);
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }
}
