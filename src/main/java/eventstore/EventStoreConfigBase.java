/*
 * Abstract getters with no defaults, so every subclass must supply all five limits.
 */
package eventstore;

/**
 * The event store's settings as read by its users; EventStoreConfig holds the values.
 */
public abstract class EventStoreConfigBase
{
	public abstract long maxStorageSizeInBytes();

	public abstract int loadBatchSize();

	public abstract int criticalSectionEnterTimeoutMs();

	public abstract long eventCleanUpAge();

	public abstract int maxBlobByteSizePerRow();
}
