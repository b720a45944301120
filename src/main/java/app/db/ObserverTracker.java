/*
 * Pairs a RoomDatabase with a set of LiveData objects that are compared by reference identity, not
 * equals, so two equal but distinct LiveData instances both stay in the set.
 */
package app.db;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class ObserverTracker {

    @VisibleForTesting
    public final Set<LiveData> observers =
            Collections.newSetFromMap(new IdentityHashMap<LiveData, Boolean>());
    public final RoomDatabase database;
    public ObserverTracker(RoomDatabase database) {
        this.database = database;
    }

}
