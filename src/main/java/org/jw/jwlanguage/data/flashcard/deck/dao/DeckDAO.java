/*
 * Persistence contract for decks. Insert returns the new id, and decks can be looked up by id, by
 * label, or by label plus language pair, listed per language pair, renamed, updated or deleted.
 * Update and delete each come in single and batch forms.
 */
package org.jw.jwlanguage.data.flashcard.deck.dao;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;

public interface DeckDAO
{
    public int insertDeck(String label, boolean autoAddInverseCard, RankingStrategy rankingStrategy, String languageCodePrimary, String languageCodeTarget, int zentaBexID);

    public List<Integer> getDeckIDs(String label, String languageCodePrimary, String languageCodeTarget);

    public Deck getDeck(int deckID);

    public List<Deck> getAllDecks(String primaryLanguageCode, String targetLanguageCode);

    public int getDeckID(String label);

    public void renameDeck(int deckID, String newName);

    public void updateDeck(Deck deck);

    public void updateDecks(List<Deck> decks);

    public void deleteDeck(int deckID);

    public void deleteDecks(List<Integer> deckIDs);
}
