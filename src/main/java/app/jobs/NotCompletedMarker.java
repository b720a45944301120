package app.jobs;

import kotlinx.coroutines.NotCompleted;

/**
 * Marker for a state that is not completed.
 */
public final class NotCompletedMarker implements NotCompleted {
}
