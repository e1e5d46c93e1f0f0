/*
 * Reads a whole gzip-compressed file and returns its decompressed contents as one UTF-8 string.
 * call() returns null when the file is null or not a regular file, or when reading fails, and
 * failures are logged. The outermost buffered source is closed in finally, which also closes the
 * sources it wraps.
 */
package org.jw.jwlanguage.task.file;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import timber.log.Timber;

public class ReadGzipFileTask implements Callable<String> {

    private File gzipFile;

    public static ReadGzipFileTask create(File gzipFile) {
        return new ReadGzipFileTask(gzipFile);
    }

    private ReadGzipFileTask(File gzipFile) {
        this.gzipFile = gzipFile;
    }

    @Override
    public String call() throws Exception {
        if ((gzipFile != null) && gzipFile.isFile()) {
            BufferedSource source = null;
            try {
                // The file source is buffered and decompressed by GzipSource, then buffered again
                // so readUtf8() can read the decompressed stream to its end.
                source = Okio.buffer(new GzipSource(Okio.buffer(Okio.source(gzipFile))));
                return source.readUtf8();
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                if (source != null) {
                    try { source.close(); } catch (IOException e2) { /* ignore */ }
                }
            }
        }
        return null;
    }

}
