/*
 * Records microphone audio on its own thread and passes each chunk it reads to listeners as an
 * audio container with mode 1. start builds a fresh recorder and its descriptor and starts
 * recording. It launches run as the thread body only when the recorder has really entered the
 * recording state, and run keeps reading until the recorder leaves that state. stop stops the
 * recorder so the loop ends, joins the thread, then releases the recorder and reports release.
 * start and stop are synchronized on the provider, and start stops any live recording thread
 * first.
 */
package com.veldenia.smma.session.dataprovider;

import android.media.AudioRecord;
import android.os.Process;

import com.veldenia.audio.AudioUtil;
import com.veldenia.smma.AudioContainer;
import com.veldenia.smma.AudioDescriptor;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.smma;

public class AudioDataProvider extends RecognizerDataProvider implements Runnable {
	public volatile Thread recordingThread = null;
	public volatile AudioRecord audioRecord = null;
	public AudioDescriptor audioDescriptor;

	public void release() {
		try {
			if (audioRecord != null) audioRecord.release();
			audioRecord = null;
		} catch (Exception ignored) {
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void run() {
		try {
			Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
			int audioReadBufferSize = AudioUtil.getDefaultBufferSizeInBytes();
			byte[] audioBuffer = new byte[audioReadBufferSize];
			// The state is checked on each pass, so once stop() moves the recorder out of the
			// recording state the loop ends.
			while (audioRecord.getRecordingState() == (AudioRecord.RECORDSTATE_RECORDING)) {
				int sizeRead = audioRecord.read(audioBuffer, 0, audioBuffer.length);
				// AudioRecord.read returns a negative error code on failure; such reads are
				// skipped, and so are empty ones.
				if (sizeRead > 0) {
					AudioContainer audioContainer = smma.makeAudioContainer(System.currentTimeMillis(), audioBuffer, audioDescriptor);
					notifyListeners(1, audioContainer);
					// The container is deleted once every listener has returned, so listeners can
					// use it only during their callback.
					audioContainer.delete();
				}
				try {
					Thread.sleep(5);
				} catch (InterruptedException ignored) {

				}
			}
		} catch (Exception ignored) {
			// Any exception ends the recording thread and is reported as UNAVAILABLE.
			notifyErrored(DataProviderError.UNAVAILABLE);
		}
	}

	@Override
	public synchronized void start() {
		try {
			if (recordingThread != null && recordingThread.isAlive()) {
				stop();
			}
			release();
			audioRecord = AudioUtil.makeAudioRecord();
			audioDescriptor = SmmaParams.makeAudioDescriptor(audioRecord);
			audioRecord.startRecording();
			if (audioRecord.getRecordingState() != (AudioRecord.RECORDSTATE_RECORDING)) {
				notifyErrored(DataProviderError.UNAVAILABLE);
			} else {
				recordingThread = new Thread(this, this.getClass().getSimpleName());
				recordingThread.start();
			}
			notifyReady();
		} catch (RuntimeException ignored) {
			notifyErrored(DataProviderError.UNAVAILABLE);
		}
	}

	@Override
	public synchronized void stop() {
		try {
			if (audioRecord != null) audioRecord.stop();
		} catch (Exception ignored) {

		}
		try {
			// Waiting for run to return keeps start from building a new recorder while the old
			// thread is still reading.
			if (recordingThread != null) recordingThread.join();
		} catch (InterruptedException ignored) {

		}
		release();
		notifyReleased();
	}

	@Override
	public int getMode() {
		return 1;
	}
}
