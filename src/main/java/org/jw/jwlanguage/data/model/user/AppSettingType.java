/*
 * Catalog of app settings. Each entry has a stored integer ID, a string key for its label, the
 * widget that shows it and its scope. The IDs are not contiguous and do not follow declaration
 * order, so entries are found with valueOfID and not by ordinal. Entries in HIDDEN scope use IDs
 * from 100 up.
 */
package org.jw.jwlanguage.data.model.user;

import org.jw.jwlanguage.data.model.AppStringKey;

public enum AppSettingType
{
	DOWNLOAD_OVER_CELLULAR(0, AppStringKey.DOWNLOAD_OVER_CELLULAR, AppSettingWidgetType.SWITCH, AppSettingScope.GLOBAL),
	AUDIO_SPEED_GLOBAL(1, AppStringKey.COMMON_PHRASES_PICTURES, AppSettingWidgetType.SPINNER, AppSettingScope.GLOBAL),
	/**
	 * ID 13 sits between IDs 1 and 2 in the list. values() keeps declaration order, but lookups go
	 * by ID, so the position does not matter for valueOfID.
	 */
	AUDIO_SPEED_GRAMMAR(13, AppStringKey.COMMON_GRAMMAR, AppSettingWidgetType.SPINNER, AppSettingScope.GLOBAL),
	SHOW_ROMANIZATION(2, AppStringKey.SETTINGS_SHOW_ROMANIZATION, AppSettingWidgetType.SWITCH, AppSettingScope.GLOBAL),
	AUDIO_AUTO_PLAY(3, AppStringKey.LESSON_AUTO_PLAYBACK, AppSettingWidgetType.SWITCH, AppSettingScope.GLOBAL_DECK),
	AUDIO_SPEED_LESSON(4, AppStringKey.LESSON_AUDIO_SPEED, AppSettingWidgetType.SPINNER, AppSettingScope.GLOBAL_DECK),
	/**
	 * Reuses the DOWNLOAD_OVER_CELLULAR string key from the first entry, so both settings resolve
	 * to the same label key.
	 */
	CELLULAR_DATA_THRESHOLD(11, AppStringKey.DOWNLOAD_OVER_CELLULAR, AppSettingWidgetType.SPINNER, AppSettingScope.GLOBAL),
	/**
	 * This entry and USER_THEME have a null string key, so getAppStringKey returns null for them.
	 */
	PLAYBACK_ORDER(12, null, AppSettingWidgetType.SWITCH, AppSettingScope.GLOBAL),
	USER_THEME(14, null, AppSettingWidgetType.SPINNER, AppSettingScope.GLOBAL),

	/**
	 * From here on, every entry has HIDDEN scope and an ID of 100 or more.
	 */
	AUTO_UPDATE_CONTENT(100, AppStringKey.HIDDEN_AUTO_UPDATE_CONTENT, AppSettingWidgetType.SWITCH, AppSettingScope.HIDDEN),
	FAKE_CELLULAR_ONLY(101, AppStringKey.HIDDEN_FAKE_CELLULAR_ONLY, AppSettingWidgetType.SWITCH, AppSettingScope.HIDDEN),
	REINSTALL(102, AppStringKey.HIDDEN_REINSTALL, AppSettingWidgetType.BUTTON, AppSettingScope.HIDDEN),
	CHECK_FOR_CONTENT_UPDATES(103, AppStringKey.HIDDEN_CHECK_FOR_CONTENT_UPDATES, AppSettingWidgetType.BUTTON, AppSettingScope.HIDDEN),
	SHOW_ANALYTICS(104, AppStringKey.HIDDEN_SHOW_ANALYTICS, AppSettingWidgetType.SWITCH, AppSettingScope.HIDDEN);

	private int id;
	private AppStringKey appStringKey;
	private AppSettingWidgetType widgetType;
	private AppSettingScope appSettingScope;

	AppSettingType(int id, AppStringKey appStringKey, AppSettingWidgetType widgetType, AppSettingScope appSettingScope)
	{
		this.id = id;
		this.appStringKey = appStringKey;
		this.widgetType = widgetType;
		this.appSettingScope = appSettingScope;
	}

	public int getID()
	{
		return this.id;
	}

	public AppStringKey getAppStringKey()
	{
		return this.appStringKey;
	}

	public AppSettingWidgetType getWidgetType()
	{
		return this.widgetType;
	}

	public AppSettingScope getAppSettingScope() { return this.appSettingScope; }

	/**
	 * Scans values() for a matching ID. An ID that no entry has, such as 5, throws
	 * IllegalArgumentException.
	 */
	public static AppSettingType valueOfID(int id)
	{
		for (AppSettingType appSettingType: values())
		{
			if (id == appSettingType.getID())
			{
				return appSettingType;
			}
		}

		throw new IllegalArgumentException("No AppSettingType exists for ID: " + id);
	}
}
