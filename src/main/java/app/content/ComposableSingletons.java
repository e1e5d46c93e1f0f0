package app.content;

/**
 * Shared instances created once when the class loads, one for each list item lambda.
 */
public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-322381992, false, ListItemLambda.ITEM_0);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(411940194, false, ListItemLambda.ITEM_1);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(283388948, false, ListItemLambda.ITEM_2);
}
