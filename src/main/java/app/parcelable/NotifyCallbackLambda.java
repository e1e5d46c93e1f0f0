/*
 * Adapts one picture search result to the SearchResultsCallbacks. When invoked, it null-checks its
 * PictureElement argument and then ignores it. It always forwards the stored element's
 * elementPairView to one callback, chosen by caseIndex.
 */
package app.parcelable;

import app.search.PictureElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotifyCallbackLambda extends Lambda implements Function1 {
    public final int caseIndex;
    public final SearchResultsCallbacks target;
    public final PictureElement element;

    public NotifyCallbackLambda(SearchResultsCallbacks searchResultsCallbacks, PictureElement pictureElement, int i) {
        super(1);
        this.caseIndex = i;
        this.target = searchResultsCallbacks;
        this.element = pictureElement;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 calls onNavigateToElement. Every other value, negatives included, takes the
        // default branch and calls onCopyElementToClipboard.
        switch (this.caseIndex) {
            case 0:
                PictureElement pictureElement = (PictureElement) obj;
                // A null argument fails here, before any callback runs, even though only the
                // stored element is used.
                Intrinsics.checkNotNullParameter(pictureElement, "it");
                ((Function1) this.target.onNavigateToElement).invoke(this.element.elementPairView);
                return Unit.INSTANCE;
            default:
                PictureElement pictureElement2 = (PictureElement) obj;
                Intrinsics.checkNotNullParameter(pictureElement2, "it");
                ((Function1) this.target.onCopyElementToClipboard).invoke(this.element.elementPairView);
                return Unit.INSTANCE;
        }
    }
}
