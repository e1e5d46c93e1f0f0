/*
 * Reading side of one HTTP/2 stream. read hands the caller bytes from readBuffer and blocks on the
 * stream's monitor until data arrives, the stream finishes, an error is recorded or the source is
 * closed. The Http2Stream object's lock guards the shared fields. read also counts consumed bytes
 * and queues window updates. close discards unread bytes, credits them to connection-level flow
 * control, and may cancel the stream.
 */
package net.lorralin;

import app.flowcontrol.WindowCounter;
import app.io.DataBuffer;
import app.io.DataSource;
import app.io.TaskCallback;
import app.net.HeaderList;
import app.netutil.Durations;
import app.reflect.Intrinsics;
import app.text.StringBuilderUtil;

import java.io.IOException;

public final class Http2StreamSource implements DataSource {
    public HeaderList trailers;
    /**
     * Set by close; any later read throws "stream closed", even when data is buffered.
     */
    public boolean closed;
    public final Http2Stream stream;
    public final long maxByteCount;
    /**
     * When true and readBuffer is empty, read returns -1; while it is true, recorded errors are
     * not reported.
     */
    public boolean finished;
    public final DataBuffer receiveBuffer;
    /**
     * read and close consume only this buffer.
     */
    public final DataBuffer readBuffer;

    public Http2StreamSource(Http2Stream connection, long maxByteCount, boolean finished) {
        this.stream = connection;
        this.maxByteCount = maxByteCount;
        this.finished = finished;
        this.receiveBuffer = new DataBuffer();
        this.readBuffer = new DataBuffer();
    }

    @Override
    public final TaskCallback timeout() {
        return this.stream.readTimeout;
    }

    @Override
    public final void close() {
        long size;
        Http2Stream stream = this.stream;
        // Holding the stream lock lets readers see closed and the emptied buffer together;
        // notifyAll wakes readers blocked in waitForIo so they hit the closed check.
        synchronized (stream) {
            this.closed = true;
            DataBuffer buffer = this.readBuffer;
            size = buffer.size;
            buffer.skip(size);
            stream.notifyAll();
        }
        // Discarded bytes count as consumed: closing with 300 unread bytes credits 300 to the
        // connection, outside the lock.
        if (size > 0L) {
            HeaderList unused = Durations.EMPTY;
            this.stream.connection.updateConnectionFlowControl(size);
        }
        this.stream.cancelStreamIfNecessary();
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        try {
            Intrinsics.checkParameter(sink, "sink");
            if (byteCount < 0L) {
                throw new IllegalArgumentException(StringBuilderUtil.builderOf("byteCount < 0: ", byteCount).toString());
            }
            while (true) {
                Http2Stream stream = this.stream;
                boolean retry;
                IOException errorException;
                long read;
                synchronized (stream) {
                    stream.connection.getClass();
                    StreamSink streamSink = stream.sink;
                    retry = true;
                    // The read timeout is armed only when the stream's sink is finished or closed.
                    boolean doReadTimeout = streamSink.finished || streamSink.closed;
                    if (doReadTimeout) {
                        stream.readTimeout.enter();
                    }
                    try {
                        ErrorCode errorCode;
                        synchronized (stream) {
                            errorCode = stream.errorCode;
                        }
                        // Once the stream is finished, buffered data and then -1 are returned
                        // without raising the error.
                        if (errorCode != null && !this.finished) {
                            errorException = stream.errorException;
                            // A stored exception takes precedence; otherwise a
                            // StreamResetException is built from the error code.
                            if (errorException == null) {
                                ErrorCode resetCode;
                                synchronized (stream) {
                                    resetCode = stream.errorCode;
                                }
                                Intrinsics.checkNotNull(resetCode);
                                errorException = new StreamResetException(resetCode);
                            }
                        } else {
                            errorException = null;
                        }
                        if (this.closed) {
                            throw new IOException("stream closed");
                        }
                        DataBuffer buffer = this.readBuffer;
                        long size = buffer.size;
                        if (size > 0L) {
                            // Copies at most the smaller of byteCount and the buffered size, so
                            // byteCount 0 with data returns 0.
                            read = buffer.read(sink, Math.min(byteCount, size));
                            WindowCounter.update(stream.readBytes, read, 0L, 2);
                            long unacknowledged = stream.readBytes.unacknowledged();
                            // Send a window update once half of the initial window is consumed
                            if (errorException == null && unacknowledged >= stream.connection.localSettings.initialWindowSize() / 2) {
                                // With a 65535-byte initial window the threshold is 32767; when
                                // 32767 bytes are unacknowledged, an update for exactly that
                                // amount is queued and then recorded as acknowledged.
                                stream.connection.writeWindowUpdateLater(stream.id, unacknowledged);
                                WindowCounter.update(stream.readBytes, 0L, unacknowledged, 1);
                            }
                            retry = false;
                        } else {
                            // With an empty buffer and the stream still open without error, the
                            // loop waits and retries; otherwise it ends with -1 or the error.
                            if (!this.finished && errorException == null) {
                                stream.waitForIo();
                            } else {
                                retry = false;
                            }
                            read = -1L;
                        }
                    } catch (Throwable e) {
                        // The timeout is exited even when an exception escapes, and that exit may
                        // throw a SocketTimeoutException in its place.
                        if (doReadTimeout) {
                            stream.readTimeout.exitAndThrowIfTimedOut();
                        }
                        throw e;
                    }
                    if (doReadTimeout) {
                        stream.readTimeout.exitAndThrowIfTimedOut();
                    }
                }
                this.stream.connection.flowControlListener.getClass();
                // Retry happens only after waitForIo returns, and each pass takes the lock again.
                if (retry) {
                    continue;
                }
                if (read != -1L) {
                    return read;
                }
                // Errors surface only once buffered data is drained.
                if (errorException != null) {
                    throw errorException;
                }
                return -1L;
            }
        } catch (Throwable undeclared) {
            // Lets a checked IOException leave read unwrapped, even though the method does not
            // declare it.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * The cast to T is unchecked, so the original throwable propagates as is.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
