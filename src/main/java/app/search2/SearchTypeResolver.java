/*
 * Maps a window's layout type to the first ProgressHolder entry with the same type, and falls back
 * to Compact when none matches.
 */
package app.search2;

import java.util.Iterator;
import app.coroutines.WindowLayoutType;
import app.coroutines.WindowSettings;

public final class SearchTypeResolver {

    // Returns the entry whose layout type matches the window's, or Compact when none does
    public static ProgressHolder findMatching(final WindowSettings windowLayout) {
        Object value;

        // Entries are scanned in ENTRIES order and the first match wins. With a null window, each
        // entry's layoutType is compared with null, so only an entry whose layoutType is null
        // could match.
        final Iterator iterator = ProgressHolder.ENTRIES.iterator();
        while (true) {
            // Reset on every round, so that leaving the loop without a match leaves value null and
            // the method returns Compact.
            value = null;
            if (!iterator.hasNext()) {
                break;
            }
            final Object candidate = iterator.next();
            final WindowLayoutType layoutType = ((ProgressHolder) candidate).layoutType;
            if (windowLayout != null) {
                value = windowLayout.layoutType;
            }
            // Compared by reference with ==, not with equals.
            if (layoutType == value) {
                value = candidate;
                break;
            }
        }
        final ProgressHolder progressHolder2 = (ProgressHolder) value;
        return progressHolder2 == null ? ProgressHolder.Compact : progressHolder2;
    }

}
