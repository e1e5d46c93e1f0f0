/*
 * Callbacks for deleting or renaming a deck, given its preview.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.flashcard.deck.DeckPreview;

public interface DeckActionListener
{
	void onDeckDeleteClicked(DeckPreview deck);
	void onDeckRenameClicked(DeckPreview deck);
}
