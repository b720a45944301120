package google.auth.rpc;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

/**
 * One binder call whose result type is chosen by each request class.
 */
public interface RemoteCall2<T> {

    T call(IBinder binder) throws RemoteException, IOException, GoogleAuthException;
}
