/*
 * Defines a distinct subtype of Presenter that adds no members of its own.
 */
package org.jw.jwlanguage.activity.challenge

import org.jw.jwlanguage.view.presenter.Presenter

interface ChallengeSummaryPresenter : Presenter
