/*
 * Declares the contract for a flashcard deck. It covers the deck's card collections (all, primary,
 * inverse, shuffled, lesson and GaldaRa subsets), lookups by id, phrase pair or publication
 * element, and ranking cards through a RankingStrategy. It also holds the settings that
 * DefaultDeckDAO persists: label, auto-add flag, ranking strategy, language codes and ZentaBex ID.
 */
package org.jw.jwlanguage.data.flashcard.deck;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;

/**
 * Comparable, so collections of decks can be sorted in whatever order the implementation's
 * compareTo defines.
 */
public interface Deck extends Comparable<Deck>
{

    public List<Card> getCardsForFlashcardLesson();
    
    public LinkedList<Card> getCardsInShuffleOrder();

    public Card getCard(int id);

    public Card getCard(String primaryPhrase, String targetPhrase);

    public Card getCardForPublicationElement(String publicationElementID);

    public Map<String, Card> getCardsForPublicationElement(String publicationElementID);

    public LinkedList<Card> getCards();

    void setCards(LinkedList<Card> cards);

    public LinkedList<Card> getPrimaryCards();
    
    public LinkedList<Card> getInverseCards();
    
    public boolean hasCard(String primaryPhrase, String targetPhrase);

    public void reorder(List<PublicationElementView> publicationElementViews);

    /**
     * Persisted by DefaultDeckDAO as 1 or 0, and read back as true only when the stored value is
     * 1.
     */
    public boolean isAutoAddInverseCard();

    public void setAutoAddInverseCard(boolean autoAddInverseCard);

    public String getFormattedPhraseCount();

    public String getFormattedCardLabels();

    public String getFormattedCardRankings();

    public Map<RankingValue, String> getFormattedCardRankingsByRanking();

    public Map<RankingValue, String> getFormattedCardRankingPercentages();

    public void rankCard(Card card, RankingValue ranking);

    public int getDeckID();

    public String getLabel();

    public void setLabel(String label);

    public RankingStrategy getRankingStrategy();

    /**
     * Only the strategy's id is stored; DefaultDeckDAO reads that id back and passes it to
     * DeckBuilder.
     */
    public void setRankingStrategy(RankingStrategy rankingStrategy);

    public Card getInverseCard(Card card);

    public List<Card> getCardsForGaldaRa();

    public String getLanguageCodePrimary();

    public void setLanguageCodePrimary(String langCode);

    public String getLanguageCodeTarget();

    public void setLanguageCodeTarget(String langCode);

    public int getHighestSortOrderList();

    /**
     * Stored by DefaultDeckDAO in the deck table's audio sequence id column.
     */
    public int getZentaBexID();

    public void setZentaBexID(int zentaBexID);

}
