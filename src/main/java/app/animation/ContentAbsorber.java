/*
 * Declares a hook that receives an iterator over animation contents to consume.
 */
package app.animation;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

public interface ContentAbsorber {
    void absorbContent(ListIterator<Content> contents);
}
