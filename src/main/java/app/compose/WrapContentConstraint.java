/*
 * Constraint lambda that ties a child's bottom to its parent's bottom with a margin chosen by the
 * caller, links its start and end to the parent with a fixed 4, and sets both dimensions to wrap.
 */
package app.compose;


public final class WrapContentConstraint extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final float constraintBlock;

    public WrapContentConstraint(float margin) {
        super(1);
        this.constraintBlock = margin;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.constraintlayout.compose.ConstrainScope constrainAs = (androidx.constraintlayout.compose.ConstrainScope) obj;
        androidx.constraintlayout.compose.ConstrainedLayoutReference parent = constrainAs.getParent();
        app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), this.constraintBlock);
        // Only the bottom margin varies; CollectionItemLayout supplies it from theme padding
        // according to the ElementType, while both sides always get 4.
        float sideMargin = 4;
        app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), sideMargin);
        app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), parent.getEnd(), sideMargin);
        app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
        return kotlin.Unit.INSTANCE;
    }
}
