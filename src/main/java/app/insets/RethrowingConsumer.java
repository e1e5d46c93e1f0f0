package app.insets;

import app.logging.Logger3;
import app.rx.Action;
import app.rx.WrapperException;

/**
 * Error action that logs a throwable and rethrows it unchanged in type. A WrapperException is
 * replaced by its cause when it has one. A null argument does nothing.
 */
public final class RethrowingConsumer implements Action {
    public static final RethrowingConsumer INSTANCE = new RethrowingConsumer();

    @Override // app.rx.Action
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        if (th == null) {
            return;
        }
        Throwable wrapper = th instanceof WrapperException ? (WrapperException) th : null;
        // Report the wrapped cause instead of the wrapper when there is one
        if (wrapper != null) {
            Throwable cause = wrapper.getCause();
            if (cause != null) {
                th = cause;
            }
        }
        Logger3.logger.log(th);
        // sneakyThrow lets a checked throwable leave accept without wrapping. It never returns;
        // the throw keyword here only satisfies the compiler.
        throw sneakyThrow(th);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
