package org.jw.jwlanguage.feature.onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.onboarding.DefaultLanguageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The onboarding screen starts on its first step, the target-language chooser, and holds the user there. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void onboardingStartsOnItsFirstStep() {
        try (ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup()) {
            ShadowLooper.idleMainLooper();
            OnboardingActivity activity = controller.get();
            // No primary language is installed yet, so the chooser waits in its first (loading) state.
            assertSame(DefaultLanguageHolder.INSTANCE, activity.getViewModel().languageListSource.getValue());
            // A half-done onboarding takes the back press: the screen stays.
            activity.getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();
            assertFalse(activity.isFinishing());
        }
    }
}
