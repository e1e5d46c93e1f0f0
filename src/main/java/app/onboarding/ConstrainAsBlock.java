package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.constraints.ChainReference;
import ui.constraints.ConstrainedLayoutReference;
import ui.constraints.ConstraintScope;
import ui.layout.ConstraintDebug;
import ui.overlay.ConstraintHelper;

/**
 * Builds one constrainAs block per caseIndex, linking the scope's anchors to its parent and to
 * reference, and always returns Unit.INSTANCE. Several indexes repeat the same block, so an edit
 * to one index does not reach its twins.
 */
public final class ConstrainAsBlock extends Lambda implements Function1 {

    // Selects which constraint block invoke() applies to the scope.
    public final int caseIndex;

    /**
     * Each case uses different edges of reference. Its top bounds cases 0 and 1 from below, its
     * bottom starts cases 6 to 8, 20 and 23, and its start ends cases 3 to 5 and 9 to 19.
     */
    public final ConstrainedLayoutReference reference;

    /**
     * caseIndex is not range-checked; any value outside 0 to 23 runs the default block.
     */
    public ConstrainAsBlock(ConstrainedLayoutReference reference, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object thiz) {
        // Each case casts before linking anything, so an argument that is not a ConstraintScope
        // throws ClassCastException and leaves no partial links.
        switch (caseIndex) {
            // Spans the full parent width, from the parent top down to reference's top, so the
            // item sits above reference. Both dimension arguments are "spread".
            case 0: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, parent.end, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, this.reference.top, 0.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "spread");
                return Unit.INSTANCE;
            }
            // Same links and dimensions as case 0.
            case 1: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, parent.end, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, this.reference.top, 0.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "spread");
                return Unit.INSTANCE;
            }
            // Sits to the right of reference with a 16 gap, and 16 in from the parent end, top and
            // bottom. The second dimension is "wrap".
            case 2: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, this.reference.end, 16.0f, 4);
                ConstraintHelper.linkTo(constrainAs.end, parent.end, 16.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 16.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Sits to the left of reference, 16 from the parent start and 4 before reference's
            // start, with a 16 vertical inset.
            case 3: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 16.0f, 4);
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 4.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 16.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Like case 3, but flush to the parent start (margin 0 instead of 16).
            case 4: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 4.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 16.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Same as case 4.
            case 5: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 4.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 16.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 16.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Mirror of case 0: full width, from reference's bottom down to the parent bottom.
            case 6: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, parent.end, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, this.reference.bottom, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 0.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "spread");
                return Unit.INSTANCE;
            }
            // Starts 16 below reference and has no bottom link. chain(...) is applied instead of
            // setDimensions, so no dimension strings are set here.
            case 7: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, parent.end, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, this.reference.bottom, 16.0f);
                constrainAs.chain(new ChainReference(null, "spread"));
                return Unit.INSTANCE;
            }
            // Same as case 7.
            case 8: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, parent.end, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, this.reference.bottom, 16.0f);
                constrainAs.chain(new ChainReference(null, "spread"));
                return Unit.INSTANCE;
            }
            // Full parent height, ending 8 before reference's start. Cases 10 and 11 repeat this
            // block unchanged.
            case 9: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 8.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 0.0f);
                constrainAs.chain(new ChainReference(null, "spread"));
                return Unit.INSTANCE;
            }
            case 10: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 8.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 0.0f);
                constrainAs.chain(new ChainReference(null, "spread"));
                return Unit.INSTANCE;
            }
            case 11: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 8.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 0.0f);
                constrainAs.chain(new ChainReference(null, "spread"));
                return Unit.INSTANCE;
            }
            // Like case 9, but 4 before reference, and setDimensions is used in place of chain.
            case 12: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 0.0f, 6);
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 4.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 0.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // There is no start link, so only the end, flush to reference's start, fixes the
            // horizontal position. It is inset 4 top and bottom, with "wrap" for both dimensions.
            // Cases 14 to 18 repeat this block.
            case 13: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 0.0f, 6);
                ConstrainedLayoutReference parent = constrainAs.parent;
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 4.0f);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            case 14: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 0.0f, 6);
                ConstrainedLayoutReference parent = constrainAs.parent;
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 4.0f);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            case 15: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 0.0f, 6);
                ConstrainedLayoutReference parent = constrainAs.parent;
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 4.0f);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            case 16: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 0.0f, 6);
                ConstrainedLayoutReference parent = constrainAs.parent;
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 4.0f);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            case 17: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 0.0f, 6);
                ConstrainedLayoutReference parent = constrainAs.parent;
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 4.0f);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            case 18: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 0.0f, 6);
                ConstrainedLayoutReference parent = constrainAs.parent;
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 4.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 4.0f);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Like case 3, but flush (0) to the parent top and bottom instead of 16.
            case 19: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference parent = constrainAs.parent;
                ConstraintHelper.linkTo(constrainAs.start, parent.start, 16.0f, 4);
                ConstraintHelper.linkTo(constrainAs.end, this.reference.start, 4.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, parent.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, parent.bottom, 0.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Left-aligned with reference and directly under it; only start and top are linked.
            case 20: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.start, this.reference.start, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, this.reference.bottom, 0.0f);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Flush to the parent end and top-aligned with reference; there is no start or bottom
            // link.
            case 21: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.end, constrainAs.parent.end, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, this.reference.top, 0.0f);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Right of reference (16 gap, 16 from the parent end), with top and bottom matched to
            // reference's.
            case 22: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.start, this.reference.end, 16.0f, 4);
                ConstraintHelper.linkTo(constrainAs.end, constrainAs.parent.end, 16.0f, 4);
                app.compose.ComposeInterop.linkTo(constrainAs.top, this.reference.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, this.reference.bottom, 0.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
            // Right-aligned with reference and directly under it, using chain("wrap") rather than
            // setDimensions.
            case 23: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.end, this.reference.end, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, this.reference.bottom, 0.0f);
                constrainAs.chain(new ChainReference(null, "wrap"));
                return Unit.INSTANCE;
            }
            // Any other caseIndex: like case 22, but flush to the parent end (0 instead of 16).
            default: {
                ConstraintScope constrainAs = (ConstraintScope) thiz;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstraintHelper.linkTo(constrainAs.start, this.reference.end, 16.0f, 4);
                ConstraintHelper.linkTo(constrainAs.end, constrainAs.parent.end, 0.0f, 6);
                app.compose.ComposeInterop.linkTo(constrainAs.top, this.reference.top, 0.0f);
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, this.reference.bottom, 0.0f);
                ConstraintDebug.setDimensions(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            }
        }
    }

}
