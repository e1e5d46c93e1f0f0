/*
 * Keeps the paused state of SearchResultsBuilder.buildPictureResults across suspensions. It holds
 * saved locals, including a section list, an item collection and a Uri, along with four boolean
 * flags, the last resumed result and the label marking the resume point.
 */
package app.search;

import android.net.Uri;

import java.util.Collection;
import java.util.List;

public final class SearchSummaryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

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

    public Comparable L$15;

    public Comparable L$16;

    public Object L$17;

    public Uri uri;

    public boolean Z$0;

    public boolean Z$1;

    public boolean Z$2;

    public boolean Z$3;

    public Object result;

    public int label;

    public Object input;

    public final SearchResultsBuilder this$0;

    public SearchSummaryContinuation(SearchResultsBuilder searchResultsBuilder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchResultsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine resume convention.
        // buildPictureResults then receives this object and continues from the state it holds.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildPictureResults(null, this);
    }
}
