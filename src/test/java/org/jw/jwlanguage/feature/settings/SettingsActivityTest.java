package org.jw.jwlanguage.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.media.AudioSpeed;
import app.settings.ReadySettingsState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen starts, shows its content, and its view model publishes the stored settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsScreenShowsTheStoredSettings() throws InterruptedException {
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
        }
    }
}
