/*
 * Holds one flashcard deck in memory: its settings, a ranking strategy and an ordered card list
 * mirrored in a map keyed by card ID. The lesson methods read per-deck settings from the app
 * setting manager, filter the deck's cards by direction and ranking, then sort them by list or
 * shuffle order. Ranking a card saves it through the card manager and puts the saved instance back
 * into both the list and the map. setCards and reorder rebuild the list and map together, and
 * changing the strategy resets every current card to the new strategy's default ranking.
 */
package org.jw.jwlanguage.data.flashcard.deck.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;
import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.RankingStrategy;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.data.util.DataUtils;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultDeck implements Deck {

    /**
     * Sorts ascending by list sort order; Collections.sort is stable, so cards with equal numbers
     * keep their incoming order.
     */
    private static final Comparator<Card> ListOrderCardComparator = new Comparator<Card>() {
        @Override
        public int compare(Card o1, Card o2) {
            return Integer.valueOf(o1.getSortOrderList()).compareTo(Integer.valueOf(o2.getSortOrderList()));
        }
    };

    /**
     * Same as the list comparator but on the shuffle sort order, so a shuffled lesson follows
     * numbers already stored on each card rather than a random draw made here.
     */
    private static final Comparator<Card> ShuffleOrderCardComparator = new Comparator<Card>() {
        @Override
        public int compare(Card o1, Card o2) {
            return Integer.valueOf(o1.getSortOrderShuffle()).compareTo(Integer.valueOf(o2.getSortOrderShuffle()));
        }
    };

    /**
     * Stays -1 until a builder or caller assigns an ID; settings and statistics lookups key on
     * this value.
     */
    private int deckID = -1;
    private String label = null;
    private boolean autoAddInverseCard = true;
    private RankingStrategy rankingStrategy = null;
    private String primaryLanguageCode = null;
    private String targetLanguageCode = null;
    private int zentaBexID = -1;
    /**
     * This list object is never replaced; setCards clears and refills it, so a reference taken
     * from getCards sees later changes.
     */
    private LinkedList<Card> cards = new LinkedList<Card>();
    /**
     * Index from card ID to card, rebuilt by setCards and updated by rankCard so it points at the
     * same instances as the list.
     */
    private Map<Integer, Card> cardsByID = new TreeMap<Integer, Card>();

    /**
     * Package-private, so decks are made through DeckBuilder or other code in this package.
     */
    DefaultDeck() {
    }

    public int getDeckID() {
        return deckID;
    }

    public void setDeckID(int deckID) {
        this.deckID = deckID;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String newLabel) {
        label = newLabel;
    }

    public boolean isAutoAddInverseCard() {
        return autoAddInverseCard;
    }

    public void setAutoAddInverseCard(boolean autoAddInverseCard) {
        this.autoAddInverseCard = autoAddInverseCard;
    }

    public RankingStrategy getRankingStrategy() {
        return rankingStrategy;
    }

    /**
     * A replacement not equal to the old strategy resets all current cards to the new strategy's
     * default ranking, and the first assignment from null counts as a change. Setting an equal
     * strategy leaves rankings untouched.
     */
    public void setRankingStrategy(RankingStrategy newRankingStrategy) {
        RankingStrategy oldStrategy = rankingStrategy;
        rankingStrategy = newRankingStrategy;

        if (!rankingStrategy.equals(oldStrategy)) {
            strategyChanged();
        }
    }

    public String getLanguageCodePrimary() {
        return primaryLanguageCode;
    }

    public void setLanguageCodePrimary(String primaryLanguageCode) {
        this.primaryLanguageCode = primaryLanguageCode;
    }

    public String getLanguageCodeTarget() {
        return targetLanguageCode;
    }

    public void setLanguageCodeTarget(String targetLanguageCode) {
        this.targetLanguageCode = targetLanguageCode;
    }

    public int getZentaBexID() {
        return zentaBexID;
    }

    public void setZentaBexID(int zentaBexID) {
        this.zentaBexID = zentaBexID;
    }

    /**
     * Returns the live list, not a copy; edits made through it are not reflected in cardsByID.
     */
    public LinkedList<Card> getCards() {
        return cards;
    }

    /**
     * Looks the ID up in cardsByID; an unknown ID gives null.
     */
    public Card getCard(int cardID) {
        return cardsByID.get(cardID);
    }

    /**
     * Settings missing from the map keep their defaults: both directions, all three rankings and
     * sort order ID 0. A present setting counts as on only when its value is exactly 1. For
     * example, DIRECTION_PRIMARY_TO_TARGET set to 0 with no other settings yields only inverse
     * cards of every ranking, in list order unless sort order 0 is a shuffle lookup.
     */
    public List<Card> getCardsForFlashcardLesson() {

        List<Card> lessonCards = new ArrayList<Card>();

        boolean primaryToTarget = true;
        boolean targetToPrimary = true;

        boolean includeHard = true;
        boolean includeMedium = true;
        boolean includeEasy = true;

        int sortOrderID = 0;

        Map<AppSettingType, AppSetting> deckSettings = DataManagerFactory.getAppSettingManager().getFlashcardSettingsForDeck(deckID);

        if (deckSettings != null && !deckSettings.isEmpty()) {
            AppSetting primaryToTargetSetting = deckSettings.get(AppSettingType.DIRECTION_PRIMARY_TO_TARGET);
            if (primaryToTargetSetting != null) {
                if (primaryToTargetSetting.getValue() == 1) {
                    primaryToTarget = true;
                } else {
                    primaryToTarget = false;
                }
            }
            AppSetting targetToPrimarySetting = deckSettings.get(AppSettingType.DIRECTION_TARGET_TO_PRIMARY);
            if (targetToPrimarySetting != null) {
                if (targetToPrimarySetting.getValue() == 1) {
                    targetToPrimary = true;
                } else {
                    targetToPrimary = false;
                }
            }

            AppSetting hardSetting = deckSettings.get(AppSettingType.RANKING_FILTER_HARD);
            if (hardSetting != null) {
                if (hardSetting.getValue() == 1) {
                    includeHard = true;
                } else {
                    includeHard = false;
                }
            }
            AppSetting mediumSetting = deckSettings.get(AppSettingType.RANKING_FILTER_MEDIUM);
            if (mediumSetting != null) {
                if (mediumSetting.getValue() == 1) {
                    includeMedium = true;
                } else {
                    includeMedium = false;
                }
            }
            AppSetting easySetting = deckSettings.get(AppSettingType.RANKING_FILTER_EASY);
            if (easySetting != null) {
                if (easySetting.getValue() == 1) {
                    includeEasy = true;
                } else {
                    includeEasy = false;
                }
            }

            AppSetting sortOrderSetting = deckSettings.get(AppSettingType.SORT_ORDER);

            if (sortOrderSetting != null) {
                sortOrderID = sortOrderSetting.getValue();
            }
        }

        // Primary cards go in before inverse cards; the final sort then decides the order.
        if (primaryToTarget) {
            lessonCards.addAll(getPrimaryCards());
        }

        if (targetToPrimary) {
            lessonCards.addAll(getInverseCards());
        }

        // A card whose ranking value is none of HARD, MEDIUM or EASY matches no case and is
        // dropped.
        List<Card> filteredCards = new ArrayList<Card>();
        for (Card card : lessonCards) {
            switch (card.getRankingValue()) {
                case HARD:
                    if (includeHard) {
                        filteredCards.add(card);
                    }
                    break;
                case MEDIUM:
                    if (includeMedium) {
                        filteredCards.add(card);
                    }
                    break;
                case EASY:
                    if (includeEasy) {
                        filteredCards.add(card);
                    }
                    break;
            }
        }

        // An unknown sort order ID gives a null lookup, which falls back to list order.
        SortOrderLookup sortOrderLookup = (SortOrderLookup) DataManagerFactory.getLookupManager().getAllSortOrdersByID().get(sortOrderID);
        Collections.sort(filteredCards, sortOrderLookup != null && sortOrderLookup.isShuffle() ? ShuffleOrderCardComparator : ListOrderCardComparator);

        return filteredCards;
    }

    /**
     * Works like getCardsForFlashcardLesson but reads the deck's audio settings, starts from
     * primary cards only and has no direction settings.
     */
    public List<Card> getCardsForGaldaRa() {

        List<Card> lessonCards = new ArrayList<Card>(getPrimaryCards());

        boolean includeHard = true;
        boolean includeMedium = true;
        boolean includeEasy = true;

        int sortOrderID = 0;

        Map<AppSettingType, AppSetting> deckSettings = DataManagerFactory.getAppSettingManager().getAudioSettingsForDeck(deckID);

        if (deckSettings != null && !deckSettings.isEmpty()) {
            AppSetting hardSetting = deckSettings.get(AppSettingType.RANKING_FILTER_HARD);
            if (hardSetting != null) {
                if (hardSetting.getValue() == 1) {
                    includeHard = true;
                } else {
                    includeHard = false;
                }
            }
            AppSetting mediumSetting = deckSettings.get(AppSettingType.RANKING_FILTER_MEDIUM);
            if (mediumSetting != null) {
                if (mediumSetting.getValue() == 1) {
                    includeMedium = true;
                } else {
                    includeMedium = false;
                }
            }
            AppSetting easySetting = deckSettings.get(AppSettingType.RANKING_FILTER_EASY);
            if (easySetting != null) {
                if (easySetting.getValue() == 1) {
                    includeEasy = true;
                } else {
                    includeEasy = false;
                }
            }

            AppSetting sortOrderSetting = deckSettings.get(AppSettingType.SORT_ORDER);

            if (sortOrderSetting != null) {
                sortOrderID = sortOrderSetting.getValue();
            }
        }

        List<Card> filteredCards = new ArrayList<Card>();
        for (Card card : lessonCards) {
            switch (card.getRankingValue()) {
                case HARD:
                    if (includeHard) {
                        filteredCards.add(card);
                    }
                    break;
                case MEDIUM:
                    if (includeMedium) {
                        filteredCards.add(card);
                    }
                    break;
                case EASY:
                    if (includeEasy) {
                        filteredCards.add(card);
                    }
                    break;
            }
        }

        SortOrderLookup sortOrderLookup = (SortOrderLookup) DataManagerFactory.getLookupManager().getAllSortOrdersByID().get(sortOrderID);
        Collections.sort(filteredCards, sortOrderLookup != null && sortOrderLookup.isShuffle() ? ShuffleOrderCardComparator : ListOrderCardComparator);

        return filteredCards;
    }

    /**
     * Keeps deck order; the result is a new list, so changing it leaves the deck untouched.
     */
    public LinkedList<Card> getPrimaryCards() {
        LinkedList<Card> filteredCards = new LinkedList<Card>();
        for (Card card : cards) {
            if (!card.isInverse()) {
                filteredCards.add(card);
            }
        }
        return filteredCards;
    }

    public LinkedList<Card> getInverseCards() {
        LinkedList<Card> filteredCards = new LinkedList<Card>();
        for (Card card : cards) {
            if (card.isInverse()) {
                filteredCards.add(card);
            }
        }
        return filteredCards;
    }

    /**
     * Does nothing when the card or the strategy is null. A null rankingValue restores the
     * strategy's default ranking; otherwise the strategy maps the value's number to its Ranking.
     */
    public void rankCard(Card card, RankingValue rankingValue) {
        if (card != null && rankingStrategy != null) {

            long startTime = System.currentTimeMillis();

            // Captured before the change so the log can show both the old and the new label.
            Ranking oldRanking = card.getRanking();
            card.setRanking(rankingValue != null ? rankingStrategy.getRankingByValue(rankingValue.getRankingValue()) : rankingStrategy.getDefaultRanking());

            // Data update

            int cardIndex = cards.indexOf(card);
            // Whatever instance saveCard returns replaces the original at the position indexOf
            // found, and cardsByID is updated under that instance's ID, so later lookups return
            // what the card manager gave back.
            Card savedCard = DataManagerFactory.getCardManager().saveCard(card);
            cards.set(cardIndex, savedCard);
            cardsByID.put(savedCard.getCardID(), savedCard);

            // The time measured covers the ranking change and the save, not the building of the
            // log message below.
            JWLLogger.logInfo("Ranking a card took " + (System.currentTimeMillis() - startTime) + "[ms]");

            // Logging
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("Ranking changed from ").
                    append(AppUtils.getTranslatedString(LocalizationTableKey.valueOfKey(oldRanking.getLabelKey()))).
                    append(" to ").
                    append(AppUtils.getTranslatedString(LocalizationTableKey.valueOfKey(card.getRanking().getLabelKey()))).
                    append(" for card: ").
                    append(card.toString());

            JWLLogger.logInfo(logMessage.toString());
        }
    }

    /**
     * Rebuilds the deck in the order of the given views: for each view, the card for that element
     * in the deck's primary language goes in, and its inverse card is collected separately. Cards
     * that no view reaches are left out of the new deck.
     */
    public void reorder(List<PublicationElementView> publicationElementViews) {

        List<Card> allPrimaryCards = new ArrayList<Card>();
        List<Card> allInverseCards = new ArrayList<Card>();
        for (PublicationElementView publicationElementView : publicationElementViews) {
            Card primaryCard = getCardForPublicationElement(publicationElementView.getPublicationElementId());
            if (primaryCard != null) {
                allPrimaryCards.add(primaryCard);
                Card inverseCard = getInverseCard(primaryCard);
                if (inverseCard != null) {
                    allInverseCards.add(inverseCard);
                }
            }
        }
        LinkedList<Card> fullDeck = new LinkedList<Card>();
        fullDeck.addAll(allPrimaryCards);
        fullDeck.addAll(allInverseCards);

        // Numbers run from 0 over primaries then inverses; with three views that each have both
        // cards, the primaries get 0, 1, 2 and the inverses 3, 4, 5.
        int sortOrderNbr = 0;
        for (Card card : fullDeck)
        {
            card.setSortOrderList(sortOrderNbr++);
        }

        // setCards also rebuilds cardsByID, so it runs only once the new list is complete.
        setCards(fullDeck);
    }
    
    /**
     * Sorts a copy, so the deck's own list keeps its order.
     */
    public LinkedList<Card> getCardsInShuffleOrder() {
        LinkedList<Card> shuffledCards = new LinkedList<Card>(this.getCards());
        Collections.sort(shuffledCards, ShuffleOrderCardComparator);
        return shuffledCards;
    }

    /**
     * A null argument empties the deck. Cards that share a card ID all stay in the list, but only
     * the last one remains in cardsByID.
     */
    public void setCards(LinkedList<Card> cards) {

        if (cards == null) {
            cards = new LinkedList<Card>();
        }

        this.cards.clear();
        this.cards.addAll(cards);

        cardsByID.clear();
        for (Card card : this.cards) {
            cardsByID.put(card.getCardID(), card);
        }
    }

    /**
     * Returns the first non-null card whose element ID and primary language code both equal the
     * arguments, or null when none does.
     */
    public Card getCard(String publicationElementID, String primaryLanguageCode) {
        Card card = null;
        for (Card c : cards) {
            if (c != null
                    && c.getPublicationElementView().getPublicationElementId().equals(publicationElementID)
                    && c.getPublicationElementView().getPrimaryLanguageCode().equals(primaryLanguageCode)) {
                card = c;
                break;
            }
        }
        return card;
    }

    public boolean hasCard(String publicationElementID, String primaryLanguageCode) {
        return getCard(publicationElementID, primaryLanguageCode) != null;
    }

    /**
     * Keys are language codes in sorted order. Primary and inverse cards are both considered; when
     * two share a language code, the later one in deck order wins.
     */
    public Map<String, Card> getCardsForPublicationElement(String publicationElementID) {
        Map<String, Card> cardsByLanguageCode = new TreeMap<String, Card>();
        for (Card c : cards) {
            if (c.getPublicationElementView().getPublicationElementId().equals(publicationElementID)) {
                cardsByLanguageCode.put(
                        c.getPublicationElementView().getPrimaryLanguageCode(),
                        c);
            }
        }
        return cardsByLanguageCode;
    }

    /**
     * Uses the deck's own primary language code, compared with StringUtils.equals so two nulls
     * match; the first matching card in deck order wins, inverse or not.
     */
    public Card getCardForPublicationElement(String publicationElementID) {
        Card card = null;
        for (Card c : cards) {
            if (c.getPublicationElementView().getPublicationElementId().equals(publicationElementID) &&
                    StringUtils.equals(c.getPublicationElementView().getPrimaryLanguageCode(), primaryLanguageCode)) {
                card = c;
                break;
            }
        }
        return card;
    }

    /**
     * Matches on element ID alone, not on language code, and returns the first inverse card in
     * deck order; null when primaryCard is null or nothing matches.
     */
    public Card getInverseCard(Card primaryCard) {
        if (primaryCard != null) {
            for (Card card : cards) {
                if (card != null && card.isInverse() && card.getPublicationElementView().getPublicationElementId().equals(primaryCard.getPublicationElementView().getPublicationElementId())) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * Returns -1 for an empty deck, so one past the result is 0.
     */
    public int getHighestSortOrderList() {
        int highestSortOrder = -1;
        for (Card c : getCards()) {
            if (c.getSortOrderList() > highestSortOrder) {
                highestSortOrder = c.getSortOrderList();
            }
        }
        return highestSortOrder;
    }

    /**
     * Called by setRankingStrategy after the field already holds the new strategy.
     */
    protected void strategyChanged() {
        unrankAllCards();
    }

    /**
     * Uses the current strategy, so each card gets the new strategy's default.
     */
    protected void unrankAllCards() {
        for (Card c : getCards()) {
            getRankingStrategy().restoreDefaultRanking(c);
        }
    }

    /**
     * Joins each card's primary text content with a comma and space, so two cards give "a, b"; an
     * empty deck gives an empty string.
     */
    public String getFormattedCardLabels() {
        List<String> cardLabels = new LinkedList<String>();
        for (Card card : getCards()) {
            cardLabels.add(card.getPublicationElementView().getPrimaryTextContent());
        }
        return cardLabels.isEmpty() ? "" : StringUtils.join(cardLabels.toArray(new String[cardLabels.size()]), ", ");
    }

    /**
     * Only the deck ID is passed, so these figures come from the deck manager, not from the card
     * list held here.
     */
    public String getFormattedPhraseCount() {
        return DataManagerFactory.getDeckManager().getFormattedPhraseCount(deckID);
    }

    public String getFormattedCardRankings() {
        return DataManagerFactory.getDeckManager().getFormattedCardRankings(deckID);
    }

    public Map<RankingValue, String> getFormattedCardRankingsByRanking() {
        return DataManagerFactory.getDeckManager().getFormattedCardRankingsByRanking(deckID);
    }

    public Map<RankingValue, String> getFormattedCardRankingPercentages() {
        return DataManagerFactory.getDeckManager().getFormattedCardRankingPercentages(getDeckID());
    }


    /**
     * Equal to any Deck with the same ID and label; cards, languages and strategy are ignored, and
     * hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Deck)) {
            return false;
        }
        Deck that = (Deck) obj;

        return
                DataUtils.equals(getDeckID(), that.getDeckID()) &&
                        DataUtils.equals(getLabel(), that.getLabel());
    }

    @Override
    public int hashCode() {
        return DataUtils.hash(getDeckID(), getLabel());
    }

    /**
     * Includes the strategy type code and every card label, so it walks the whole card list.
     */
    @Override
    public String toString() {
        return StringUtils.join(new Object[]{
                Integer.toString(getDeckID()),
                getLabel(),
                Boolean.toString(isAutoAddInverseCard()),
                getRankingStrategy().getRankingStrategyType().getCode(),
                getLanguageCodePrimary(),
                getLanguageCodeTarget(), getFormattedCardLabels()}, ", ");
    }

    /**
     * Orders by label only, so two decks with equal labels and different IDs compare as 0 even
     * though equals returns false.
     */
    @Override
    public int compareTo(Deck o) {
        return this == o ? 0 : (o == null ? 1 : getLabel().compareTo(o.getLabel()));
    }
}
