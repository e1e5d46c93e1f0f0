/*
 * Declares the actions a document screen's view asks its presenter to perform.
 */
package org.jw.jwlanguage.view.presenter.document;

import org.jw.jwlanguage.view.presenter.Presenter;

interface DocumentPresenter extends Presenter {
    void onStartLearningActivityClicked();
    void showAddToDeckOptions();
}
