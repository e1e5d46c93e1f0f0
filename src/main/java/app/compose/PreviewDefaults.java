/*
 * Builds two shared ComposableLambdas once in the static initializer: previewContent wraps
 * ComposableVariantLambda.secondVariant and sheetPreview wraps EmptyBottomSheetLambda.emptySlot.
 */
package app.compose;

public abstract class PreviewDefaults {
    public static final androidx.compose.runtime.internal.ComposableLambda previewContent;
    public static final androidx.compose.runtime.internal.ComposableLambda sheetPreview;

    static {
        ComposableVariantLambda variant = ComposableVariantLambda.secondVariant;
        // EmptyBottomSheetLambda variant 0 passes previewContent to StartLearningBottomSheet as
        // its content lambda.
        previewContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1989950993, false, variant);
        EmptyBottomSheetLambda slot = EmptyBottomSheetLambda.emptySlot;
        sheetPreview = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1356870076, false, slot);
    }
}
