/*
 * One-argument lambda that applies a fixed boolean to its argument, with switchIndex choosing the
 * target. Index 0 returns a SearchReadyState whose search criteria carry the flag, and index 1
 * places a toggle in a ConstrainScope. Any other index returns a DownloadedItemCard copy with its
 * selection state set to the flag.
 */
package app.parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.downloads2.DownloadedItemCard;
import app.search.SearchCriteria;

public final class ToggleLayoutLambda extends Lambda implements Function1 {
    public final int switchIndex;
    /**
     * Captured at construction and shared by all three branches; using a different value means
     * building a new instance.
     */
    public final boolean enabled;

    public ToggleLayoutLambda(int switchIndex, boolean enabled) {
        super(1);
        this.switchIndex = switchIndex;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object arg) {
        switch(this.switchIndex) {
            case 0: {
                SearchReadyState state = (SearchReadyState) arg;
                Intrinsics.checkNotNullParameter(state, "it");
                // Returns a new SearchReadyState and leaves state unchanged; the flag enters only
                // through the copied SearchCriteria.
                return SearchReadyState.copyWith(state, null, null, null, false, false, null, false,
                        SearchCriteria.copy$default(state.searchCriteria, null, enabled, false, 509),
                        null, null, null, null, null, null, 32511);
            }
            case 1: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                // End 12dp from the parent's end, top 32dp below its top, wrapped, visible only while enabled.
                ToggleConstraintsKt.placeToggle(scope, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                DownloadedItemCard card = (DownloadedItemCard) arg;
                Intrinsics.checkNotNullParameter(card, "it");
                // Unlike case 1, this branch returns the result of withSelectionState instead of
                // unit.
                return DownloadedItemCard.withSelectionState(card, this.enabled);
            }
        }
    }
}
