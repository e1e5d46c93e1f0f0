package app.compose;

import com.google.android.gms.internal.measurement.N1_2;

/**
 * Header constraint block: one edge is linked to the parent with the caller's margin, and two
 * other edges use a fixed margin of 4.
 */
public final class WrapContentConstraint extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final float constraintBlock;

    public WrapContentConstraint(float margin) {
        super(1);
        this.constraintBlock = margin;
    }

    @Override
    public final Object invoke(Object obj) {
        e1.b_2 constrainAs = (e1.b_2) obj;
        e1.c_2 parent = constrainAs.c;
        J.u_2.I(constrainAs.f, parent.e, this.constraintBlock, 4);
        float sideMargin = 4;
        N1_2.J0(constrainAs.e, parent.d, sideMargin, 4);
        N1_2.J0(constrainAs.g, parent.f, sideMargin, 4);
        // Both size arguments are given as the string "wrap".
        j2.a_2.o(null, "wrap", constrainAs, null, "wrap");
        return kotlin.Unit.INSTANCE;
    }
}
