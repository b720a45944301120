/*
 * Implements the unknown-field operations for zzhr messages, whose zzc field holds a zzjw.
 * Reading, replacing and freezing the fields go through zzc. Building, sizing, merging and writing
 * work on zzjw values directly.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzhr;
import com.google.android.gms.internal.measurement.zzjw;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLiteSchema extends UnknownFieldSchema {
    /**
     * The tag is the field number shifted left three bits, which leaves the low bits at 0, the
     * varint wire type. For example, field 5 gives tag 40.
     */
    @Override
    public final void addLongField(Object obj, int i, long j) {
        ((zzjw) obj).b(i << 3, Long.valueOf(j));
    }

    @Override
    public final zzjw getFields(Object obj) {
        return ((zzhr) obj).zzc;
    }

    @Override
    public final zzjw newBuilder() {
        return zzjw.a();
    }

    @Override
    public final int getSerializedSize(Object obj) {
        return ((zzjw) obj).zze();
    }

    @Override
    public final int getSerializedSizeAsSet(Object obj) {
        return ((zzjw) obj).zzf();
    }

    @Override
    public final void makeImmutable(Object obj) {
        ((zzhr) obj).zzc.zzd();
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        zzjw empty = zzjw.zza();
        zzjw other = (zzjw) obj2;
        // If the second set equals the empty instance from zzjw.zza(), the first set is returned
        // as is, without copying.
        if (other.equals(empty)) {
            return obj;
        }
        zzjw current = (zzjw) obj;
        // Otherwise the parallel arrays b and c are joined: the first a entries of current, then
        // the first a entries of other. For example, counts 2 and 3 give a set of 5, with other's
        // entries at indexes 2 to 4.
        int i = current.a + other.a;
        int[] copyOf = Arrays.copyOf(current.b, i);
        System.arraycopy(other.b, 0, copyOf, current.a, other.a);
        Object[] copyOf2 = Arrays.copyOf(current.c, i);
        System.arraycopy(other.c, 0, copyOf2, current.a, other.a);
        // The result is a new zzjw built on copied arrays, so neither input is changed.
        return new zzjw(i, copyOf, copyOf2, true);
    }

    @Override
    public final void setFields(Object obj, Object obj2) {
        ((zzhr) obj).zzc = (zzjw) obj2;
    }

    @Override
    public final void writeTo(Object obj, CodedWriter codedWriter) throws IOException {
        ((zzjw) obj).zzi(codedWriter);
    }
}
