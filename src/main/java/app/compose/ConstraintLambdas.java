/*
 * Packs seventeen small Kotlin Function1 bodies into one class: each static instance carries a
 * variant number, and invoke switches on it to pick the body to run. Most variants take a
 * ConstrainScope, link some of its edges to the parent's anchors through ComposeInterop.linkTo,
 * set its size through ComposeInterop.setSize and return Unit. Variants 0 and 14 only check that
 * their ContentKey or String argument is non-null and return Unit, and the default branch returns
 * the label of a DeckPreview. Callers must pass the argument type the chosen variant casts to,
 * since a wrong type fails the cast inside invoke.
 */
package app.compose;

import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.Unit;

import app.deck.DeckPreview;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;


public final class ConstraintLambdas extends Lambda implements Function1 {
    public static final ConstraintLambdas centerConstraints;
    public static final ConstraintLambdas itemValueSelector;
    public static final ConstraintLambdas onContentKeySelected;
    public static final ConstraintLambdas onStringSelected;
    public static final ConstraintLambdas spreadHorizontalConstraints;
    public static final ConstraintLambdas spreadVerticalConstraints;
    public static final ConstraintLambdas wrapBottomConstraints;
    public static final ConstraintLambdas wrapBottomEndConstraints;
    public static final ConstraintLambdas wrapBottomStartConstraints;
    public static final ConstraintLambdas wrapCenterConstraints;
    public static final ConstraintLambdas wrapCenterStartConstraints;
    public static final ConstraintLambdas wrapEndConstraints;
    public static final ConstraintLambdas wrapHorizontalConstraints;
    public static final ConstraintLambdas wrapStartConstraints;
    public static final ConstraintLambdas wrapTopConstraints;
    public static final ConstraintLambdas wrapTopEndConstraints;
    public static final ConstraintLambdas wrapTopStartConstraints;
    /**
     * Picks the branch of invoke; it is fixed at construction, so one instance always runs the
     * same body. Values 0 to 15 have their own case, and 16, like any other value, falls to the
     * default branch.
     */
    public final int variant;

    static {
        // Each instance is created once here with arity 1, matching Function1, and a distinct
        // variant from 0 to 16. To learn what an instance does, read the case for its variant in
        // invoke; for example wrapTopConstraints gets variant 6, which links the end and top
        // edges.
        onContentKeySelected = new ConstraintLambdas(1, 0);
        wrapStartConstraints = new ConstraintLambdas(1, 1);
        wrapEndConstraints = new ConstraintLambdas(1, 2);
        wrapBottomEndConstraints = new ConstraintLambdas(1, 3);
        wrapTopEndConstraints = new ConstraintLambdas(1, 4);
        wrapTopStartConstraints = new ConstraintLambdas(1, 5);
        wrapTopConstraints = new ConstraintLambdas(1, 6);
        wrapBottomConstraints = new ConstraintLambdas(1, 7);
        spreadHorizontalConstraints = new ConstraintLambdas(1, 8);
        wrapBottomStartConstraints = new ConstraintLambdas(1, 9);
        spreadVerticalConstraints = new ConstraintLambdas(1, 10);
        wrapCenterStartConstraints = new ConstraintLambdas(1, 11);
        centerConstraints = new ConstraintLambdas(1, 12);
        wrapCenterConstraints = new ConstraintLambdas(1, 13);
        onStringSelected = new ConstraintLambdas(1, 14);
        wrapHorizontalConstraints = new ConstraintLambdas(1, 15);
        itemValueSelector = new ConstraintLambdas(1, 16);
    }

