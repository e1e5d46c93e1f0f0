/*
 * Toolbar callbacks for document download, deck edits, clipboard and selection.
 */
package org.jw.jwlanguage.listener;

public interface DocumentToolbarListener {
    void onDownloadDocument();
    void onAddToDeck();
    void onRemoveFromDeck();
    void onCopyToClipboard();
    void onSelectAll();
    void onSelectionModeChanged(boolean selectionMode);
}
