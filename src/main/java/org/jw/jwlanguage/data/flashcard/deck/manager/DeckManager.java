package org.jw.jwlanguage.data.flashcard.deck.manager;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.flashcard.RankingStrategyType;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.deck.DeckPreview;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrder;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;

/**
 * Deck operations fall into two groups. Those documented as "in memory only", such as
 * reorder(Deck) and shuffle(Deck), leave storage unchanged. Those that persist include saveDeck,
 * shuffle(int) and setZentaBexForDeck. createDefaultDeck returns an unsaved deck, so callers
 * must pass it to saveDeck if it should outlive the call. Lookups by ID return null when no deck
 * matches.
 */
public interface DeckManager {
	/**
	 * Creates a new empty deck.
	 * 
	 * @return New empty deck.
	 */
	public Deck createDeck(String title, boolean ignoreIntro, RankingStrategyType rankingStrategyType, String mepsLanguage, String languageSymbol);

	/**
	 * @param deck
	 *            A deck to save; may be a deck already saved or one not yet saved.
	 * @return The saved deck; will be the same deck passed in unless it was a deck no yet saved (in which case this is a
	 *         new deck with assigned unique ID).
	 */
	public Deck saveDeck(Deck deck);

	/**
	 * @param decks
	 *            Decks to save.
	 */
	public void saveDecks(List<Deck> decks);

	/**
	 * Changes the name of a deck by its ID. If the name type is a default deck the name will be set to an empty string
	 * 
	 * @param id
	 *            Deck ID.
	 * @param title
	 *            New title.
	 */
	public void renameDeck(int id, String title);

	/**
	 * @return Any and all saved decks. Unsaved basic decks with a single card will not be returned.
	 */
	public List<Deck> getAllDecks();

	/**
	 * @param deckId
	 *            Deck ID.
	 * @return A deck with the given ID, or null if none exists.
	 */
	public Deck getDeck(int deckId);

	/**
	 * @param languageSymbol
	 *            Language code.
	 * @param publicationSymbol
	 *            Publication code.
	 * @return Saved decks for the given publication and symbol.
	 */
	public List<Deck> getAllDecks(String languageSymbol, String publicationSymbol);

	/**
	 * This method retrieves all deck previews without contexts and ordered by name.
	 * 
	 * @return Saved deck previews.
	 */
	public List<DeckPreview> getAllDeckPreviews();

	/**
	 * @param languageSymbol
	 *            The language symbol.
	 * @param publicationSymbol
	 *            The publication symbol.
	 * @param phrases
	 *            The phrases whose deck previews (i.e. decks into which they've been added) should be returned.
	 * @return A list of deck previews containing the given phrases, but only for decks that match the given language
	 *         symbol and publication symbol.
	 */
	public List<DeckPreview> getDeckPreviews(String languageSymbol, String publicationSymbol, String phrases);

	/**
	 * @param deckId
	 *            Deck ID.
	 * @return A deck with the given ID, or null if none exists.
	 */
	public DeckPreview getDeckPreview(int deckId);

	/**
	 * Create a new default deck for the given parameters, without saving it.
	 * 
	 * @param mepsLanguage
	 *            The MEPS ID of the language.
	 * @param language
	 *            The language.
	 * @param publicationSymbol
	 *            The publication symbol.
	 */
	public Deck createDefaultDeck(String mepsLanguage, String language, String publicationSymbol);

	/**
	 * Create a new default deck for the given parameters, without saving it. The title of the default deck is
	 * automatically determined based on the given parameters.
	 * 
	 * @param mepsLanguage
	 *            The MEPS ID of the language.
	 */
	public Deck createDefaultDeck(String mepsLanguage);

	/**
	 * @param deck
	 *            Deck to modify in memory only.
	 * @return The reordered deck.
	 */
	public Deck reorder(Deck deck);

