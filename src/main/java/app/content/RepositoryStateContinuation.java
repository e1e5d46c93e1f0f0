/*
 * Carries state across suspensions of handleDownloadState. On resume it records the value in
 * result, sets the top bit of label and calls the method again, with null as the second argument
 * and itself as the continuation.
 */
package app.content;

import app.downloads.ContentState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for WordsPhrasesViewModel.handleDownloadState
public final class RepositoryStateContinuation extends ContinuationImpl {
    public ContentState status;
    public Object result;
    public int label;
    public final WordsPhrasesViewModel repository;
    public WordsPhrasesViewModel viewModel;

    public RepositoryStateContinuation(WordsPhrasesViewModel wordsPhrasesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.repository = wordsPhrasesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WordsPhrasesViewModel.handleDownloadState(this.repository, null, this);
    }
}
