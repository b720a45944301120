/*
 * Singleton dependency-injection component declared over the backend-registry, event-store,
 * runtime, scheduling, scheduling-config and time modules, and made Closeable so the graph's event
 * store can be shut down.
 */
package app.transport.runtime;

import com.google.android.datatransport.runtime.backends.BackendRegistryModule;
import com.google.android.datatransport.runtime.dagger.Component;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule;
import com.google.android.datatransport.runtime.time.TimeModule;

import java.io.Closeable;
import java.io.IOException;

import javax.inject.Singleton;

@Component(modules = {BackendRegistryModule.class, EventStoreModule.class, RuntimeModule.class, SchedulingModule.class, SchedulingConfigModule.class, TimeModule.class})
@Singleton
public abstract class TransportComponent implements Closeable {
    // close assumes this instance is a TransportRuntimeComponent and closes the single SQLite
    // event store obtained from its eventStore provider.
    @Override
    public final void close() throws IOException {
        ((TransportRuntimeComponent) this).eventStore.get().close();
    }
}
