/*
 * Fixes the capture format in constants and derives the recorder's buffer from them, so every
 * AudioRecord made here uses 16000 Hz, mono, 16-bit PCM.
 */
package com.veldenia.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * The microphone settings of the voice recognizer: 16 kHz mono 16-bit PCM.
 */
public final class AudioUtil {

    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    public static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private AudioUtil() {
    }

    /** The recorder's minimum buffer, or 100 ms of audio where the device gives none. */
    public static int getDefaultBufferSizeInBytes() {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        // getMinBufferSize returns a negative error code when it cannot answer; the fallback is
        // 16000 / 10 * 2 = 3200 bytes, which is 1600 two-byte samples, or 100 ms.
        return size > 0 ? size : SAMPLE_RATE / 10 * 2;
    }

    public static AudioRecord makeAudioRecord() {
        // The buffer is four times the minimum, e.g. 12800 bytes when the fallback is used.
        return new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE, CHANNEL, ENCODING,
                getDefaultBufferSizeInBytes() * 4);
    }
}
