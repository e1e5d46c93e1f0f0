/*
 * An uncaught-exception handler that logs through Timber and then passes the exception to the
 * handler it wraps. The exception is a TimeoutException on a thread whose name contains
 * "Finalizer", in any case; that one is logged but not passed on.
 */
package app.insets;

import kotlin.text.StringsKt;
import timber.log.Timber;

import java.util.concurrent.TimeoutException;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;

    public LoggingExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // Timeouts raised on a finalizer thread are only logged, everything else goes on to the previous handler
        if (!(ex instanceof TimeoutException) || !StringsKt.contains(thread.getName(), "Finalizer", true)) {
            Timber.e(ex, "Received uncaught exception on thread '" + thread.getName() + "' which may crash the app.");
            // When there is no previous handler, the exception is only logged and nothing else
            // runs.
            Thread.UncaughtExceptionHandler handler = this.previousHandler;
            if (handler != null) {
                handler.uncaughtException(thread, ex);
                return;
            }
            return;
        }
        Timber.e(ex, "TimeoutException was consumed silently from finalizer thread '" + thread.getName() + "'");
    }
}
