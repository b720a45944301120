/*
 * List iterator over a zzds list with one cursor, index, that sits between elements. next reads at
 * the cursor and then advances it; previous steps it back and then reads. The size is captured
 * once, so hasNext tests against the size at construction.
 */
package location.api;

import com.google.android.gms.internal.location.zzdm;
import com.google.android.gms.internal.location.zzds;
import com.google.android.gms.internal.location.zzdv;

import java.util.NoSuchElementException;

public final class ListItemIterator extends zzdv {

    public final zzds list;
    public int index;
    public final int size;

    public ListItemIterator(zzds list, int i) {
        int listSize = list.size();
        zzdm.zzb(i, listSize, "index");
        this.size = listSize;
        this.index = i;
        this.list = list;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            zzds items = this.list;
            int i = this.index;
            // For a list of size 3 started at 1, next returns element 1 and moves index to 2. A
            // following previous moves it back to 1 and returns element 1 again.
            this.index = i + 1;
            return items.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            zzds items = this.list;
            int i = this.index - 1;
            this.index = i;
            return items.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}
