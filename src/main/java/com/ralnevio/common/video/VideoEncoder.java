/*
 * Encodes frames to H.264 with MediaCodec and writes them into an MP4 file with MediaMuxer. The
 * constructor picks an AVC encoder and an input color format; onStart, called from startEncode,
 * configures and starts the codec and opens the muxer at the output path. onAddFrame, on the
 * encode thread, queues each converted frame and drains output, and onStop sends end of stream,
 * drains what remains and releases codec and muxer. The running flag makes onAddFrame and onStop
 * do nothing after a failed onStart or after onStop. The muxer starts only when the codec first
 * reports its output format, and samples are written only after that.
 */
package com.ralnevio.common.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ralnevio.core.utils.RegulaLog;

import java.nio.ByteBuffer;

public class VideoEncoder extends Encoder {
    public int videoTrackIndex;
    public MediaMuxer muxer;

    public boolean muxerStarted = false;
    public boolean running = false;
    public MediaCodec codec = null;
    public MediaCodec.BufferInfo bufferInfo = null;

    public int encodedFrameCount = 0;
    public int formatChangeCount = 0;
    public boolean phoneHorizontal = false;

    public MediaCodecInfo encoderInfo;
    public long presentationTimeUs = 0;
    private boolean outputUnavailable = false;

    public VideoEncoder(Context context, boolean fixedVideoSize, String outPath) {
        super(context, fixedVideoSize, outPath);

        encoderInfo = null;
        // Takes the first codec in the list that is an encoder and lists video/avc; the inner
        // break leaves the type loop, the check below leaves the codec loop.
        int numCodec = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodec; i++) {
            MediaCodecInfo codec = MediaCodecList.getCodecInfoAt(i);
            if (!codec.isEncoder()) {
                continue;
            }

            for (String type : codec.getSupportedTypes()) {
                if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    encoderInfo = codec;
                    break;
                }
            }

