/*
 * Builds a DefaultDeck step by step: each with-method writes one value into the single deck made
 * when the builder is constructed, and returns the builder for chaining. A ranking strategy can be
 * given as an object, a type or an ID; the type and ID are resolved through the ranking strategy
 * manager, and all three end in the deck's setRankingStrategy.
 */
package org.jw.jwlanguage.data.flashcard.deck.impl;

import java.util.LinkedList;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;

public class DeckBuilder {

    /**
     * The one deck this builder fills; create hands out this same instance.
     */
    private DefaultDeck defaultDeck = null;

    private DeckBuilder() {
        this.defaultDeck = new DefaultDeck();
    }

    public static DeckBuilder createDeck() {
        return new DeckBuilder();
    }

    /**
     * Returns the same deck on every call without copying it, so with-calls made after create
     * still change that deck.
     */
    public Deck create() {
        return this.defaultDeck;
    }

    public DeckBuilder withDeckID(int deckID) {
        defaultDeck.setDeckID(deckID);
        return this;
    }

    public DeckBuilder withLabel(String label) {
        defaultDeck.setLabel(label);
        return this;
    }

    public DeckBuilder withAutoAddInverseCard(boolean autoAddInverseCard) {
        defaultDeck.setAutoAddInverseCard(autoAddInverseCard);
        return this;
    }

    /**
     * Looks the strategy up by ID; if it differs from the deck's current one, cards already added
     * are reset to its default ranking.
     */
    public DeckBuilder withRankingStrategyID(int rankingStrategyID) {
        defaultDeck.setRankingStrategy(DataManagerFactory.getRankingStrategyManager().getRankingStrategy(rankingStrategyID));
        return this;
    }

    public DeckBuilder withRankingStrategyType(RankingStrategyType rankingStrategyType) {
        return withRankingStrategy(DataManagerFactory.getRankingStrategyManager().getRankingStrategy(rankingStrategyType));
    }

    public DeckBuilder withRankingStrategy(RankingStrategy rankingStrategy) {
        defaultDeck.setRankingStrategy(rankingStrategy);
        return this;
    }

    public DeckBuilder withPrimaryLanguage(String primaryLanguageCode) {
        defaultDeck.setLanguageCodePrimary(primaryLanguageCode);
        return this;
    }

    public DeckBuilder withTargetLanguage(String targetLanguageCode) {
        defaultDeck.setLanguageCodeTarget(targetLanguageCode);
        return this;
    }

    public DeckBuilder withZentaBex(int zentaBexID) {
        defaultDeck.setZentaBexID(zentaBexID);
        return this;
    }

    /**
     * The deck copies the cards into its own list. Call this after setting the ranking strategy,
     * since a later change of strategy restores every added card to its default ranking.
     */
    public DeckBuilder withCards(LinkedList<Card> cards) {
        defaultDeck.setCards(cards);
        return this;
    }

}
