package app.content;

/**
 * Shared instances created once when the class loads, one for each list item lambda.
 */
public abstract class ComposableSingletons {
    public static final a0.b_2 lambda1 = new a0.b_2(ListItemLambda.ITEM_0, -322381992, false);
    public static final a0.b_2 lambda2 = new a0.b_2(ListItemLambda.ITEM_1, 411940194, false);
    public static final a0.b_2 lambda3 = new a0.b_2(ListItemLambda.ITEM_2, 283388948, false);
}
