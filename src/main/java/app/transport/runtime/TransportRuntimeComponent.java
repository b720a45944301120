/*
 * Wires the transport runtime's object graph by hand from factory classes, starting from the
 * application Context. The constructor builds providers in dependency order: the Context and
 * clocks feed the backend registry and schema manager, those feed the SQLite event store, and the
 * store, scheduling config and executor feed the work scheduler, default scheduler, uploader and
 * work initializer, which finally compose the TransportRuntime provider. Providers wrapped in
 * DoubleCheck (executor, backend registry, event store and runtime) hold one cached instance for
 * the component.
 */
package app.transport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class TransportRuntimeComponent extends TransportComponent {
    /**
     * Shared by every store consumer below through raw Provider casts, and closed by
     * TransportComponent.close.
     */
    public Provider<SQLiteEventStore> eventStore;
    public Factory applicationProvider;
    public CreationContextFactory_Factory creationContextFactoryProvider;
    /**
     * Initialized at its declaration, which runs before the constructor body, so it is ready when
     * the scheduler, uploader and work initializer factories read it.
     */
    public Provider<Executor> executor = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
    public Provider metadataBackendRegistry;
    public SchemaManager_Factory schemaManagerProvider;
    public WorkInitializer_Factory newWorkInitializerProvider;
    public DefaultScheduler_Factory schedulerProvider;
    public SchedulingConfigModule_ConfigFactory storeConfigProvider;
    public SchedulingModule_WorkSchedulerFactory workSchedulerProvider;
    public Uploader_Factory uploaderProvider;
    public Provider<TransportRuntime> transportRuntimeProvider;

    public TransportRuntimeComponent(Context context) {
        // Assigned first because the creation-context, backend-registry, schema-manager,
        // work-scheduler and uploader factories all read it.
        this.applicationProvider = InstanceFactory.create(context);
        this.creationContextFactoryProvider = CreationContextFactory_Factory.create(this.applicationProvider, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
        this.metadataBackendRegistry = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(this.applicationProvider, this.creationContextFactoryProvider));
        this.schemaManagerProvider = SchemaManager_Factory.create(this.applicationProvider, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
        // Built after schemaManagerProvider because its factory receives that field; built
        // earlier, the factory would be handed null.
        this.eventStore = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), this.schemaManagerProvider));
        // Scheduling config derived from the event clock; only the work scheduler on the next line
        // consumes it.
        this.storeConfigProvider = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
        this.workSchedulerProvider = SchedulingModule_WorkSchedulerFactory.create(this.applicationProvider, (Provider) this.eventStore, this.storeConfigProvider, TimeModule_UptimeClockFactory.create());
        // The event store is passed twice, filling two separate constructor slots of the
        // scheduler.
        this.schedulerProvider = DefaultScheduler_Factory.create(this.executor, this.metadataBackendRegistry, this.workSchedulerProvider, (Provider) this.eventStore, (Provider) this.eventStore);
        // The uploader receives the same cached executor, backend registry and event store as the
        // scheduler, plus the event clock.
        this.uploaderProvider = Uploader_Factory.create(this.applicationProvider, this.metadataBackendRegistry, (Provider) this.eventStore, this.workSchedulerProvider, this.executor, (Provider) this.eventStore, TimeModule_EventClockFactory.create());
        this.newWorkInitializerProvider = WorkInitializer_Factory.create(this.executor, (Provider) this.eventStore, this.workSchedulerProvider, (Provider) this.eventStore);
        // Built last because it composes the scheduler, uploader and work-initializer providers;
        // DoubleCheck makes the runtime a single instance per component.
        this.transportRuntimeProvider = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), (Provider) this.schedulerProvider, this.uploaderProvider, this.newWorkInitializerProvider));
    }
}
