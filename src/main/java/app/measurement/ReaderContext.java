/*
 * Mutable holder bound to one non-null zzhd reader. tag, objectValue and longValue start at 0,
 * null and 0 until callers set them.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzhd;

import java.util.Objects;

public final class ReaderContext {
    public final zzhd reader;
    public int tag;
    public Object objectValue;
    public long longValue;

    public ReaderContext(zzhd reader) {
        Objects.requireNonNull(reader);
        this.reader = reader;
    }
}
