package app.util2;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The app's own helpers of the merged helper group: list edits that return a new read-only list,
 * and the key event action as the app's key type (2 down, 1 up, 0 other).
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    /**
     * Only the first element matching predicate is replaced, and predicate is not called after
     * that match. With no match, the same list instance is returned.
     */
    public static List replaceFirstWhere(List list, Function1 predicate, Function1 transform) {
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if ((Boolean) predicate.invoke(item)) {
                ArrayList copy = new ArrayList(list);
                copy.set(i, transform.invoke(item));
                return Collections.unmodifiableList(copy);
            }
        }
        return list;
    }

    /** Every element matching predicate is replaced by transform of it; the others are kept. */
    public static List replaceIf(List list, Function1 predicate, Function1 transform) {
        ArrayList copy = new ArrayList(list.size());
        for (Object item : list) {
            copy.add((Boolean) predicate.invoke(item) ? transform.invoke(item) : item);
        }
        return Collections.unmodifiableList(copy);
    }

    public static int toKeyActionType(KeyEvent keyEvent) {
        switch (keyEvent.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }
}
