/*
 * Orders Scope objects by comparing their URI strings lexicographically; a non-Scope argument
 * throws ClassCastException at the cast.
 */
package auth.scopes;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeUriComparator implements Comparator  {
    @Override
    public final int compare(Object first, Object second) {
        Scope scope = (Scope) first;
        Scope scope2 = (Scope) second;
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
