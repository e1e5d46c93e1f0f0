/*
 * Four parameterless composable bodies share one class by variant: 0 renders
 * StartLearningBottomSheet with every default bit it tests set, and 1 to 3 emit nothing beyond an
 * optional skip. PreviewDefaults wraps emptySlot into a ComposableLambda.
 */
package app.compose;

public final class EmptyBottomSheetLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Arity 2 matches Function2: composer and change mask.
     */
    public static final EmptyBottomSheetLambda emptySlot = new EmptyBottomSheetLambda(2, 0);
    public static final EmptyBottomSheetLambda previewSlot = new EmptyBottomSheetLambda(2, 1);
    public static final EmptyBottomSheetLambda secondPreviewSlot = new EmptyBottomSheetLambda(2, 2);
    public static final EmptyBottomSheetLambda thirdPreviewSlot = new EmptyBottomSheetLambda(2, 3);
    public final int variant;

    public EmptyBottomSheetLambda(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p1Int) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    // (changed & 0xb) == 2 holds only when bit 1 is set and bits 0 and 3 are
                    // clear; only then, with a skipping composer, is the call skipped.
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Default mask 65535 sets every default bit the sheet tests, so its slots,
                        // states, insets and paddings are resolved inside it; changed1 1572864 is
                        // 0x180000, non-zero under mask 0x380000, so the sheet does not compare
                        // previewContent.
                        StartLearningBottomSheetKt.StartLearningBottomSheet(null, null, null, null, 0, false, null,
                                null, null, null, false, null, 0.0F, 0.0F, 0.0F, 0.0F, PreviewDefaults.previewContent,
                                composer, 0, 1572864, 65535);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                    // Variants 1 to 3 differ only in which singleton holds them.
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p1Int).intValue() & 0xb) == 2 && composer4.getSkipping()) {
                        composer4.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
