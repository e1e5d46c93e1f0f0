/*
 * Presenter contract for the search screen, told whenever the query text changes.
 */
package org.jw.jwlanguage.view.presenter.search

import org.jw.jwlanguage.view.presenter.Presenter

interface SearchPresenter : Presenter {

    fun onQueryChanged(newQuery: String)
}
