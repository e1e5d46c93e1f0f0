package app.compose;

import M.g2_2;
import androidx.compose.material3.SheetState;


import app.onboarding.ContentLambda2;

/**
 * Two-argument composable body with two behaviours picked by variant. Variant 0 lays out the
 * sheet. Variant 1 wraps that layout in the sheet's composition locals. Each constructor fixes the
 * variant, and both variants share the same fields.
 */
public final class LearningSheetContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    public final SheetState shapeStyle;
    public final kotlin.jvm.functions.Function4 actionSlot;
    public final g2_2 materialTheme;
    public final kotlin.jvm.functions.Function2 titleSlot;
    public final kotlin.jvm.functions.Function2 subtitleSlot;
    public final kotlin.jvm.functions.Function3 dismissSlot;
    public final kotlin.jvm.functions.Function2 contentSlot;
    public final int mode;
    public final boolean added;
    public final kotlin.jvm.functions.Function3 onDismiss;
    public final boolean setExpandedState;
    public final androidx.compose.runtime.internal.ComposableLambda contentLambda;

    public LearningSheetContentLambda(float paddingStart, float paddingTop, float paddingEnd, float paddingBottom,
            SheetState shapeStyle, kotlin.jvm.functions.Function4 actionSlot, g2_2 materialTheme, kotlin.jvm.functions.Function2 titleSlot, kotlin.jvm.functions.Function2 subtitleSlot,
            kotlin.jvm.functions.Function3 dismissSlot, kotlin.jvm.functions.Function2 contentSlot, int mode, boolean added, kotlin.jvm.functions.Function3 onDismiss,
            boolean setExpandedState, androidx.compose.runtime.internal.ComposableLambda contentLambda) {
        // Arity 2 matches m(composer, changed).
        super(2);
        // This constructor always builds variant 0. Its parameter order differs from the variant-1
        // constructor, which takes materialTheme first, so the two cannot be swapped at a call
        // site.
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
                        androidx.compose.ui.Modifier composableModifier = androidx.compose.foundation.layout.a_2.j(companion, paddingStart,
                                paddingTop, paddingEnd, paddingBottom);
                        androidx.compose.runtime.internal.ComposableLambda sheetContent = app.compose.ComposeInterop.lambda(-503952228, new ContentLambda2(actionSlot, 8, shapeStyle),
                                composer);
                        androidx.compose.runtime.internal.ComposableLambda wrappedComposable = app.compose.ComposeInterop.lambda(-39355243,
                                new SheetScaffoldLambda(materialTheme, titleSlot, subtitleSlot, dismissSlot,
                                        contentSlot, mode, added, onDismiss, setExpandedState, contentLambda),
                                composer);
                        androidx.compose.material.a_2.a(sheetContent, composableModifier, shapeStyle, false, null,
                                0.0F, 0L, 0L, 0L, wrappedComposable, composer, 805306886);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Provides the sheet's composition locals around the sheet layout.
                        androidx.compose.runtime.ProvidedValue hostContext = StartLearningBottomSheetKt.LocalHostContext.a(A.J_2.a(composer));
                        androidx.compose.runtime.ProvidedValue theme = StartLearningBottomSheetKt.LocalMaterialTheme.a(materialTheme);
                        androidx.compose.runtime.ProvidableCompositionLocal providerKey = StartLearningBottomSheetKt.LocalCoroutineScope;
                        // If composer.rememberedValue() returns the androidx.compose.runtime.Composer.Companion.getEmpty() marker, the value comes from
                        // t.h_2.c; otherwise the stored item is reused. Either way its w field
                        // supplies the LocalCoroutineScope value.
                        Object item = composer.rememberedValue();
                        androidx.compose.runtime.ProvidedValue[] arr = {hostContext, theme, providerKey.a(
                                ((S.w_2) (item == androidx.compose.runtime.Composer.Companion.getEmpty() ? t.h_2.c(S.d_2.y(composer), composer) : item)).w)};
                        // The body inside the providers is a fresh variant-0 instance carrying the
                        // same fields. Any field added to this class must also be passed through
                        // this constructor call.
                        S.d_2.b(arr,
                                app.compose.ComposeInterop.lambda(508411246,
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
     * Variant-1 constructor, used by StartLearningBottomSheet.
     */
    public LearningSheetContentLambda(g2_2 materialTheme, float paddingStart, float paddingTop, float paddingEnd,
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
