/*
 * Restart holder for StartLearningBottomSheet: it keeps seventeen argument values and three masks
 * from one call, and invoke replays the call with them. StartLearningBottomSheet registers it
 * through updateScope, so it runs when the sheet's scope is recomposed.
 */
package app.compose;

import app.coroutines.ScaffoldState;
import androidx.compose.material3.SheetState;

public final class StartLearningSheetLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 $title;
    public final kotlin.jvm.functions.Function2 $subtitle;
    public final kotlin.jvm.functions.Function3 $onDismissRequest;
    public final kotlin.jvm.functions.Function2 $body;
    /**
     * $expandedHeight carries the mode argument and $accessibilityPaneTitle the added flag; $tag,
     * $counter, $lifecycle, $canSave, $isVisible and $state carry materialTheme, shapeStyle,
     * actionSlot, onDismiss, setExpandedState and windowInsets.
     */
    public final int $expandedHeight;
    public final boolean $accessibilityPaneTitle;
    public final ScaffoldState $tag;
    public final SheetState $counter;
    public final kotlin.jvm.functions.Function4 $lifecycle;
    public final kotlin.jvm.functions.Function3 $canSave;
    public final boolean $isVisible;
    public final androidx.compose.foundation.layout.PaddingValues $state;
    public final float $paddingStart;
    public final float $paddingTop;
    public final float $paddingEnd;
    public final float $paddingBottom;
    public final androidx.compose.runtime.internal.ComposableLambda $content;
    /**
     * $$changed, $$changed1 and $$default are the caller's masks as first passed, not the flags
     * computed inside the sheet.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameter order matches StartLearningBottomSheet, minus the composer.
     */
    public StartLearningSheetLambda(kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function3 o_2, kotlin.jvm.functions.Function2 function23, int i,
            boolean flag, ScaffoldState g2_2, SheetState z2, kotlin.jvm.functions.Function4 p_22, kotlin.jvm.functions.Function3 o_22, boolean z3, androidx.compose.foundation.layout.PaddingValues o, float f, float f2,
            float f3, float f4, androidx.compose.runtime.internal.ComposableLambda b_22, int i2, int i3, int i4) {
        super(2);
        $title = function2;
        $subtitle = function22;
        $onDismissRequest = o_2;
        $body = function23;
        $expandedHeight = i;
        $accessibilityPaneTitle = flag;
        $tag = g2_2;
        $counter = z2;
        $lifecycle = p_22;
        $canSave = o_22;
        $isVisible = z3;
        $state = o;
        $paddingStart = f;
        $paddingTop = f2;
        $paddingEnd = f3;
        $paddingBottom = f4;
        $content = b_22;
        $$changed = i2;
        $$changed1 = i3;
        $$default = i4;
    }

    @Override
    public final Object invoke(Object p1, Object p1Int) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p1Int).intValue();
        // Bit 0 is set on the first change mask before RecomposeScopeImplKt.updateChangedFlags. The sheet checks bit 0 of changed
        // to keep the passed values instead of resolving defaults again. changed1 and $$default
        // are passed as captured.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed1);
        // Arguments go back in the original positional order, so a swapped field here would feed
        // the wrong parameter, for example mode from $expandedHeight.
        StartLearningBottomSheetKt.StartLearningBottomSheet($title, $subtitle, $onDismissRequest, $body,
                $expandedHeight, $accessibilityPaneTitle, $tag, $counter, $lifecycle, $canSave, $isVisible, $state,
                $paddingStart, $paddingTop, $paddingEnd, $paddingBottom, $content, composer, changed, changed1,
                $$default);
        return kotlin.Unit.INSTANCE;
    }
}
