/*
 * Starts the challenge activity for a session id, but only if the ChallengeManager resolved from
 * Koin still holds that id among its sessions. An unknown id is logged as a warning, and nothing
 * is started.
 */
package app.challenge;
import timber.log.Timber;
import org.koin.java.KoinJavaComponent;

import app.audio2.ChallengeCreator;
import app.audio2.ChallengeManager;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import org.jw.jwlanguage.feature.challenge.ChallengeActivity;

public final class ChallengeLauncher {
    public static void launch(Context context, UUID challengeSessionId) {
        // Only open the activity for a session that is still known
        if (!((ChallengeManager) (ChallengeCreator) KoinJavaComponent.get(ChallengeCreator.class)).sessions.containsKey(challengeSessionId)) {
            Timber.Forest.w("Couldn't launch ChallengeActivity because challengeSessionId is invalid: " + challengeSessionId);
            return;
        }
        Intent intent = new Intent(context, ChallengeActivity.class);
        // Pinning the package limits the intent to components in that package.
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("EXTRA_CHALLENGE_SESSION_ID", challengeSessionId);
        // No new-task flag is set, so the context passed in should be an Activity, as it is in
        // ChallengeEventHandler.
        context.startActivity(intent);
    }

}
