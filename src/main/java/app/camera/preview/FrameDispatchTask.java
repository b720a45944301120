/*
 * Wraps one preview frame and the stream it belongs to as a Runnable, so any executor can hand the
 * frame to the stream's dispatch.
 */
package app.camera.preview;

import io.fotoapparat.preview.PreviewStream;

import kotlin.Unit;

/**
 * Task for dispatching a preview frame through its stream.
 */
public final class FrameDispatchTask implements Runnable {

    public final PreviewStream stream;
    public final byte[] data;

    public FrameDispatchTask(final PreviewStream stream, final byte[] data) {
        this.stream = stream;
        this.data = data;
    }

    @Override
    public final void run() {
        // The lock is the stream's a field, so tasks for the same stream never dispatch at once.
        synchronized (stream.a) {
            PreviewStream._access$dispatchFrame(stream, data);
            Unit unit = Unit.INSTANCE;
        }
    }

}
