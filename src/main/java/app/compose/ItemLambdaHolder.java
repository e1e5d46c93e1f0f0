package app.compose;

import composable.ComposableLambda;

public abstract class ItemLambdaHolder {
    /**
     * Wraps the label-rendering variant, which is passed as each row's content to
     * SelectableItemList.
     */
    public static final ComposableLambda itemLambda = new ComposableLambda(RadioButtonListContent.ItemLambda, 1476892492, false);
}
