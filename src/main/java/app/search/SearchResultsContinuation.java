/*
 * Holds the paused state of SearchResultsBuilder.buildPhraseResults. This includes saved locals
 * such as a section list, an item collection, a key string and a LessonElement, along with four
 * boolean flags, the last resumed result and the label that records the resume point.
 */
package app.search;

import app.content2.LessonElement;

import java.util.Collection;
import java.util.List;

public final class SearchResultsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public List sections;

    public Collection items;

    public Object L$3;

    public Object L$4;

    public Object L$5;

    public Object L$6;

    public Object L$7;

    public Object L$8;

    public Object L$9;

    public Object L$10;

    public Object L$11;

    public Comparable L$12;

    public Object L$13;

    public Comparable L$14;

    public String key;

    public Comparable L$16;

    public LessonElement element;

    public boolean Z$0;

    public boolean Z$1;

    public boolean Z$2;

    public boolean Z$3;

    public Object result;

    public int label;

    public Object input;

    public final SearchResultsBuilder this$0;

    public SearchResultsContinuation(SearchResultsBuilder searchResultsBuilder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchResultsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label is the Kotlin coroutine flag for a resumed call, so
        // buildPhraseResults continues from the state held in this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildPhraseResults(null, this);
    }
}
