/*
 * One shared instance keeps a Handler on the main looper and queues runnables onto it.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread (PlaybackTimer.onFinish). */
public final class MainExecutor {
    public static final MainExecutor INSTANCE = new MainExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainExecutor() {
    }

    public boolean post(Runnable runnable) {
        // Handler.post returns false when the looper is exiting.
        return handler.post(runnable);
    }
}
