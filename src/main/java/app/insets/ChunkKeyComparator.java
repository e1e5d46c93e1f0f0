package app.insets;

import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders map entries by the Long byte size that starts their Pair key, in ascending order. A key
 * of another shape throws ClassCastException.
 */
public final class ChunkKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Map.Entry entry = (Map.Entry) obj;
        Map.Entry entry2 = (Map.Entry) obj2;
        Long key = (Long) ((Pair) entry.getKey()).getFirst();
        Long key2 = (Long) ((Pair) entry2.getKey()).getFirst();
        return ComparisonsKt.compareValues(key, key2);
    }
}
