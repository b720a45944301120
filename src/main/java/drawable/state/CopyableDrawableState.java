/*
 * Drawable constant state that holds a changing-configurations mask and layout flags. The copy
 * constructor takes both values from another state, or leaves them at zero when given null.
 * newDrawable passes this state to a new zak.
 */
package drawable.state;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.base.zak;

public final class CopyableDrawableState extends Drawable.ConstantState {

    public int changingConfigurations;
    public int layoutFlags;

    public CopyableDrawableState(@Nullable CopyableDrawableState state) {
        if (state != null) {
            changingConfigurations = state.changingConfigurations;
            layoutFlags = state.layoutFlags;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return changingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        return new zak(this);
    }
}
