/*
 * Callbacks for element UI actions: taps, clipboard copy, adding to and removing from decks, and
 * selecting or deselecting all. removeFlashcardsFromDeck takes varargs, so it accepts any number
 * of elements, including none.
 */
package org.jw.jwlanguage.listener;

import java.util.List;

import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementViewItem;

public interface ElementUiListener {
	void onElementTapped(ElementViewItem elementViewItem);

    void copyElementToClipboard(ElementPairView elementPairView);

    void addElementToDeck(ElementPairView elementPairView);

    void onSelectAllElements();

    void onDeselectAllElements();

    void onAddDocumentActivityElementsToDeck(List<String> elementPairViewIds);

    void removeFlashcardsFromDeck(ElementPairView... elements);

    void removeFlashcardFromDeckWithoutConfirmation(ElementPairView element);
}
