package app.parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.downloads2.DownloadedItemCard;
import app.search.SearchCriteria;
import com.google.android.gms.internal.measurement.N1_2;

/**
 * One-argument lambda carrying a flag. Index 0 sets the flag in searchCriteria, 1 places a scope
 * and sets its visibility, and any other index returns the card with its selection state set to
 * the flag.
 */
public final class ToggleLayoutLambda extends Lambda implements Function1 {
    public final int switchIndex;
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
                // Only searchCriteria changes here; enabled is passed as the second argument of
                // SearchCriteria.copy$default.
                return SearchReadyState.copyWith(state, null, null, null, false, false, null, false,
                        SearchCriteria.copy$default(state.searchCriteria, null, enabled, false, 509),
                        null, null, null, null, null, null, 32511);
            }
            case 1: {
                e1.b_2 scope = (e1.b_2) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                e1.c_2 parent = scope.c;
                e1.e_2 parentEnd = parent.e;
                float margin = 12;
                J.u_2.I(scope.f, parentEnd, margin, 4);
                e1.d_2 parentTop = parent.d;
                N1_2.J0(scope.e, parentTop, 32, 4);
                j2.a_2.o(null, "wrap", scope, null, "wrap");
                e1.o_2 visibility;
                // enabled picks e1.o_2.b, and otherwise e1.o_2.c is written through the property
                // at index 2 of e1.b_2.k.
                if (this.enabled) {
                    visibility = e1.o_2.b;
                } else {
                    visibility = e1.o_2.c;
                }

                M7.w_2 property = e1.b_2.k[2];
                scope.j.b(property, visibility);
                return Unit.INSTANCE;
            }
            default: {
                DownloadedItemCard card = (DownloadedItemCard) arg;
                Intrinsics.checkNotNullParameter(card, "it");
                return DownloadedItemCard.withSelectionState(card, this.enabled);
            }
        }
    }
}
