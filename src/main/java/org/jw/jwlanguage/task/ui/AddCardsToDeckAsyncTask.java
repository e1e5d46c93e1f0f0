/*
 * Adds flashcards to a deck in the background, then reports the result on the UI thread. Each
 * factory picks a target, either an existing deck ID or a new deck name, and a source, either a
 * temporary deck (all or selected cards) or explicit element IDs. doInBackground resolves the
 * deck, gathers candidate ElementPairViews, drops those already in the deck, stores the rest and
 * records analytics for new decks. The outcome and newlyAddedFlashcards fields carry its result to
 * onPostExecute, which toasts and forwards to the AddToDeckListener mediator.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.DeckCreatedAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.model.user.DeckPreview;
import org.jw.jwlanguage.listener.AddToDeckListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class AddCardsToDeckAsyncTask extends AsyncTask<Void, Void, Void> {
    private enum Outcome {
        NO_CARDS,
        ALL_DUPLICATES,
        SOME_UNIQUE
    }

    /**
     * Stays NO_CARDS when deck creation throws, because doInBackground returns before any outcome
     * is assigned.
     */
    private Outcome outcome = Outcome.NO_CARDS;
    private String deckName;
    private int deckID;
    private String newDeckName;
    private Boolean pictureBook;
    private List<String> elementIdsToAdd;
    private int temporaryDeckID;
    private List<String> temporaryElementIdsToKeep;
    /**
     * Holds only the cards actually stored; it is handed to listeners even when empty.
     */
    private Set<ElementPairView> newlyAddedFlashcards = new HashSet<>();
    private boolean showMessage = true;

    /**
     * Existing deck, cards from a temporary deck; a null keep list means every card of that deck.
     */
    public static AddCardsToDeckAsyncTask create(int deckID, int temporaryDeckID, List<String> temporaryElementIdsToKeep, boolean showMessage) {
        return new AddCardsToDeckAsyncTask(deckID, null, null, null, temporaryDeckID, temporaryElementIdsToKeep, showMessage);
    }

    /**
     * New deck from a temporary deck; deckID -1 makes doInBackground create the deck first.
     */
    public static AddCardsToDeckAsyncTask create(String newDeckName, boolean pictureBook, int temporaryDeckID, List<String> temporaryElementIdsToKeep, boolean showMessage) {
        return new AddCardsToDeckAsyncTask(-1, newDeckName, pictureBook, null, temporaryDeckID, temporaryElementIdsToKeep, showMessage);
    }

    /**
     * Existing deck, explicit element IDs; temporaryDeckID -1 keeps the temporary-deck branch from
     * running.
     */
    public static AddCardsToDeckAsyncTask create(int deckID, List<String> elementIdsToAdd, boolean showMessage) {
        return new AddCardsToDeckAsyncTask(deckID, null, null, elementIdsToAdd, -1, null, showMessage);
    }

    /**
     * New deck from explicit element IDs, combining -1 for both deckID and temporaryDeckID.
     */
    public static AddCardsToDeckAsyncTask create(String newDeckName, boolean pictureBook, List<String> elementIdsToAdd, boolean showMessage) {
        return new AddCardsToDeckAsyncTask(-1, newDeckName, pictureBook, elementIdsToAdd, -1, null, showMessage);
    }

    private AddCardsToDeckAsyncTask(int deckID, String newDeckName, Boolean pictureBook, List<String> elementIdsToAdd, int temporaryDeckID, List<String> temporaryElementIdsToKeep, boolean showMessage) {
        this.deckID = deckID;
        this.newDeckName = newDeckName;
        // Null for the existing-deck factories; the creation call reads null as false.
        this.pictureBook = pictureBook;
        this.elementIdsToAdd = elementIdsToAdd;
        this.temporaryDeckID = temporaryDeckID;
        this.temporaryElementIdsToKeep = temporaryElementIdsToKeep;
        this.showMessage = showMessage;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Deck deck;
        DeckPreview deckPreview;
        List<ElementPairView> oldCards;
        List<ElementPairView> newCards;
        boolean newDeckCreated = false;
        int nbrCardsInDeck;
        Deck temporaryDeck;

        // A deckID below 1 means a new deck is created. If creation throws, deckID stays below 1,
        // the outcome stays NO_CARDS and nothing is stored.
        if (deckID < 1) {
            try {
                deck = DataManagerFactory.INSTANCE.getDeckManager().createDefaultDeck(newDeckName, pictureBook != null && pictureBook);
                deckID = deck.getDeckID();
                deckName = deck.getLabel();
                newDeckCreated = true;
                DataManagerFactory.INSTANCE.getMetricsManager().collectionCreated(deck.getCreatedDate(), deck.getLanguageCodeTarget());
            } catch (Exception e) {
                JWLLogger.logException(e);
                return null;
            }
        } else {
            // For an existing deck only the label is read, so the toast can name the deck.
            deckPreview = DataManagerFactory.INSTANCE.getDeckManager().getDeckPreview(deckID);
            deckName = deckPreview.getLabel();
        }
        newCards = new ArrayList<>();

        // A positive temporary deck ID takes precedence, so elementIdsToAdd is then not read.
        if (temporaryDeckID > 0) {
            if (temporaryElementIdsToKeep == null) {
                //No selection given: take every card of the temporary deck
                temporaryDeck = DataManagerFactory.INSTANCE.getDeckManager().getDeck(temporaryDeckID);

                if (temporaryDeck != null) {
                    for (Card temporaryCard : temporaryDeck.getCards()) {
                        newCards.add(temporaryCard.getElementPairView());
                    }
                }
            } else {
                //Only the kept elements of the temporary deck
                for (String elementId : temporaryElementIdsToKeep) {
                    // Each element pair is loaded for the current primary and target language
                    // codes in LanguageState.
                    newCards.add(DataManagerFactory.INSTANCE.getPublicationManager().getElementPair(elementId, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode()));
                }
            }
        } else if (elementIdsToAdd != null && !elementIdsToAdd.isEmpty()) {
            for (String elementId : elementIdsToAdd) {
                newCards.add(DataManagerFactory.INSTANCE.getPublicationManager().getElementPair(elementId, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode()));
            }
        }

        int nbrOriginalCards = newCards.size();

        // Reached for an empty keep list, an empty or missing temporary deck, or no element IDs. A
        // newly created deck is still recorded in analytics with 0 cards.
        if (nbrOriginalCards < 1) {
            outcome = Outcome.NO_CARDS;
            if (newDeckCreated) {
                JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(DeckCreatedAnalyticsEvent.create(0));
            }
        } else {
            if (deckID > 0 && nbrOriginalCards > 0) {
                // The deck manager filters out cards already in the deck; for example, 5
                // candidates of which 3 are present leave 2. The HashSet also drops candidates
                // that are equal to each other.
                newlyAddedFlashcards.addAll(DataManagerFactory.INSTANCE.getDeckManager().getNonDuplicateNewCards(deckID, newCards));
            }

            if (newlyAddedFlashcards.size() < 1) {
                outcome = Outcome.ALL_DUPLICATES;
                if (newDeckCreated) {
                    JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(DeckCreatedAnalyticsEvent.create(0));
                }
            } else {
                outcome = Outcome.SOME_UNIQUE;
                // The set has no defined order, so the cards are copied into a list and sorted by
                // ElementPairView's natural ordering before they are stored.
                oldCards = new ArrayList<>(newlyAddedFlashcards);
                Collections.sort(oldCards);

                DataManagerFactory.INSTANCE.getDeckManager().addCards(deckID, oldCards);

                // Counts the deck's cards after insertion; for a freshly created deck this equals
                // the number just added.
                nbrCardsInDeck = DataManagerFactory.INSTANCE.getCardManager().getCardCountForDeck(deckID);
                if (newDeckCreated) {
                    JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(DeckCreatedAnalyticsEvent.create(nbrCardsInDeck));
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread. The listener notification after the switch happens whether or not
        // showMessage is set, and it passes deckID, which stays -1 if creation failed.
        super.onPostExecute(aVoid);

        if (showMessage) {
            // NO_CARDS has no case, so no toast is shown; this also covers a failed creation,
            // where deckName is still null.
            switch (outcome) {
                case ALL_DUPLICATES:
                    App.toast(AppUtils.getTranslatedString(AppStringKey.COLLECTION_SELECTION_ALREADY_ADDED).replace("{0}", deckName), Toast.LENGTH_SHORT);
                    break;
                case SOME_UNIQUE:
                    App.toast(AppUtils.getTranslatedString(AppStringKey.COLLECTION_SELECTED_ADDED).replace("{0}", deckName), Toast.LENGTH_SHORT);
                    break;
            }
        }
        ((AddToDeckListener) MessageMediatorFactory.forAddToDeckListeners().forwardMessage()).onCardsAddedToDeck(deckID, newlyAddedFlashcards);
    }
}
