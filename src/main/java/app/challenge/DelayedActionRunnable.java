/*
 * Runnable that holds a mode and its scoreboard fragment and acts on the fragment only when it is
 * run.
 */
package app.challenge;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * Mode 0 ends the session early (completeChallenge(true)). Any other mode shows a short toast, since duration 0 is
 * Toast.LENGTH_SHORT, with the connect-internet audio message.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final ChallengeScoreboardFragment owner;

    public DelayedActionRunnable(ChallengeScoreboardFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    ChallengeScoreboardFragment fragment = this.owner;
                    // checkNotNullParameter throws if the owner is null, before the store is
                    // reached.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The call goes through the view model's store rather than the fragment
                    // itself.
                    fragment.getViewModel().store.completeChallenge(true);
                    return;
                }
            default:
                {
                    ChallengeScoreboardFragment fragment0 = this.owner;
                    Intrinsics.checkNotNullParameter(fragment0, "this$0");
                    // The message is translated through the fragment's UI binding and shown with
                    // the fragment's current context.
                    Toast.makeText(fragment0.getContext(), fragment0.getUiBinding().translate(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE), 0).show();
                    return;
                }
        }
    }
}
