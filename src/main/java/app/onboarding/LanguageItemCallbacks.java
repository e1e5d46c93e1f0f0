package app.onboarding;

import app.content2.LanguageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The onboarding screen's do-nothing language-item callbacks (the live variants 0 to 3 of the
 * merged OnboardingConstraintLambda): y and z are OnboardingScreenCallbacks' defaults for the two
 * selection callbacks, A and B the ones its default instance is built with. Each takes a
 * LanguageItem and returns Unit.
 */
public final class LanguageItemCallbacks extends Lambda implements Function1 {
    public static final LanguageItemCallbacks y = new LanguageItemCallbacks();
    public static final LanguageItemCallbacks z = new LanguageItemCallbacks();
    public static final LanguageItemCallbacks A = new LanguageItemCallbacks();
    public static final LanguageItemCallbacks B = new LanguageItemCallbacks();

    public LanguageItemCallbacks() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((LanguageItem) obj, "it");
        return Unit.INSTANCE;
    }
}
