/*
 * Checks two error handlers. The RxJava consumer unwraps an UndeliverableException and throws its
 * cause. The uncaught-exception handler drops a TimeoutException from the thread named
 * FinalizerWatchdogDaemon and forwards other throwables to the handler it wraps.
 */
package app.insets;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ErrorHandlersTest {

    @Test
    public void rxErrorHandlerRethrowsTheCauseOfAnUndeliverableError() {
        IllegalStateException cause = new IllegalStateException("boom");
        try {
            RethrowingConsumer.INSTANCE.accept(new UndeliverableException(cause));
            fail("expected the cause to be rethrown");
        } catch (IllegalStateException thrown) {
            assertSame(cause, thrown);
        }
    }

    @Test
    public void finalizerTimeoutsAreDroppedAndOtherErrorsPassedOn() {
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        LoggingExceptionHandler handler = new LoggingExceptionHandler((thread, ex) -> passedOn.set(ex));

        // Both the thread name and the exception type match here, so nothing reaches the wrapped
        // handler.
        handler.uncaughtException(new Thread("FinalizerWatchdogDaemon"), new TimeoutException());
        assertSame(null, passedOn.get());

        RuntimeException other = new RuntimeException();
        // A different thread name and exception type reach the wrapped handler as the same object.
        handler.uncaughtException(new Thread("main"), other);
        assertSame(other, passedOn.get());
    }
}
