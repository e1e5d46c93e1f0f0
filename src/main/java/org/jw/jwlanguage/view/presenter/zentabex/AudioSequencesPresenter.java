/*
 * Marker type for the presenter that lists audio sequences; it adds nothing to Presenter.
 */
package org.jw.jwlanguage.view.presenter.zentabex;

import org.jw.jwlanguage.view.presenter.Presenter;

public interface AudioSequencesPresenter extends Presenter
{
}
