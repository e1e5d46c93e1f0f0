/*
 * Declares a marker interface that adds no members beyond Presenter.
 */
package org.jw.jwlanguage.activity.challenge

import org.jw.jwlanguage.view.presenter.Presenter

interface ChallengeSessionPresenter : Presenter
