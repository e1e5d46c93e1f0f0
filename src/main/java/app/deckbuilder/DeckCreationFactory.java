/*
 * Builds params for a brand-new deck. Mask 49 turns deckId into -1 and keeps the name, so the
 * loader creates the deck.
 */
package app.deckbuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeckCreationFactory {
    public static DeckBuilderParams forNewDeck(String newDeckName, List list, boolean shuffled) {
        Intrinsics.checkNotNullParameter(newDeckName, "newDeckName");
        return new DeckBuilderParams(0, newDeckName, shuffled, list, 49);
    }
}
