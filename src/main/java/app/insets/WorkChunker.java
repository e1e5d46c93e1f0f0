/*
 * Splits strings into groups meant to fit a data limit of about 10240 bytes. toChunkedLists cuts a
 * set into sets of at most 625 elements. createChunkedInput measures each string's UTF-8 size,
 * divides the target size by the largest to get one fixed count per chunk, splits the list into
 * arrays of that count, and wraps them keyed by joined size and position. The count ignores the
 * two-byte ", " separators: a target of 10240 with a largest string of 1024 bytes gives ten per
 * chunk, and ten such strings join to 10258 bytes, which allChunksUnderLimit reports.
 */
package app.insets;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import java.nio.charset.StandardCharsets;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * WorkManager has limit on data size (around 10k)
 * This class seeks to break byte data into chunks which will not break the WorkManager.
 */
public final class WorkChunker {
    /**
     * The getClass call only forces a null check on workChunker. Elements follow the set's
     * iteration order, and the last group may be shorter; 1300 elements give sets of 625, 625 and
     * 50.
     */
    public static final ArrayList toChunkedLists(WorkChunker workChunker, Set set) {
        workChunker.getClass();
        Iterable chunks = CollectionsKt.chunked(set, 625);
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunks, 10));
        for (List list : (Iterable<List>) chunks) {
            result.add(CollectionsKt.toSet((Collection) list));
        }
        return result;
    }

    public static final WorkManagerInputDataChunked createChunkedInput(ArrayList arrayList, float f) {
        // The factor is capped at 1.0 but has no lower bound; 0.5 gives a target of 5120 bytes.
        int targetSize = MathKt.roundToInt(10240 * RangesKt.coerceAtMost(f, 1.0f));
        int p = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        if (p < 16) {
            p = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(p);
        for (Object obj : arrayList) {
            // Each element is cast to String; duplicate strings share one map entry, which does
            // not change the result because chunking uses arrayList itself.
            linkedHashMap.put(obj, (long) ((String) obj).getBytes(StandardCharsets.UTF_8).length);
        }
        Set<Map.Entry> entrySet = linkedHashMap.entrySet();
        Iterator it = entrySet.iterator();
        // An empty input list throws NoSuchElementException.
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        // byte size of the largest single string
        Object next = it.next();
        if (it.hasNext()) {
            long pathLength = ((Number) ((Map.Entry) next).getValue()).longValue();
            do {
                Object next2 = it.next();
                long pathLength2 = ((Number) ((Map.Entry) next2).getValue()).longValue();
                if (pathLength < pathLength2) {
                    next = next2;
                    pathLength = pathLength2;
                }
            } while (it.hasNext());
        }
        Map.Entry entry = (Map.Entry) next;
        BigDecimal targetDecimal = BigDecimal.valueOf(targetSize);
        Intrinsics.checkNotNullExpressionValue(targetDecimal, "valueOf(...)");
        BigDecimal scaledTarget = targetDecimal.setScale(2);
        BigDecimal largestDecimal = BigDecimal.valueOf(((Number) entry.getValue()).longValue());
        Intrinsics.checkNotNullExpressionValue(largestDecimal, "valueOf(...)");
        BigDecimal scaledLargest = largestDecimal.setScale(2);
        Intrinsics.checkNotNull(scaledTarget);
        Intrinsics.checkNotNull(scaledLargest);
        // Both operands have scale 2, so the quotient keeps two decimals; 10240 divided by a
        // largest string of 3000 bytes gives 3.41.
        BigDecimal stringsPerChunk = scaledTarget.divide(scaledLargest, RoundingMode.HALF_EVEN);
        Intrinsics.checkNotNullExpressionValue(stringsPerChunk, "divide(...)");
        // Truncation turns 3.41 into 3 strings per chunk; a largest string over the target, such
        // as 20000 bytes giving 0.51, still yields chunks of 1.
        Iterable listOfArrays = CollectionsKt.chunked(arrayList, RangesKt.coerceAtLeast(stringsPerChunk.setScale(0, RoundingMode.DOWN).intValue(), 1));
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(listOfArrays, 10));
        for (List list : (Iterable<List>) listOfArrays) {
            arrayList2.add((String[]) ((Collection) list).toArray(new String[0]));
        }
        int p2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        if (p2 < 16) {
            p2 = 16;
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(p2);
        for (Object obj2 : arrayList2) {
            // Each chunk is keyed by the byte size of its joined text paired with its position, so
            // two chunks of equal size keep their own entries.
            linkedHashMap2.put(new Pair((long) ArraysKt.joinToString((String[]) obj2, ", ", "", "", -1, "...", null).getBytes(StandardCharsets.UTF_8).length, linkedHashMap2.size()), obj2);
        }
        // The map is passed on directly; WorkManagerInputDataChunked computes its views from it
        // lazily.
        return new WorkManagerInputDataChunked(linkedHashMap2);
    }
}
