package org.jw.jwlanguage.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.deck.DeckPreview;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.listener.AddToDeckListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Adds selected elements as cards to an existing deck or a newly created one, skipping any already
 * in that deck. Reports the outcome by toast and to the listener on the UI thread.
 */
public class AddCardsToDeckAsyncTask extends AsyncTask<PublicationElementView, Void, Void> {

    private enum Outcome {
        NO_CARDS,
        ALL_DUPLICATES,
        SOME_UNIQUE
    }

    private AddToDeckListener listener;
    private int deckID;
    private String newDeckName;
    private Outcome outcome = Outcome.NO_CARDS;
    private String deckName;
    private boolean showMessage = true;


    public static AddCardsToDeckAsyncTask create(AddToDeckListener listener, int deckID, boolean showMessage) {
        return new AddCardsToDeckAsyncTask(listener, deckID, null, showMessage);
    }

    public static AddCardsToDeckAsyncTask create(AddToDeckListener listener, String newDeckName, boolean showMessage) {
        // deckID -1 tells doInBackground to create a deck named newDeckName.
        return new AddCardsToDeckAsyncTask(listener, -1, newDeckName, showMessage);
    }

    private AddCardsToDeckAsyncTask(AddToDeckListener listener, int deckID, String newDeckName, boolean showMessage) {
        this.listener = listener;
        this.deckID = deckID;
        this.newDeckName = newDeckName;
        this.showMessage = showMessage;
    }

    @Override
    protected Void doInBackground(PublicationElementView... selectedFlashcards) {
        long startTime = System.currentTimeMillis();

        // Any id below 1 means a new deck is created. If creation throws, deckID stays below 1,
        // no cards are added and the outcome stays NO_CARDS.
        if (deckID < 1) {
            try {
                // Create a new deck and retrieve its id
                Deck deck = DataManagerFactory.getDeckManager().createDefaultDeck(newDeckName);
                deckID = deck.getDeckID();
                deckName = deck.getLabel();
            } catch (Exception e) {
                JWLLogger.logException(e);
                return null;
            }
        } else {
            DeckPreview deck = DataManagerFactory.getDeckManager().getDeckPreview(deckID);
            deckName = deck.getLabel();
        }

        // A null varargs array counts as zero selected cards.
        int nbrOriginalCards = selectedFlashcards != null ? selectedFlashcards.length : 0;
        if (nbrOriginalCards < 1) {
            // Nothing was selected
            outcome = Outcome.NO_CARDS;
        } else {
            // Filter out cards that are already in the deck
            List<PublicationElementView> nonDuplicateFlashcards = new ArrayList<>();
            if (deckID > 0 && nbrOriginalCards > 0) {
                nonDuplicateFlashcards = DataManagerFactory.getDeckManager().getNonDuplicateNewCards(deckID, Arrays.asList(selectedFlashcards));
            }

            if (nonDuplicateFlashcards.size() < 1) {
                // Show message that the flashcards were already added to the deck...
                outcome = Outcome.ALL_DUPLICATES;
            } else {
                outcome = Outcome.SOME_UNIQUE;
                DataManagerFactory.getDeckManager().addCards(deckID, nonDuplicateFlashcards);
            }
            // The logged count is twice the number of new elements: 3 elements log as 6 cards.
            JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to add " + nonDuplicateFlashcards.size() * 2 + " cards to the deck");
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (showMessage) {
            switch (outcome) {
                case NO_CARDS:
                    // No message is shown for this case
                    break;
                case ALL_DUPLICATES:
                    // "{0}" in the translated string is replaced by the deck label.
                    App.toast(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_SELECTION_ALREADY_ADDED).replace("{0}", deckName), 0);
                    break;
                case SOME_UNIQUE:
                    App.toast(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_SELECTED_ADDED).replace("{0}", deckName), 0);
                    break;
            }
        }

        // Called for every outcome, including NO_CARDS and ALL_DUPLICATES, and even when
        // showMessage is false.
        if (listener != null) {
            listener.onCardsAddedToDeck(deckID);
        }
    }

}
