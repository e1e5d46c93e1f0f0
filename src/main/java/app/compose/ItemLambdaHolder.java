/*
 * Holds one shared composable lambda wrapping RadioButtonListContent.ItemLambda, which draws a
 * DeckPreview's label as text.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ItemLambdaHolder {
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(1476892492, false, RadioButtonListContent.ItemLambda);
}
