/*
 * Reads an InputStream to the end as UTF-8 text when the Callable is called. It returns null if
 * the thread is already interrupted, if the stream is null, or if reading fails. Both the raw
 * stream and its Okio buffer are closed in the finally block once a read was attempted.
 */
package org.jw.jwlanguage.task.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okio.BufferedSource;
import okio.Okio;

import org.jw.jwlanguage.util.JWLLogger;

public class ReadInputStreamTask implements Callable<String> {
    private InputStream inputStream;

    public static ReadInputStreamTask create(InputStream inputStream) {
        return new ReadInputStreamTask(inputStream);
    }

    private ReadInputStreamTask(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public String call() throws Exception {
        String content = null;
        BufferedSource bufferedSource;

        // The interrupt flag is checked only once, before reading starts, so an interrupt that
        // arrives during the read does not stop it.
        if (!Thread.currentThread().isInterrupted()) {
            bufferedSource = null;
            if (inputStream != null) {
                try {
                    bufferedSource = Okio.buffer(Okio.source(inputStream));
                    content = bufferedSource.readUtf8();
                } catch (Exception e) {
                    // Read failures are logged and swallowed, so despite "throws Exception" a
                    // caller sees a null result rather than an exception.
                    JWLLogger.logException(e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ioe) {
                        JWLLogger.logException(ioe);
                    }
                    if (bufferedSource != null) {
                        try {
                            bufferedSource.close();
                        } catch (IOException e) {
                            //Ignore
                        }
                    }
                }
            }
        }

        return content;
    }
}
