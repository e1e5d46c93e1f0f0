/*
 * Holds one shared composable lambda, built once in the static initializer around
 * ComposableVariantLambda.firstVariant, whose body does nothing beyond an optional skip.
 */
package app.compose;

public abstract class ComposableDefaults {
    public static final androidx.compose.runtime.internal.ComposableLambda emptyScopedContent;

    static {
        ComposableVariantLambda variant = ComposableVariantLambda.firstVariant;
        emptyScopedContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-408550139, false, variant);
    }
}
