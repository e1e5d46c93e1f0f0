package app.core;

import kotlin.jvm.functions.Function2;

public final class ProgressSource extends L9.q_2 {
    public long bytesRead;
    public int lastPercent; // Track the last reported percent
    public final ProgressBody body;
    public final long totalBytes;

    public ProgressSource(w9.x_2 responseBody, ProgressBody body, L9.j_2 source) {
        super(source);
        this.body = body;
        totalBytes = responseBody.b();
    }

    @Override
    public final long l(L9.h_2 sink, long byteCount) {
        long read = super.l(sink, byteCount);
        // An end-of-stream read returns -1, which is not added, so bytesRead counts only bytes
        // actually read.
        bytesRead += read != -1L ? read : 0L;

        long percent;
        // An unknown or zero length gives 0. For 512 of 2048 bytes the ratio expression is 25.0.
        if (totalBytes < 1L || bytesRead < 1L) {
            percent = 0L;
        } else {
            percent = android.support.v4.media.session.b_2.x(H7.a_2.c0((float) bytesRead / totalBytes * 100.0F), 100L);
        }

        int currentValue = (int) percent;
        // Only report when the percentage has actually increased
        if (currentValue > lastPercent) {
            lastPercent = currentValue;
            Function2 listener = body.listener;
            if (listener != null) {
                listener.m(body.type, currentValue);
            }
        }

        return read;
    }
}
