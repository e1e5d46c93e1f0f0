package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Constraint lambda for the receiver of constrainAs. Every variant applies the same constraints,
 * so the variant only tells instances apart.
 */
public final class ConstraintBlock extends Lambda implements Function1 {
    public final int variant;
    public final e1.c_2 anchorReference;
    public final boolean hasStatus;

    public ConstraintBlock(boolean hasStatus, e1.c_2 anchorReference, int i) {
        super(1);
        this.variant = i;
        this.hasStatus = hasStatus;
        this.anchorReference = anchorReference;
    }

    @Override
    public final Object invoke(Object obj) {
        // All three cases are identical. A change to one must be copied to the others, or the
        // variants will lay out differently.
        switch (this.variant) {
            case 0:
                e1.b_2 constraintScope = (e1.b_2) obj;
                // Fails fast when the constrainAs receiver is null, before any anchor is linked.
                Intrinsics.checkNotNullParameter(constraintScope, "$this$constrainAs");
                e1.c_2 constrainedLayoutReference = constraintScope.c;
                J.u_2.I(constraintScope.d, constrainedLayoutReference.c, 0.0f, 6);
                // With a status the end is anchored to the status reference, otherwise to the parent's end
                e1.e_2 endAnchor = this.hasStatus ? this.anchorReference.c : constrainedLayoutReference.e;
                // The end margin is 8 beside a status and 16 without one. It follows the same flag
                // as the anchor, so the two never disagree.
                float f = this.hasStatus ? 8 : 16;
                J.u_2.I(constraintScope.f, endAnchor, f, 4);
                com.google.android.gms.internal.measurement.N1_2.J0(constraintScope.e, constrainedLayoutReference.d, 12, 4);
                j2.a_2.o(null, "spread", constraintScope, null, "wrap");
                return Unit.INSTANCE;
            case 1:
                e1.b_2 constraintScope2 = (e1.b_2) obj;
                Intrinsics.checkNotNullParameter(constraintScope2, "$this$constrainAs");
                e1.c_2 constrainedLayoutReference2 = constraintScope2.c;
                J.u_2.I(constraintScope2.d, constrainedLayoutReference2.c, 0.0f, 6);
                e1.e_2 endAnchor2 = this.hasStatus ? this.anchorReference.c : constrainedLayoutReference2.e;
                float f2 = this.hasStatus ? 8 : 16;
                J.u_2.I(constraintScope2.f, endAnchor2, f2, 4);
                com.google.android.gms.internal.measurement.N1_2.J0(constraintScope2.e, constrainedLayoutReference2.d, 12, 4);
                j2.a_2.o(null, "spread", constraintScope2, null, "wrap");
                return Unit.INSTANCE;
            default:
                e1.b_2 constraintScope3 = (e1.b_2) obj;
                Intrinsics.checkNotNullParameter(constraintScope3, "$this$constrainAs");
                e1.c_2 constrainedLayoutReference3 = constraintScope3.c;
                J.u_2.I(constraintScope3.d, constrainedLayoutReference3.c, 0.0f, 6);
                e1.e_2 endAnchor3 = this.hasStatus ? this.anchorReference.c : constrainedLayoutReference3.e;
                float f3 = this.hasStatus ? 8 : 16;
                J.u_2.I(constraintScope3.f, endAnchor3, f3, 4);
                com.google.android.gms.internal.measurement.N1_2.J0(constraintScope3.e, constrainedLayoutReference3.d, 12, 4);
                j2.a_2.o(null, "spread", constraintScope3, null, "wrap");
                return Unit.INSTANCE;
        }
    }
}
