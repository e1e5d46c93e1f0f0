/*
 * Keeps one process-wide static Koin reference, null until some code assigns it.
 */
package app.shared;

import org.koin.core.Koin;

public final class SharedState {
    public static final SharedState instance = new SharedState();
    public static Koin dataStore;
}
