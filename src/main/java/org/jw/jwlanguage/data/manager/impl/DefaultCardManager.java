/*
 * Manages flashcards as a lazily created singleton over a CardDAO fetched on each call. Inserts
 * pass through validateNewCard, so createCard, createCards and the insert half of saveCards share
 * the same rules. saveCards splits a mixed list into inserts and updates by card ID. Several read
 * methods build derived views over getAllCards: element IDs mapped to their languages, and sorted
 * sets of element pair views. isElementIDUsedInCollections answers from the cache manager's
 * per-language-pair element ID cache rather than from the DAO.
 */
package org.jw.jwlanguage.data.manager.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.LanguagePairingKey;
import org.jw.jwlanguage.data.dao.user.CardDAO;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.manager.CardManager;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.user.Card;

public class DefaultCardManager implements CardManager
{
    /**
     * The holder class is loaded, and the single instance built, only on the first call here.
     */
    public static CardManager getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder
    {
        public static final CardManager INSTANCE =
                new DefaultCardManager();
    }

    private DefaultCardManager()
    {
        // private ctor
    }

    private CardDAO getCardDAO()
    {
        return UserDaoFactory.getCardDAO(null, true);
    }

    @Override
    public int createCard(Card newCard)
    {
        // Wraps the card in a one-element list and returns the first ID that createCards reports,
        // so single and batch inserts share one validation path.
        return createCards(Collections.singletonList(newCard)).get(0);
    }

    @Override
    public List<Integer> createCards(List<Card> cards)
    {
        // Every card is validated before the DAO is called, so one invalid card throws
        // IllegalArgumentException and none of the batch is inserted.
        for (Card card : cards)
        {
            validateNewCard(card);
        }

        return getCardDAO().insertCards(cards);
    }

    /**
     * A new card must have no ID yet (cardID 0 or below), belong to a deck with ID 1 or above, and
     * carry an ElementPairView. For example, cardID 0 with deckID 3 passes, while deckID 0 throws.
     */
    private void validateNewCard(Card newCard)
    {
        if (newCard.getCardID() > 0)
        {
            throw new IllegalArgumentException("Card already has a cardID: " + newCard.getCardID());
        }

        if (newCard.getDeckID() < 1)
        {
            throw new IllegalArgumentException("Invalid deckID: " + newCard.getDeckID());
        }

        if (newCard.getElementPairView() == null)
        {
            throw new IllegalArgumentException("ElementPairView cannot be null!");
        }
    }

    @Override
    public int getCardCountForDeck(int deckID) {
        return getCardDAO().getCardCountForDeck(deckID);
    }

    @Override
    public int getCardCount(String primaryLanguageCode, String targetLanguageCode)
    {
        return getCardDAO().getCardCount(primaryLanguageCode, targetLanguageCode);
    }

    @Override
    public Card getCard(int cardID)
    {
        return getCardDAO().getCard(cardID);
    }

    @Override
    public List<Card> getAllCards()
    {
        return getCardDAO().getAllCards();
    }

    @Override
    public List<Card> getAllCards(String languageCode)
    {
        return getCardDAO().getAllCards(languageCode);
    }

    @Override
    public List<Card> getAllCards(String primaryLanguageCode, String targetLanguageCode)
    {
        return getCardDAO().getAllCards(primaryLanguageCode, targetLanguageCode);
    }

    @Override
    public Map<String, Set<String>> getLanguagesOfAllCards()
    {
        // Maps each element ID to every language code it appears with on any card, merging primary
        // and target codes. For example, cards for element e1 in en-es and in en-fr give e1 ->
        // {en, es, fr}.
        Map<String, Set<String>> flashcardLanguages = new HashMap<>();

        List<Card> allFlashcards = getAllCards();

        for (Card flashcard : allFlashcards)
        {
            ElementPairView flashcardElement = flashcard.getElementPairView();
            String flashcardElementId = flashcardElement.getElementId();

            Set<String> languageCodes = flashcardLanguages.get(flashcardElementId);
            if (languageCodes == null)
            {
                languageCodes = new HashSet<>();
                flashcardLanguages.put(flashcardElementId, languageCodes);
            }
            languageCodes.add(flashcardElement.getPrimaryLanguageCode());
            languageCodes.add(flashcardElement.getTargetLanguageCode());
        }

        return flashcardLanguages;
    }

