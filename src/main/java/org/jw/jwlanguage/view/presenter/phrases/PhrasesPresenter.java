/*
 * Phrases screen presenter contract; declares nothing beyond Presenter.
 */
package org.jw.jwlanguage.view.presenter.phrases;

import org.jw.jwlanguage.view.presenter.Presenter;

public interface PhrasesPresenter extends Presenter {
}
