package app.compose;

import M.g2_2;
import M.p0_2;
import M.q2_2;

/**
 * Three stateless three-argument bodies, selected by variant and exposed as the three singletons,
 * each built with arity 3.
 */
public final class ComposableVariantLambda extends F7.n_2 implements E7.o_2 {
    public static final ComposableVariantLambda firstVariant = new ComposableVariantLambda(3, 0);
    public static final ComposableVariantLambda secondVariant = new ComposableVariantLambda(3, 1);
    public static final ComposableVariantLambda thirdVariant = new ComposableVariantLambda(3, 2);
    public final int variant;

    public ComposableVariantLambda(int arity, int i) {
        super(arity);
        this.variant = i;
    }

    @Override
    public final Object l(Object receiver, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                {
                    z.W_2 content = (z.W_2) receiver;
                    S.p_2 composer2 = (S.p_2) composer;
                    int intValue = ((Number) changed).intValue();
                    // Variant 0 draws nothing in either branch;
                    // ComposableDefaults.emptyScopedContent wraps it.
                    F7.l_2.e(content, "$this$null");
                    // If the changed bits masked with 0x51 equal 16 and composer.z() is true, only
                    // composer.M() runs.
                    if ((intValue & 0x51) == 16 && composer2.z()) {
                        composer2.M();
                    }
                    return r7.A_2.a;
                }
            case 1:
                {
                    z.O state = (z.O) receiver;
                    S.p_2 composer3 = (S.p_2) composer;
                    int intValue2 = ((Number) changed).intValue();
                    F7.l_2.e(state, "it");
                    if ((intValue2 & 0x51) == 16 && composer3.z()) {
                        composer3.M();
                    } else {
                        // Variant 1 ignores state; PreviewDefaults.previewContent wraps it.
                        com.bumptech.glide.c_2.c(null, null, false, false, composer3, 0, 15);
                    }
                    return r7.A_2.a;
                }
            default:
                {
                    q2_2 paddingValues = (q2_2) receiver;
                    S.p_2 composer4 = (S.p_2) composer;
                    int intValue3 = ((Number) changed).intValue();
                    F7.l_2.e(paddingValues, "it");
                    if ((intValue3 & 0x51) == 16 && composer4.z()) {
                        composer4.M();
                    } else {
                        // This reads LocalMaterialTheme. It must run inside the providers set by
                        // LearningSheetContentLambda variant 1; otherwise it gets whatever the
                        // local yields without them.
                        p0_2.l(((g2_2) composer4.k(StartLearningBottomSheetKt.LocalMaterialTheme)).b, null, null,
                                composer4, 0, 6);
                    }
                    return r7.A_2.a;
                }
        }
    }
}
