/*
 * Marks presenters for the language screens and adds no members to Presenter.
 */
package org.jw.jwlanguage.view.presenter.languages

import org.jw.jwlanguage.view.presenter.Presenter

interface LanguagesPresenter : Presenter {

}
