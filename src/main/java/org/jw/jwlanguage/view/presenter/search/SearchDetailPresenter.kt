/*
 * Marker presenter type for the search detail screen, adding nothing to Presenter.
 */
package org.jw.jwlanguage.view.presenter.search

import org.jw.jwlanguage.view.presenter.Presenter

interface SearchDetailPresenter : Presenter
