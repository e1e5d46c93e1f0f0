package app.compose;

public abstract class PreviewDefaults {
    public static final a0.b_2 previewContent;
    public static final a0.b_2 sheetPreview;

    static {
        // previewContent wraps ComposableVariantLambda variant 1. sheetPreview wraps
        // EmptyBottomSheetLambda variant 0, which renders the sheet with previewContent.
        ComposableVariantLambda variant = ComposableVariantLambda.secondVariant;
        previewContent = new a0.b_2(variant, -1989950993, false);
        EmptyBottomSheetLambda slot = EmptyBottomSheetLambda.emptySlot;
        sheetPreview = new a0.b_2(slot, 1356870076, false);
    }
}
