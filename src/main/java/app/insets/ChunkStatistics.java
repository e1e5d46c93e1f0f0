/*
 * Produces the derived values of WorkManagerInputDataChunked, with the integer choosing which.
 * Mode 0 gives the largest element count of any chunk, mode 1 the chunk arrays ordered by
 * descending byte size, mode 2 whether every chunk's joined text stays under 10240 bytes, and any
 * other value the smallest element count. Modes 0 and 3 throw NoSuchElementException on an empty
 * map. Mode 2 reads chunkedArrays, so it triggers mode 1 first.
 */
package app.insets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Lambda;
import java.nio.charset.StandardCharsets;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ChunkStatistics extends Lambda implements Function0 {
    public final int kt_pages2;
    public final WorkManagerInputDataChunked instance;

    public ChunkStatistics(WorkManagerInputDataChunked instance, int i) {
        super(0);
        this.kt_pages2 = i;
        this.instance = instance;
    }

    @Override
    public final Object invoke() {
        switch (this.kt_pages2) {
            case 0: {
                // element count of the chunk with the most elements
                Iterator it = this.instance.chunkedArraysByByteSize.entrySet().iterator();
                // An empty map has no maximum, so this throws.
                if (!it.hasNext()) {
                    throw new NoSuchElementException();
                }
                Object next = it.next();
                if (it.hasNext()) {
                    int length = ((Object[]) ((Map.Entry) next).getValue()).length;
                    do {
                        Object next2 = it.next();
                        int length2 = ((Object[]) ((Map.Entry) next2).getValue()).length;
                        // The strict comparison keeps the first chunk among those tied for the
                        // most elements.
                        if (length < length2) {
                            next = next2;
                            length = length2;
                        }
                    } while (it.hasNext());
                }
                return ((Object[]) ((Map.Entry) next).getValue()).length;
            }
            case 1: {
                // ChunkKeyComparator sorts by byte size ascending and reversed flips it; the sort
                // is stable, so for sizes 300, 900, 300 the result is the 900 chunk, then the
                // third, then the first.
                Iterable sortedEntries = (Iterable) CollectionsKt.reversed((Iterable) CollectionsKt.sortedWith((Iterable) this.instance.chunkedArraysByByteSize.entrySet(), new ChunkKeyComparator()));
                ArrayList chunks = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedEntries, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedEntries) {
                    chunks.add((String[]) entry.getValue());
                }
                return chunks;
            }
            case 2: {
                Iterable chunks = (Iterable) (List) this.instance.chunkedArrays.getValue();
                boolean allUnderLimit = true;
                // With no chunks the result stays true.
                if (!(chunks instanceof Collection) || !((Collection) chunks).isEmpty()) {
                    for (String[] chunk : (Iterable<String[]>) chunks) {
                        // Joins with ", " and no prefix, suffix or truncation, then counts UTF-8
                        // bytes; for example {"ab", "c"} joins to "ab, c", 5 bytes.
                        long chunkSize = ArraysKt.joinToString(chunk, ", ", "", "", -1, "...", null).getBytes(StandardCharsets.UTF_8).length;
                        // A chunk of exactly 10240 bytes counts as over the limit.
                        if (chunkSize < 10240L) {
                            continue;
                        }
                        allUnderLimit = false;
                        break;
                    }
                }
                return allUnderLimit;
            }
            default: {
                // element count of the chunk with the fewest elements
                Iterator it = this.instance.chunkedArraysByByteSize.entrySet().iterator();
                if (!it.hasNext()) {
                    throw new NoSuchElementException();
                }
                Object next = it.next();
                if (it.hasNext()) {
                    int length = ((Object[]) ((Map.Entry) next).getValue()).length;
                    do {
                        Object next2 = it.next();
                        int length2 = ((Object[]) ((Map.Entry) next2).getValue()).length;
                        // The strict comparison keeps the first chunk among those tied for the
                        // fewest elements.
                        if (length > length2) {
                            next = next2;
                            length = length2;
                        }
                    } while (it.hasNext());
                }
                // An empty map has no minimum, so the check above throws instead of returning.
                return ((Object[]) ((Map.Entry) next).getValue()).length;
            }
        }
    }
}
