/*
 * Marker type for pictures presenters that adds no members to Presenter.
 */
package org.jw.jwlanguage.view.presenter.pictures;

import org.jw.jwlanguage.view.presenter.Presenter;

interface PicturesPresenter extends Presenter
{
}
