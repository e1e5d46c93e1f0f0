/*
 * Declares deck storage: create, rename, update, delete and count decks, and query them by
 * language pair, hidden flag, created date or label. Temporary decks have their own queries and
 * bulk delete.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.user.Deck;

public interface DeckDAO {
    Deck getDeck(int deckId);

    /**
     * All seven arguments are positional, with two adjacent language-code strings and three
     * booleans, so a swapped argument still compiles; match the order exactly.
     */
    int insertDeck(String name, boolean selected, String primaryLanguageCode, String targetLanguageCode, String createdDate, boolean hidden, boolean pictureDeck);

    void deleteAllTemporaryDecks();

    int getNumberOfDecks();

    int getNumberOfNonTemporaryDecks();

    boolean isPictureDeck(int deckId);

    void renameDeck(int deckId, String name);

    /**
     * The hidden argument narrows the language-pair query; the no-argument overload takes no
     * language or hidden criteria.
     */
    List<Deck> getAllDecks(String primaryLanguageCode, String targetLanguageCode, boolean hidden);

    List<Deck> getAllDecks();

    List<Integer> getAllTemporaryDeckIDs();

    /**
     * Returns a Set, so each deck id appears once; the next overload adds the hidden criterion.
     */
    Set<Integer> getAllDeckIDs(String primaryLanguageCode, String targetLanguageCode);

    Set<Integer> getAllDeckIDs(String primaryLanguageCode, String targetLanguageCode, boolean hidden);

    List<Deck> getAllNonTemporaryDecks();

    List<Deck> getAllDecksWithoutCreatedDate();

    Set<String> getAllDeckLanguages();

    Set<String> getAllDeckCreatedDates(String primaryLanguageCode, String targetLanguageCode);

    void updateDeck(Deck deck);

    void updateTemporaryFlag(int deckId, boolean hidden);

    void updateDecks(List<Deck> decks);

    void deleteDecks(List<Integer> deckIds);

    void deleteDeck(int deckId);

    void updateAllPrimaryLanguageCodes(String locale, String languageCode);

    void updateAllTargetLanguageCodes(String locale, String languageCode);
    /**
     * Created dates are passed as plain strings here, in insertDeck and in getDecksByCreatedDate,
     * so callers should use one date format across these calls.
     */
    List<Integer> getDeckIDs(String primaryLocale, String languageCodeISO3, String date);

    List<Deck> getTemporaryDecksByLanguageAndLabel(String languageCode, String label);

    List<Deck> getDecksByCreatedDate(String createdDate);
}
