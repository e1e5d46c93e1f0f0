/*
 * Decodes a Base64 string, gunzips the resulting bytes and returns them as UTF-8 text. Blank
 * input, invalid Base64 and any failure during decompression all give null, with the failure
 * logged.
 */
package org.jw.jwlanguage.task.content;

import java.io.IOException;
import java.util.concurrent.Callable;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class ReadGzippedBase64StringTask implements Callable<String> {
    public static ReadGzippedBase64StringTask create(String gzippedB64String) {
        return new ReadGzippedBase64StringTask(gzippedB64String);
    }

    private String gzippedBase64String;
    private ReadGzippedBase64StringTask(String gzippedBase64String) {
        this.gzippedBase64String = gzippedBase64String;
    }


    @Override
    public String call() throws Exception {
        if (gzippedBase64String == null || StringUtils.isBlank(gzippedBase64String)) {
            return null;
        }

        BufferedSource source = null;
        try {
            ByteString byteString = ByteString.decodeBase64(gzippedBase64String);
            // Okio returns null for text that is not valid Base64.
            if (byteString == null) return null;
            Buffer buf = new Buffer();
            buf.write(byteString);
            // The gzip data is decompressed from an in-memory buffer; closing the source in the
            // finally block closes that buffer too.
            source = Okio.buffer(new GzipSource(buf));
            return source.readUtf8();
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignore) {
                }
            }
        }

        return null;

    }
}
