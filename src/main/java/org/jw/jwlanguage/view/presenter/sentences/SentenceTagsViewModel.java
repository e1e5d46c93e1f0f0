package org.jw.jwlanguage.view.presenter.sentences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

/**
 * View model for the SentenceTagsView.
 * It contains a reference to the RecyclerView.Adapter (SentenceTagsAdapter) and forwards view destruction to it
 */
@SuppressWarnings("SameParameterValue")
class SentenceTagsViewModel {
    /**
     * Owned here and handed by reference to the adapter, so it should change only through
     * setSentenceUnitViewItems, which also builds a new adapter.
     */
    private final List<SentenceTagViewItem> sentenceTagViewItems;
    private final String languageCode;
    /**
     * Fixed at construction; it applies to every later setSentenceUnitViewItems call.
     */
    private final boolean createHeaderItem;
    private SentenceTagsAdapter sentenceTagsAdapter;

    /**
     * Constructor
     *
     * @param languageCode the language code
     * @param sentenceViewItems the sentence unit view items
     * @param createHeaderItem defined if the header should be added
     */
    SentenceTagsViewModel(@NonNull String languageCode, @NonNull List<SentenceTagViewItem> sentenceViewItems, boolean createHeaderItem) {
        this.sentenceTagViewItems = new ArrayList<>();
        this.languageCode = languageCode;
        this.createHeaderItem = createHeaderItem;

        setSentenceUnitViewItems(sentenceViewItems);
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Replaces the list with the given items, adds the header and help items where needed
     * and creates a new adapter for them
     */
    void setSentenceUnitViewItems(@NonNull List<SentenceTagViewItem> sentenceViewItems) {
        // Order matters: header at index 0, the given items, then help last. Example: 3 tags with
        // header and help give [header, t1, t2, t3, help], so there are 5 rows.
        this.sentenceTagViewItems.clear();
        this.sentenceTagViewItems.addAll(sentenceViewItems);
        if (this.createHeaderItem) {
            this.sentenceTagViewItems.add(0, SentenceTagViewItem.Companion.createHeader());
        }

        // if grammar tutorial is available, add the help item
        if (RepositoryFactory.INSTANCE.getSentenceRepository().hasSentencePairViewForTutorial()) {
            this.sentenceTagViewItems.add(SentenceTagViewItem.Companion.createHelp());
        }
        // A fresh adapter on every call. A RecyclerView showing the previous adapter keeps it
        // until it is given getSentenceTagsAdapter() again.
        this.sentenceTagsAdapter = new SentenceTagsAdapter(this.sentenceTagViewItems);
    }

    /**
     * Gets the recycler view sentence tag adapter object.
     *
     * @return the instance
     */
    public SentenceTagsAdapter getSentenceTagsAdapter() {
        return sentenceTagsAdapter;
    }

    /**
     * For other callbacks called as part of view destruction
     */
    public void onViewDestroy() {
        // The adapter is built in the constructor, so this check only guards calls made during
        // construction.
        if (sentenceTagsAdapter != null) {
            sentenceTagsAdapter.onViewDestroy();
        }
    }
}
