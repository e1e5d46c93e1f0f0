/*
 * Callbacks for the sentence UI. Two methods start and stop a tutorial, and others report a
 * selected sentence, tag or control; the control callback also gets a sentence-mode flag. The last
 * reports which SentencePermutationPairView had its audio played.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;

public interface SentenceUiListener {
	void startSentenceTutorial();
	void stopSentenceTutorial();

	void onSentenceSelected(SentenceViewItem sentenceViewItem);

    void onSentenceControlSelected(SentenceControlViewItem sentenceControlViewItem, boolean isSentenceMode);
	void onSentenceTagSelected(SentenceTagViewItem sentenceTagViewItem);

	void onSentenceAudioPlayed(SentencePermutationPairView sentencePermutationPair);
}
