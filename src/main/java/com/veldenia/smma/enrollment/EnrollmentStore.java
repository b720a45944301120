/*
 * Declares a byte store for one enrollment that can be read, replaced, deleted and passed between
 * components as a Parcelable.
 */
package com.veldenia.smma.enrollment;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Where an enrollment (or its media) is kept, as bytes.
 */
public interface EnrollmentStore extends Parcelable {

    /** The stored bytes, or null when nothing is stored. */
    @Nullable
    byte[] getBytes();

    void setBytes(@Nullable byte[] bytes);

    void delete();
}
