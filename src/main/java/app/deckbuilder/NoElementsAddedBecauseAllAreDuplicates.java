/*
 * The result when every resolved element was already in the target deck. It carries that deck,
 * which may be one the loader has just created. Equality follows the deck.
 */
package app.deckbuilder;

import app.deck.Deck;
import kotlin.jvm.internal.Intrinsics;

public final class NoElementsAddedBecauseAllAreDuplicates implements DeckSaveResult {
    public final Deck userCollection;

    public NoElementsAddedBecauseAllAreDuplicates(Deck userCollection) {
        this.userCollection = userCollection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoElementsAddedBecauseAllAreDuplicates)) {
            return false;
        }
        NoElementsAddedBecauseAllAreDuplicates noElementsAddedBecauseAllAreDuplicates = (NoElementsAddedBecauseAllAreDuplicates) other;
        if (!Intrinsics.areEqual(this.userCollection, noElementsAddedBecauseAllAreDuplicates.userCollection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException for a null deck, unlike equals, which compares decks with
        // the null-tolerant areEqual.
        return this.userCollection.hashCode();
    }

    @Override
    public final String toString() {
        return "NoElementsAddedBecauseAllAreDuplicates(userCollection=" + this.userCollection + ")";
    }
}
