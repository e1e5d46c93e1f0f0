/*
 * Passes the elementPairView of the search result captured at construction to one callback of the
 * SearchResultsCallbacks owner: variant 0 calls onCopyElementToClipboard, and any other value
 * calls onNavigateToElement.
 */
package app.parcelable;

import app.search.PhraseElementSearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForwardEventAction extends Lambda implements Function1 {
    public final int variant;
    public final SearchResultsCallbacks owner;
    public final PhraseElementSearchResult source;

    public ForwardEventAction(SearchResultsCallbacks searchResultsCallbacks, PhraseElementSearchResult phraseElementSearchResult, int variant) {
        super(1);
        this.variant = variant;
        this.owner = searchResultsCallbacks;
        this.source = phraseElementSearchResult;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument is only cast and null-checked; the element pair comes from source,
                // so a different result passed in is not used.
                Intrinsics.checkNotNullParameter((PhraseElementSearchResult) obj, "it");
                ((Function1) this.owner.onCopyElementToClipboard).invoke(this.source.elementPairView);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((PhraseElementSearchResult) obj, "it");
                ((Function1) this.owner.onNavigateToElement).invoke(this.source.elementPairView);
                return Unit.INSTANCE;
        }
    }
}
