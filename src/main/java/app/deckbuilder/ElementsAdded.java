/*
 * The result when elements were added, carrying the updated deck. Equality and hashing follow that
 * deck, so hashCode needs a non-null deck.
 */
package app.deckbuilder;

import app.deck.Deck;
import kotlin.jvm.internal.Intrinsics;

public final class ElementsAdded implements DeckSaveResult {
    public final Deck userCollection;

    public ElementsAdded(Deck userCollection) {
        this.userCollection = userCollection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ElementsAdded)) {
            return false;
        }
        ElementsAdded elementsAdded = (ElementsAdded) other;
        // areEqual accepts nulls, so two results that both hold null decks still compare equal.
        if (!Intrinsics.areEqual(this.userCollection, elementsAdded.userCollection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.userCollection.hashCode();
    }

    @Override
    public final String toString() {
        return "ElementsAdded(userCollection=" + this.userCollection + ")";
    }
}
