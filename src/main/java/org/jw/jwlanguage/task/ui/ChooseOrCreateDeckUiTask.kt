/*
 * Fetches the deck items for the current primary and target languages on the IO scheduler. Then,
 * on the main thread, it either starts creating a new deck or shows a bottom sheet that lists the
 * items to choose from. The subscription is handed to AppUtils.addDisposableToCurrentActivity,
 * which ties it to the current activity.
 */
package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.DeckItem
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.dialog.ChooseCollectionBottomSheetDialog

/**
 * Launches an AddToDeckListener onCreateNewDeck if there are no decks or launches the ChooseCollectionBottomSheetDialog
 * otherwise so that the user can select the deck the item should be added to.
 */
class ChooseOrCreateDeckUiTask {

    companion object {

        @JvmStatic
        fun execute(pictureDecks: Boolean) {
            // The explicit type argument gives the subscriber a MutableList<DeckItem> to pass to
            // the dialog.
            AppUtils.addDisposableToCurrentActivity(Single.fromCallable<MutableList<DeckItem>> {
                        RepositoryFactory.deckRepository.getAllDeckItems(LanguageState.getPrimaryLanguageCode(),
                                LanguageState.getTargetLanguageCode(),
                                false,
                                pictureDecks)
                                .toMutableList()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { decks: MutableList<DeckItem> ->
                        if (decks.none { it.isDeckItem }) {
                            MessageMediatorFactory.getAddToDeckMediator().forwardMessage().onCreateNewDeck()
                        } else {

                            // With no main activity or no fragment manager, nothing is shown and
                            // the user gets no prompt.
                            App.currentMainActivity?.supportFragmentManager?.let {
                                ChooseCollectionBottomSheetDialog.create(decks)
                                        .show(it, ChooseCollectionBottomSheetDialog::class.java.name)
                            }
                        }
                    })
        }
    }
}
