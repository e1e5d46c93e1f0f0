/*
 * Two-stage body of the learning sheet. StartLearningBottomSheet builds a variant-1 instance
 * through the ScaffoldState-first constructor and hands it to AppTheme.Content. When invoked,
 * variant 1 provides LocalHostContext, LocalMaterialTheme and LocalCoroutineScope and builds a
 * variant-0 instance with the same fields, wrapped by ComposeInterop.lambda. Invoking that
 * variant-0 instance pads a Modifier with the four paddings and passes it with the other fields to
 * SheetScaffold.Layout. Both stages read the same set of final fields, and the order is fixed:
 * locals first, then layout.
 */
package app.compose;

import app.coroutines.ScaffoldState;
import androidx.compose.material3.SheetState;




public final class LearningSheetContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 lays out the scaffold and 1 provides the composition locals; it is set by the constructor
     * used, never by an argument.
     */
    public final int variant;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    /**
     * Sheet state passed through to SheetScaffold.Layout; StartLearningBottomSheet supplies a
     * remembered modal bottom sheet state when its default bit is set.
     */
    public final SheetState shapeStyle;
    public final kotlin.jvm.functions.Function4 actionSlot;
    /**
     * Provided as LocalMaterialTheme in variant 1 and passed as the scaffold state in variant 0.
     */
    public final ScaffoldState materialTheme;
    public final kotlin.jvm.functions.Function2 titleSlot;
    public final kotlin.jvm.functions.Function2 subtitleSlot;
    public final kotlin.jvm.functions.Function3 dismissSlot;
    public final kotlin.jvm.functions.Function2 contentSlot;
    /**
     * Passed to SheetScaffold.Layout unchanged; StartLearningBottomSheet sets it to 2 when it
     * resolves defaults.
     */
    public final int mode;
    public final boolean added;
    public final kotlin.jvm.functions.Function3 onDismiss;
    public final boolean setExpandedState;
    public final androidx.compose.runtime.internal.ComposableLambda contentLambda;

    /**
     * Variant-0 constructor; its argument order is the one variant 1 uses when it builds the
     * layout stage.
     */
    public LearningSheetContentLambda(float paddingStart, float paddingTop, float paddingEnd, float paddingBottom,
            SheetState shapeStyle, kotlin.jvm.functions.Function4 actionSlot, ScaffoldState materialTheme, kotlin.jvm.functions.Function2 titleSlot, kotlin.jvm.functions.Function2 subtitleSlot,
            kotlin.jvm.functions.Function3 dismissSlot, kotlin.jvm.functions.Function2 contentSlot, int mode, boolean added, kotlin.jvm.functions.Function3 onDismiss,
            boolean setExpandedState, androidx.compose.runtime.internal.ComposableLambda contentLambda) {
        super(2);
        this.variant = 0;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.shapeStyle = shapeStyle;
        this.actionSlot = actionSlot;
        this.materialTheme = materialTheme;
        this.titleSlot = titleSlot;
        this.subtitleSlot = subtitleSlot;
        this.dismissSlot = dismissSlot;
        this.contentSlot = contentSlot;
        this.mode = mode;
        this.added = added;
        this.onDismiss = onDismiss;
        this.setExpandedState = setExpandedState;
        this.contentLambda = contentLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p1Int) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    // If the masked changed bits equal 2 and composer.getSkipping() is true, only
                    // composer.skipToGroupEnd() runs and nothing is laid out.
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                        // The paddings are applied to a fresh Modifier.Companion, so no caller
                        // modifier is chained in.
                        androidx.compose.ui.Modifier composableModifier = app.compose.ComposeInterop.padding(companion, paddingStart,
                                paddingTop, paddingEnd, paddingBottom, 0);
                        // The sheet shows actionSlot; under it the scaffold takes the title, subtitle, dismiss and
                        // content slots as top bar, bottom bar, snackbar host and floating action button, onDismiss as
                        // drawer content and contentLambda as its body. added (a docked button) has no material3 form.
                        app.coroutines.SheetScaffold.Layout(shapeStyle, actionSlot, composableModifier, materialTheme, titleSlot,
                                subtitleSlot, dismissSlot, contentSlot, mode, onDismiss, setExpandedState, (kotlin.jvm.functions.Function3) contentLambda,
                                composer, 0, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    // Same skip rule as variant 0: when it applies, no locals are provided and the
                    // layout stage is not rebuilt.
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Provides the sheet's composition locals around the sheet layout.
                        androidx.compose.runtime.ProvidedValue hostContext = StartLearningBottomSheetKt.LocalHostContext.provides(androidx.compose.foundation.lazy.LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3));
                        // materialTheme is provided as is, and the same object is also passed down
                        // to variant 0.
                        androidx.compose.runtime.ProvidedValue theme = StartLearningBottomSheetKt.LocalMaterialTheme.provides(materialTheme);
                        androidx.compose.runtime.ProvidableCompositionLocal providerKey = StartLearningBottomSheetKt.LocalCoroutineScope;
                        // If composer.rememberedValue() returns the androidx.compose.runtime.Composer.Companion.getEmpty() marker, the value comes from
                        // EffectsKt.rememberCoroutineScope; otherwise the stored item is reused. Either way its scope
                        // supplies the LocalCoroutineScope value.
                        kotlinx.coroutines.CoroutineScope item = androidx.compose.runtime.EffectsKt.rememberCoroutineScope(null, composer, 0, 1);
                        // All three values are provided together in one CompositionLocalProvider
                        // call, so they are all visible to the whole layout stage.
                        androidx.compose.runtime.ProvidedValue[] arr = {hostContext, theme, providerKey.provides(
                                item)};
                        // ComposeInterop.lambda gets 508411246, a fresh variant-0 instance and the
                        // composer; a new instance carrying the current fields is built on every
                        // run of this branch, and 56 is the change mask for the provider call.
                        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(arr,
                                (kotlin.jvm.functions.Function2) app.compose.ComposeInterop.lambda(508411246,
                                        new LearningSheetContentLambda(paddingStart, paddingTop, paddingEnd,
                                                paddingBottom, shapeStyle, actionSlot, materialTheme, titleSlot,
                                                subtitleSlot, dismissSlot, contentSlot, mode, added, onDismiss,
                                                setExpandedState, contentLambda),
                                        composer),
                                composer, 56);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Variant-1 constructor; both constructors take sixteen parameters, and taking ScaffoldState
     * first is what tells this one apart.
     */
    public LearningSheetContentLambda(ScaffoldState materialTheme, float paddingStart, float paddingTop, float paddingEnd,
            float paddingBottom, SheetState shapeStyle, kotlin.jvm.functions.Function4 actionSlot, kotlin.jvm.functions.Function2 titleSlot, kotlin.jvm.functions.Function2 subtitleSlot,
            kotlin.jvm.functions.Function3 dismissSlot, kotlin.jvm.functions.Function2 contentSlot, int mode, boolean added, kotlin.jvm.functions.Function3 onDismiss,
            boolean setExpandedState, androidx.compose.runtime.internal.ComposableLambda contentLambda) {
        super(2);
        this.variant = 1;
        this.materialTheme = materialTheme;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.shapeStyle = shapeStyle;
        this.actionSlot = actionSlot;
        this.titleSlot = titleSlot;
        this.subtitleSlot = subtitleSlot;
        this.dismissSlot = dismissSlot;
        this.contentSlot = contentSlot;
        this.mode = mode;
        this.added = added;
        this.onDismiss = onDismiss;
        this.setExpandedState = setExpandedState;
        this.contentLambda = contentLambda;
    }
}
