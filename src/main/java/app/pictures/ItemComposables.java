/*
 * Three-argument lambda with five behaviours, selected by variant. Variants 0 to 2 are lazy-grid
 * item bodies that each draw a spacer: a BottomSheetKt spacer with 0.66f, a height spacer using
 * the theme spacing, or a BottomSheetKt spacer with 0.0f. Variants 3 and 4 are do-nothing
 * callbacks that only require their first two arguments to be non-null. All variants return Unit,
 * and the shared instances are created once as static constants.
 */
package app.pictures;

import app.coroutines.BottomSheetKt;
import app.theme.JwlTheme;

public final class ItemComposables extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    /**
     * The first constructor argument, 3, is the arity passed to Lambda, and it matches the three
     * arguments of invoke.
     */
    public static final ItemComposables progressItem = new ItemComposables(3, 0);
    public static final ItemComposables paddedItem = new ItemComposables(3, 1);
    public static final ItemComposables emptyItem = new ItemComposables(3, 2);
    public static final ItemComposables noOpListener = new ItemComposables(3, 3);
    public static final ItemComposables noOpCallback = new ItemComposables(3, 4);
    /** The do-nothing three-argument callbacks the screen callback factories pass (ScreenStateFactory). */
    public static final ItemComposables noopDocumentAction = noOpListener;
    public static final ItemComposables noopPictureDocumentAction = noOpCallback;

    public final int variant;

    /**
     * arity goes to the Lambda base class, and variant picks the branch used by every later invoke
     * call.
     */
    public ItemComposables(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope lazyItemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                // The third argument is the composer's changed-flags integer for this item.
                int changed = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // Draws the spacer unless the changed flags match the skip pattern and the
                // composer reports it may skip, in which case the group is skipped and the
                // previous output stays.
                if ((changed & 81) != 16 || !composer.getSkipping()) {
                    // The spacer is drawn with the value 0.66f and flags 6 and 0 passed to
                    // BottomSheetKt.Spacer.
                    BottomSheetKt.Spacer(0.66f, composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope lazyItemScope2 = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope2, "$this$item");
                if ((changed2 & 81) != 16 || !composer2.getSkipping()) {
                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    JwlTheme theme = JwlTheme.INSTANCE;
                    // The spacer's height comes from BottomSheetKt.getSpacing, read from the
                    // current composer on each composition.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, BottomSheetKt.getSpacing(composer2)), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope lazyItemScope3 = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj2;
                int changed3 = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope3, "$this$item");
                if ((changed3 & 81) != 16 || !composer3.getSkipping()) {
                    // Same skip rule as the other item bodies, but the spacer is drawn with 0.0f
                    // and flags 0 and 1.
                    BottomSheetKt.Spacer(0.0f, composer3, 0, 1);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                String first = (String) obj;
                Object entry = obj2;
                String third = (String) obj3;
                // Only the first two arguments are checked, so the third may be null. A null first
                // or second argument throws.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "<anonymous parameter 1>");
                return unit;
            }
            default: {
                String first2 = (String) obj;
                Object entry2 = obj2;
                String third2 = (String) obj3;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first2, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry2, "<anonymous parameter 1>");
                return unit;
            }
        }
    }
}
