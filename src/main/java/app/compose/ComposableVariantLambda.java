/*
 * Three stateless three-argument composable bodies share one class and are told apart by variant:
 * 0 takes a RowScope and emits nothing, 1 takes PaddingValues and calls com.bumptech.glide.c_2.c,
 * and 2 takes a SnackbarHostState and shows a SnackbarHost. Each is exposed as a singleton, and
 * the first two are wrapped into ComposableLambdas by ComposableDefaults and PreviewDefaults.
 */
package app.compose;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.SnackbarHostState;

public final class ComposableVariantLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    /**
     * Arity 3 matches Function3: receiver, composer and change mask.
     */
    public static final ComposableVariantLambda firstVariant = new ComposableVariantLambda(3, 0);
    public static final ComposableVariantLambda secondVariant = new ComposableVariantLambda(3, 1);
    public static final ComposableVariantLambda thirdVariant = new ComposableVariantLambda(3, 2);
    public final int variant;

    public ComposableVariantLambda(int arity, int i) {
        super(arity);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.foundation.layout.RowScope content = (androidx.compose.foundation.layout.RowScope) receiver;
                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                    int intValue = ((Number) changed).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "$this$null");
                    // (changed & 0x51) == 16 holds only when bit 4 is set and bits 0 and 6 are
                    // clear; with a skipping composer the group is skipped, and otherwise this
                    // variant still emits nothing.
                    if ((intValue & 0x51) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.foundation.layout.PaddingValues state = (androidx.compose.foundation.layout.PaddingValues) receiver;
                    androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                    int intValue2 = ((Number) changed).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "it");
                    if ((intValue2 & 0x51) == 16 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        // Passes nulls and false flags with changed 0 and default mask 15, so the
                        // callee's low four default bits are set.
                        com.bumptech.glide.c_2.c(null, null, false, false, composer3, 0, 15);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    SnackbarHostState paddingValues = (SnackbarHostState) receiver;
                    androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer;
                    int intValue3 = ((Number) changed).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paddingValues, "it");
                    if ((intValue3 & 0x51) == 16 && composer4.getSkipping()) {
                        composer4.skipToGroupEnd();
                    } else {
                        // The SnackbarHost state comes from the LocalMaterialTheme value read
                        // through the composer, not from the receiver, which is only null-checked.
                        androidx.compose.material3.SnackbarHostKt.SnackbarHost(((androidx.compose.material3.DrawerState) composer4.consume(StartLearningBottomSheetKt.LocalMaterialTheme)).b, null, null,
                                composer4, 0, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
