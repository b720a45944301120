/*
 * Serves two unrelated callers, and the single target object is read differently by each. As a
 * remote call, accept treats target as an auth callback holder: it installs a completion callback
 * tied to the task's completion source and then issues the request with the holder's stored
 * request and callbacks. As a mapping function, apply treats target as a map and fills it from a
 * cursor, returning null so the only result is the mutated map.
 */
package eventstore;

import android.database.Cursor;
import android.os.RemoteException;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth_api.zztr;
import com.google.android.gms.internal.firebase_auth_api.zzvb;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import auth.AuthCallbackHolder;

// Serves both as a remote auth call and as a cursor-to-metadata mapping function
public final class CallbackAdapter implements SQLiteEventStore.a_2, RemoteCall
{
	public final Object target;

	@Override
	public final void accept(Object obj, Object p) throws RemoteException {
		// The casts fail with ClassCastException if this instance was built with a target of the
		// other kind.
		AuthCallbackHolder holder = (AuthCallbackHolder) target;
		zztr client = (zztr) obj;
		TaskCompletionSource completionSource = (TaskCompletionSource) p;
		Objects.requireNonNull(holder);
		// The completion callback is set on the holder before the request is issued, so it is in
		// place whenever the result arrives.
		holder.completionCallback = new zzvb(holder, completionSource);
		client.zzq().zzs(holder.request, holder.callbacks);
	}

	public CallbackAdapter(Object target) {
		this.target = target;
	}

	@Override
	public final Object apply(Object obj) {
		Map events = (Map) this.target;
		Cursor cursor = (Cursor) obj;
		Encoding encoding = SQLiteEventStore.e;
		// Groups rows by the id in column 0: the first row for an id creates its set, and later
		// rows with that id add to it, so ids 7, 7, 9 give two map entries.
		while (cursor.moveToNext()) {
			long triggerEventId = cursor.getLong(0);
			Set set = (Set) events.get(triggerEventId);
			if (set == null) {
				set = new HashSet();
				events.put(triggerEventId, set);
			}
			// Columns 1 and 2 are paired into one entry.
			set.add(new SQLiteEventStore.b(cursor.getString(1), cursor.getString(2)));
		}
		return null;
	}
}
