/*
 * Keeps its own copy of the supplied sentence items, appends a help item when the repository
 * reports a tutorial pair view, and builds one adapter over that list. The view fetches this
 * adapter once, and destruction is forwarded to it.
 */
package org.jw.jwlanguage.view.presenter.sentences;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.model.publication.SentenceTagPairView;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

class SentencesViewModel {
    private final SentenceTagPairView sentenceTagPairView;
    private final List<SentenceViewItem> sentenceViewItems = new ArrayList<>();
    private SentencesAdapter sentencesAdapter;

    SentencesViewModel(SentenceTagPairView sentenceTagPairView, List<SentenceViewItem> sentenceViewItems) {
        this.sentenceTagPairView = sentenceTagPairView;
        setSentenceViewItems(sentenceViewItems);
    }

    public String getPrimaryTagName() {
        // A model built without a tag pair view yields a null name rather than failing.
        return sentenceTagPairView != null ? sentenceTagPairView.getPrimaryTagName() : null;
    }

    private void setSentenceViewItems(List<SentenceViewItem> sentenceViewItems) {
        // A null argument makes addAll throw, so callers must pass a list, possibly empty.
        this.sentenceViewItems.clear();
        this.sentenceViewItems.addAll(sentenceViewItems);

        if (RepositoryFactory.INSTANCE.getSentenceRepository().hasSentencePairViewForTutorial()) {
            // The help item always lands after every caller-supplied item.
            this.sentenceViewItems.add(SentenceViewItem.Companion.createHelp());
        }

        sentencesAdapter = new SentencesAdapter(this.sentenceViewItems);
    }

    SentencesAdapter getSentencesAdapter() {
        return sentencesAdapter;
    }

    public void onViewDestroy() {
        if (sentencesAdapter != null) {
            sentencesAdapter.onViewDestroy();
        }
    }
}
