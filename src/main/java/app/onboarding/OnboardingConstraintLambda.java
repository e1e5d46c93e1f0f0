/*
 * One-argument callback whose behavior is fixed by an integer variant given at construction, with
 * eight shared instances covering variants 0 through 7. Variants 0 to 3 only check that their
 * language item is non-null and return Unit. Variants 4 and 6 return the item's language name.
 * Variant 5 and the default branch apply the same constraints to a constraint scope. The caller
 * must pass the argument type the variant expects, or the cast throws ClassCastException.
 */
package app.onboarding;

import app.content2.LanguageItem;
import app.functions.Function1;
import app.lang.Unit;
import app.layout.ConstrainedLayoutReference;
import app.layout.ConstraintScope;
import app.layout.anchors.VerticalLinks;
import app.layout.debug.ConstraintDebug;
import app.reflect.Intrinsics;
import app.reflect.Lambda;

import app.compose.ComposeInterop;

public final class OnboardingConstraintLambda extends Lambda implements Function1 {
    public static final OnboardingConstraintLambda y = new OnboardingConstraintLambda(1, 0);
    public static final OnboardingConstraintLambda z = new OnboardingConstraintLambda(1, 1);
    public static final OnboardingConstraintLambda A = new OnboardingConstraintLambda(1, 2);
    public static final OnboardingConstraintLambda B = new OnboardingConstraintLambda(1, 3);
    public static final OnboardingConstraintLambda C = new OnboardingConstraintLambda(1, 4);
    public static final OnboardingConstraintLambda D = new OnboardingConstraintLambda(1, 5);
    public static final OnboardingConstraintLambda E = new OnboardingConstraintLambda(1, 6);
    public static final OnboardingConstraintLambda F = new OnboardingConstraintLambda(1, 7);
    /**
     * Selects the branch in invoke; any value outside 0 to 6, including 7 used by F, takes the
     * default constraint branch.
     */
    public final int variant;

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument first, so a wrong type fails before the null check runs.
        switch (this.variant) {
            case 0:
                // Variants 0 to 3 are no-ops apart from this check and hand back Unit.INSTANCE.
                Intrinsics.checkParameter((LanguageItem) obj, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameter((LanguageItem) obj, "it");
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkParameter((LanguageItem) obj, "it");
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkParameter((LanguageItem) obj, "it");
                return Unit.INSTANCE;
            case 4:
                LanguageItem languageItem = (LanguageItem) obj;
                Intrinsics.checkParameter(languageItem, "it");
                // Hands the language name straight back, for use where a display string is needed
                // per item.
                return languageItem.languageName;
            case 5:
                ConstraintScope constrainAs = (ConstraintScope) obj;
                // The parameter name matches a receiver lambda, so the scope is the element being
                // constrained.
                Intrinsics.checkParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference = constrainAs.parent;
                // Ties the element's start and end to the parent's start and end, then its top to
                // the parent's top, each with a 0.0f argument; the bottom is left unlinked.
                VerticalLinks.linkTo(constrainAs.start, constrainedLayoutReference.start, 0.0f, 6);
                VerticalLinks.linkTo(constrainAs.end, constrainedLayoutReference.end, 0.0f, 6);
                ComposeInterop.linkTo(constrainAs.top, constrainedLayoutReference.top, 0.0f);
                ConstraintDebug.applySizing(null, "spread", constrainAs, null, "wrap");
                return Unit.INSTANCE;
            case 6:
                LanguageItem it = (LanguageItem) obj;
                Intrinsics.checkParameter(it, "it");
                return it.languageName;
            default:
                // Repeats case 5 exactly, so variants 5 and 7 produce identical layouts.
                ConstraintScope constrainAs2 = (ConstraintScope) obj;
                Intrinsics.checkParameter(constrainAs2, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference2 = constrainAs2.parent;
                VerticalLinks.linkTo(constrainAs2.start, constrainedLayoutReference2.start, 0.0f, 6);
                VerticalLinks.linkTo(constrainAs2.end, constrainedLayoutReference2.end, 0.0f, 6);
                ComposeInterop.linkTo(constrainAs2.top, constrainedLayoutReference2.top, 0.0f);
                ConstraintDebug.applySizing(null, "spread", constrainAs2, null, "wrap");
                return Unit.INSTANCE;
        }
    }

    /**
     * The arity goes to the Lambda superclass; every shared instance passes 1.
     */
    public OnboardingConstraintLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }
}
