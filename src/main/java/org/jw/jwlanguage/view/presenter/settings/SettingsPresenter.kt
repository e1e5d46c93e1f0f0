/*
 * Declares the presenter contract for the settings screen, adding nothing to Presenter.
 */
package org.jw.jwlanguage.view.presenter.settings

import org.jw.jwlanguage.view.presenter.Presenter

interface SettingsPresenter : Presenter
