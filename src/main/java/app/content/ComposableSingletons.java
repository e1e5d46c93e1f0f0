/*
 * Holds three composable lambdas, each built once when the class loads and wrapping one
 * ListItemLambda spacer, so every composition that uses a spacer reuses the same instance instead
 * of allocating one.
 */
package app.content;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-322381992, false, ListItemLambda.LIST_BOTTOM_SPACER);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(411940194, false, ListItemLambda.GRID_FOOTER_SPACER);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(283388948, false, ListItemLambda.GRID_BOTTOM_SPACER);
}
