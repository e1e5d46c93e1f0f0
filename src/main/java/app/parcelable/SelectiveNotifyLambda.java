/*
 * Adapts one scene search result to the SearchResultsCallbacks. When invoked, it null-checks its
 * SceneElement argument and then ignores it. It forwards data taken from the stored element
 * instead.
 */
package app.parcelable;

import app.search.SceneElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectiveNotifyLambda extends Lambda implements Function1 {

    public final int caseIndex;
    public final SearchResultsCallbacks target;
    public final SceneElement element;
    public SelectiveNotifyLambda(SearchResultsCallbacks searchResultsCallbacks, SceneElement sceneElement, int i) {
        super(1);
        this.caseIndex = i;
        this.target = searchResultsCallbacks;
        this.element = sceneElement;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 passes the stored element's sceneId to onNavigateToSceneId. Any other value
        // passes its elementPairView to onCopyElementToClipboard.
        switch (this.caseIndex) {
            case 0:
                SceneElement sceneElement = (SceneElement) obj;
                // A null argument fails here, before either callback runs.
                Intrinsics.checkNotNullParameter(sceneElement, "it");
                ((Function1) this.target.onNavigateToSceneId).invoke(this.element.sceneId);
                return Unit.INSTANCE;
            default:
                SceneElement sceneElement2 = (SceneElement) obj;
                Intrinsics.checkNotNullParameter(sceneElement2, "it");
                ((Function1) this.target.onCopyElementToClipboard).invoke(this.element.elementPairView);
                return Unit.INSTANCE;
        }
    }
}
