package com.veldenia.smma;

/**
 * The native library's constants, which smma exposes (none are read from Java).
 */
public interface smmaConstants {
}
