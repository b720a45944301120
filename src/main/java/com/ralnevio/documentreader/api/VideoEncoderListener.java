/*
 * Shared listener that hands a finished recording to the client's video completion, along with the
 * reader's current session ID. Nothing is forwarded when the status is 2, when no file exists at
 * the path, or when the reader holds no completion.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.video.Encoder;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;

import java.io.File;

public final class VideoEncoderListener implements Encoder.EncoderListener {
    public static final VideoEncoderListener instance = new VideoEncoderListener();

    @Override
    public final void videoEncodingFinished(int status, String path) //Callback for video encoding listener
    {
        if (status != 2)
        {
            File videoFile = new File(path);
            if (videoFile.exists())
            {
                IVideoEncoderCompletion encoderCompletion = null;

                if (DocumentReader.Instance().videoEncoderCompletion != null)
                {
                    encoderCompletion = DocumentReader.Instance().videoEncoderCompletion.get();
                }

                if (encoderCompletion != null)
                {
                    // sessionId must be set, since toString is called on it here.
                    encoderCompletion.onVideoRecorded(DocumentReader.Instance().sessionId.toString(), videoFile);
                }
            }
        }
    }
}
