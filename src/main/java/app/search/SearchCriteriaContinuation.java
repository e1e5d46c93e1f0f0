/*
 * Stores the suspended state of SearchResultsBuilder.buildSearchResults so the call can pick up
 * where it paused. The fields keep its locals alive across a suspension.
 */
package app.search;

import app.downloads.LocalizedStringDictionary;

import java.util.List;
import java.util.Map;

public final class SearchCriteriaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public LocalizedStringDictionary primaryLanguageLocalizedStrings;

    public SearchCriteria L$2;

    public Map L$3;

    public List L$4;

    public List L$5;

    public List L$6;

    public Object result;

    public int label;

    public SearchResultsBuilder L$0;

    public final SearchResultsBuilder this$0;

    public SearchCriteriaContinuation(SearchResultsBuilder searchResultsBuilder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchResultsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin coroutine marker that this call resumes
        // existing state instead of starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildSearchResults(null, null, null, this);
    }
}
