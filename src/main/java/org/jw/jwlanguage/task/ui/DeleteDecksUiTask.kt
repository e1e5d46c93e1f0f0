/*
 * Deletes the given decks with DeleteDecksTask on the IO scheduler. Then, on the main thread, it
 * leaves the deck screen if that screen is the current presenter. The subscription is tied to the
 * current activity through AppUtils.
 */
package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.task.content.DeleteDecksTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.presenter.PresenterType

import timber.log.Timber

class DeleteDecksUiTask {

    companion object {
        @JvmStatic
        fun execute(deckIds: Set<Int>, analyticsService: JWLAnalyticsService) {
            AppUtils.addDisposableToCurrentActivity(
                Single.fromCallable {
                    try {
                        // The task's own return value is ignored, so only an exception makes the
                        // result false.
                        DeleteDecksTask.create(deckIds, true, analyticsService).call()
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        return@fromCallable false
                    }
                    return@fromCallable true
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Popping past the deck presenter only happens while it is on screen, so
                        // other screens are left where they are.
                        if (Conductor.isCurrentPresenterOfMainActivity(PresenterType.DECK)) {
                            App.currentMainActivity?.supportFragmentManager?.let {
                                Conductor.popBackStackPast(it, PresenterType.DECK)
                            }
                        }
                    }
            )
        }
    }
}
