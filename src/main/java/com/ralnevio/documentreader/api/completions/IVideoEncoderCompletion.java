/*
 * Single-method callback, so a lambda taking the session ID and the file can implement it.
 */
package com.ralnevio.documentreader.api.completions;

import java.io.File;

/**
 * Told when the video of a capture session has been encoded to a file.
 */
public interface IVideoEncoderCompletion {
    void onVideoRecorded(String sessionId, File videoFile);
}
