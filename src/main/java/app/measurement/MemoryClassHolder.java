/*
 * Returns the libcore.io.Memory class object to callers. defaultValue is fixed at 0.
 */
package app.measurement;

import libcore.io.Memory;

public final class MemoryClassHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Class<Memory> memoryClass = Memory.class;
    }

    public static Class<?> getMemoryClass() {
        return Memory.class;
    }
}
