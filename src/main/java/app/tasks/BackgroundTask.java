/*
 * Reads a file as UTF-8 text on a background thread and decompresses it when the file starts with
 * the two-byte gzip header. The caller supplies a kind and a target. call() dispatches on kind,
 * and kind 0 delegates to readFileText, which reads the File held in target.
 */
package app.tasks;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import okio.BufferedSource;
import okio.Okio;

public final class BackgroundTask implements Callable {

    public final int kind;
    /**
     * Read only when call() runs, so it must be set by then. For kind 0 it must be a File: the
     * cast comes before the try, so any other type throws ClassCastException to the caller.
     */
    public Object target;

    public BackgroundTask(final int kind) {
        this.kind = kind;
    }

    public String readFileText() {
        File file = (File) this.target;
        // A null target or a path that is not a regular file returns null without opening
        // anything.
        if (file != null && file.isFile()) {
            BufferedSource source = null;
            try {
                BufferedSource raw = Okio.buffer(Okio.source(file));
                source = raw;
                // rangeEquals only peeks at the buffer, so a gzip wrapper still starts reading at
                // offset 0. From here on, source refers to the wrapper, and finally closes that
                // wrapper.
                if (raw.rangeEquals(0, okio.ByteString.of((byte) 0x1f, (byte) 0x8b))) {
                    source = Okio.buffer(new okio.GzipSource(raw));
                }
                return source.readUtf8();
            } catch (Exception e) {
                // Read and decompression failures are logged and become null, the same result as a
                // missing file.
                timber.log.Timber.Forest.e(e);
                return null;
            } finally {
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return readFileText();
            default: {
                // The app builds only kind 0 (SceneLoadCoroutine reads an SVG file); any other
                // kind throws IllegalStateException; this branch never returns a value.
                throw new IllegalStateException("Unexpected call on client side");
            }
        }
    }

    public BackgroundTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

}
