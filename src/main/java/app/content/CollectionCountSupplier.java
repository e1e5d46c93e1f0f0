/*
 * Zero-argument supplier whose result depends on kind, all read from the same ReadyState: kind 0
 * counts playable elements, kind 1 gives the size of the list held in headerTitle, and any other
 * kind returns the elements with audio available.
 */
package app.content;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.downloads2.ElementItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.collections.immutable.ImmutableList;

public final class CollectionCountSupplier extends Lambda implements Function0 {
    public final int kind;
    public final ReadyState state;

    public CollectionCountSupplier(ReadyState state, int i) {
        super(0);
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                ImmutableList list = this.state.elementItems;
                boolean empty = list.isEmpty();
                int count = 0;
                // An empty list skips iteration and yields 0.
                if (!empty) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        // The count check only trips once the increment wraps past
                        // Integer.MAX_VALUE to a negative number, making CollectionsKt throw
                        // instead of returning a negative count.
                        if (((ElementItem) iterator.next()).elementType.playable && ++count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
                return Integer.valueOf(count);
            case 1:
                return Integer.valueOf(((List) this.state.headerTitle.getValue()).size());
            default:
                // Builds a new list on each call, in source order; with no matching elements it is
                // empty, never null.
                Iterable iterable = this.state.elementItems;
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    obj = it.next();
                    if (((ElementItem) obj).isAudioAvailable()) {
                        arrayList.add(obj);
                    }
                }
                return arrayList;
        }
    }
}
