/*
 * Presenter contract adding one call that opens the learning-activity bottom sheet.
 */
package org.jw.jwlanguage.view.presenter.scene;

import org.jw.jwlanguage.view.presenter.Presenter;

public interface ScenePresenter extends Presenter {
    void showLearningActivitiesBottomSheet();
}
