/*
 * Presenter type for the challenge summary screen.
 */
package org.jw.jwlanguage.view.presenter.challenge;

import org.jw.jwlanguage.view.presenter.Presenter;

public interface ChallengeSummaryPresenter extends Presenter {
}
