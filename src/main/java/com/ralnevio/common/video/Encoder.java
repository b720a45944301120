/*
 * Buffers raw camera frames and hands them, one at a time on a background encode thread, to the
 * subclass's onAddFrame, with onStart and onStop around the session. With fixedVideoSize the
 * frames are copied into frameList in memory. Otherwise each frame is written to a temp file by
 * its own FrameWriter thread, its path goes into pathQueue, and the FrameReader thread loads it
 * back into frameQueue for the encode thread. The public state field is read and written by the
 * calling, writer, reader and encode threads alike. The expected order is setOutputSize,
 * startEncode, repeated addFrame, then finishEncode to drain the buffer or interruptEncode to
 * cancel; when the encode loop ends it posts EncoderNotifier to the main thread and deletes the
 * temp folder.
 */
package com.ralnevio.common.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.core.utils.RegulaLog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public abstract class Encoder {

    /**
     * Set by startEncode (RECORDING), finishEncode or notifyLastFrameAdded
     * (RECORDING_UNTIL_LAST_FRAME), the end of the encode loop (FINISHED), restart (IDLE), and
     * interruptEncode or an OutOfMemoryError (CANCELED).
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_CANCELED = 2;
    public static final int STATE_RECORDING_UNTIL_LAST_FRAME = 3;
    public static final int STATE_FINISHED = 4;

    /**
     * Only finishEncode stores one of these in finishStatus, which getCurrentVideoStatus returns;
     * the class itself assigns just VIDEO_DEFAULT.
     */
    public static final int VIDEO_DEFAULT = 0;
    public static final int VIDEO_ABORTED = 1;
    public static final int VIDEO_TIMEOUT = 2;
    public static final int VIDEO_INACTIVE = 3;

    /**
     * Caps the capacity of pathQueue and frameQueue and the number of pending writer threads;
     * addFrame drops a frame while 15 writers are still running.
     */
    protected final static int STORED_FRAMES_MAX_SIZE = 15;

    /**
     * encodeThread runs EncodeRunnable and readThread runs FrameReader; a reader that is no longer
     * the current readThread exits after its empty polls.
     */
    public Thread encodeThread;
    public Thread readThread;

    /**
     * Used only when fixedVideoSize is true; addFrame appends at the end and the encode thread
     * removes from the front.
     */
    public final List<VideoFrame> frameList;

    public final EncodeRunnable encodeRunnable;
    public int width, height;

    public final boolean fixedVideoSize;
    /**
     * The completion notifier is posted here, so the listener runs on the main thread.
     */
    public Handler HANDLER = new Handler(Looper.getMainLooper());
    public EncoderListener listener;
    public String outputFilePath = null;
    public int state = STATE_IDLE;
    public long startTime = 0;

    public String tempDir;
    /**
     * addedFrameCount is advanced by the subclass for each frame it queues; storedCount counts
     * files written and queuedCount frames read back, both only for logging.
     */
    public int addedFrameCount = 0, storedCount = 0, queuedCount = 0;
    /**
     * Consecutive empty polls in the encode loop, reset to 0 whenever a frame arrives.
     */
    public int emptyPollCount = 0;
    /**
     * Each FrameWriter removes its own thread when it ends; FrameReader treats an empty list as no
     * more files coming.
     */
    public final CopyOnWriteArrayList<Thread> writerThreads = new CopyOnWriteArrayList<>();

    /**
     * Both queues are fair, so threads blocked in put are served in arrival order.
     */
    public final ArrayBlockingQueue<String> pathQueue = new ArrayBlockingQueue<>(STORED_FRAMES_MAX_SIZE, true);
    public final ArrayBlockingQueue<VideoFrame> frameQueue = new ArrayBlockingQueue<>(STORED_FRAMES_MAX_SIZE, true);
    /**
     * Maps each temp file path to the timestamp given to addFrame; writer and reader lock on the
     * map itself.
     */
    public final HashMap<String, Long> timestamps = new HashMap<>();
    /**
     * Creation time in ms parsed from the last file name read; a file with an earlier time is
     * skipped, which can happen because writers finish in any order.
     */
    public long lastTimestamp = -1;

    public int finishStatus = VIDEO_DEFAULT;

    /**
     * Chosen by the subclass and copied into every frame so VideoFrame can convert NV21 into the
     * codec's layout.
     */
    public int colorFormat;
    public final File outputDir;

    public Encoder(Context context, boolean fixedVideoSize, String outPath) {
        encodeRunnable = new EncodeRunnable();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-SSS", Locale.getDefault());
        outputDir = new File(outPath);
        outputDir.mkdirs();
        // Each Encoder gets its own temp folder under the app files dir, named after outputDir
        // plus a millisecond suffix. clearTempFiles deletes the TEMP folder that holds it.
        File outputFile = new File(context.getFilesDir(), outputDir.getName() + "/TEMP/VideoFrames_" + System.currentTimeMillis());
        if (!outputFile.exists())
            outputFile.mkdirs();

        tempDir = outputFile.getPath();
        frameList = Collections.synchronizedList(new CopyOnWriteArrayList<>());
        this.fixedVideoSize = fixedVideoSize;

        // The default output is recording_ plus the formatted local time and .mp4 inside
        // outputDir; setOutputFilePath can replace it before startEncode opens it.
        setOutputFilePath(new File(outputDir, "recording_" + df.format(new Date(System.currentTimeMillis())) + ".mp4").getPath());
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onAddFrame(VideoFrame frame);

    // true once the last frame was announced and no buffered frames remain
    public static boolean isInputDrained(Encoder encoder) {
        // In file mode the buffer counts as empty only once the reader thread has ended, so frames
        // still on disk or in pathQueue are counted.
        if (encoder.state != STATE_RECORDING_UNTIL_LAST_FRAME) return false;
        return encoder.fixedVideoSize ? encoder.frameList.isEmpty()
                : encoder.frameQueue.isEmpty() && (encoder.readThread == null || !encoder.readThread.isAlive());
    }

    public void addFrame(byte[] data, long timestamp, int orientation, boolean isCameraFlipped) {
        // A frame is dropped without error after cancellation, after finishEncode, after the
        // session ended, for null data, or while 15 writer threads are pending; IDLE is accepted,
        // so frames given before startEncode are buffered.
        if (state == STATE_CANCELED
                || state == STATE_RECORDING_UNTIL_LAST_FRAME
                || state == STATE_FINISHED
                || data == null
                || writerThreads.size() >= STORED_FRAMES_MAX_SIZE) return;
        // The bytes are copied so later writes by the caller into data do not change the buffered
        // frame.
        if (fixedVideoSize) {
            byte[] copyData = null;
            try {
                copyData = new byte[data.length];
                System.arraycopy(data, 0, copyData, 0, data.length);
            } catch (OutOfMemoryError e) {
                copyData = null;
                state = STATE_CANCELED;
                frameList.clear();
                RegulaLog.e(e.getMessage());
            }

            if (copyData == null) return;

            frameList.add(new VideoFrame(copyData, timestamp, orientation, isCameraFlipped, width, height, colorFormat));
            // The add that brings the list to 90 also drops the oldest, so at most 89 frames wait
            // between calls.
            if (frameList.size() >= 90) frameList.remove(0);
        } else {
            long now = System.currentTimeMillis();
            // The name carries the creation ms, orientation and flip flag, which FrameReader
            // splits back out on "_": Live_5000_1_true.nv21 gives 5000, 1 and true.
            File outputFile = new File(tempDir + "/Live_" + now + "_" + orientation + "_" + isCameraFlipped + ".nv21");

            // FrameWriter copies data in its constructor, on this thread, before the writer thread
            // starts.
            Thread thread = new Thread(new FrameWriter(data, outputFile, timestamp));
            writerThreads.add(thread);
            thread.start();

            RegulaLog.d("Current thread count: " + writerThreads.size());
        }
    }

    public void clearTempFiles() {
        if (outputDir == null) return;

        FileUtil.deleteDirectory(new File(tempDir).getParent());
    }

    public void finishEncode(int status) {
        RegulaLog.d("finish video encode");
        // Only a session in RECORDING moves to draining, so later calls keep the first status.
        if (getCurrentState() == VideoEncoder.STATE_RECORDING
                && getCurrentState() != VideoEncoder.STATE_RECORDING_UNTIL_LAST_FRAME) {
            finishStatus = status;
            // The encode loop then ends once isInputDrained holds, after encoding what is still
            // buffered.
            notifyLastFrameAdded();

        }
    }

    public void interruptEncode() {
        RegulaLog.d("stop encode video");

        // Interrupting makes the blocking polls of the encode and reader threads return early; the
        // CANCELED state set below then ends the encode loop on its next check.
        if (encodeThread != null && encodeThread.isAlive())
            encodeThread.interrupt();
        if (writerThreads.size() > 0) {
            for (Thread t : writerThreads) {
                if (t != null && t.isAlive())
                    t.interrupt();
            }
            writerThreads.clear();
        }
        if (readThread != null)
            readThread.interrupt();
        state = STATE_CANCELED;
        // The output file and temp folder are deleted, so a cancelled session leaves no video
        // behind.
        RegulaLog.d("video file removed: " + (new File(outputFilePath)).delete());
        FileUtil.deleteDirectory(tempDir);
        // Clearing the listener means the notifier that the ending encode loop still posts calls
        // nobody.
        removeListener();
    }

    public void restart() {
        state = STATE_IDLE;
        // The encode loop and interruptEncode delete tempDir at their end, so it is recreated
        // before a new session writes frames.
        File dir = new File(tempDir);
        if (!dir.exists()) dir.mkdirs();
    }

    /**
     * width and height are copied into each frame and used by VideoEncoder.onStart to size the
     * codec, so set them before startEncode.
     */
    public void setOutputSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void startEncode(EncoderListener listener) {
        RegulaLog.d("start encode video");
        // A second call while the encode thread is alive is ignored.
        if (encodeThread != null && encodeThread.isAlive()) return;
        restart();
        if (state == STATE_CANCELED || state == STATE_RECORDING_UNTIL_LAST_FRAME)
            return;
        this.listener = listener;
        startTime = System.currentTimeMillis();
        // onStart runs on the calling thread before state becomes RECORDING and before either
        // worker starts.
        onStart();
        state = STATE_RECORDING;

        encodeThread = new Thread(encodeRunnable);
        encodeThread.setName("EncodeThread");
        encodeThread.start();
        // The reader is started in both modes; with fixedVideoSize it finds pathQueue empty and
        // exits after seven empty polls.
        readThread = new Thread(new FrameReader());
        readThread.start();
    }

    public int getCurrentState() {
        return state;
    }

    public int getCurrentVideoStatus() {
        return finishStatus;
    }

    public boolean getIsFixedVideoSize() {
        return fixedVideoSize;
    }

    public String getOutputFilePath() {
        return this.outputFilePath;
    }

    /**
     * Unlike finishEncode, this switches state whatever it was and leaves finishStatus unchanged.
     */
    public void notifyLastFrameAdded() {
        state = STATE_RECORDING_UNTIL_LAST_FRAME;
    }

    public void removeListener() {
        listener = null;
    }

    public void setOutputFilePath(String outputPath) {
        this.outputFilePath = outputPath;
    }

    /**
     * Called on the main thread with STATE_FINISHED or STATE_CANCELED and the output path.
     */
    public interface EncoderListener {
        void videoEncodingFinished(int status, String path);
    }

    public final class EncodeRunnable implements Runnable {
        private VideoFrame frame;

        @Override
        public final void run() throws ArrayIndexOutOfBoundsException {
            // Each pass takes at most one frame; the loop ends on cancellation, on
            // OutOfMemoryError, or once isInputDrained holds.
            for (; ; ) {
                if (state == STATE_CANCELED) {
                    break;
                }
                RegulaLog.d("Poll new frame for encoder, isFixedVideoSize: " + fixedVideoSize);
                // In memory mode the list is checked without waiting.
                if (fixedVideoSize) {
                    if (frameList.size() > 0) {
                        // The catch covers the list being trimmed or cleared by addFrame between
                        // the size check and remove(0).
                        try {
                            frame = frameList.remove(0);
                            RegulaLog.d("New frame has polled for encoder");
                        } catch (IndexOutOfBoundsException e) {
                            frame = null;
                            RegulaLog.e(e);
                            RegulaLog.d("No next frames for encoder");
                        }
                    } else {
                        frame = null;
                        RegulaLog.d("No next frames for encoder");
                    }
                } else {
                    try {
                        // Waits up to 200 ms for FrameReader to queue a frame.
                        frame = frameQueue.poll(200, TimeUnit.MILLISECONDS);
                        RegulaLog.d("New frame has polled for encoder");
                    } catch (InterruptedException e) {
                        frame = null;
                        RegulaLog.e(e);
                        RegulaLog.d("No next frames for encoder");
                    }
                }

                if (frame == null) {
                    // The drain check starts on the seventh empty poll in a row: counts 0 to 5
                    // fail the test and 6 passes, so in file mode at least 1.4 s pass without
                    // frames.
                    if (emptyPollCount++ > 5) {
                        RegulaLog.d("Empty frame get, attempt: " + emptyPollCount);
                        if (Encoder.isInputDrained(Encoder.this)) {
                            RegulaLog.d("Buffer is empty. Last frame added");
                            break;
                        }
                    }
                } else {
                    emptyPollCount = 0;
                    RegulaLog.d("come new frame to store video");
                    try {
                        // Other exceptions from onAddFrame are logged and that frame is lost; the
                        // loop goes on.
                        onAddFrame(frame);
                    } catch (OutOfMemoryError e) {
                        state = STATE_CANCELED;
                        RegulaLog.e(e.getMessage());
                        break;
                    } catch (Exception e) {
                        RegulaLog.e(e.getMessage());
                    }

                    // Checking right after a frame lets the loop end on the last buffered frame
                    // without waiting for empty polls.
                    if (Encoder.isInputDrained(Encoder.this)) {
                        RegulaLog.d("Last frame added");
                        break;
                    } else if (state == STATE_CANCELED) {
                        break;
                    }
                }
            }
            RegulaLog.d("add Frame finished");
            onStop();
            // The status is taken before state is overwritten, so the listener gets STATE_CANCELED
            // after a cancellation even though state ends as STATE_FINISHED.
            final int status = state != STATE_CANCELED ? STATE_FINISHED : STATE_CANCELED;
            state = STATE_FINISHED;
            HANDLER.post(new EncoderNotifier(Encoder.this, status));
            long endTime = System.currentTimeMillis();
            RegulaLog.d("Encode video finished, ms: " + (endTime - startTime) + " frames: " + addedFrameCount);

            // Because of this delete, restart must recreate tempDir before the next session.
            FileUtil.deleteDirectory(tempDir);
        }
    }

    public final class FrameWriter implements Runnable {
        public final File file;
        public final long timestamp;
        public byte[] _frameData;

        public FrameWriter(byte[] frameData, File file, long timestamp) {
            this.file = file;
            this.timestamp = timestamp;

            // On OutOfMemoryError the session is cancelled and run writes nothing.
            try {
                _frameData = new byte[frameData.length];
                System.arraycopy(frameData, 0, _frameData, 0, frameData.length);
            } catch (OutOfMemoryError e) {
                _frameData = null;
                state = STATE_CANCELED;
                RegulaLog.e(e.getMessage());
            }
        }

        @Override
        public final void run() {
            if (_frameData == null) {
                return;
            }
            RegulaLog.d("store frame in disk: start");
            try {
                file.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(_frameData);
                outputStream.close();
                // put blocks while 15 paths wait unread, keeping this thread in writerThreads and
                // so holding back addFrame.
                pathQueue.put(file.getPath());
                synchronized (timestamps) { timestamps.put(file.getPath(), timestamp); }
                storedCount++;
                RegulaLog.d("store frame in disk: finished, count:" + storedCount + " name: " + file.getName());
            } catch (Exception e) {
                RegulaLog.e(e.getMessage());
            }
            // Removing itself frees a slot for addFrame and lets FrameReader see that no writes
            // are pending.
            writerThreads.remove(Thread.currentThread());
            RegulaLog.d("Thread list count: " + writerThreads.size());
        }
    }

    /**
     * Moves stored frames from disk into frameQueue in pathQueue order. It returns after seven
     * empty 200 ms polls in a row; in file mode only once recording is no longer active and no
     * writer thread remains.
     */
    public final class FrameReader implements Runnable {
        public int emptyPolls = 0;
        private String path;

        @Override
        public final void run() {
            for (; ; ) {
                // Reset each pass so an interrupted poll leaves path null and counts as empty.
                path = null;
                try {
                    RegulaLog.d("Poll new frame for read");
                    path = pathQueue.poll(200, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    RegulaLog.e(e);
                }

                RegulaLog.d("New frame has polled for read");
                if (path != null) {
                    emptyPolls = 0;
                    // Traced: .../Live_5000_1_true.nv21 gives name Live_5000_1_true.nv21, then
                    // 5000_1_true, then the parts 5000, 1 and true.
                    String[] splitted = path.split("/");
                    String name = splitted[splitted.length - 1];
                    String[] paramsInName = name.replace("Live_", "").replace(".nv21", "").split("_");

                    VideoFrame existFrame = new VideoFrame();
                    existFrame.setOrientation(Integer.parseInt(paramsInName[1]));
                    existFrame.setFrontCamera(Boolean.parseBoolean(paramsInName[2]));
                    existFrame.setWidth(width);
                    existFrame.setHeight(height);
                    existFrame.setColorFormat(colorFormat);
                    synchronized (timestamps) {
                        // A path missing from the map yields null, which setPresentationTime turns
                        // into 0.
                        existFrame.setPresentationTime(timestamps.get(path));
                    }

                    try {
                        long timestamp = Long.parseLong(paramsInName[0]);
                        // Equal times pass; only a file older than the last one read is skipped.
                        if (timestamp < lastTimestamp) {
                            RegulaLog.d("skip frame: " + path);
                            continue;
                        } else {
                            lastTimestamp = timestamp;
                        }
                    } catch (NumberFormatException ignored) {
                        // A first part that is not a number also skips the file.
                        continue;
                    }

                    RegulaLog.d("read stored frame: " + path);
                    byte[] frameData = FileUtil.readFile(path);
                    existFrame.setData(frameData);
                    File file = new File(path);
                    // The file is deleted once its bytes are in memory.
                    file.delete();

                    try {
                        // put blocks while frameQueue holds 15 frames, pacing the reader to the
                        // encode thread.
                        frameQueue.put(existFrame);
                    } catch (InterruptedException e) {
                        RegulaLog.e(e);
                    }
                    queuedCount++;
                    RegulaLog.d("read stored frame: added to queue, count = " + queuedCount);

                } else {
                    // From the seventh empty poll in a row on, exits in memory mode, or once
                    // recording has stopped with no writer left, or when startEncode has since set
                    // readThread to another thread.
                    if (emptyPolls++ > 5 && (fixedVideoSize || (state != STATE_RECORDING && writerThreads.isEmpty())
                            || readThread != Thread.currentThread())) {
                        RegulaLog.d("Finish frameReadRunnable");
                        return;
                    }
                }
            }
        }
    }
}
