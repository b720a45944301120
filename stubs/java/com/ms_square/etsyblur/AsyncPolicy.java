// Stand-in for the etsyblur library's AsyncPolicy (no registry serves etsyblur).
package com.ms_square.etsyblur;

/**
 * Decides whether a blur is computed off the main thread (the app only holds one; the stand-in
 * dialog leaves blurring to the window manager).
 */
public interface AsyncPolicy {
}
