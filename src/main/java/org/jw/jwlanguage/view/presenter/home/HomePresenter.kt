/*
 * Marker type for the home screen's presenter.
 */
package org.jw.jwlanguage.view.presenter.home

import org.jw.jwlanguage.view.presenter.Presenter

interface HomePresenter : Presenter
