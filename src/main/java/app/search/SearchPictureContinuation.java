/*
 * Saves the paused state of SearchResultsBuilder.buildSceneResults between suspensions. This
 * includes a list, two collections, a key string, a Uri and four boolean flags, plus the last
 * resumed result and the label that records where to continue.
 */
package app.search;

import android.net.Uri;

import java.util.Collection;
import java.util.List;

public final class SearchPictureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public List sections;

    public Collection items;

    public Object L$3;

    public Object L$4;

    public Object L$5;

    public Collection otherItems;

    public Object L$7;

    public Object L$8;

    public Object L$9;

    public Object L$10;

    public Object L$11;

    public Object L$12;

    public Comparable L$13;

    public Object L$14;

    public Comparable L$15;

    public String key;

    public Comparable L$17;

    public Comparable L$18;

    public Comparable L$19;

    public Uri uri;

    public boolean Z$0;

    public boolean Z$1;

    public boolean Z$2;

    public boolean Z$3;

    public Object result;

    public int label;

    public Object input;

    public final SearchResultsBuilder this$0;

    public SearchPictureContinuation(SearchResultsBuilder searchResultsBuilder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchResultsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit as the Kotlin coroutine resume flag. It then re-enters
        // buildSceneResults with this object, which carries the saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildSceneResults(null, null, this);
    }
}
