/*
 * Decides, off the UI thread, what happens when the user asks to add something to a deck.
 * doInBackground loads every deck item for the current primary and target language pair.
 * onPostExecute then either opens a collection chooser or asks listeners to create a new deck.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.DeckItem;
import org.jw.jwlanguage.listener.AddToDeckListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.dialog.ChooseCollectionBottomSheetDialog;

public class ShowAddToDeckOptionsAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Passed as the last argument to getAllDeckItems and fixed for the life of the task.
     */
    private boolean pictureDecks;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
     * UI thread.
     */
    private List<DeckItem> deckItems;

    public static ShowAddToDeckOptionsAsyncTask create(boolean pictureDecks) {
        return new ShowAddToDeckOptionsAsyncTask(pictureDecks);
    }

    private ShowAddToDeckOptionsAsyncTask(boolean pictureDecks) {
        this.pictureDecks = pictureDecks;
    }

    @Override
    protected Void doInBackground(Void... params) {
        deckItems = DataManagerFactory.INSTANCE.getDeckManager().getAllDeckItems(
                LanguageState.INSTANCE.getPrimaryLanguageCode(),
                LanguageState.INSTANCE.getTargetLanguageCode(),
                false,
                pictureDecks);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        // An empty list, or one where no entry reports isDeckItem, leaves this false. The task
        // then creates a new deck instead of showing a chooser with nothing to pick.
        boolean hasDecks = false;
        for (DeckItem deckItem : deckItems) {
            if (deckItem.isDeckItem()) {
                hasDecks = true;
                break;
            }
        }

        if (!hasDecks) {
            ((AddToDeckListener) MessageMediatorFactory.forAddToDeckListeners().forwardMessage()).onCreateNewDeck();
        } else {
            ChooseCollectionBottomSheetDialog.create(deckItems).show(AppUtils.getCurrentMainActivity().getSupportFragmentManager(), ChooseCollectionBottomSheetDialog.class.getName());
        }
    }
}
