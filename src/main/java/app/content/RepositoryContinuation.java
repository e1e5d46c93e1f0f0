/*
 * Carries state across suspensions of syncContentPhrases. On resume it stores the value in result,
 * sets the top bit of label and calls the method again with itself as the continuation.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for WordsPhrasesViewModel.syncContentPhrases
public final class RepositoryContinuation extends ContinuationImpl {
    public AllTabState status;
    public long state;
    public int timestamp;
    public Object result;
    public int label;
    public final WordsPhrasesViewModel repository;
    public WordsPhrasesViewModel viewModel;

    public RepositoryContinuation(WordsPhrasesViewModel wordsPhrasesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.repository = wordsPhrasesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the highest bit of label and keeps its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return WordsPhrasesViewModel.syncContentPhrases(this.repository, this);
    }
}