    /**
     * The first argument goes to Lambda as the arity and the second is stored as the variant;
     * every call in this class passes 1 for the arity.
     */
    public ConstraintLambdas(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    /**
     * Casts obj to the type the current variant expects, checks it is non-null under the parameter
     * name a Kotlin caller would see, then runs the body. A null argument makes
     * checkNotNullParameter throw, and an argument of another type fails the cast before that
     * check. Constraint variants return Unit through the shared return at the end, while the
     * default branch returns the DeckPreview's label instead.
     */
    @Override
    public final Object invoke(Object obj) {
        // Fetched once so the early returns and the fall-through return share the same Unit value.
        Unit unit = Unit.INSTANCE;
        ConstrainScope constrainAs;
        switch (this.variant) {
            case 0:
                // Variant 0 does no work beyond the null check, so it serves as a do-nothing
                // ContentKey callback.
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return unit;
            // Variant 1 links the start, top and bottom edges to the parent, passing 4 as the
            // third linkTo argument each time, and passes "wrap" for both size arguments.
            case 1:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                // Each case reads getParent() once and takes every target anchor from that same
                // reference, so all links in a case point at the parent layout and none at a
                // sibling.
                ConstrainedLayoutReference constrainedLayoutReference = constrainAs.getParent();
                VerticalAnchor verticalAnchor = constrainedLayoutReference.getStart();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), verticalAnchor, 4);
                HorizontalAnchor horizontalAnchor = constrainedLayoutReference.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor, 4);
                HorizontalAnchor horizontalAnchor3 = constrainedLayoutReference.getBottom();
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), horizontalAnchor3, 4);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            // Variants 2 and 3 run identical bodies: the mirror of variant 1, linking the end edge
            // instead of the start, with the same value 4 on all three links and wrap sizing.
            case 2:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference2 = constrainAs.getParent();
                VerticalAnchor verticalAnchor2 = constrainedLayoutReference2.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor2, 4);
                HorizontalAnchor horizontalAnchor4 = constrainedLayoutReference2.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor4, 4);
                HorizontalAnchor horizontalAnchor5 = constrainedLayoutReference2.getBottom();
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), horizontalAnchor5, 4);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            case 3:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference3 = constrainAs.getParent();
                VerticalAnchor verticalAnchor3 = constrainedLayoutReference3.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor3, 4);
                HorizontalAnchor horizontalAnchor6 = constrainedLayoutReference3.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor6, 4);
                HorizontalAnchor horizontalAnchor7 = constrainedLayoutReference3.getBottom();
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), horizontalAnchor7, 4);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            // Variants 4, 6, 7, 9 and 13 share one body: end and top linked to the parent with
            // 0.0f, no bottom link, and "wrap" for both sizes.
            case 4:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference4 = constrainAs.getParent();
                VerticalAnchor verticalAnchor4 = constrainedLayoutReference4.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor4, 0.0f);
                HorizontalAnchor horizontalAnchor8 = constrainedLayoutReference4.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor8, 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            // Variant 5 is the start-side counterpart of the shared end-and-top body: start and
            // top linked with 0.0f, then wrap sizing.
            case 5:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference5 = constrainAs.getParent();
                VerticalAnchor verticalAnchor5 = constrainedLayoutReference5.getStart();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), verticalAnchor5, 0.0f);
                HorizontalAnchor horizontalAnchor9 = constrainedLayoutReference5.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor9, 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            case 6:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference6 = constrainAs.getParent();
                VerticalAnchor verticalAnchor6 = constrainedLayoutReference6.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor6, 0.0f);
                HorizontalAnchor horizontalAnchor10 = constrainedLayoutReference6.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor10, 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            case 7:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference7 = constrainAs.getParent();
                VerticalAnchor verticalAnchor7 = constrainedLayoutReference7.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor7, 0.0f);
                HorizontalAnchor horizontalAnchor11 = constrainedLayoutReference7.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor11, 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            // Variants 8 and 10 run the same body: start and end both linked to the parent with
            // 0.0f, top linked with 32, and "spread" passed as the first size argument with "wrap"
            // as the second. These are the only cases passing "spread"; variant 12 also links both
            // horizontal edges but sets no size.
            case 8:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference8 = constrainAs.getParent();
                VerticalAnchor verticalAnchor8 = constrainedLayoutReference8.getStart();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), verticalAnchor8, 0.0f);
                VerticalAnchor verticalAnchor9 = constrainedLayoutReference8.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor9, 0.0f);
                HorizontalAnchor horizontalAnchor12 = constrainedLayoutReference8.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor12, 32);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                break;
            case 9:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference9 = constrainAs.getParent();
                VerticalAnchor verticalAnchor10 = constrainedLayoutReference9.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor10, 0.0f);
                HorizontalAnchor horizontalAnchor13 = constrainedLayoutReference9.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor13, 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            case 10:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference10 = constrainAs.getParent();
                VerticalAnchor verticalAnchor11 = constrainedLayoutReference10.getStart();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), verticalAnchor11, 0.0f);
                VerticalAnchor verticalAnchor12 = constrainedLayoutReference10.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor12, 0.0f);
                HorizontalAnchor horizontalAnchor14 = constrainedLayoutReference10.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor14, 32);
                app.compose.ComposeInterop.setSize(constrainAs, "spread", "wrap");
                break;
            // Variant 11 links the start edge with 16 and both top and bottom with 0.0f, then
            // wraps both sizes; it is the only case using 16.
            case 11:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference11 = constrainAs.getParent();
                VerticalAnchor verticalAnchor13 = constrainedLayoutReference11.getStart();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), verticalAnchor13, 16);
                HorizontalAnchor horizontalAnchor15 = constrainedLayoutReference11.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor15, 0.0f);
                HorizontalAnchor horizontalAnchor16 = constrainedLayoutReference11.getBottom();
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), horizontalAnchor16, 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            // Variant 12 links start, end and top with 0.0f and, unlike every other constraint
            // case, never calls setSize, so this lambda leaves the scope's size untouched.
            case 12:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference12 = constrainAs.getParent();
                VerticalAnchor verticalAnchor14 = constrainedLayoutReference12.getStart();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), verticalAnchor14, 0.0f);
                VerticalAnchor verticalAnchor15 = constrainedLayoutReference12.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor15, 0.0f);
                HorizontalAnchor horizontalAnchor17 = constrainedLayoutReference12.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor17, 0.0f);
                break;
            case 13:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference13 = constrainAs.getParent();
                VerticalAnchor verticalAnchor16 = constrainedLayoutReference13.getEnd();
                app.compose.ComposeInterop.linkTo(constrainAs.getEnd(), verticalAnchor16, 0.0f);
                HorizontalAnchor horizontalAnchor18 = constrainedLayoutReference13.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor18, 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            // Variant 14 is the String counterpart of variant 0: a null check and nothing else.
            case 14:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            // Variant 15 matches variant 1 except that its three links pass 0.0f instead of 4.
            case 15:
                constrainAs = (ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference14 = constrainAs.getParent();
                VerticalAnchor verticalAnchor17 = constrainedLayoutReference14.getStart();
                app.compose.ComposeInterop.linkTo(constrainAs.getStart(), verticalAnchor17, 0.0f);
                HorizontalAnchor horizontalAnchor19 = constrainedLayoutReference14.getTop();
                app.compose.ComposeInterop.linkTo(constrainAs.getTop(), horizontalAnchor19, 0.0f);
                HorizontalAnchor horizontalAnchor20 = constrainedLayoutReference14.getBottom();
                app.compose.ComposeInterop.linkTo(constrainAs.getBottom(), horizontalAnchor20, 0.0f);
                app.compose.ComposeInterop.setSize(constrainAs, "wrap", "wrap");
                break;
            // Serves variant 16 and any variant with no case of its own; returning the label makes
            // this instance a function that maps an item to its label.
            default:
                Intrinsics.checkNotNullParameter((DeckPreview) obj, "it");
                return ((DeckPreview) obj).label;
        }
        // Reached only by the constraint cases, which break out of the switch, so their result is
        // always Unit.
        return unit;
    }
}
