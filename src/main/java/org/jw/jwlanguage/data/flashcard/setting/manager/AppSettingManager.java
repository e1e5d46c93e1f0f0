/*
 * Declares the create, read, update and delete operations for stored app settings, covering global
 * ones, ones for a type or scope, and ones tied to a deck. Settings move through it as AppSetting
 * objects, and created or deleted rows are named by int IDs.
 */
package org.jw.jwlanguage.data.flashcard.setting.manager;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;

public interface AppSettingManager {

	/*
	 * CREATE
	 */
	public int createAppSetting(AppSettingType type, AppSettingScope scope, int value);
	
	/**
	 * Same as the three-argument form but ties the setting to a deck, and the int result is the
	 * new setting's ID.
	 */
	public int createAppSetting(AppSettingType type, AppSettingScope scope, int value, int deckID);
	
	/**
	 * Returns the IDs of the inserted settings.
	 */
	public List<Integer> createAppSettings(List<AppSetting> appSettings);
	
	/*
	 * READ
	 */
	public Map<AppSettingType, AppSetting> getGlobalAppSettingsByType();
	
	public List<AppSetting> getAppSettings(AppSettingScope scope);

	/**
	 * In DefaultAppSettingManager this returns null when the database is not ready.
	 */
	public AppSetting getAppSetting(int appSettingID);

	public AppSetting getAppSetting(AppSettingType appSettingType);

	/**
	 * Returns only the stored int value of the setting found for the type.
	 */
	public int getAppSettingValue(AppSettingType appSettingType);

	public List<AppSetting> getAppSettings(AppSettingType appSettingType);

	/**
	 * Both deck lookups return settings keyed by type, one for flashcard settings and one for
	 * audio settings.
	 */
	public Map<AppSettingType, AppSetting> getFlashcardSettingsForDeck(int flashcardDeckID);

	public Map<AppSettingType, AppSetting> getAudioSettingsForDeck(int deckID);

	/*
	 * UPDATE
	 */
	public void saveAppSetting(AppSetting appSetting);
	
	public void saveAppSettings(List<AppSetting> appSettings);

	/**
	 * Changes the value of the setting found for the type and persists it.
	 */
	public void saveAppSetting(AppSettingType appSettingType, int value);

	/*
	 * DELETE
	 */
	public void deleteAppSetting(int appSettingID);

	public void deleteAppSettings(List<Integer> appSettingIDs);
	
	/**
	 * Removes the settings belonging to each listed deck.
	 */
	public void deleteAppSettingsForDecks(List<Integer> deckIDs);
}
