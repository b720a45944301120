/*
 * Value object pairing an Android Context with optional hermetic file overrides. Equality works by
 * value and accepts any FlagsContextBase, not just this class. Two objects are equal when their
 * contexts are equal and their overrides are either both null or equal. hashCode mixes the same
 * two fields, so equal objects hash alike. The context must be non-null, because equals and
 * hashCode call methods on it.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzew;
import com.google.android.gms.internal.measurement.zzfn;
import com.google.android.gms.internal.measurement.zzfp;

import app.db.StringUtils;

import javax.annotation.Nullable;

public final class FlagsContextImpl extends FlagsContextBase {
    public final Context context;
    public final zzfp<zzfn<zzew>> hermeticFileOverrides;

    public FlagsContextImpl(Context context, @Nullable zzfp<zzfn<zzew>> zzfp) {
        this.context = context;
        this.hermeticFileOverrides = zzfp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlagsContextBase) {
            FlagsContextBase flagsContextBase = (FlagsContextBase) o;
            if (this.context.equals(flagsContextBase.getContext())) {
                zzfp<zzfn<zzew>> overrides = this.hermeticFileOverrides;
                zzfp<zzfn<zzew>> otherOverrides = flagsContextBase.getHermeticFileOverrides();
                // Null overrides match only null. Otherwise the overrides' own equals decides.
                if (overrides == null) {
                    if (otherOverrides == null) {
                        return true;
                    }
                } else if (overrides.equals(otherOverrides)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual value-class mixing: XOR the first hash with 1000003, multiply by 1000003,
        // then XOR in the next field's hash. Null overrides count as 0.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        zzfp<zzfn<zzew>> overrides = this.hermeticFileOverrides;
        return hashCode ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context);
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        int length = valueOf.length();
        int length2 = valueOf2.length();
        // 46 is the length of the fixed text: 21 characters for "FlagsContext{context=", 24 for ",
        // hermeticFileOverrides=" and 1 for "}". String.valueOf turns null into "null", so the
        // lengths are always defined.
        StringBuilder stringBuilder = new StringBuilder((46 + length) + length2);
        StringUtils.appendAll(stringBuilder, "FlagsContext{context=", valueOf, ", hermeticFileOverrides=", valueOf2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    @Nullable
    public final zzfp<zzfn<zzew>> getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }
}
