package app.ui;

/**
 * TITLE_SELECTOR (kind 0) maps a SortableItem to its title. CONSTRAINT_BUILDER (any other kind)
 * configures a constraint receiver. Both take one argument.
 */
public final class TitleConstraintLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final TitleConstraintLambda TITLE_SELECTOR = new TitleConstraintLambda(1, 0);
    public static final TitleConstraintLambda CONSTRAINT_BUILDER = new TitleConstraintLambda(1, 1);
    public final int kind;

    public TitleConstraintLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                SortableItem it = (SortableItem) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                return it.getTitle();
            default:
                // Both anchors are tied to the reference held in c with a 0.0f margin, and "wrap"
                // is passed for both sizes.
                e1.b_2 $this$constrainAs = (e1.b_2) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$constrainAs, "$this$constrainAs");
                e1.c_2 textRef = $this$constrainAs.c;

                J.u_2.I(
                        $this$constrainAs.f,
                        textRef.e,
                        0.0f,
                        6);

                com.google.android.gms.internal.measurement.N1_2.J0($this$constrainAs.e,
                        textRef.d,
                        0.0f,
                        6);

                j2.a_2.o(null, "wrap", $this$constrainAs, null, "wrap");

                return kotlin.Unit.INSTANCE;
        }
    }
}
