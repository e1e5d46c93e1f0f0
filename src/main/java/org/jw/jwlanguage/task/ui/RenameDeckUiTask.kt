/*
 * Renames a deck on an IO thread. Afterwards, on the main thread, it refreshes the main activity's
 * current presenter if that presenter is of type DECK.
 */
package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.presenter.PresenterType

/**
 * This task is used to rename a deck.
 */
class RenameDeckUiTask {
    companion object {
        @JvmStatic
        fun execute(deckId: Int, newDeckName: String) {
            // The callable yields true when renameDeck returns non-null. The subscriber does not
            // read that boolean, so the refresh runs on any emission, whether true or false.
            val renameDeckAndRetrieveSuccess = Single.fromCallable { null != RepositoryFactory.deckRepository.renameDeck(deckId, newDeckName) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { Conductor.refreshCurrentPresenterOfMainActivityIf(PresenterType.DECK) }
            // The subscription is handed to the current activity rather than kept here.
            AppUtils.addDisposableToCurrentActivity(renameDeckAndRetrieveSuccess)
        }
    }
}
