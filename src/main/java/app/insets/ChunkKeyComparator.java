package app.insets;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders map entries by their Long key in ascending order. A key that is not a Long throws
 * ClassCastException.
 */
public final class ChunkKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Map.Entry entry = (Map.Entry) obj;
        Map.Entry entry2 = (Map.Entry) obj2;
        Long key = (Long) entry.getKey();
        Long key2 = (Long) entry2.getKey();
        return ComparisonsKt.compareValues(key, key2);
    }
}
