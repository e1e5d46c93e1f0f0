/*
 * Watchdog for one HTTP/2 stream. When it expires, it cancels the stream and, if no earlier ping
 * is still awaiting its pong, sends one ping on the connection. exitAndThrowIfTimedOut turns an
 * expired watchdog into a SocketTimeoutException.
 */
package net.lorralin;

import app.io.WatchdogTimeout;
import app.tasks.TaskQueue;
import app.text.StringBuilderUtil;
import app.ui.SwitchActionDispatcher;

import java.net.SocketTimeoutException;

public final class StreamTimeout extends WatchdogTimeout {
    public final Http2Stream stream;

    public StreamTimeout(Http2Stream stream) {
        this.stream = stream;
    }

    @Override
    public final void timedOut() {
        this.stream.closeLater(ErrorCode.CANCEL);
        PlaybackState playbackState = this.stream.connection;
        synchronized (playbackState) {
            long pongsReceived = playbackState.degradedPongsReceived;
            long pingsSent = playbackState.degradedPingsSent;
            // A ping is still outstanding, for example 3 sent and 2 received, so no further ping
            // is sent.
            if (pongsReceived < pingsSent) {
                return;
            }
            playbackState.degradedPingsSent = pingsSent + 1L;
            // The pong deadline is one second (1,000,000,000 ns) after now.
            playbackState.degradedPongDeadlineNs = System.nanoTime() + 1000000000;
        }
        // The ping is queued on the writer queue after the lock is released, under the connection
        // name plus " ping".
        TaskQueue.execute(playbackState.writerQueue, StringBuilderUtil.appendAll(new StringBuilder(), playbackState.connectionName, " ping"), new SwitchActionDispatcher(15, playbackState));
    }

    public final void exitAndThrowIfTimedOut() {
        try {
            // A true result from exit means the watchdog fired while the timeout was active.
            if (exit()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
