/*
 * Parcelable base for session results, holding the exit reason, the session parameters, the
 * recognizer and an optional session log file. The parcel constructor must read in exactly the
 * order writeToParcel writes: exit reason, params, log path string, then the recognizer through
 * DataCache, or fields shift and casts fail.
 */
package com.veldenia.smma.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.util.DataCache;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RecognizerSessionResult<T extends MultiRecognizer, P extends SmmaParams<T>> implements Parcelable {
    public static final String FIELD_NAME = "RecognizerSessionResult";

    public Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Stays None until the session records why it ended.
     */
    public ExitReason exitReason = ExitReason.None;
    public P params;

    public T recognizer;

    public File sessionLogPath;

    public RecognizerSessionResult(P params) {
        this.params = params;
    }

    public RecognizerSessionResult(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        exitReason = (ExitReason) in.readSerializable();
        // The class's own loader lets the concrete params class be resolved; the cast to P is
        // unchecked.
        params = (P) in.readParcelable(loader);
        sessionLogPath = fileFromString(in.readString());
        // The recognizer does not go into the parcel as a regular field; DataCache's parcel
        // helpers carry it, paired with putParcelField in writeToParcel.
        recognizer = (T) DataCache.getParcelField(in);
    }

    /**
     * A null string maps to a null File, mirroring fileToString, so an unset log path survives a
     * parcel round trip as null.
     */
    public static File fileFromString(String path) {
        return path == null ? null : new File(path);
    }

    public static String fileToString(File file) {
        return file == null ? null : file.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(exitReason);
        out.writeParcelable(params, flags);
        out.writeString(fileToString(sessionLogPath));
        DataCache.putParcelField(out, recognizer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExitReason getExitReason() {
        return exitReason;
    }

    public void setExitReason(ExitReason exitReason) {
        this.exitReason = exitReason;
    }

    public P getParams() {
        return params;
    }

    public void setParams(P params) {
        this.params = params;
    }

    public T getRecognizer() {
        return recognizer;
    }

    public void setRecognizer(T recognizer) {
        this.recognizer = recognizer;
    }

    public File getSessionLogPath() {
        return sessionLogPath;
    }

    public void setSessionLogPath(File logFile) {
        sessionLogPath = logFile;
    }
}
