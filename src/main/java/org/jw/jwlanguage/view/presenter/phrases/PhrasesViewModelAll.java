/*
 * Holds the category list and the documents for each category for the All Phrases view, copied
 * from the constructor arguments, with null or empty inputs giving an empty list or an empty map.
 */
package org.jw.jwlanguage.view.presenter.phrases;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;

/**
 * ViewModel for the All Phrases view.
 */
class PhrasesViewModelAll {

    private LinkedList<CategoryPairView> categories;

    private Map<CategoryPairView, List<DocumentPairView>> documentsByCategory;

    PhrasesViewModelAll(List<CategoryPairView> categoryPairViews, Map<CategoryPairView, List<DocumentPairView>> documentsByCategory) {
        this.categories = new LinkedList<>();
        this.documentsByCategory = new HashMap<>();

        refresh(categoryPairViews, documentsByCategory);
    }

    LinkedList<CategoryPairView> getCategories() {
        return categories;
    }

    Map<CategoryPairView, List<DocumentPairView>> getDocumentsByCategory() {
        return documentsByCategory;
    }

    /**
     * An empty map input becomes Collections.emptyMap, which cannot be modified, while a non-empty
     * one is copied into a new HashMap that later changes by the caller do not reach.
     */
    private void refresh(List<CategoryPairView> categoryPairViews, Map<CategoryPairView, List<DocumentPairView>> documentsByCategory) {
        if (categoryPairViews != null && !categoryPairViews.isEmpty()) {
            this.categories = new LinkedList<>(categoryPairViews);
        } else {
            this.categories = new LinkedList<>();
        }

        if (documentsByCategory != null && !documentsByCategory.isEmpty()) {
            this.documentsByCategory = new HashMap<>(documentsByCategory);
        } else {
            this.documentsByCategory = Collections.emptyMap();
        }
    }
}
