package app.audio2;

import challenge.ChallengeContent;
import challenge.ChallengeSession;

/**
 * Builds and refills challenge sessions; ChallengeManager is the implementation.
 */
public interface ChallengeCreator {
    ChallengeSession createChallenge(ChallengeContent challengeContent);

    void populateSession(ChallengeSession challengeSession, int numBundles);
}
