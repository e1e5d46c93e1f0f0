/*
 * Declares how challenge sessions are handled. A session is created from preferred content and a
 * count of base challenges, found or validated later by its UUID, extended with more base
 * challenges, and fed each answered response.
 */
package org.jw.jwlanguage.data.manager;

import java.util.UUID;

import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeResponse;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession;

public interface ChallengeManager
{
    ChallengeSession createChallengeSession(ChallengeContent preferredContent, int numBaseChallenges);
    ChallengeSession getChallengeSession(UUID sessionId);
    boolean isChallengeSessionValid(UUID sessionId);

    void addChallengesToSession(ChallengeSession challengeSession, int numBaseChallenges);
    void onChallengeAnswered(ChallengeResponse response);
}
