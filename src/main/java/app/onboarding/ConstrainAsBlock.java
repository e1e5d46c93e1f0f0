/*
 * Function1 holding constraint blocks for ConstraintLayout in Compose, one per caseIndex. Each
 * block places the receiving ConstrainScope relative to its parent and to one captured layout
 * reference. invoke casts its argument to ConstrainScope and rejects null. It then links some of
 * the scope's start, end, top and bottom anchors through ComposeInterop.linkTo with a margin,
 * sizes the element through ComposeInterop.setSize or setWidth, and returns Unit. Several indices
 * carry identical blocks, so changing one of them does not change its twins.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstrainScope;

public final class ConstrainAsBlock extends Lambda implements Function1 {

    // Selects which constraint block invoke() applies to the scope.
    public final int caseIndex;

    /**
     * The layout reference that every block positions against; depending on the case, its top,
     * bottom, start or end serves as an anchor.
     */
    public final ConstrainedLayoutReference reference;

    /**
     * super(1) gives the Lambda an arity of one, matching the single ConstrainScope argument.
     */
    public ConstrainAsBlock(ConstrainedLayoutReference reference, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object thiz) {
        // Each branch repeats the cast and null check because the argument arrives as Object. Any
        // caseIndex outside 0..23 falls to the default branch.
        switch (caseIndex) {
            // Fills the space above the reference: start, end and top are pinned to the parent
            // with no margin, and setSize receives "spread" for both arguments.
            case 0: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), parent.getEnd(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 0.0f);
                // Linking the bottom to the reference's top keeps this element out of the
                // reference's area, so moving the reference down lengthens this element's vertical
                // span.
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), this.reference.getTop(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "spread");
                return Unit.INSTANCE;
            }
            // Same block as case 0.
            case 1: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), parent.getEnd(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), this.reference.getTop(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "spread");
                return Unit.INSTANCE;
            }
            // Sits after the reference: its start follows the reference's end, and end, top and
            // bottom go to the parent, all with margin 16. setSize receives "spread" then "wrap".
            case 2: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                // Because start tracks the reference's end, widening or moving the reference
                // shifts where this element begins.
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), this.reference.getEnd(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), parent.getEnd(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 16.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                return Unit.INSTANCE;
            }
            // Sits before the reference: 16 from the parent's start, 4 short of the reference's
            // start and 16 from the parent's top and bottom. setSize receives "spread" then
            // "wrap".
            case 3: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 16.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                return Unit.INSTANCE;
            }
            // Like case 3, except that the start is flush with the parent (margin 0 instead of
            // 16).
            case 4: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 16.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                return Unit.INSTANCE;
            }
            // Same block as case 4.
            case 5: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 16.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                return Unit.INSTANCE;
            }
            // Mirror of case 0 below the reference: the top is linked to the reference's bottom
            // and the other edges to the parent, all with margin 0, and "spread" is passed for
            // both sizes.
            case 6: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), parent.getEnd(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), this.reference.getBottom(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "spread");
                return Unit.INSTANCE;
            }
            // Starts 16 below reference and has no bottom link. Only the width is set (to spread),
            // not both dimensions.
            case 7: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), parent.getEnd(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), this.reference.getBottom(), 16.0f);
                // Fill-to-constraints width stretches the element between the parent's start and
                // end links. For example, in a 360-wide parent with margin 0 on both sides, it
                // comes out 360 wide. This block does not touch the height.
                constrainAs.setWidth(androidx.constraintlayout.compose.Dimension.Companion.getFillToConstraints());
                return Unit.INSTANCE;
            }
            // Same block as case 7.
            case 8: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), parent.getEnd(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), this.reference.getBottom(), 16.0f);
                constrainAs.setWidth(androidx.constraintlayout.compose.Dimension.Companion.getFillToConstraints());
                return Unit.INSTANCE;
            }
            // Width fills from the parent's start to 8 before the reference's start, and top and
            // bottom are pinned to the parent at 0. For example, if the reference starts at 300,
            // the element spans 0 to 292. Only the width is set.
            case 9: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 8.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 0.0f);
                constrainAs.setWidth(androidx.constraintlayout.compose.Dimension.Companion.getFillToConstraints());
                return Unit.INSTANCE;
            }
            // Same block as case 9.
            case 10: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 8.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 0.0f);
                constrainAs.setWidth(androidx.constraintlayout.compose.Dimension.Companion.getFillToConstraints());
                return Unit.INSTANCE;
            }
            // Same block as case 9.
            case 11: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 8.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 0.0f);
                constrainAs.setWidth(androidx.constraintlayout.compose.Dimension.Companion.getFillToConstraints());
                return Unit.INSTANCE;
            }
            // Like case 9, but the gap to the reference is 4, and setSize receives "spread" then
            // "wrap" instead of only the width being set.
            case 12: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                return Unit.INSTANCE;
            }
            // There is no start link, so only the end fixes the horizontal place, flush against
            // the reference's start. Top and bottom link to the parent with margin 4, and both
            // sizes are "wrap".
            case 13: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 0.0f);
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 4.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                return Unit.INSTANCE;
            }
            // Same block as case 13.
            case 14: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 0.0f);
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 4.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                return Unit.INSTANCE;
            }
            // Same block as case 13.
            case 15: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 0.0f);
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 4.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                return Unit.INSTANCE;
            }
            // Same block as case 13.
            case 16: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 0.0f);
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 4.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                return Unit.INSTANCE;
            }
            // Same block as case 13.
            case 17: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 0.0f);
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 4.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                return Unit.INSTANCE;
            }
            // Same block as case 13.
            case 18: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 0.0f);
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 4.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                return Unit.INSTANCE;
            }
            // Like case 3 but with top and bottom flush to the parent (margin 0). It keeps 16 from
            // the parent's start and 4 before the reference's start.
            case 19: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.getParent();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), parent.getStart(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getStart(), 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), parent.getTop(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), parent.getBottom(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                return Unit.INSTANCE;
            }
            // Hangs under the reference's start corner: start is aligned with the reference's
            // start and top with its bottom, with no end or bottom link. Both sizes are "wrap",
            // and the parent is never used.
            case 20: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), this.reference.getStart(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), this.reference.getBottom(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                return Unit.INSTANCE;
            }
            // Pinned to the parent's end and aligned with the reference's top; neither start nor
            // bottom is linked, and both sizes are "wrap".
            case 21: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), constrainAs.getParent().getEnd(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), this.reference.getTop(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                return Unit.INSTANCE;
            }
            // Placed after the reference, with 16 between the reference's end and this start and
            // 16 before the parent's end. Its top and bottom link to the reference's top and
            // bottom, tying its vertical span to the reference's. setSize receives "spread" then
            // "wrap".
            case 22: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), this.reference.getEnd(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), constrainAs.getParent().getEnd(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), this.reference.getTop(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), this.reference.getBottom(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                return Unit.INSTANCE;
            }
            // End-aligned under the reference: end matches the reference's end and top matches its
            // bottom. Only the width is set, to wrap content, and the height is left as is.
            case 23: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), this.reference.getEnd(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), this.reference.getBottom(), 0.0f);
                constrainAs.setWidth(androidx.constraintlayout.compose.Dimension.Companion.getWrapContent());
                return Unit.INSTANCE;
            }
            // Reached for index 24 and above and for any negative index. Same as case 22, except
            // that the end sits flush with the parent's end (margin 0).
            default: {
                ConstrainScope constrainAs = (ConstrainScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), this.reference.getEnd(), 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), constrainAs.getParent().getEnd(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), this.reference.getTop(), 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), this.reference.getBottom(), 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                return Unit.INSTANCE;
            }
        }
    }

}
