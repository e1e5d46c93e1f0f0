/*
 * One Function1 type carries three activity callbacks, and the index chosen at construction
 * selects which one runs. Index 0 shows the summary fragment unless it is already added. Index 1
 * launches a challenge for the given session and finishes the current activity. Any other index
 * finishes the activity only when the event still has unhandled content. Every branch returns
 * Unit.
 */
package app.challenge;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.fragment.app.Fragment;

import android.os.Bundle;

import java.util.UUID;

import org.jw.jwlanguage.feature.challenge.ChallengeActivity;

import challenge.ChallengeSession;
import fragments.FragmentNavigationKt;

public final class ChallengeEventHandler extends Lambda implements Function1 {
    public final int index;
    public final ChallengeActivity activity;

    public ChallengeEventHandler(ChallengeActivity activity, int i) {
        super(1);
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                ChallengeActivity challengeActivity = this.activity;
                // The summary fragment is looked up under its class name, the same tag used when
                // showing it. A repeated event therefore does not add a second copy.
                Fragment existingFragment = challengeActivity.getSupportFragmentManager().findFragmentByTag(ChallengeSummaryFragment.class.getName());
                // Show the summary only if it is not already added
                if (existingFragment == null || !existingFragment.isAdded()) {
                    Bundle bundle = new Bundle();
                    // The summary reads the current challenge id from this bundle key.
                    bundle.putSerializable("CHALLENGE_SESSION_ID", challengeActivity.getViewModel().challengeId);
                    FragmentNavigationKt.showFragment(challengeActivity, 2131361973, ChallengeSummaryFragment.class, ChallengeSummaryFragment.class.getName(), bundle);
                }
                return unit;
            case 1:
                ChallengeSession challengeSession = (ChallengeSession) obj;
                ChallengeActivity challengeActivity2 = this.activity;
                UUID challengeSessionId = challengeSession.id;
                // finish runs right after this call even when launch declines an unknown session,
                // so this activity closes in both cases.
                ChallengeLauncher.launch(challengeActivity2, challengeSessionId);
                challengeActivity2.finish();
                return unit;
            default:
                // The activity finishes only when the event still yields content. A null result,
                // such as an event already consumed, leaves it open.
                if (((Unit) ((ChallengeEvent) obj).getContentIfNotHandled()) != null) {
                    this.activity.finish();
                }
                return unit;
        }
    }
}
