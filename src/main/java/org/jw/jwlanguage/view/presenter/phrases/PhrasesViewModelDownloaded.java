/*
 * Holds the sorted categories and the flat list of heading and document rows for the downloaded
 * view, and builds the DownloadedItemsAdapter that displays them. Inputs are copied in the
 * constructor, with null or empty ones giving empty collections, and the adapter is created once
 * from the model's own item list.
 */
package org.jw.jwlanguage.view.presenter.phrases;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.DownloadedItem;
import org.jw.jwlanguage.view.recyclerview.DownloadedItemsAdapter;

/**
 * ViewModel for the Downloaded Phrases view.
 */
class PhrasesViewModelDownloaded {

    private LinkedList<CategoryPairView> categories;
    private List<DownloadedItem> items;
    private DownloadedItemsAdapter downloadedItemsAdapter;
    /**
     * Kept so refresh can pass it to the adapter it builds.
     */
    private final JWLAnalyticsService analyticsService;

    PhrasesViewModelDownloaded(List<CategoryPairView> categoryPairViews, List<DownloadedItem> downloadedItems, JWLAnalyticsService analyticsService) {
        this.categories = new LinkedList<>();
        this.items = new ArrayList<>();

        this.analyticsService = analyticsService;

        refresh(categoryPairViews, downloadedItems);
    }

    /**
     * Called from the fragment's onDestroyView to pass teardown on to the adapter, if one was
     * built.
     */
    public void onViewDestroy() {
        if (downloadedItemsAdapter != null) {
            downloadedItemsAdapter.onViewDestroy();
        }
    }

    LinkedList<CategoryPairView> getCategories() {
        return categories;
    }

    public List<DownloadedItem> getItems() {
        return items;
    }

    DownloadedItemsAdapter getDownloadedItemsAdapter() {
        return downloadedItemsAdapter;
    }

    private void refresh(List<CategoryPairView> categoryPairViews, List<DownloadedItem> items) {
        if (categoryPairViews != null && !categoryPairViews.isEmpty()) {
            this.categories = new LinkedList<>(categoryPairViews);
        } else {
            this.categories = new LinkedList<>();
        }

        if (categoryPairViews != null && !categoryPairViews.isEmpty()) {
            this.categories = new LinkedList<>(categoryPairViews);
        } else {
            this.categories = new LinkedList<>();
        }

        if (items != null && !items.isEmpty()) {
            this.items = new ArrayList<>(items);
        } else {
            // An empty input becomes Collections.emptyList, which cannot be modified.
            this.items = Collections.emptyList();
        }

        // The adapter is built from this model's list once the list has been settled above.
        downloadedItemsAdapter = new DownloadedItemsAdapter(this.items, analyticsService);
    }

    boolean hasItems() {
        // True only when at least one heading or document row exists.
        return this.items != null && !this.items.isEmpty();
    }
}
