/*
 * Zero-argument callbacks whose behavior is chosen by a variant number. Variants 0 to 5 do nothing
 * and return Unit. Variant 6 builds an OnboardingScreenCallbacks from shared no-op instances.
 * Variants 7 to 10 and the default resolve an object from Koin's global container. Seven shared
 * instances cover variants 0 to 6, and the second constructor can create any other variant number.
 */
package app.onboarding;

import app.audio2.DetailsBinding;
import app.audio2.DatabaseHelperA;
import app.elbenix.ContentInstaller;
import app.content3.ItemsViewModel;
import app.core.AppEnvironmentContract;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.messages.LazyMessageAccessor;
import app.messages.ModalMessageCallbacks;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;

public final class OnboardingNoArgLambda extends Lambda implements Function0 {
    public static final OnboardingNoArgLambda y = new OnboardingNoArgLambda(0, 0);
    public static final OnboardingNoArgLambda z = new OnboardingNoArgLambda(0, 1);
    public static final OnboardingNoArgLambda A = new OnboardingNoArgLambda(0, 2);
    public static final OnboardingNoArgLambda B = new OnboardingNoArgLambda(0, 3);
    public static final OnboardingNoArgLambda C = new OnboardingNoArgLambda(0, 4);
    public static final OnboardingNoArgLambda D = new OnboardingNoArgLambda(0, 5);
    public static final OnboardingNoArgLambda E = new OnboardingNoArgLambda(0, 6);
    /**
     * Values 7 and above go through the Koin branches; values above 10 fall to the default branch.
     */
    public final int variant;

    public OnboardingNoArgLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                Object companion = OnboardingScreenCallbacks.Companion;
                ModalMessageCallbacks.Companion.getClass();
                // Arguments follow the six-argument constructor: modal callbacks, then B, C and D
                // as target navigation, primary navigation and install (all no-ops), then two
                // language item handlers for primary and target selection.
                return new OnboardingScreenCallbacks(LazyMessageAccessor.get(), B, C, D, LanguageItemCallbacks.A, LanguageItemCallbacks.B);
            case 7:
                // Each call goes to Koin's global context, so Koin must already be started with a
                // definition for the class.
                return KoinJavaComponent.get(ContentInstaller.class);
            case 8:
                return KoinJavaComponent.get(AppEnvironmentContract.class);
            case 9:
                return KoinJavaComponent.get(DatabaseHelperA.class);
            case 10:
                return KoinJavaComponent.get(DetailsBinding.class);
            default:
                return KoinJavaComponent.get(ItemsViewModel.class);
        }
    }

    /**
     * The worker argument is not kept; only the variant is stored, and arity is fixed at 0.
     */
    public OnboardingNoArgLambda(InstallOrUpgradeAppWorker installOrUpgradeAppWorker, int i) {
        super(0);
        this.variant = i;
    }
}
