/*
 * Immutable holder for the onboarding screen's callbacks: two one-argument language selection
 * handlers, three zero-argument actions and the modal message callbacks. The seven-argument
 * constructor replaces selected arguments with shared default lambdas, chosen by bits in a mask,
 * and then delegates to the six-argument constructor. That constructor rejects null for every
 * field. equals, hashCode and toString all use the same six fields, so two holders built from the
 * same callbacks are equal.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.messages.ModalMessageCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingScreenCallbacks {
    /**
     * A plain Object used only as a marker, with no members.
     */
    public static final Object Companion = new Object();
    public final Function1 onPrimaryLanguageSelected;
    public final Function0 onNavigateToTargetLanguageSelection;
    public final Function0 onNavigateToPrimaryLanguageSelection;
    public final Function1 onTargetLanguageSelected;
    public final Function0 installPrimaryAndTargetLanguage;
    public final ModalMessageCallbacks modalMessageCallbacks;

    static {
        // Wraps variant 6 of OnboardingNoArgLambda, which builds a default callbacks holder, in a
        // Kotlin lazy; lazy defers the builder until its value is read, so nothing is built during
        // class initialization.
        kotlin.LazyKt.lazy(OnboardingNoArgLambda.E);
    }

    /**
     * Mask bits choose defaults: 1 replaces actionHandler, 2 stateActionTask, 4 stateActionTask2,
     * 8 actionHandler2 and 16 stateActionTask3. For example, mask 6 (2 plus 4) swaps in
     * OnboardingNoArgLambda.y and .z for both navigation tasks and keeps the rest.
     * modalMessageCallbacks is never replaced, and other bits have no effect.
     */
    public OnboardingScreenCallbacks(Function1 actionHandler, Function0 stateActionTask, Function0 stateActionTask2, Function1 actionHandler2, Function0 stateActionTask3, ModalMessageCallbacks modalMessageCallbacks, int defaultMask) {
        // Reorders arguments: stateActionTask becomes target navigation, stateActionTask2 primary
        // navigation, stateActionTask3 install, actionHandler primary selection and actionHandler2
        // target selection.
        this(modalMessageCallbacks, (defaultMask & 2) != 0 ? OnboardingNoArgLambda.y : stateActionTask, (4 & defaultMask) != 0 ? OnboardingNoArgLambda.z : stateActionTask2, (16 & defaultMask) != 0 ? OnboardingNoArgLambda.A : stateActionTask3, (1 & defaultMask) != 0 ? LanguageItemCallbacks.y : actionHandler, (defaultMask & 8) != 0 ? LanguageItemCallbacks.z : actionHandler2);
    }

    public OnboardingScreenCallbacks(
            ModalMessageCallbacks modalMessageCallbacks,
            Function0 onNavigateToTargetLanguageSelection,
            Function0 onNavigateToPrimaryLanguageSelection,
            Function0 installPrimaryAndTargetLanguage,
            Function1 onPrimaryLanguageSelected,
            Function1 onTargetLanguageSelected) {
        // All six checks run before any field is assigned, so a null argument throws and no holder
        // is created.
        Intrinsics.checkNotNullParameter(onPrimaryLanguageSelected, "onPrimaryLanguageSelected");
        Intrinsics.checkNotNullParameter(onNavigateToTargetLanguageSelection, "onNavigateToTargetLanguageSelection");
        Intrinsics.checkNotNullParameter(onNavigateToPrimaryLanguageSelection, "onNavigateToPrimaryLanguageSelection");
        Intrinsics.checkNotNullParameter(onTargetLanguageSelected, "onTargetLanguageSelected");
        Intrinsics.checkNotNullParameter(installPrimaryAndTargetLanguage, "installPrimaryAndTargetLanguage");
        Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        this.onPrimaryLanguageSelected = onPrimaryLanguageSelected;
        this.onNavigateToTargetLanguageSelection = onNavigateToTargetLanguageSelection;
        this.onNavigateToPrimaryLanguageSelection = onNavigateToPrimaryLanguageSelection;
        this.onTargetLanguageSelected = onTargetLanguageSelected;
        this.installPrimaryAndTargetLanguage = installPrimaryAndTargetLanguage;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    /**
     * Two holders are equal only when every field is equal by that field's own equals.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingScreenCallbacks)) {
            return false;
        }
        OnboardingScreenCallbacks onboardingScreenCallbacks = (OnboardingScreenCallbacks) other;
        if (!Intrinsics.areEqual(this.onPrimaryLanguageSelected, onboardingScreenCallbacks.onPrimaryLanguageSelected) || !Intrinsics.areEqual(this.onNavigateToTargetLanguageSelection, onboardingScreenCallbacks.onNavigateToTargetLanguageSelection) || !Intrinsics.areEqual(this.onNavigateToPrimaryLanguageSelection, onboardingScreenCallbacks.onNavigateToPrimaryLanguageSelection) || !Intrinsics.areEqual(this.onTargetLanguageSelected, onboardingScreenCallbacks.onTargetLanguageSelected) || !Intrinsics.areEqual(this.installPrimaryAndTargetLanguage, onboardingScreenCallbacks.installPrimaryAndTargetLanguage) || !Intrinsics.areEqual(this.modalMessageCallbacks, onboardingScreenCallbacks.modalMessageCallbacks)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Standard 31-multiplier hash over the fields in declaration order; no null checks are
        // needed because the constructor rejects nulls.
        return this.modalMessageCallbacks.hashCode() + ((this.installPrimaryAndTargetLanguage.hashCode() + ((this.onTargetLanguageSelected.hashCode() + ((this.onNavigateToPrimaryLanguageSelection.hashCode() + ((this.onNavigateToTargetLanguageSelection.hashCode() + (this.onPrimaryLanguageSelected.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "OnboardingScreenCallbacks(onPrimaryLanguageSelected=" + this.onPrimaryLanguageSelected + ", onNavigateToTargetLanguageSelection=" + this.onNavigateToTargetLanguageSelection + ", onNavigateToPrimaryLanguageSelection=" + this.onNavigateToPrimaryLanguageSelection + ", onTargetLanguageSelected=" + this.onTargetLanguageSelected + ", installPrimaryAndTargetLanguage=" + this.installPrimaryAndTargetLanguage + ", modalMessageCallbacks=" + this.modalMessageCallbacks + ")";
    }
}
