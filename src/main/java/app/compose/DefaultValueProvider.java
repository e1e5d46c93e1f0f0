package app.compose;

/**
 * Shared default-value lambda. The variant chosen at construction fixes what c() yields, and each
 * VariantN constant holds one variant.
 */
public final class DefaultValueProvider extends F7.n_2 implements E7.a_2 {
    public final int variant;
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
    public final Object c() {
        // Variants 5 and 6 throw instead of returning, so a caller that reaches them must have
        // supplied its own value. Variant 4 and any variant above 6 build a new A.G_2 on every
        // call.
        switch (this.variant) {
            case 0: return r7.A_2.a;
            case 1: return r7.A_2.a;
            case 2: return r7.A_2.a;
            case 3: return r7.A_2.a;
            case 4: return new A.G_2(0, 0);
            case 5: throw new IllegalStateException("No default value - please provide a ScaffoldState.");
            case 6: throw new IllegalStateException("No default value - please provide a Scaffold level CoroutineScope.");
            default: return new A.G_2(0, 0);
        }
    }
}
