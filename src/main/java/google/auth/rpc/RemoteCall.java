/*
 * A contract for one binder call typed by its result. It comes with a shared helper that logs a
 * warning and then turns a null binder answer into an IOException.
 */
package google.auth.rpc;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.common.logging.Logger;

import java.io.IOException;

/**
 * One binder call whose result type is chosen by each request class.
 */
public interface RemoteCall<T> {

    /** The GoogleAuthUtil logger (the library's zzd.zza(), package-private there). */
    Logger LOGGER = new Logger("Auth", "GoogleAuthUtil");

    /**
     * Hands back the binder's answer, or throws IOException when it gave none (the library's
     * zzd.zzb, package-private there).
     */
    static <R> R requireResult(R result) throws IOException {
        // A null answer is never passed on: callers get either a non-null value or the exception.
        if (result == null) {
            LOGGER.w("GoogleAuthUtil", new Object[] {"Binder call returned null."});
            throw new IOException("Service unavailable.");
        }
        return result;
    }

    /**
     * Implementations run against an already bound IBinder and may fail with a remote, I/O or auth
     * error.
     */
    T call(IBinder binder) throws RemoteException, IOException, GoogleAuthException;
}
