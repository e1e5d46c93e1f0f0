/*
 * Holds one shared Compose lambda, created once when the class loads, whose content is the single
 * CategoryComposableContent instance.
 */
package app.category2;

public abstract class CategoryConstants {
    public static final androidx.compose.runtime.internal.ComposableLambda sharedDispatcher;

    static {
        CategoryComposableContent content = CategoryComposableContent.instance;
        sharedDispatcher = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-223659876, false, content);
    }
}
