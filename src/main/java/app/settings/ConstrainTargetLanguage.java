package app.settings;

import com.google.android.gms.internal.measurement.N1_2;
import app.content2.LanguageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Layout constraints for a target-language row. Both state values apply the same anchors and wrap
 * sizing and differ only in the visibility rule.
 */
public final class ConstrainTargetLanguage extends Lambda implements Function1 {
    public final int state;
    public final TargetLanguageSelectionUiState uiState;
    public final LanguageItem targetLanguageItem;

    public ConstrainTargetLanguage(TargetLanguageSelectionUiState uiState, LanguageItem targetLanguageItem, int state) {
        super(1);
        this.state = state;
        this.uiState = uiState;
        this.targetLanguageItem = targetLanguageItem;
    }

    @Override
    public final Object invoke(Object obj) {
        e1.b_2 constraintScope = (e1.b_2) obj;
        switch (state) {
            case 0:
                Intrinsics.checkNotNullParameter(constraintScope, "$this$constrainAs");
                e1.c_2 parent = constraintScope.c;
                J.u_2.I(constraintScope.f, parent.e, 0.0F, 6);
                N1_2.J0(constraintScope.e, parent.d, 0.0F, 6);
                N1_2.J0(constraintScope.g, parent.f, 0.0F, 6);
                j2.a_2.o(null, "wrap", constraintScope, null, "wrap");
                // c when the item can be selected, is not fully downloaded, or is not included in
                // search. b only for a fully downloaded, searchable item that cannot be selected.
                e1.o_2 visibility = uiState.canSelect(targetLanguageItem) || !targetLanguageItem.isFullyDownloaded() || !targetLanguageItem.isIncludedInSearch() ? e1.o_2.c : e1.o_2.b;
                M7.w_2 propertyReference = e1.b_2.k[2];
                constraintScope.j.b(propertyReference, visibility);
                break;
            default:
                Intrinsics.checkNotNullParameter(constraintScope, "$this$constrainAs");
                e1.c_2 parent2 = constraintScope.c;
                J.u_2.I(constraintScope.f, parent2.e, 0.0F, 6);
                N1_2.J0(constraintScope.e, parent2.d, 0.0F, 6);
                N1_2.J0(constraintScope.g, parent2.f, 0.0F, 6);
                j2.a_2.o(null, "wrap", constraintScope, null, "wrap");
                // b exactly when canSelect is true. This is the opposite of state 0 for selectable
                // items.
                e1.o_2 visibility2 = uiState.canSelect(targetLanguageItem) ? e1.o_2.b : e1.o_2.c;
                M7.w_2 propertyReference2 = e1.b_2.k[2];
                constraintScope.j.b(propertyReference2, visibility2);
                break;
        }
        return Unit.INSTANCE;
    }
}
