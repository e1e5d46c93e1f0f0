package app.compose;

public abstract class ComposableDefaults {
    public static final a0.b_2 emptyScopedContent;

    static {
        ComposableVariantLambda variant = ComposableVariantLambda.firstVariant;
        // Wraps the do-nothing variant 0 of ComposableVariantLambda under a fixed key.
        emptyScopedContent = new a0.b_2(variant, -408550139, false);
    }
}
