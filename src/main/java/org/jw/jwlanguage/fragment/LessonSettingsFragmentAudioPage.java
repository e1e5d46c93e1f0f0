/*
 * Builds the ordered list of rows for one deck's audio lesson settings page. Built heading and
 * divider rows are mixed with the deck's stored audio settings, which are looked up by type, in
 * three groups: sequence playback, difficulty level and sort order. The list is returned from the
 * getFreshLessonSettings override of the abstract settings page. newInstance is the factory that
 * puts the deck ID into the fragment arguments.
 */
package org.jw.jwlanguage.fragment;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.setting.impl.AppSettingBuilder;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public class LessonSettingsFragmentAudioPage extends AbstractLessonSettingsFragmentPage {

    public static String TAG = LessonSettingsFragmentAudioPage.class.getSimpleName();

    /**
     * The deck ID is packed by the inherited createBundle, so it is part of the arguments before
     * the fragment is shown.
     */
    public static LessonSettingsFragmentAudioPage newInstance(int deckID) {
        Bundle args = createBundle(deckID);
        LessonSettingsFragmentAudioPage fragment = new LessonSettingsFragmentAudioPage();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected List<AppSetting> getFreshLessonSettings(int deckID) {
        // The stored settings come back keyed by type; a type missing from the map yields null,
        // and that null is added to the list as is.
        Map<AppSettingType, AppSetting> deckSettings = DataManagerFactory.getAppSettingManager().getAudioSettingsForDeck(deckID);
        List<AppSetting> freshAppSettings = new ArrayList<>();

        // create list with the correct ordering of settings
        freshAppSettings.add(AppSettingBuilder.createAppSetting().createHeading(LocalizationTableKey.AUDIO_LESSON_SEQUENCE_PLAYBACK));
        // This row is built fresh from the deck ID rather than taken from the stored settings map.
        freshAppSettings.add(AppSettingBuilder.createAppSetting().createZentaBex(deckID));

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createDivider());

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createHeading(LocalizationTableKey.COLLECTION_DIFFICULTY_LEVEL));
        freshAppSettings.add(deckSettings.get(AppSettingType.RANKING_FILTER_HARD));
        freshAppSettings.add(deckSettings.get(AppSettingType.RANKING_FILTER_MEDIUM));
        freshAppSettings.add(deckSettings.get(AppSettingType.RANKING_FILTER_EASY));

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createDivider());

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createHeading(LocalizationTableKey.COLLECTION_SORT_ORDER));
        freshAppSettings.add(deckSettings.get(AppSettingType.SORT_ORDER));

        return freshAppSettings;
    }
}
