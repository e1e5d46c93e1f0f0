/*
 * Callbacks for the publication toolbar's copy, add, remove and select-all actions.
 */
package org.jw.jwlanguage.listener;

public interface PublicationToolbarListener
{
	void onCopyToClipboard();

	void onAddToDeck();

	void onRemoveFromDeck();

	void onSelectAll();
}
