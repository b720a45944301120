/*
 * Constant state that reports no changing configurations and always returns the shared
 * EmptyDrawable.INSTANCE instead of building a new drawable.
 */
package drawable.state;

import android.graphics.drawable.Drawable;

public final class EmptyDrawableState extends Drawable.ConstantState {

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return EmptyDrawable.INSTANCE;
    }
}
