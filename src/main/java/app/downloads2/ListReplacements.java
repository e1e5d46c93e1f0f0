package app.downloads2;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** List steps of the downloaded-items screen state. */
public final class ListReplacements {
    private ListReplacements() {
    }

    /**
     * A copy of [list] with its first element matching [predicate] replaced by [transform] of it;
     * [list] itself when no element matches.
     */
    public static List replaceFirstWhere(List list, Function1 predicate, Function1 transform) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        for (int i = 0; i < list.size(); i++) {
            Object element = list.get(i);
            if ((Boolean) predicate.invoke(element)) {
                ArrayList copy = new ArrayList(list);
                copy.set(i, transform.invoke(element));
                return copy;
            }
        }
        return list;
    }
}
