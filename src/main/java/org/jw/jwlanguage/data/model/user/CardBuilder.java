/*
 * Builds a Card from chained with-calls on one Card made when the builder is created. asInverseOf
 * starts a card from another card's deck, ordering, element and language fields and marks it
 * inverse. An element pair view is either passed in or looked up through the publication manager
 * by element ID and the two language codes.
 */
package org.jw.jwlanguage.data.model.user;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.ElementPairView;

public class CardBuilder {
    /**
     * Every with-call changes this one card, and create returns it without copying.
     */
    private Card card = null;

    private CardBuilder() {
        this.card = new Card();
    }

    public static CardBuilder createCard() {
        return new CardBuilder();
    }

    public Card create() {
        return this.card;
    }

    /**
     * The card ID is not copied, so the caller sets it with withCardID. The language codes are
     * kept as they are rather than swapped, so only the inverse flag tells the new card apart.
     * With-calls made after this one override the copied values.
     */
    public CardBuilder asInverseOf(Card sourceCard) {
        // Copy the relevant information from sourceCard:
        this.card.setDeckID(sourceCard.getDeckID());
        this.card.setSortOrderList(sourceCard.getSortOrderList());
        this.card.setSortOrderShuffle(sourceCard.getSortOrderShuffle());
        this.card.setInverse(true);
        this.card.setElementId(sourceCard.getElementId());
        this.card.setPrimaryLanguageCode(sourceCard.getPrimaryLanguageCode());
        this.card.setTargetLanguageCode(sourceCard.getTargetLanguageCode());
        // A source card with no view leaves any view already set on this builder in place.
        if (null != sourceCard.getElementPairView()) {
            this.card.setElementPairView(sourceCard.getElementPairView());
        }
        return this;
    }

    public CardBuilder withCardID(int cardID) {
        this.card.setCardID(cardID);
        return this;
    }

    public CardBuilder withDeckID(int deckID) {
        this.card.setDeckID(deckID);
        return this;
    }

    public CardBuilder withSortOrderList(int sortOrder) {
        this.card.setSortOrderList(sortOrder);
        return this;
    }

    public CardBuilder withSortOrderShuffle(int sortOrder) {
        this.card.setSortOrderShuffle(sortOrder);
        return this;
    }

    public CardBuilder withInverse(boolean inverse) {
        this.card.setInverse(inverse);
        return this;
    }

    public CardBuilder withElementId(String elementId) {
        this.card.setElementId(elementId);
        return this;
    }

    public CardBuilder withPrimaryLanguageCode(String primaryLanguageCode) {
        this.card.setPrimaryLanguageCode(primaryLanguageCode);
        return this;
    }

    public CardBuilder withTargetLanguageCode(String targetLanguageCode) {
        this.card.setTargetLanguageCode(targetLanguageCode);
        return this;
    }

    public CardBuilder withElementPairView(String elementID, String primaryLanguageCode, String targetLanguageCode) {
        // Whatever getElementPair returns, including null, is set, unlike asInverseOf, which skips
        // a null view.
        return withElementPairView(DataManagerFactory.INSTANCE.getPublicationManager().getElementPair(elementID, primaryLanguageCode, targetLanguageCode));
    }

    public CardBuilder withElementPairView(ElementPairView elementPairView) {
        this.card.setElementPairView(elementPairView);
        return this;
    }
}
