/*
 * Writes a byte array to a caller-supplied output stream through a buffered Okio sink and logs how
 * long the write took. call() returns null on every path; a null stream does nothing, and write
 * errors are logged instead of thrown. The caller's stream is closed in finally whether or not the
 * write succeeded, so it cannot be reused after the task runs.
 */
package org.jw.jwlanguage.task.file;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

import timber.log.Timber;

public class WriteOutputStreamTask implements Callable<String> {

    private byte[] bytes;

    private OutputStream outputStream;

    public static WriteOutputStreamTask create(byte[] bytes, OutputStream outputStream) {
        return new WriteOutputStreamTask(bytes, outputStream);
    }

    private WriteOutputStreamTask(byte[] bytes, OutputStream outputStream) {
        this.bytes = bytes;
        this.outputStream = outputStream;
    }

    @Override
    public String call() throws Exception {
        if (outputStream == null) {
            return null;
        }
        // The logged duration covers wrapping, writing and flushing, but not the closing done in
        // finally.
        long start = System.currentTimeMillis();

        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(outputStream));
            // The whole array goes through the sink's buffer as one write.
            sink.write(ByteString.of(bytes));
            // The stream is closed before the sink, so buffered bytes must be pushed out here
            sink.flush();

            long end = System.currentTimeMillis();
            Timber.i("Task duration: " + (end - start) + "[ms]");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            try {
                if (outputStream != null) {
                    // The stream is closed here even when the write failed partway.
                    outputStream.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
            if (sink != null) {
                // Closing the sink afterwards closes the already-closed stream again, and any
                // error from that is ignored.
                try { sink.close(); } catch (IOException e) { /* ignore */ }
            }
        }

        return null;
    }

}
