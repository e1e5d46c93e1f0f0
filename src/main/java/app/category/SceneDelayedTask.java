/*
 * Runs a scene activity step later, such as the one SceneEventHandler schedules 500 ms after audio
 * stops or fails to play.
 */
package app.category;

import org.jw.jwlanguage.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.scene.SceneActivity;

// Deferred scene actions, selected by index.
public final class SceneDelayedTask implements Runnable {
    public final int index;
    public final SceneActivity activity;

    public SceneDelayedTask(SceneActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override public void run() {
        switch (index) {
            // Indexes 0 and 1 both finish the current action; the null check fails fast if no
            // activity was given.
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SceneActivity.onActionFinished(activity);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SceneActivity.onActionFinished(activity);
                break;
            default:
                ExtensionsKt.showModalProgressDialog(activity);
                break;
        }
    }
}
