/*
 * Marker type for the audio sequence editor presenter; it adds nothing to Presenter.
 */
package org.jw.jwlanguage.view.presenter.zentabex.edit;

import org.jw.jwlanguage.view.presenter.Presenter;

public interface ZentaBexEditorPresenter extends Presenter
{
}
