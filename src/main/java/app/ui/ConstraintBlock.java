/*
 * Supplies the constraint block for a Compose ConstraintLayout element. Given the element's
 * ConstrainScope, it pins the element's top to the parent's top and its start to the parent's
 * start with a gap of 12. Its bottom goes either to the top of a second reference or to the
 * parent's bottom, and the element is sized spread wide and wrapped tall. The instance is built
 * once with its flag and reference, then invoked by constrainAs with the scope; all three branches
 * of the switch apply the same constraints.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity one, matching the single scope argument that constrainAs passes in; invoke always returns
 * Unit.
 */
public final class ConstraintBlock extends Lambda implements Function1 {
    /**
     * Selects a switch branch; 0, 1 and any other value reach identical code, so the choice has no
     * visible effect on the layout.
     */
    public final int variant;
    public final androidx.constraintlayout.compose.ConstrainedLayoutReference anchorReference;
    /**
     * Read on every invocation to pick both the bottom anchor and the bottom margin.
     */
    public final boolean hasStatus;

    public ConstraintBlock(boolean hasStatus, androidx.constraintlayout.compose.ConstrainedLayoutReference anchorReference, int i) {
        super(1);
        this.variant = i;
        this.hasStatus = hasStatus;
        this.anchorReference = anchorReference;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                androidx.constraintlayout.compose.ConstrainScope constraintScope = (androidx.constraintlayout.compose.ConstrainScope) obj;
                // Stops on a null scope before any constraint is added, so the element is never
                // left partly constrained.
                Intrinsics.checkNotNullParameter(constraintScope, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference constrainedLayoutReference = constraintScope.getParent();
                app.compose.ComposeInterop.linkTo(constraintScope.getTop(), constrainedLayoutReference.getTop(), 0.0f);
                // With a status the end is anchored to the status reference, otherwise to the parent's end
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor endAnchor = this.hasStatus ? this.anchorReference.getTop() : constrainedLayoutReference.getBottom();
                // Bottom gap is 8 when hasStatus is true, placing the element 8 above the other
                // reference's top; otherwise it is 16 from the parent's bottom.
                float f = this.hasStatus ? 8 : 16;
                app.compose.ComposeInterop.linkTo(constraintScope.getBottom(), endAnchor, f);
                app.compose.ComposeInterop.linkTo(constraintScope.getStart(), constrainedLayoutReference.getStart(), 12);
                // Width spreads across the space its horizontal links allow, and height follows
                // the content.
                app.compose.ComposeInterop.setSize(constraintScope, "spread", "wrap");
                return Unit.INSTANCE;
            case 1:
                androidx.constraintlayout.compose.ConstrainScope constraintScope2 = (androidx.constraintlayout.compose.ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constraintScope2, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference constrainedLayoutReference2 = constraintScope2.getParent();
                app.compose.ComposeInterop.linkTo(constraintScope2.getTop(), constrainedLayoutReference2.getTop(), 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor endAnchor2 = this.hasStatus ? this.anchorReference.getTop() : constrainedLayoutReference2.getBottom();
                float f2 = this.hasStatus ? 8 : 16;
                app.compose.ComposeInterop.linkTo(constraintScope2.getBottom(), endAnchor2, f2);
                app.compose.ComposeInterop.linkTo(constraintScope2.getStart(), constrainedLayoutReference2.getStart(), 12);
                app.compose.ComposeInterop.setSize(constraintScope2, "spread", "wrap");
                return Unit.INSTANCE;
            default:
                androidx.constraintlayout.compose.ConstrainScope constraintScope3 = (androidx.constraintlayout.compose.ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constraintScope3, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference constrainedLayoutReference3 = constraintScope3.getParent();
                app.compose.ComposeInterop.linkTo(constraintScope3.getTop(), constrainedLayoutReference3.getTop(), 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor endAnchor3 = this.hasStatus ? this.anchorReference.getTop() : constrainedLayoutReference3.getBottom();
                float f3 = this.hasStatus ? 8 : 16;
                app.compose.ComposeInterop.linkTo(constraintScope3.getBottom(), endAnchor3, f3);
                app.compose.ComposeInterop.linkTo(constraintScope3.getStart(), constrainedLayoutReference3.getStart(), 12);
                app.compose.ComposeInterop.setSize(constraintScope3, "spread", "wrap");
                return Unit.INSTANCE;
        }
    }
}
