/*
 * Coroutine job state with no attached handler list, flagged either active or new. getList always
 * returns null, and toString renders the flag, for example Empty{Active} for true and Empty{New}
 * for false.
 */
package app.jobs;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyJobState implements Incomplete {
    public final boolean isActive;

    public EmptyJobState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    @Nullable
    public final NodeList getList() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.isActive;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Empty{");
        builder.append(this.isActive ? "Active" : "New");
        builder.append('}');
        return builder.toString();
    }
}
