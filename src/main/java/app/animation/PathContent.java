/*
 * Animation content that exposes its shape as an Android Path.
 */
package app.animation;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

public interface PathContent extends Content {

    Path getPath();
}
