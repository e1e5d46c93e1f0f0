/*
 * A shared error consumer that logs a throwable with Timber and then rethrows it. An
 * UndeliverableException is replaced by its cause when it has one, and null input is ignored.
 */
package app.insets;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class RethrowingConsumer implements Consumer<Throwable> {
    public static final RethrowingConsumer INSTANCE = new RethrowingConsumer();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Throwable obj) {
        Throwable th = obj;
        if (th == null) {
            return;
        }
        Throwable wrapper = th instanceof UndeliverableException ? (UndeliverableException) th : null;
        // Report the wrapped cause instead of the wrapper when there is one
        if (wrapper != null) {
            Throwable cause = wrapper.getCause();
            if (cause != null) {
                th = cause;
            }
        }
        Timber.e(th);
        // sneakyThrow lets a checked throwable escape accept without being declared or wrapped.
        // Its return type exists only so this line can use throw.
        throw sneakyThrow(th);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
