/*
 * Declares deck operations: creating, saving, renaming, reordering, shuffling and deleting decks;
 * adding and removing cards; reading and changing deck properties; building previews and item
 * lists filtered by a language pair; managing temporary decks built from documents or scenes; and
 * restoring decks from DeckJson.
 */
package org.jw.jwlanguage.data.manager;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.json.user.model.DeckJson;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.model.user.DeckItem;
import org.jw.jwlanguage.data.model.user.DeckPreview;
import org.jw.jwlanguage.data.model.user.DeckProperty;
import org.jw.jwlanguage.data.model.user.DeckPropertyKey;
import org.jw.jwlanguage.data.model.user.RestoredDecksOutcome;

public interface DeckManager {

    Deck saveDeckAndCards(Deck deck);

    Deck getLeastAccessedDeck();

    boolean isPictureDeck(int deckID);

    int getNumberOfDecks();

    /**
     * Takes an existing card and returns a Card for its inverse.
     */
    Card getInverseCardFor(Card basisCard);

    Deck reorder(Deck deck);

    /**
     * The second overload takes the element list in the order the deck's cards should follow.
     */
    Deck reorder(Deck deck, List<ElementPairView> sortedElementsList);

    /**
     * Takes any number of cards as varargs and returns a Deck.
     */
    Deck removeCards(Card... cards);

    Deck getDeck(int deckID);

    Deck saveDeck(Deck deck);

    void updateDeckProperty(int deckId, DeckPropertyKey key, String value);

    void updateDeckProperties(Set<DeckProperty> deckProperties);

    void updateDeckProperty(DeckProperty deckProperty);

    /**
     * The includeEmptyTopics flag is passed through the same way as in the single-id deleteDeck.
     */
    void deleteDecks(Set<Integer> deckIDs, boolean includeEmptyTopics);

    void deleteDeck(int deckID, boolean includeEmptyTopics);

    void ensureCreatedDates();

    String getDeckCreatedDate(int deckID);

    DeckPreview getDeckPreview(int deckID);

    DeckPreview getTemporaryDeckPreview(String temporaryDeckId);

    Deck shuffle(int deckID);

    Deck shuffle(Deck deck);

    /**
     * The isInverseCardsEnabled flag goes with the new cards; getDefaultValueForAutoAddInverseCard
     * returns a boolean for this setting.
     */
    void addCards(List<Card> newCardsList, boolean isInverseCardsEnabled);

    /**
     * Takes a deck id and the selected elements, and returns the elements that count as new for
     * that deck; addCards(int, List) takes the same pair of arguments.
     */
    List<ElementPairView> getNonDuplicateNewCards(int deckId, List<ElementPairView> newElementsAsSelected);

    void addCards(int localDeckId, List<ElementPairView> newElementsAsSelected);

    /**
     * Filters by a language pair, with flags for hidden items and for element pairs without audio.
     */
    List<DeckItem> getAllDeckItems(String lang1Code, String lang2Code, boolean includeHidden, boolean showAudioLessBmlElementPairs);

    List<DeckPreview> getAllDeckPreviews();

    List<DeckPreview> getAllDeckPreviews(String lang1, String lang2, boolean showAudioLessBmlElementPairs, boolean showPictureDecks);

    Set<String> getAllElementIDsUsedInDecks(String lang1Code, String lang2Code, boolean showAudioLessBmlElementPairs);

    String renameDeck(int deckID, String name);

    boolean hasAllAudioInstalled(int deckID, boolean includeLang1, boolean includeLang2);

    boolean hasSomeAudioInstalled(int deckID, boolean includeLang1, boolean includeLang2);

    String getFormattedPhraseCount(int count);

    Deck createDefaultDeck(String languageCode, boolean forceDeckCreation);

    /**
     * Temporary decks are built from a document or scene pair view; convertTemporaryDeck takes a
     * name and image file locations and returns a DeckPreview, and deleteAllTemporaryDecks removes
     * them.
     */
    Deck createTemporaryDeckFromDocument(DocumentPairView documentPairView);

    Deck createTemporaryDeckFromScene(ScenePairView scenePairView);

    DeckPreview convertTemporaryDeck(int temporaryDeckId, String name, List<String> imageFileLocations);

    List<DeckPreview> getDeckPreviewByCreatedDate(String dateAddedString);

    List<DeckPreview> getDeckPreviews(String lang1Code, String lang2Code, String deckType);

    void deleteAllTemporaryDecks();

    Set<String> getAllDeckLanguages();

    Set<Integer> getAllDeckIDs();

    List<Deck> getAllDecks(boolean includingTemporaryDecks);

    Set<String> getAllDeckCreatedDates(String lang1Code, String lang2Code);

    Set<Integer> getAllDeckIDs(String lang1Code, String lang2Code);

    boolean getDefaultValueForAutoAddInverseCard();

    Map<DeckPropertyKey, DeckProperty> getDeckProperties(int deckID);

    void deleteDeckProperty(DeckProperty deckPropertyToDelete);

    /**
     * Restores decks from a list of DeckJson and returns a RestoredDecksOutcome.
     */
    RestoredDecksOutcome restoreDecks(List<DeckJson> deckJsons);
}
