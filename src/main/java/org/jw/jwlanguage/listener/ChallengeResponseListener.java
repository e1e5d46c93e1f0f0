package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.ui.challenge.ChallengeResponse;

/**
 * Interface notified when a new challenge response is ready to display.
 */
public interface ChallengeResponseListener {
    /**
     * Called once per registered listener for each response the mediator forwards.
     */
    public void onChallengeResponseReceived(ChallengeResponse response);
}
