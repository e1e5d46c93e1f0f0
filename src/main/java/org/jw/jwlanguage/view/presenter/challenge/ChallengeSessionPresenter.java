/*
 * Gives callers the ChallengeSession that a presenter holds, on top of the base Presenter
 * contract.
 */
package org.jw.jwlanguage.view.presenter.challenge;

import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession;
import org.jw.jwlanguage.view.presenter.Presenter;

public interface ChallengeSessionPresenter extends Presenter {
    ChallengeSession getChallengeSession();
}
