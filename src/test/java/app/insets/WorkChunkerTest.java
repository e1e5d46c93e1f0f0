package app.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WorkChunkerTest {

    @Test
    public void stringsAreChunkedToStayUnderWorkManagersDataLimit() {
        // 25 strings of 1000 to 1024 bytes: 10240 / 1024 gives 10 strings a chunk.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            paths.add("x".repeat(1000 + i));
        }
        WorkManagerInputDataChunked chunked = WorkChunker.createChunkedInput(paths, 1.0f);

        List<?> chunks = (List<?>) chunked.chunkedArrays.getValue();
        assertEquals(3, chunks.size());
        // Largest first: the second ten strings, then the first ten, then the remaining 5.
        assertEquals(1010, ((String[]) chunks.get(0))[0].length());
        assertEquals(1000, ((String[]) chunks.get(1))[0].length());
        assertEquals(5, ((String[]) chunks.get(2)).length);
        assertTrue((Boolean) chunked.allChunksUnderLimit.getValue());
    }

    @Test
    public void chunksOfEqualByteSizeAreAllKept() {
        // 20 strings of 1024 bytes: two chunks of ten whose joined texts are the same size.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            paths.add(String.format("%01024d", i));
        }
        WorkManagerInputDataChunked chunked = WorkChunker.createChunkedInput(paths, 1.0f);

        List<?> chunks = (List<?>) chunked.chunkedArrays.getValue();
        assertEquals(2, chunks.size());
        assertEquals(20, ((String[]) chunks.get(0)).length + ((String[]) chunks.get(1)).length);
    }
}
