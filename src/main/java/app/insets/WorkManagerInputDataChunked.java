/*
 * Holds string chunks in a LinkedHashMap keyed by a Pair of joined byte size and position, with
 * derived values computed by ChunkStatistics on first use. chunkedArrays (mode 1) lists the arrays
 * in descending byte order, and allChunksUnderLimit (mode 2) checks each against 10240 bytes.
 * equals, hashCode and toString use only the map, and because arrays compare by identity, two
 * instances are equal only when they share the same array objects.
 */
package app.insets;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds string chunks keyed by the byte size of their joined text and their position, with
 * derived views computed lazily on first use.
 */
public final class WorkManagerInputDataChunked {

    /**
     * WorkChunker supplies the factory that builds instances from a list of strings.
     */
    public static final WorkChunker Companion = new WorkChunker();
    public final LinkedHashMap chunkedArraysByByteSize;
    public final Lazy chunkedArrays;
    public final Lazy allChunksUnderLimit;


    public WorkManagerInputDataChunked(LinkedHashMap chunkedArraysByByteSize) {
        this.chunkedArraysByByteSize = chunkedArraysByByteSize;
        this.chunkedArrays = LazyKt.lazy(new ChunkStatistics(this, 1));
        // These two lazies are created without being stored, so their element-count producers are
        // never run.
        LazyKt.lazy(new ChunkStatistics(this, 0));
        LazyKt.lazy(new ChunkStatistics(this, 3));
        this.allChunksUnderLimit = LazyKt.lazy(new ChunkStatistics(this, 2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkManagerInputDataChunked)) {
            return false;
        }
        WorkManagerInputDataChunked workManagerInputDataChunked = (WorkManagerInputDataChunked) obj;
        return this.chunkedArraysByByteSize.equals(workManagerInputDataChunked.chunkedArraysByByteSize);
    }

    @Override
    public final int hashCode() {
        return this.chunkedArraysByByteSize.hashCode();
    }

    @Override
    public final String toString() {
        return "JwlWorkManagerInputDataChunked(chunkedArraysByByteSize=" + this.chunkedArraysByByteSize + ")";
    }
}
