/*
 * Holds five event store limits as an immutable value and exposes them through the base type's
 * accessors. equals accepts any EventStoreConfigBase and compares all five accessor values, so a
 * different implementation holding the same numbers counts as equal. hashCode mixes the same five
 * fields, keeping equal configs in the same hash bucket.
 */
package eventstore;

public final class EventStoreConfig extends EventStoreConfigBase
{
	public final long maxStorageSizeInBytes;

	public final int loadBatchSize;

	public final int criticalSectionEnterTimeoutMs;

	public final long eventCleanUpAge;

	public final int maxBlobByteSizePerRow;

	public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
		this.maxStorageSizeInBytes = maxStorageSizeInBytes;
		this.loadBatchSize = loadBatchSize;
		this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
		this.eventCleanUpAge = eventCleanUpAge;
		this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
	}

	@Override
	public long maxStorageSizeInBytes() {
		return maxStorageSizeInBytes;
	}

	@Override
	public int loadBatchSize() {
		return loadBatchSize;
	}

	@Override
	public int criticalSectionEnterTimeoutMs() {
		return criticalSectionEnterTimeoutMs;
	}

	@Override
	public long eventCleanUpAge() {
		return eventCleanUpAge;
	}

	@Override
	public int maxBlobByteSizePerRow() {
		return maxBlobByteSizePerRow;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Comparing through accessors rather than fields is what lets instances of other
		// EventStoreConfigBase implementations compare equal.
		if (o instanceof EventStoreConfigBase) {
			EventStoreConfigBase that = (EventStoreConfigBase) o;
			return (this.maxStorageSizeInBytes == that.maxStorageSizeInBytes())
					&& (this.loadBatchSize == that.loadBatchSize())
					&& (this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs())
					&& (this.eventCleanUpAge == that.eventCleanUpAge())
					&& (this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow())
					;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 1000003 and then XORs the next field, so the field order changes
		// the hash.
		int h$ = 1;
		h$ *= 1000003;
		// A long is folded to 32 bits by XORing its high and low halves: for 2^32 + 5 the high
		// half is 1, and 1 XOR (2^32 + 5) truncates to 4.
		h$ ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
		h$ *= 1000003;
		h$ ^= loadBatchSize;
		h$ *= 1000003;
		h$ ^= criticalSectionEnterTimeoutMs;
		h$ *= 1000003;
		h$ ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
		h$ *= 1000003;
		h$ ^= maxBlobByteSizePerRow;
		return h$;
	}

	@Override
	public String toString() {
		return "EventStoreConfig{"
				+ "maxStorageSizeInBytes=" + maxStorageSizeInBytes
				+ ", loadBatchSize=" + loadBatchSize
				+ ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs
				+ ", eventCleanUpAge=" + eventCleanUpAge
				+ ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
				+ "}";
	}
}
