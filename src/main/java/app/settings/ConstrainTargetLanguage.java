/*
 * Builds the ConstrainScope block for one element tied to a target LanguageItem, and picks the
 * element's visibility from that item and the selection UI state. The integer state chooses
 * between two visibility rules that share the same anchoring and sizing. Value 0 uses the first
 * rule, and any other value uses the second.
 */
package app.settings;

import app.content2.LanguageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
        androidx.constraintlayout.compose.ConstrainScope constraintScope = (androidx.constraintlayout.compose.ConstrainScope) obj;
        // Both branches pin bottom, start and end to the parent with zero margin and wrap the
        // content in both directions; they differ only in how the visibility value is chosen.
        switch (state) {
            case 0:
                Intrinsics.checkNotNullParameter(constraintScope, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference parent = constraintScope.getParent();
                app.compose.ComposeInterop.linkTo(constraintScope.getBottom(), parent.getBottom(), 0.0F);
                app.compose.ComposeInterop.linkTo(constraintScope.getStart(), parent.getStart(), 0.0F);
                app.compose.ComposeInterop.linkTo(constraintScope.getEnd(), parent.getEnd(), 0.0F);
                app.compose.ComposeInterop.setSize(constraintScope, "wrap", "wrap");
                // Yields b only when the item is fully downloaded, included in search and
                // canSelect is false, which given canSelect means content is downloading; every
                // other combination yields c. Example: downloaded, searchable, nothing downloading
                // makes canSelect true, so c.
                androidx.constraintlayout.compose.Visibility visibility = uiState.canSelect(targetLanguageItem) || !targetLanguageItem.isFullyDownloaded() || !targetLanguageItem.isIncludedInSearch() ? androidx.constraintlayout.compose.Visibility.c : androidx.constraintlayout.compose.Visibility.b;
                kotlin.reflect.KProperty propertyReference = androidx.constraintlayout.compose.ConstrainScope.k[2];
                constraintScope.j.b(propertyReference, visibility);
                break;
            default:
                Intrinsics.checkNotNullParameter(constraintScope, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference parent2 = constraintScope.getParent();
                app.compose.ComposeInterop.linkTo(constraintScope.getBottom(), parent2.getBottom(), 0.0F);
                app.compose.ComposeInterop.linkTo(constraintScope.getStart(), parent2.getStart(), 0.0F);
                app.compose.ComposeInterop.linkTo(constraintScope.getEnd(), parent2.getEnd(), 0.0F);
                app.compose.ComposeInterop.setSize(constraintScope, "wrap", "wrap");
                // Yields b exactly when canSelect holds. For the same downloaded, searchable item
                // with nothing downloading, this branch gives b where branch 0 gives c; an item
                // not included in search gets c in both branches.
                androidx.constraintlayout.compose.Visibility visibility2 = uiState.canSelect(targetLanguageItem) ? androidx.constraintlayout.compose.Visibility.b : androidx.constraintlayout.compose.Visibility.c;
                kotlin.reflect.KProperty propertyReference2 = androidx.constraintlayout.compose.ConstrainScope.k[2];
                constraintScope.j.b(propertyReference2, visibility2);
                break;
        }
        // Returns Unit because the scope is changed in place and the caller uses no result.
        return Unit.INSTANCE;
    }
}
