package org.jw.jwlanguage.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.media.AudioSpeed;
import app.settings.ReadySettingsState;
import org.jw.jwlanguage.testing.ScreenNodes;
import org.jw.jwlanguage.testing.ShippedContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Over the shipped content, the settings screen starts, shows its content and version, its view model publishes the stored
 * settings, and the "License Agreement" row opens the agreement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsScreenShowsTheStoredSettings() throws InterruptedException {
        ShippedContent.install("e", "s");
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            ReadySettingsState state = (ReadySettingsState) activity.getViewModel().getUiState().getValue();
            // The view model loads the settings from the user database after the first frame.
            for (int i = 0; i < 50 && state.globalAudioSpeedSetting.dropdownItems.isEmpty(); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                state = (ReadySettingsState) activity.getViewModel().getUiState().getValue();
            }
            // Speeds and cellular thresholds come from the user database's lookup tables; no speed is stored yet,
            // so the full speed is selected.
            assertEquals(3, state.globalAudioSpeedSetting.dropdownItems.size());
            assertEquals("FULL", ((AudioSpeed) state.globalAudioSpeedSetting.selectedItem).naturalKey);
            assertEquals(4, state.cellularDataSetting.dropdownItems.size());
            assertTrue(activity.findViewById(android.R.id.content) != null && !activity.isFinishing());
            // The version label (the manifest's version name); the row's sheet shows the agreement and the third-party licences.
            ScreenNodes.awaitText(activity, "Version 1.0");
            ScreenNodes.click(activity, "License Agreement");
            ScreenNodes.awaitText(activity, state.licenseAgreement);
            assertTrue(ScreenNodes.texts(activity).contains(state.licenseAgreement) && state.licenseAgreement.startsWith("This is an agreement")
                && state.licenseAgreement.contains("THIRD PARTY LICENSES\n\nhttp://www.apache.org/licenses/LICENSE-2.0\n\n"));
        }
    }
}
