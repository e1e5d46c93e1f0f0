package app.shared;

import b0.k;

public final class SharedState {
    public static final SharedState instance = new SharedState();
    /**
     * Static and shared process-wide, and null until something assigns it.
     */
    public static k dataStore;
}
