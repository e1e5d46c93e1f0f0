/*
 * Marker interface that adds nothing to Presenter; the category screen's presenter implements it.
 */
package org.jw.jwlanguage.view.presenter.category;

import org.jw.jwlanguage.view.presenter.Presenter;

public interface CategoryPresenter extends Presenter {
}
