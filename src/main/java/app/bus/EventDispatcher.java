package app.bus;

import android.os.Handler;
import android.os.Looper;

/**
 * The audio player's event bus: post runs the event on the main thread (inline when already there).
 * Events are Runnables that deliver themselves to their listeners (see app.events.PlaybackStateChanged).
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.run();
        } else {
            mainHandler.post(event);
        }
    }
}
