/*
 * readNfcTag starts a chip read through the DocumentReader singleton and turns its callback into
 * LiveData updates. readingState becomes true at the start and false on a final action. A
 * completed read fills finishReadingState, and every callback becomes an RfidProcessState. A
 * main-thread Handler runs the timeout, which clearState and onCleared cancel. readNfcTag and
 * clearState use setValue, so they must be called on the main thread.
 */
package com.ralnevio.documentreader.api.internal.viewmodel.rfid;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

/**
 * State of the RFID screen across configuration changes: the tag being read and the read's
 * progress, reported through LiveData (reading, data group, percentage, finish, each step and the
 * timeout).
 */
public class RfidViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> readingState = new MutableLiveData<>();
    public final MutableLiveData<String> dataGroupState = new MutableLiveData<>();
    public final MutableLiveData<Integer> progressState = new MutableLiveData<>();
    public final MutableLiveData<com.ralnevio.documentreader.api.results.DocumentReaderResults> finishReadingState = new MutableLiveData<>();
    public final MutableLiveData<RfidProcessState> rfidProcessState = new MutableLiveData<>();
    /**
     * Void carries no data; only the fact of an update matters, and the value is always null.
     */
    public final MutableLiveData<Void> rfidTimeoutState = new MutableLiveData<>();
    /**
     * Bound to the main looper so that timeoutTask may call setValue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask = () -> rfidTimeoutState.setValue(null);
    public IUniversalNfcTag nfcTag;

    public RfidViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getReadingState() {
        return readingState;
    }

    public LiveData<String> getDataGroupState() {
        return dataGroupState;
    }

    public LiveData<Integer> getProgressState() {
        return progressState;
    }

    public LiveData<com.ralnevio.documentreader.api.results.DocumentReaderResults> getFinishReadingState() {
        return finishReadingState;
    }

    public LiveData<RfidProcessState> getRfidProcessState() {
        return rfidProcessState;
    }

    public LiveData<Void> getRfidTimeoutState() {
        return rfidTimeoutState;
    }

    public IUniversalNfcTag getNfcTag() {
        return nfcTag;
    }

    public void setNfcTag(IUniversalNfcTag nfcTag) {
        this.nfcTag = nfcTag;
    }

    /**
     * Reads the chip through the reader; each step is posted as a process state, the end as the
     * finish state, and the configured timeout, if any, ends a read that takes too long.
     */
    public void readNfcTag(IUniversalNfcTag tag, Object transceiver) {
        // A null tag is ignored without touching any state.
        if (tag == null) {
            return;
        }
        nfcTag = tag;
        readingState.setValue(true);
        Integer timeout = DocumentReader.Instance().functionality().getRfidTimeout();
        // The timeout is in seconds, so 30 schedules the task after 30000 ms; null or 0 schedules
        // nothing. The task only emits on rfidTimeoutState, and the view model itself does not
        // stop the read.
        if (timeout != null && timeout > 0) {
            handler.postDelayed(timeoutTask, timeout * 1000L);
        }
        DocumentReader.Instance().readRFID(tag, (IDocumentReaderCompletion) (action, results, error) -> {
            // COMPLETE, CANCEL and ERROR are the final actions: they cancel the timeout and end
            // the reading state. Other actions only produce a process state.
            if (action == DocReaderAction.COMPLETE || action == DocReaderAction.CANCEL || action == DocReaderAction.ERROR) {
                handler.removeCallbacks(timeoutTask);
                // Uses postValue because the callback's thread is not known. When values are
                // posted faster than the main thread handles them, observers receive only the last
                // one.
                readingState.postValue(false);
            }
            if (action == DocReaderAction.COMPLETE) {
                finishReadingState.postValue(results);
            }
            // Posted for every action, final ones included, after the finish state.
            rfidProcessState.postValue(new RfidProcessState(action, results, error));
        });
    }

    /** Forgets the last read, so that the next tag starts a fresh one. */
    public void clearState() {
        // Leaves finishReadingState, rfidProcessState and nfcTag alone, so their observers still
        // hold the last values.
        handler.removeCallbacks(timeoutTask);
        readingState.setValue(false);
        dataGroupState.setValue(null);
        progressState.setValue(0);
    }

    @Override
    public void onCleared() {
        handler.removeCallbacks(timeoutTask);
    }
}
