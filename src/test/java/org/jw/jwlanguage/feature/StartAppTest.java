package org.jw.jwlanguage.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.jw.jwlanguage.feature.onboarding.AppInstallActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: App runs, LaunchActivity routes a first launch to the install screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void aFirstLaunchGoesToTheInstallScreen() {
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup()) {
            ShadowLooper.idleMainLooper();
            LaunchActivity activity = controller.get();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // No app version was stored before, so the launch destination is GoToAppInstall.
            assertEquals(AppInstallActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(next.getBooleanExtra("isUpgrade", true));
            assertTrue(activity.isFinishing());
        }
    }
}
