/*
 * Holds the deck-specific state on top of the shared elements view model: the deck id plus
 * selection helpers that mostly delegate to the elementsAdapter inherited from the base class. The
 * reported selection merges the adapter's multi-selection with a single clicked element, without
 * duplicates and in sorted order, and counts and ids are derived from that list. A reordered deck
 * is saved on RxJava's io scheduler, so the caller does not wait for the repository.
 */
package org.jw.jwlanguage.view.presenter.deck;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementViewItem;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.view.presenter.AbstractElementsViewModel;

class DeckViewModel extends AbstractElementsViewModel {
    private final int deckId;

    DeckViewModel(int deckId, boolean canSelectElements, List<ElementViewItem> elements) {
        super(false, canSelectElements, elements);
        this.deckId = deckId;
    }

    public int getDeckId() {
        return deckId;
    }

    boolean hasElements() {
        return elements != null && !elements.isEmpty();
    }

    void setSelectedElement(ElementPairView clickedElement) {
        this.selectedElement = clickedElement;
    }

    void selectAll() {
        elementsAdapter.selectAll();
    }

    void selectNone() { elementsAdapter.selectNone();}

    void toggleSelectionMode(boolean selectionMode) {
        elementsAdapter.toggleSelectionMode(selectionMode);
    }

    /**
     * The HashSet removes the clicked element if the adapter already selected it, and the list is
     * sorted by ElementPairView's natural order; e.g. adapter {B, A} plus clicked B gives [A, B],
     * size 2.
     */
    List<ElementPairView> getSelectedItems() {
        Set<ElementPairView> selectedItems = new HashSet<>();
        if (elementsAdapter != null) {
            selectedItems.addAll(elementsAdapter.getSelectedElements());
        }

        if (selectedElement != null) {
            selectedItems.add(selectedElement);
        }

        List<ElementPairView> selectedItemList = new ArrayList<>(selectedItems);
        Collections.sort(selectedItemList);
        return selectedItemList;
    }

    int getNbrSelectedItems() {
        return getSelectedItems().size();
    }

    int getNbrSelectableItems() {
        return elementsAdapter.getNbrSelectableFlashcards();
    }

    /**
     * Ids follow the sorted selection order; the result is empty when nothing is selected.
     */
    List<String> getSelectedItemIds() {
        List<String> selectedItemIds = new ArrayList<>();
        List<ElementPairView> selectedItems = getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {
            for (ElementPairView elementPairView : selectedItems) {
                selectedItemIds.add(elementPairView.getElementId());
            }
        }

        return selectedItemIds;
    }

    String getClipboardPayloadFromSelectedItems(){
      List<ElementPairView> selectedItems = getSelectedItems();
        // Returns null rather than an empty payload when nothing is selected; DeckView's blank
        // check relies on this.
        return selectedItems.size() > 0 ?
            ElementPairView.Companion.createClipboardPayload(selectedItems) : null;
    }

    void saveReorderedElements() {
        // A deck id of zero or less, or an empty element list, means nothing is saved.
        if (deckId <= 0) {
            return;
        }

        List<ElementPairView> reorderedElements = getElements();
        if (reorderedElements == null || reorderedElements.isEmpty()) {
            return;
        }

        // Runs on the io scheduler without waiting for or reporting the result, so the caller
        // returns immediately.
        Schedulers.io().scheduleDirect(() -> RepositoryFactory.INSTANCE.getDeckRepository().reorder(deckId, reorderedElements));
    }
}
