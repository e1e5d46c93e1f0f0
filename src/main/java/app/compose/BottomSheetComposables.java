/*
 * Builds five shared ComposableLambda instances at class load, each pairing a lambda from another
 * class with a fixed integer key and false as the third argument; the fifth wraps
 * RadioButtonListContent.NoOpLambda.
 */
package app.compose;

import composable.ComposableLambda;

public abstract class BottomSheetComposables {
    public static final ComposableLambda firstLambda = new ComposableLambda(EmptyBottomSheetLambda.previewSlot, 907723553, false);
    public static final ComposableLambda secondLambda = new ComposableLambda(EmptyBottomSheetLambda.secondPreviewSlot, 1689170993, false);
    public static final ComposableLambda thirdLambda = new ComposableLambda(ComposableVariantLambda.thirdVariant, -161685122, false);
    public static final ComposableLambda fourthLambda = new ComposableLambda(EmptyBottomSheetLambda.thirdPreviewSlot, 1875638801, false);
    public static final ComposableLambda fifthLambda = new ComposableLambda(RadioButtonListContent.NoOpLambda, 356334105, false);
}
