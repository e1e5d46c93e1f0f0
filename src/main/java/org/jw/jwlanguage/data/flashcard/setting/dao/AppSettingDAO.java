/*
 * Declares the storage operations for settings: lookups by id, type, scope or deck, single and
 * batch inserts that return new ids as integers, single and batch updates, and deletes by setting
 * id or by deck.
 */
package org.jw.jwlanguage.data.flashcard.setting.dao;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;

public interface AppSettingDAO {

    public AppSetting getAppSetting(int appSettingID);
    public AppSetting getAppSetting(AppSettingType setting);
    public List<AppSetting> getAppSettings(AppSettingScope settingScope);
    public List<AppSetting> getAppSettings(AppSettingType setting);
    /**
     * Both deck lookups key their results by setting type, so each returned map holds at most one
     * setting per type.
     */
    public Map<AppSettingType, AppSetting> getAudioSettingsForDeck(int deckID);
    public Map<AppSettingType, AppSetting> getFlashcardSettingsForDeck(int deckID);

    public int insertAppSetting(AppSettingType settingType, AppSettingScope settingScope, int deckID, int value);
    public int insertAppSetting(AppSettingType settingType, AppSettingScope settingScope, int value);
    public List<Integer> insertAppSettings(List<AppSetting> values);

    public void updateAppSetting(AppSetting value);
    public void updateAppSettings(List<AppSetting> values);

    public void deleteAppSetting(int appSettingID);
    public void deleteAppSettings(List<Integer> appSettingIDs);
    public void deleteAppSettingsForDecks(List<Integer> deckIDs);

}