            if (encoderInfo != null) {
                break;
            }
        }

        if (encoderInfo != null) {
            MediaCodecInfo.CodecCapabilities capabilities =
                    encoderInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);

            // colorFormat becomes the first listed format between COLOR_FormatYUV420Planar and
            // COLOR_FormatYUV420PackedSemiPlanar, and the switch only logs; if none lies in that
            // range, colorFormat keeps its default 0 and VideoFrame then passes the NV21 bytes
            // through unconverted.
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                int format = capabilities.colorFormats[i];
                if (format < MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar || format > MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar || format < 0) {
                    continue;
                }

                if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                    RegulaLog.d("COLOR_FormatYUV420Flexible");
                    colorFormat = format;
                    break;
                }

                switch (format) {
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                        RegulaLog.d("COLOR_FormatYUV420Planar");
                        break;
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                        RegulaLog.d("COLOR_FormatYUV420PackedPlanar");
                        break;
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                        RegulaLog.d("COLOR_FormatYUV420SemiPlanar");
                        break;
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                        RegulaLog.d("COLOR_FormatYUV420PackedSemiPlanar");
                        break;
                }
                colorFormat = format;

                break;
            }
        } else {
            // With no AVC encoder found, onStart falls back to createEncoderByType.
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
    }

    /**
     * Waits up to 10 ms for one output event. The first format change adds the track and starts
     * the muxer; output that arrives before that is released unwritten. encodedFrameCount counts
     * every released output buffer except codec config data.
     */
    public final void drainEncoderOutput() {
        int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);
        // onAddFrame reads this to stop draining when the codec has nothing ready.
        outputUnavailable = outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER;
        RegulaLog.d("Video encoderStatus = " + outputBufferIndex + ", presentationTimeUs = " + bufferInfo.presentationTimeUs);
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat newFormat = codec.getOutputFormat();
            RegulaLog.d(String.format("output format changed. video format: %s", newFormat.toString()));
            // A track is added on each format change, but only the first starts the muxer.
            videoTrackIndex = muxer.addTrack(newFormat);
            formatChangeCount++;
            if (formatChangeCount == 1) {
                RegulaLog.d("started media muxer.");
                muxer.start();
                muxerStarted = true;
            }
        } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            RegulaLog.d("no output from video encoder available");
        } else {
            ByteBuffer encoderOutputBuffer = codec.getOutputBuffer(outputBufferIndex);
            if (encoderOutputBuffer != null) {
                boolean codecConfig = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // Position and limit bound the buffer to the bytes of this sample.
                encoderOutputBuffer.position(bufferInfo.offset);
                encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                if (muxerStarted && !codecConfig && bufferInfo.size != 0)
                    muxer.writeSampleData(videoTrackIndex, encoderOutputBuffer, bufferInfo);
                // The buffer goes back to the codec whether or not it was written.
                codec.releaseOutputBuffer(outputBufferIndex, false);
                if (!codecConfig)
                    encodedFrameCount++;
            }
            RegulaLog.d("encoderOutputBuffer " + outputBufferIndex + " was null");
        }
    }

    @Override
    public void onAddFrame(VideoFrame frame) throws OutOfMemoryError {
        // running is false after a failed onStart or after onStop.
        if (!running) {
            RegulaLog.d("already finished. can't add Frame");
            return;
        }
        if (frame == null) {
            RegulaLog.d("frame is null");
            return;
        }

        int frameData, inputBufferIndex, newDataLength;
        // If no input buffer frees up within 10 ms, the frame is not queued and addedFrameCount
        // does not rise.
        inputBufferIndex = codec.dequeueInputBuffer(10000);

        ByteBuffer inputBuffer = null;

        if (inputBufferIndex >= 0) {
            frameData = inputBufferIndex;

            // getVideoData applies the orientation handling and the conversion to colorFormat.
            byte[] decodedFrame = frame.getVideoData();

            if (decodedFrame == null)
                return;

            try {
                inputBuffer = codec.getInputBuffer(frameData);
            } catch (IllegalStateException e) {
                RegulaLog.e(e);
            }

            if (inputBuffer != null) {
                inputBuffer.clear();
                inputBuffer.put(decodedFrame);
                newDataLength = decodedFrame.length;
                // presentationTimeUs is used and then advanced, with each frame's value added as a
                // duration: three frames carrying 33 get 0, 33000 and 66000 us.
                codec.queueInputBuffer(frameData, 0, newDataLength, presentationTimeUs, 0);
                // frame presentation time is in ms; without it assume ~30 fps
                presentationTimeUs += frame.getPresentationTime() != 0 ? frame.getPresentationTime() * 1000l : 33333l;
                // Counted only when the frame was queued; the drain loop below compares it with
                // encodedFrameCount.
                addedFrameCount++;
            }
        }
        // Drains until the codec has released as many output buffers as frames were added, or
        // has no output ready, so encoding keeps close to the encode thread.
        while (addedFrameCount > encodedFrameCount) {
            drainEncoderOutput();
            if (outputUnavailable)
                break;
        }
    }

    @Override
    public void onStart() {
        running = true;
        // Reset per session so the drain loop in onAddFrame compares this session's frames only.
        addedFrameCount = 0;
        encodedFrameCount = 0;

        try {
            bufferInfo = new MediaCodec.BufferInfo();

            if (encoderInfo != null)
                codec = MediaCodec.createByCodecName(encoderInfo.getName());
            else
                codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);

            MediaFormat format;
            // With phoneHorizontal the codec gets height as its width and width as its height.
            if (phoneHorizontal) {
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, height, width);
            } else {
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            }

            // 3.6 Mbit/s, 30 fps and a key frame every 5 s.
            format.setInteger(MediaFormat.KEY_BIT_RATE, 3600000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);

            // The codec must be configured before start is called.
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();

            // Failures here are logged and end the session, releasing the codec.
            muxer = new MediaMuxer(getOutputFilePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            RegulaLog.e(new RuntimeException("MediaMuxer creation failed", e));
            running = false;
            if (codec != null) {
                codec.release();
                codec = null;
            }
        }
    }

    @Override
    public void onStop() {
        if (!running) {
            return;
        }

        try {
            // End of stream is queued so the codec hands out the frames it still holds; they are
            // drained, for at most a second, before it stops.
            int inputBufferIndex = codec.dequeueInputBuffer(10000);
            if (inputBufferIndex >= 0) {
                codec.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            // The loop ends as soon as a dequeued buffer carries the end-of-stream flag in
            // bufferInfo.
            for (int tries = 0; tries < 100 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0; tries++) {
                drainEncoderOutput();
            }

            if (addedFrameCount > 0) {
                RegulaLog.d(String.format("Total frame count = %s", addedFrameCount));
            } else {
                RegulaLog.d("ot added any frame");
            }
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
                RegulaLog.d("Release video codec");
            }
            if (muxer != null) {
                // MediaMuxer.stop throws if the muxer never started, hence the check.
                if (muxerStarted)
                    muxer.stop();
                muxer.release();
                muxer = null;
                muxerStarted = false;
                RegulaLog.d("Release media muxer");
            }
            running = false;
            // This lets the first format change of the next session start its new muxer.
            formatChangeCount = 0;
        } catch (Exception e) {
            RegulaLog.e(e);
        }
    }

    /**
     * Read only in onStart, so set it before startEncode.
     */
    public void setPhoneHorizontal(boolean phoneHorizontal) {
        this.phoneHorizontal = phoneHorizontal;
    }
}
