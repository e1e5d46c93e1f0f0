package org.jw.jwlanguage.view.presenter.deck;

import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.view.presenter.Presenter;

/**
 * Presenter for a Deck.
 */
interface DeckPresenter extends Presenter {

    /**
     * Called when the start learning activity action is clicked.
     */
    void onStartLearningActivityClicked();

    /**
     * Show the options for adding to the Deck.
     */
    void showAddToDeckOptions();

    /**
     * Remove the passed ElementPairViews from the Deck.
     *
     * @param elementPairViews ElementPairViews to be removed from the Deck.
     */
    void removeFromDeck(ElementPairView... elementPairViews);
}