    @Override
    public Card saveCard(Card card)
    {
        // Returns the card as re-read from the DAO after the update, not the object that was
        // passed in.
        getCardDAO().updateCard(card);
        return getCard(card.getCardID());
    }

    @Override
    public void saveCards(List<Card> cards)
    {
        List<Card> inserts = new ArrayList<>();
        List<Card> updates = new ArrayList<>();

        // cards without a card ID are created, the rest are updated
        for (Card card: cards)
        {
            // The < 1 test matches validateNewCard, which rejects IDs above 0, so every card
            // routed to createCards passes its ID check.
            if (card.getCardID() < 1)
            {
                inserts.add(card);
            }
            else
            {
                updates.add(card);
            }
        }

        // Inserts run before updates, and each DAO call is skipped when its list is empty.
        if (!inserts.isEmpty())
        {
            createCards(inserts);
        }

        if (!updates.isEmpty())
        {
            getCardDAO().updateCards(updates);
        }
    }

    @Override
    public void deleteCard(int cardID)
    {
        getCardDAO().deleteCard(cardID);
    }

    @Override
    public void deleteCards(Set<Integer> cardIDs)
    {
        getCardDAO().deleteCards(cardIDs);
    }

    @Override
    public void deleteCardsForDecks(List<Integer> deckIDs) {
        getCardDAO().deleteCardsForDecks(deckIDs);
    }

    @Override
    public Set<String> getElementIDsForDeck(int deckID)
    {
        return getCardDAO().getElementIDsForDeck(deckID);
    }

    @Override
    public LinkedList<Card> getCardsForDeck(int deckID)
    {
        return getCardDAO().getCardsForDeck(deckID);
    }

    @Override
    public Map<Integer, LinkedList<Card>> getCardsForDecks(List<Integer> deckIDs)
    {
        return getCardDAO().getCardsForDecks(deckIDs);
    }

    @Override
    public Set<ElementPairView> getAllElements()
    {
        // ConcurrentSkipListSet sorts by natural ordering, so ElementPairView must be Comparable,
        // and views that compare equal are kept once.
        Set<ElementPairView> flashcardElements = new ConcurrentSkipListSet<ElementPairView>();

        for (Card card : getAllCards())
        {
            flashcardElements.add(card.getElementPairView());
        }

        return flashcardElements;
    }

    @Override
    public Set<ElementPairView> getAllElements(String languageCode)
    {
        Set<ElementPairView> flashcardElements = new ConcurrentSkipListSet<ElementPairView>();

        for (Card card : getAllCards(languageCode))
        {
            flashcardElements.add(card.getElementPairView());
        }

        return flashcardElements;
    }

    @Override
    public Set<ElementPairView> getAllElements(String primaryLanguageCode, String targetLanguageCode)
    {
        Set<ElementPairView> flashcardElements = new ConcurrentSkipListSet<ElementPairView>();

        for (Card card : getAllCards(primaryLanguageCode, targetLanguageCode))
        {
            flashcardElements.add(card.getElementPairView());
        }

        return flashcardElements;
    }

    @Override
    public boolean isElementIDUsedInCollections(String elementId, String primaryLanguageCode, String targetLanguageCode)
    {
        // The cache is keyed by language pair, so the same element ID can count as used for one
        // pair and not for another.
        Set<String> cachedIds =
                DataManagerFactory.INSTANCE.getCacheManager().getCollectionElementIdCache().get(
                        LanguagePairingKey.Companion.create(primaryLanguageCode, targetLanguageCode));
        return cachedIds.contains(elementId);
    }
}
