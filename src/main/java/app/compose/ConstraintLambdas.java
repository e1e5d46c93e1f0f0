package app.compose;

import constraints.ConstrainedLayoutReference;
import constraints.ConstraintScope;
import constraints.HorizontalAnchor;
import constraints.VerticalAnchor;
import kotlin.Unit;
import debug.ConstraintDebug;
import app.deck.DeckPreview;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;
import ui.overlay.ConstraintHelper;

/**
 * One-argument lambdas shared as singletons. The variant set in the static block picks the
 * behaviour, so each field does what its number's case does.
 */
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
    public final int variant;

    static {
        // Variants 0 to 16 are used. Any other number falls through to the label selector.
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

    public ConstraintLambdas(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    /**
     * Each case casts obj to its own type, so passing the wrong kind of value throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ConstraintScope constrainAs;
        switch (this.variant) {
            // Accepts a ContentKey and discards it after the null check.
            case 0:
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return unit;
            // Links start, top and bottom with 4, 4, then passes "wrap" for both strings to
            // applyLayout.
            case 1:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference = constrainAs.reference;
                VerticalAnchor verticalAnchor = constrainedLayoutReference.startAnchor;
                ConstraintHelper.linkTo(constrainAs.start, verticalAnchor, 4, 4);
                HorizontalAnchor horizontalAnchor = constrainedLayoutReference.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor, 4);
                HorizontalAnchor horizontalAnchor3 = constrainedLayoutReference.bottomAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, horizontalAnchor3, 4);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Same as case 1 but links end instead of start. Case 3 applies exactly these links
            // too.
            case 2:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference2 = constrainAs.reference;
                VerticalAnchor verticalAnchor2 = constrainedLayoutReference2.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor2, 4, 4);
                HorizontalAnchor horizontalAnchor4 = constrainedLayoutReference2.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor4, 4);
                HorizontalAnchor horizontalAnchor5 = constrainedLayoutReference2.bottomAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, horizontalAnchor5, 4);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Same links as case 2, kept as a separate variant.
            case 3:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference3 = constrainAs.reference;
                VerticalAnchor verticalAnchor3 = constrainedLayoutReference3.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor3, 4, 4);
                HorizontalAnchor horizontalAnchor6 = constrainedLayoutReference3.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor6, 4);
                HorizontalAnchor horizontalAnchor7 = constrainedLayoutReference3.bottomAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, horizontalAnchor7, 4);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Links only end and top, and passes 0.0f with 6 instead of the 4, 4 pair.
            case 4:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference4 = constrainAs.reference;
                VerticalAnchor verticalAnchor4 = constrainedLayoutReference4.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor4, 0.0f, 6);
                HorizontalAnchor horizontalAnchor8 = constrainedLayoutReference4.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor8, 0.0f);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Links start and top only; otherwise the same as case 4.
            case 5:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference5 = constrainAs.reference;
                VerticalAnchor verticalAnchor5 = constrainedLayoutReference5.startAnchor;
                ConstraintHelper.linkTo(constrainAs.start, verticalAnchor5, 0.0f, 6);
                HorizontalAnchor horizontalAnchor9 = constrainedLayoutReference5.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor9, 0.0f);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Cases 6, 7, 9 and 13 apply the same end and top links as case 4. Editing one leaves
            // the others unchanged.
            case 6:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference6 = constrainAs.reference;
                VerticalAnchor verticalAnchor6 = constrainedLayoutReference6.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor6, 0.0f, 6);
                HorizontalAnchor horizontalAnchor10 = constrainedLayoutReference6.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor10, 0.0f);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            case 7:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference7 = constrainAs.reference;
                VerticalAnchor verticalAnchor7 = constrainedLayoutReference7.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor7, 0.0f, 6);
                HorizontalAnchor horizontalAnchor11 = constrainedLayoutReference7.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor11, 0.0f);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Links both horizontal sides, then links top with 32. The first string passed to
            // applyLayout is "spread" and the second is "wrap".
            case 8:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference8 = constrainAs.reference;
                VerticalAnchor verticalAnchor8 = constrainedLayoutReference8.startAnchor;
                ConstraintHelper.linkTo(constrainAs.start, verticalAnchor8, 0.0f, 6);
                VerticalAnchor verticalAnchor9 = constrainedLayoutReference8.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor9, 0.0f, 6);
                HorizontalAnchor horizontalAnchor12 = constrainedLayoutReference8.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor12, 32);
                ConstraintDebug.applyLayout(null, "spread", constrainAs, null, "wrap");
                break;
            case 9:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference9 = constrainAs.reference;
                VerticalAnchor verticalAnchor10 = constrainedLayoutReference9.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor10, 0.0f, 6);
                HorizontalAnchor horizontalAnchor13 = constrainedLayoutReference9.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor13, 0.0f);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Applies the same links and strings as case 8.
            case 10:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference10 = constrainAs.reference;
                VerticalAnchor verticalAnchor11 = constrainedLayoutReference10.startAnchor;
                ConstraintHelper.linkTo(constrainAs.start, verticalAnchor11, 0.0f, 6);
                VerticalAnchor verticalAnchor12 = constrainedLayoutReference10.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor12, 0.0f, 6);
                HorizontalAnchor horizontalAnchor14 = constrainedLayoutReference10.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor14, 32);
                ConstraintDebug.applyLayout(null, "spread", constrainAs, null, "wrap");
                break;
            // The start link passes 16 instead of 0.0f. Top and bottom are also linked, and end is
            // left free.
            case 11:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference11 = constrainAs.reference;
                VerticalAnchor verticalAnchor13 = constrainedLayoutReference11.startAnchor;
                ConstraintHelper.linkTo(constrainAs.start, verticalAnchor13, 16, 4);
                HorizontalAnchor horizontalAnchor15 = constrainedLayoutReference11.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor15, 0.0f);
                HorizontalAnchor horizontalAnchor16 = constrainedLayoutReference11.bottomAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, horizontalAnchor16, 0.0f);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Links start, end and top but makes no applyLayout call, so this variant sets no
            // dimension strings.
            case 12:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference12 = constrainAs.reference;
                VerticalAnchor verticalAnchor14 = constrainedLayoutReference12.startAnchor;
                ConstraintHelper.linkTo(constrainAs.start, verticalAnchor14, 0.0f, 6);
                VerticalAnchor verticalAnchor15 = constrainedLayoutReference12.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor15, 0.0f, 6);
                HorizontalAnchor horizontalAnchor17 = constrainedLayoutReference12.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor17, 0.0f);
                break;
            case 13:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference13 = constrainAs.reference;
                VerticalAnchor verticalAnchor16 = constrainedLayoutReference13.endAnchor;
                ConstraintHelper.linkTo(constrainAs.end, verticalAnchor16, 0.0f, 6);
                HorizontalAnchor horizontalAnchor18 = constrainedLayoutReference13.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor18, 0.0f);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Accepts a String and discards it after the null check.
            case 14:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            // Links start, top and bottom with 0.0f. Case 1 links the same anchors but with 4, 4.
            case 15:
                constrainAs = (ConstraintScope) obj;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference14 = constrainAs.reference;
                VerticalAnchor verticalAnchor17 = constrainedLayoutReference14.startAnchor;
                ConstraintHelper.linkTo(constrainAs.start, verticalAnchor17, 0.0f, 6);
                HorizontalAnchor horizontalAnchor19 = constrainedLayoutReference14.topAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.top, horizontalAnchor19, 0.0f);
                HorizontalAnchor horizontalAnchor20 = constrainedLayoutReference14.bottomAnchor;
                app.compose.ComposeInterop.linkTo(constrainAs.bottom, horizontalAnchor20, 0.0f);
                ConstraintDebug.applyLayout(null, "wrap", constrainAs, null, "wrap");
                break;
            // Item value selector: returns the preview's label rather than Unit. Input that is not
            // a DeckPreview fails the cast.
            default:
                Intrinsics.checkNotNullParameter((DeckPreview) obj, "it");
                return ((DeckPreview) obj).label;
        }
        // Every constraint case ends here and returns Unit.
        return unit;
    }
}
