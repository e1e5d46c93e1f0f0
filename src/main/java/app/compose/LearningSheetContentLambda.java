package app.compose;

import M.g2_2;
import M.z1;

import S.N0_2;

import app.onboarding.ContentLambda2;

/**
 * Two-argument composable body with two behaviours picked by variant. Variant 0 lays out the
 * sheet. Variant 1 wraps that layout in the sheet's composition locals. Each constructor fixes the
 * variant, and both variants share the same fields.
 */
public final class LearningSheetContentLambda extends F7.n_2 implements E7.n_2 {
    public final int variant;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    public final z1 shapeStyle;
    public final E7.p_2 actionSlot;
    public final g2_2 materialTheme;
    public final E7.n_2 titleSlot;
    public final E7.n_2 subtitleSlot;
    public final E7.o_2 dismissSlot;
    public final E7.n_2 contentSlot;
    public final int mode;
    public final boolean added;
    public final E7.o_2 onDismiss;
    public final boolean setExpandedState;
    public final a0.b_2 contentLambda;

    public LearningSheetContentLambda(float paddingStart, float paddingTop, float paddingEnd, float paddingBottom,
            z1 shapeStyle, E7.p_2 actionSlot, g2_2 materialTheme, E7.n_2 titleSlot, E7.n_2 subtitleSlot,
            E7.o_2 dismissSlot, E7.n_2 contentSlot, int mode, boolean added, E7.o_2 onDismiss,
            boolean setExpandedState, a0.b_2 contentLambda) {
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
    public final Object m(Object p1, Object p1Int) {
        switch (variant) {
            case 0:
                {
                    S.p_2 composer = (S.p_2) p1;
                    // If the masked changed bits equal 2 and composer.z() is true, only
                    // composer.M() runs and nothing is laid out.
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer.z()) {
                        composer.M();
                    } else {
                        e0.m_2 companion = e0.m_2.w;
                        e0.p_2 composableModifier = androidx.compose.foundation.layout.a_2.j(companion, paddingStart,
                                paddingTop, paddingEnd, paddingBottom);
                        a0.b_2 sheetContent = a0.c_2.c(-503952228, new ContentLambda2(actionSlot, 8, shapeStyle),
                                composer);
                        a0.b_2 wrappedComposable = a0.c_2.c(-39355243,
                                new SheetScaffoldLambda(materialTheme, titleSlot, subtitleSlot, dismissSlot,
                                        contentSlot, mode, added, onDismiss, setExpandedState, contentLambda),
                                composer);
                        androidx.compose.material.a_2.a(sheetContent, composableModifier, shapeStyle, false, null,
                                0.0F, 0L, 0L, 0L, wrappedComposable, composer, 805306886);
                    }
                    return r7.A_2.a;
                }
            default:
                {
                    S.p_2 composer = (S.p_2) p1;
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer.z()) {
                        composer.M();
                    } else {
                        // Provides the sheet's composition locals around the sheet layout.
                        S.k0_2 hostContext = StartLearningBottomSheetKt.LocalHostContext.a(A.J_2.a(composer));
                        S.k0_2 theme = StartLearningBottomSheetKt.LocalMaterialTheme.a(materialTheme);
                        N0_2 providerKey = StartLearningBottomSheetKt.LocalCoroutineScope;
                        // If composer.I() returns the S.l_2.a marker, the value comes from
                        // t.h_2.c; otherwise the stored item is reused. Either way its w field
                        // supplies the LocalCoroutineScope value.
                        Object item = composer.I();
                        S.k0_2[] arr = {hostContext, theme, providerKey.a(
                                ((S.w_2) (item == S.l_2.a ? t.h_2.c(S.d_2.y(composer), composer) : item)).w)};
                        // The body inside the providers is a fresh variant-0 instance carrying the
                        // same fields. Any field added to this class must also be passed through
                        // this constructor call.
                        S.d_2.b(arr,
                                a0.c_2.c(508411246,
                                        new LearningSheetContentLambda(paddingStart, paddingTop, paddingEnd,
                                                paddingBottom, shapeStyle, actionSlot, materialTheme, titleSlot,
                                                subtitleSlot, dismissSlot, contentSlot, mode, added, onDismiss,
                                                setExpandedState, contentLambda),
                                        composer),
                                composer, 56);
                    }
                    return r7.A_2.a;
                }
        }
    }

    /**
     * Variant-1 constructor, used by StartLearningBottomSheet.
     */
    public LearningSheetContentLambda(g2_2 materialTheme, float paddingStart, float paddingTop, float paddingEnd,
            float paddingBottom, z1 shapeStyle, E7.p_2 actionSlot, E7.n_2 titleSlot, E7.n_2 subtitleSlot,
            E7.o_2 dismissSlot, E7.n_2 contentSlot, int mode, boolean added, E7.o_2 onDismiss,
            boolean setExpandedState, a0.b_2 contentLambda) {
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
