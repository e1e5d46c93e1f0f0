/*
 * Provides two shared instances. Kind 0 maps a SortableItem to its title, and any other kind links
 * a composable's bottom and start to its parent's with zero margin and sets both dimensions to
 * wrap.
 */
package app.ui;

public final class TitleConstraintLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final TitleConstraintLambda TITLE_SELECTOR = new TitleConstraintLambda(1, 0);
    public static final TitleConstraintLambda CONSTRAINT_BUILDER = new TitleConstraintLambda(1, 1);
    public final int kind;

    /**
     * Both shared instances pass arity 1, matching the single argument of invoke.
     */
    public TitleConstraintLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                SortableItem it = (SortableItem) p1;
                // A null item fails here rather than at getTitle.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                return it.getTitle();
            default:
                androidx.constraintlayout.compose.ConstrainScope $this$constrainAs = (androidx.constraintlayout.compose.ConstrainScope) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$constrainAs, "$this$constrainAs");
                // textRef holds the parent reference, not a text element, so both links below
                // point to the parent.
                androidx.constraintlayout.compose.ConstrainedLayoutReference textRef = $this$constrainAs.getParent();

                app.compose.ComposeInterop.linkTo($this$constrainAs.getBottom(), textRef.getBottom(), 0.0f);

                app.compose.ComposeInterop.linkTo($this$constrainAs.getStart(), textRef.getStart(), 0.0f);

                // "wrap" is passed as both the width and the height.
                app.compose.ComposeInterop.setSize($this$constrainAs, "wrap", "wrap");

                return kotlin.Unit.INSTANCE;
        }
    }
}
