/*
 * Declares nothing beyond what it inherits from Presenter.
 */
package org.jw.jwlanguage.view.presenter.learningactivity.galdara;

import org.jw.jwlanguage.view.presenter.Presenter;

public interface GaldaRaPresenter extends Presenter {
}
