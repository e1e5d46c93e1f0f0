/*
 * Zero-argument provider of default values, chosen by variant, with eight shared instances
 * numbered 0 to 7. Variants 0 to 3 give Unit, and the others give a LazyListState or throw.
 */
package app.compose;

public final class DefaultValueProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    /**
     * Every shared constant passes arity 0 to Lambda, which matches the zero-argument invoke.
     */
    public static final DefaultValueProvider Variant0 = new DefaultValueProvider(0, 0);
    public static final DefaultValueProvider Variant1 = new DefaultValueProvider(0, 1);
    public static final DefaultValueProvider Variant2 = new DefaultValueProvider(0, 2);
    public static final DefaultValueProvider Variant3 = new DefaultValueProvider(0, 3);
    public static final DefaultValueProvider Variant4 = new DefaultValueProvider(0, 4);
    public static final DefaultValueProvider Variant5 = new DefaultValueProvider(0, 5);
    public static final DefaultValueProvider Variant6 = new DefaultValueProvider(0, 6);
    public static final DefaultValueProvider Variant7 = new DefaultValueProvider(0, 7);

    public DefaultValueProvider(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variants 5 and 6 throw instead of returning, so a caller that reaches them must have
        // supplied its own value. Variant 4 and any variant above 6 build a new LazyListState on every
        // call.
        switch (this.variant) {
            case 0: return kotlin.Unit.INSTANCE;
            case 1: return kotlin.Unit.INSTANCE;
            case 2: return kotlin.Unit.INSTANCE;
            case 3: return kotlin.Unit.INSTANCE;
            // LazyListState(0, 0) starts at first visible item index 0 with scroll offset 0.
            // Because a new instance is built on each call, the caller must hold the result for
            // the scroll position to persist.
            case 4: return new androidx.compose.foundation.lazy.LazyListState(0, 0);
            case 5: throw new IllegalStateException("No default value - please provide a ScaffoldState.");
            case 6: throw new IllegalStateException("No default value - please provide a Scaffold level CoroutineScope.");
            default: return new androidx.compose.foundation.lazy.LazyListState(0, 0);
        }
    }
}
