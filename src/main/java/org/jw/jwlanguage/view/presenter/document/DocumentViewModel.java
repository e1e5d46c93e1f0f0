/*
 * Holds one document's id, the optional element id to scroll to, and its elements. The adapter and
 * single selectedElement come from AbstractElementsViewModel. Selection commands pass through to
 * the adapter. Selected items merge the adapter's selection with selectedElement, and that merged
 * list drives the counts, ids and clipboard text. File status and size are read from the document
 * repository using the current language codes.
 */
package org.jw.jwlanguage.view.presenter.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementViewItem;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.view.presenter.AbstractElementsViewModel;

class DocumentViewModel extends AbstractElementsViewModel {

    private final String documentId;
    private final String scrollToElementId;

    DocumentViewModel(String documentId, boolean isShowText, List<ElementViewItem> elements, String scrollToElementId) {
        super(true, isShowText, elements);
        this.documentId = documentId;
        this.scrollToElementId = scrollToElementId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getScrollToElementId() {
        return scrollToElementId;
    }

    /**
     * A null list and an empty list both count as having no elements; DocumentView then shows the
     * not-available layout.
     */
    boolean hasElements() {
        return elements != null && !elements.isEmpty();
    }

    void setSelectedElement(ElementPairView element) {
        this.selectedElement = element;
    }

    void selectAll() {
        elementsAdapter.selectAll();
    }

    void selectNone() {
        elementsAdapter.selectNone();
    }

    void toggleSelectionMode(boolean selectionMode) {
        elementsAdapter.toggleSelectionMode(selectionMode);
    }

    /**
     * The set drops duplicates when selectedElement is also in the adapter's selection, and the
     * sort uses ElementPairView's natural order. For example, adapter {B, A} plus selectedElement
     * B gives [A, B], a count of 2.
     */
    private List<ElementPairView> getSelectedItems() {
        Set<ElementPairView> elements = new HashSet<>();

        if (elementsAdapter != null) {
            elements.addAll(elementsAdapter.getSelectedElements());
        }

        if (selectedElement != null) {
            elements.add(selectedElement);
        }

        List<ElementPairView> elementPairViewList = new ArrayList<>(elements);
        Collections.sort(elementPairViewList);

        return elementPairViewList;
    }

    int getNbrSelectedItems() {
        return getSelectedItems().size();
    }

    int getNbrSelectableItems() {
        return elementsAdapter.getNbrSelectableFlashcards();
    }

    /**
     * Ids follow the sorted order of getSelectedItems; nothing selected gives an empty list.
     */
    List<String> getSelectedItemIds() {
        List<String> selectedItemIds = new ArrayList<>();
        List<ElementPairView> selectedItems = getSelectedItems();

        if (!selectedItems.isEmpty()) {
            for (ElementPairView selectedItem : selectedItems) {
                selectedItemIds.add(selectedItem.getElementId());
            }
        }

        return selectedItemIds;
    }

    /**
     * Returns an empty string when nothing is selected; DocumentView skips the copy on a blank
     * result.
     */
    String getClipboardPayloadFromSelectedItems() {
        String text = "";
        List<ElementPairView> selectedItems = getSelectedItems();

        if (!selectedItems.isEmpty()) {
            text = ElementPairView.Companion.createClipboardPayload(selectedItems);
        }

        return text;
    }

    /**
     * Status is looked up by document id plus both the primary and target language codes, while
     * size uses only the target language.
     */
    FileStatus getDocumentStatus() {
        return RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentFileStatus(documentId, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
    }

    long getDocumentSize() {
        return RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentFileSize(documentId, LanguageState.INSTANCE.getTargetLanguageCode());
    }
}
