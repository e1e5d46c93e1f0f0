/*
 * Restartable composable call holders: each instance captures the arguments of one composable call
 * plus its change mask $$changed and default mask $$default, and invoke(composer, changed) replays
 * that call with them. The variant field picks the target. Variants 0 and 1 forward a modifier, a
 * string, a Function0 and a flag, and variant 2 forwards a LocalizedStringDictionary, a
 * ContentState, a flag and a Function1. The integer passed to invoke is read but not used, so the
 * replay relies on the captured masks.
 */
package app.compose;

import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import app.compose.content.ContentUtils;
import app.ui.CommonComposables;

public final class ButtonLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chosen by the last argument of the first constructor, or fixed at 2 by the second; any value
     * other than 0 or 1 takes the default branch.
     */
    public final int variant;
    public final Object model;
    public final Object content;
    /**
     * Typed as kotlin.Function so one field can hold the Function0 of variants 0 and 1 or the
     * Function1 of variant 2; each branch casts it back to the type it needs.
     */
    public final kotlin.Function onClick;
    public final boolean enabled;
    public final int $$changed;
    public final int $$default;

    public ButtonLambda(androidx.compose.ui.Modifier p_2, String str, kotlin.jvm.functions.Function0 function0, boolean flag, int i5, int i6, int i) {
        super(2);
        this.variant = i;
        this.model = p_2;
        this.content = str;
        this.onClick = function0;
        this.enabled = flag;
        this.$$changed = i5;
        this.$$default = i6;
    }

    @Override
    public final Object invoke(Object p1, Object p1Int) {
        // Every branch sets bit 0 of $$changed before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags and passes $$default unchanged.
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p1Int).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    String description = (String) content;
                    // Variant 0 replays com.bumptech.glide.d_2.h with the same argument order that
                    // variant 1 uses for ActionButton.
                    com.bumptech.glide.d_2.h((androidx.compose.ui.Modifier) model, description, (kotlin.jvm.functions.Function0) onClick, enabled, composer,
                            changed, $$default);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p1Int).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    String description = (String) content;
                    CommonComposables.ActionButton((androidx.compose.ui.Modifier) model, description, (kotlin.jvm.functions.Function0) onClick, enabled, composer,
                            changed, $$default);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p1Int).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    ContentState fileTag = (ContentState) content;
                    // Here enabled carries highPriority, and onClick is cast back to kotlin.jvm.functions.Function1, the
                    // type the variant-2 constructor takes.
                    ContentUtils.contentStatusContent((LocalizedStringDictionary) model, fileTag, enabled,
                            (kotlin.jvm.functions.Function1) onClick, composer, changed, $$default);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Variant-2 constructor: highPriority is stored in enabled and onAction in onClick, so the
     * default branch reads them back under those names.
     */
    public ButtonLambda(LocalizedStringDictionary localizedStrings, ContentState fileTag, boolean highPriority,
            kotlin.jvm.functions.Function1 onAction, int i5, int i6) {
        super(2);
        this.variant = 2;
        this.model = localizedStrings;
        this.content = fileTag;
        this.enabled = highPriority;
        this.onClick = onAction;
        this.$$changed = i5;
        this.$$default = i6;
    }
}
