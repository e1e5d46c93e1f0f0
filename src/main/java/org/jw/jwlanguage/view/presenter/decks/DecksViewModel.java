/*
 * Holds a private copy of the deck previews and an adapter built over that copy. It answers
 * whether any decks exist and passes view teardown on to the adapter.
 */
package org.jw.jwlanguage.view.presenter.decks;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.model.user.DeckPreview;
import org.jw.jwlanguage.view.recyclerview.DecksAdapter;

class DecksViewModel {

    private List<DeckPreview> decks = new ArrayList<>();
    private DecksAdapter decksRecyclerViewAdapter;

    DecksViewModel(List<DeckPreview> deckList) {
        setDeckPreviews(deckList);
    }

    DecksAdapter getDecksRecyclerViewAdapter() {
        return decksRecyclerViewAdapter;
    }

    /**
     * A null or empty input yields an empty list. The adapter is given this internal list rather
     * than the caller's, so later changes to the caller's list reach neither the adapter nor
     * hasDecks.
     */
    private void setDeckPreviews(List<DeckPreview> deckList) {
        this.decks.clear();
        if ( deckList != null && !deckList.isEmpty() ) {
            decks.addAll(deckList);
        }
        this.decksRecyclerViewAdapter = new DecksAdapter(this.decks);
    }

    boolean hasDecks() {
        return this.decks != null && !this.decks.isEmpty();
    }

    public void onViewDestroy() {
        if (this.decksRecyclerViewAdapter != null) {
            this.decksRecyclerViewAdapter.onViewDestroy();
        }
    }
}
