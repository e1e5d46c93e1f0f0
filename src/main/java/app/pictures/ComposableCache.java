/*
 * Holds three shared ComposableLambda instances, each wrapping one grid-item lambda from
 * ItemComposables (progressItem, paddedItem and emptyItem) under its own fixed key. They are
 * created once, when this class is loaded, with the tracked flag false.
 */
package app.pictures;

public abstract class ComposableCache {

    public static final androidx.compose.runtime.internal.ComposableLambda itemComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1371832914, false, ItemComposables.progressItem);
    public static final androidx.compose.runtime.internal.ComposableLambda paddedComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1280515250, false, ItemComposables.paddedItem);
    public static final androidx.compose.runtime.internal.ComposableLambda emptyComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2111929600, false, ItemComposables.emptyItem);
}
