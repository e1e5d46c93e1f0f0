/*
 * Builds the ordered list of rows for one deck's flashcard lesson settings page. Built heading and
 * divider rows are mixed with the deck's stored flashcard settings, which are looked up by type.
 * There are four groups: language direction, difficulty level, sort order, and the global audio
 * options (auto play and speed). The list is returned from the getFreshLessonSettings override of
 * the abstract settings page. newInstance stores the deck ID in the fragment arguments.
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

public class LessonSettingsFragmentFlashcardPage extends AbstractLessonSettingsFragmentPage {

    public static String TAG = LessonSettingsFragmentFlashcardPage.class.getSimpleName();

    /**
     * The deck ID is packed by the inherited createBundle, so it is part of the arguments before
     * the fragment is shown.
     */
    public static LessonSettingsFragmentFlashcardPage newInstance(int deckID) {
        Bundle args = createBundle(deckID);
        LessonSettingsFragmentFlashcardPage fragment = new LessonSettingsFragmentFlashcardPage();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected List<AppSetting> getFreshLessonSettings(int deckID) {
        // Flashcard settings are read separately from the audio page's settings, keyed by type;
        // any type not in the map is added as null.
        Map<AppSettingType, AppSetting> deckSettings = DataManagerFactory.getAppSettingManager().getFlashcardSettingsForDeck(deckID);
        List<AppSetting> freshAppSettings = new ArrayList<>();

        // create list with the correct ordering of settings
        freshAppSettings.add(AppSettingBuilder.createAppSetting().createHeading(LocalizationTableKey.COLLECTION_LANGUAGE_DIRECTION));
        // Both direction settings appear under one heading, and their add order here is the order
        // they are shown in.
        freshAppSettings.add(deckSettings.get(AppSettingType.DIRECTION_PRIMARY_TO_TARGET));
        freshAppSettings.add(deckSettings.get(AppSettingType.DIRECTION_TARGET_TO_PRIMARY));

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createDivider());

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createHeading(LocalizationTableKey.COLLECTION_DIFFICULTY_LEVEL));
        freshAppSettings.add(deckSettings.get(AppSettingType.RANKING_FILTER_HARD));
        freshAppSettings.add(deckSettings.get(AppSettingType.RANKING_FILTER_MEDIUM));
        freshAppSettings.add(deckSettings.get(AppSettingType.RANKING_FILTER_EASY));

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createDivider());

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createHeading(LocalizationTableKey.COLLECTION_SORT_ORDER));
        freshAppSettings.add(deckSettings.get(AppSettingType.SORT_ORDER));

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createDivider());

        freshAppSettings.add(AppSettingBuilder.createAppSetting().createHeading(LocalizationTableKey.SETTINGS_GLOBAL));
        // Audio auto play and speed are fetched through the deck's flashcard settings map, even
        // though they sit under the global heading.
        freshAppSettings.add(deckSettings.get(AppSettingType.AUDIO_AUTO_PLAY));
        freshAppSettings.add(deckSettings.get(AppSettingType.AUDIO_SPEED));

        return freshAppSettings;
    }
}
