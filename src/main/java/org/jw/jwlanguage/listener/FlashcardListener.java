/*
 * Callbacks from flashcard views: a selection change, a tap, adding one flashcard to a deck,
 * removing one or more from a deck, copying one to the clipboard, and starting a drag from the
 * RecyclerView holder of an item.
 */
package org.jw.jwlanguage.listener;

import android.support.v7.widget.RecyclerView;

import org.jw.jwlanguage.data.publication.impl.PublicationElementView;

public interface FlashcardListener
{
	void onFlashcardSelected(PublicationElementView publicationTextView, boolean selected);

	void onFlashcardTapped(PublicationElementView publicationTextView);

	void addFlashcardToDeck(PublicationElementView publicationTextView);

	void removeFlashcardsFromDeck(PublicationElementView... publicationElementViews);

	void copyFlashcardToClipboard(PublicationElementView publicationTextView);

	void onStartFlashcardDrag(RecyclerView.ViewHolder publicationViewHolder);
}
