package events;

import app.content2.ChapterState;
import app.content2.QuizState;
import app.content2.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;

/**
 * Receives the lesson lifecycle events that listeners.LifecycleDispatcher passes on to each
 * registered listener.
 */
public interface LifecycleListener {
    void onClear();

    void onRefresh();

    void onQuizStateChanged(QuizState state);

    void onChapterStateChanged(ChapterState state);

    void onSentenceControlChanged(SentenceControlViewItem viewItem, boolean selected);

    void onSentencePermutationChanged(SentencePermutationPairView permutationPair);
}
