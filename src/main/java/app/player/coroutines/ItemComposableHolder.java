/*
 * Wraps the grid item body once, in the static initializer, as a ComposableLambda with a fixed key
 * and tracking off, so every use shares one instance.
 */
package app.player.coroutines;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ItemComposableHolder {
    public static final ComposableLambda itemComposable;

    static {
        ItemComposable instance = ItemComposable.instance;
        itemComposable = ComposableLambdaKt.composableLambdaInstance(381848661, false, instance);
    }
}
