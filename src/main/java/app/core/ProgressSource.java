/*
 * Counts bytes as they pass through the wrapped source and reports the download percentage to the
 * body's listener each time it rises.
 */
package app.core;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource extends ForwardingSource {
    public long bytesRead;
    public int lastPercent; // Track the last reported percent
    public final ProgressBody body;
    public final long totalBytes;

    public ProgressSource(ResponseBody responseBody, ProgressBody body, Source source) {
        super(source);
        this.body = body;
        // Read once here; an unknown length of -1 keeps every percentage at 0, so nothing is ever
        // reported.
        totalBytes = responseBody.contentLength();
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // End of stream returns -1, which adds nothing to the count.
        bytesRead += read != -1L ? read : 0L;

        long percent;
        if (totalBytes < 1L || bytesRead < 1L) {
            percent = 0L;
        } else {
            // Example: 1000 of 2000 bytes gives 0.5 * 100 = 50; the cap keeps a body longer than
            // its declared length at 100.
            percent = RangesKt.coerceAtMost(MathKt.roundToLong((float) bytesRead / totalBytes * 100.0F), 100L);
        }

        int currentValue = (int) percent;
        // Only report when the percentage has actually increased
        if (currentValue > lastPercent) {
            lastPercent = currentValue;
            Function2 listener = body.listener;
            if (listener != null) {
                listener.invoke(body.type, currentValue);
            }
        }

        return read;
    }
}