	/**
	 * @param deck
	 *            Deck to modify in memory only.
	 * @param orderedList
	 *            Ordered list in which the deck phrases should be ordered.
	 * @return The reordered deck.
	 */
	public Deck reorder(Deck deck, List<PublicationElementView> orderedList);

	/**
	 * @param deckId
	 *            Deck ID.
	 * @return A new deck for the given deck ID with phrases shuffled. The deck is saved but any previous saved instance
	 *         is replaced.
	 */
	public Deck shuffle(int deckId);

	/**
	 * @param deck
	 *            Deck to modify in memory only.
	 * @return The deck with phrases shuffled.
	 */
	public Deck shuffle(Deck deck);

	/**
	 * @param cards
	 *            Cards to remove.
	 */
	public Deck removeCards(Card... cards);

	/**
	 * Add one or more cards to a deck.
	 */
	public void addCards(List<Card> cards, boolean addToTop);

	/**
	 * Adds a phrase to a Deck
	 */
	public void addCards(int deckId, List<PublicationElementView> cards);

	/**
	 * Deletes a deck.
	 * 
	 * @param deck
	 *            Deck ID.
	 */
	public void deleteDeck(int deck);

	/**
	 * Deletes decks from database.
	 */
	public void deleteDecks(List<Integer> deckIds);

	/**
	 * @return A list of phrases which do not exist in the given deck. If phrases are already in the deck, it returns an
	 *         empty list
	 */
	public List<PublicationElementView> getNonDuplicateNewCards(int deckId, List<PublicationElementView> publicationElements);

	/**
	 * @return The deck identified by deckId with its ZentaBex assigned to zentaBexId and saves it
	 */
	public Deck setZentaBexForDeck(int deckId, int zentaBexId);

	/**
	 * @return The ZentaBex associated with the deck
	 */
	public ZentaBex getZentaBexForDeck(int deckId);

	/**
	 * For each deck, checks all associated audio sequences, removes any audio sequences that don't have a corresponding
	 * card, and matches up each card that doesn't have a corresponding audio sequence with one that's missing a card, so
	 * that the card points to that audio sequence.
	 */
	public void validateAudioSequences();

	/**
	 * Gets an inverse card
	 * 
	 * @param card
	 *            The card whose inverse is wanted.
	 * @return The inverse card
	 */
	public Card getInverseCardFor(Card card);

	/**
	 * Builds a string summary of the Deck's card ranking distribution.
	 * 
	 * @param deckId
	 *            The deck for which to obtain card ranking distribution
	 * @return The formatted string displaying the Deck's card ranking distribution
	 */
	public String getFormattedCardRankings(int deckId);

	/**
	 * Builds a map of RankingValue names and their value and a formatted string display of the value.
	 * 
	 * @param deckId
	 *            The deck for which to obtain card ranking distribution
	 * @return The breakdown of Deck's card rankings
	 */
	public Map<RankingValue, String> getFormattedCardRankingPercentages(int deckId);

	/**
	 * Builds a summary of the Deck's card ranking distribution by ranking value.
	 * 
	 * @param deckId
	 *            The deck for which to obtain card ranking distribution
	 * @return The formatted Deck's card ranking distribution by ranking value
	 */
	public Map<RankingValue, String> getFormattedCardRankingsByRanking(int deckId);

	/**
	 * Returns a formatted string for a phrase count.
	 * 
	 * @param count
	 *            The phrase count
	 * @return The formatted phrase count
	 */
	public String getFormattedPhraseCount(int count);

	/**
	 * Returns the card ranking counts.
	 * 
	 * @param deckId
	 *            Deck ID.
	 * @return The card ranking counts.
	 */
	public Map<RankingValue, Integer> getCardRankingCounts(int deckId);

	/**
	 * Returns the sort order for the given deckId
	 * 
	 * @param deckId
	 *            Deck ID.
	 * @return The sort order.
	 */
	public SortOrder getSortOrderFlashcard(int deckId);
}
