/*
 * Lists the app's stored user settings, each pairing a string key, a reflection Type token (int,
 * boolean, long or String) and a default kept as text. Callers read the key and type through the
 * getters and turn the text default into a primitive with the three parse helpers, which fall back
 * to false or zero when the text does not parse. Most of the early entries come in pairs per app
 * release: an int task-status entry that starts at UnrepeatableTaskStatus.NEW and a boolean
 * upgrade flag that starts at false.
 */
package org.jw.jwlanguage.data.model.user;

import java.lang.reflect.Type;

import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.task.unrepeatable.UnrepeatableTaskStatus;

public enum UserPreference {
	/**
	 * The default is the NEW status value written as decimal text, so getDefaultValueAsInteger
	 * turns it back into that same int. Every URT_ entry below uses this same default.
	 */
	URT_V2_INSTALLED("v2Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	URT_V2_2_ACD_INSTALLED("v2.2Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	/**
	 * Boolean upgrade flags store the text "false", so getDefaultValueAsBoolean yields false for
	 * them.
	 */
	APP_UPGRADED_TO_V2_2_ACD("v2.2UpgradedFromPreviousVersion", Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_4_PICTURES_INSTALLED("v2.4Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_4_PICTURES("v2.4UpgradedFromPreviousVersion", Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_5_SENTENCES_INSTALLED("v2.5Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_5_SENTENCES("v2.5UpgradedFromPreviousVersion", Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_6_SEARCH_INSTALLED("v2.6Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_6_SEARCH("v2.6UpgradedFromPreviousVersion", Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_6_7_INSTALLED("v2.7Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_6_7("v2.7UpgradedFromPreviousVersion", Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_6_8_INSTALLED("v2.6.8Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_6_8("v2.6.8UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_6_9_INSTALLED("v2.6.9Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_6_9("v2.6.9UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_7_0_INSTALLED("v2.7.0Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_7_0("v2.7.0UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_7_1_INSTALLED("v2.7.1Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_7_1("v2.7.1UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_7_2_INSTALLED("v2.7.2Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_7_2("v2.7.2UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_7_3_INSTALLED("v2.7.3Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_7_3("v2.7.3UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_7_4_INSTALLED("v2.7.4Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_7_4("v2.7.4UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_7_5_INSTALLED("v2.7.5Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_7_5("v2.7.5UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_7_6_INSTALLED("v2.7.6Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_7_6("v2.7.6UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
	URT_V2_7_7_INSTALLED("v2.7.7Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	APP_UPGRADED_TO_V2_7_7("v2.7.7UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
    URT_V2_7_8_INSTALLED("v2.7.8Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
    APP_UPGRADED_TO_V2_7_8("v2.7.8UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
    URT_V2_7_9_INSTALLED("v2.7.9Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
    APP_UPGRADED_TO_V2_7_9("v2.7.9UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
    URT_V2_7_10_INSTALLED("v2.7.10Installed", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
    APP_UPGRADED_TO_V2_7_10("v2.7.10UpgradedFromPreviousVersion",Boolean.TYPE, Boolean.FALSE.toString()),
    URT_DEFAULT_AUDIO_SEQUENCES_INSTALLED("defaultAudioSequencesInstalled", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
    URT_FLASHCARD_RANKINGS_MIGRATED("flashcardRankingsMigrated", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
    URT_OBSOLETE_DECK_PROPERTIES_DELETED("obsoleteDeckPropertiesDeleted", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
    URT_REPLACE_MISSING_LANGUAGE_NAMES("replaceMissingLanguageNames", Integer.TYPE, Integer.toString(UnrepeatableTaskStatus.NEW.getStatusValue())),
	/**
	 * The long default "0" gives 0L through getDefaultValueAsLong.
	 */
	ANDROID_VERSION_DEPRECATION_LAST_SHOWN("androidVersionDeprecationLastShown", Long.TYPE, Long.toString(0)),
	APP_BUILD_NBR("appBuildNbr", Integer.TYPE, Integer.toString(0)),
	/**
	 * A null default: getDefaultValue returns null here, getDefaultValueAsInteger and
	 * getDefaultValueAsLong fall back to 0, and getDefaultValueAsBoolean gives false, so callers
	 * of this entry must handle null themselves. APP_VERSION, CONTENT_VERSION and
	 * SHOW_FRAGMENT_ON_RESUME are the three entries with a null default.
	 */
	APP_VERSION("appVersion", String.class, null),
	APP_VERSION_CODE("appVersionCode", Integer.TYPE, Integer.toString(0)),
	APP_LAUNCHED_FROM_CONTENT_UPDATE_NOTIFICATION("appLaunchedFromContentUpdateNotification", Boolean.TYPE, Boolean.FALSE.toString()),
	AUDIO_LESSON_HELP_VIEWED("galdaRaHelpViewed", Integer.TYPE, Integer.toString(0)),
    /**
     * An empty string rather than null, so getDefaultValue returns a non-null value for this
     * entry.
     */
    BLACKLISTED_DOCUMENTS("blacklistedDocuments", String.class, ""),
	CHALLENGE_TYPE_VIEWED_FLASHCARD("challengeTypeViewedFlashcard", Boolean.TYPE, Boolean.FALSE.toString()),
	CHALLENGE_TYPE_VIEWED_LOOK("challengeTypeViewedLook", Boolean.TYPE, Boolean.FALSE.toString()),
	CHALLENGE_TYPE_VIEWED_LISTEN("challengeTypeViewedListen", Boolean.TYPE, Boolean.FALSE.toString()),
	CHALLENGE_TYPE_VIEWED_MATCH("challengeTypeViewedMatch", Boolean.TYPE, Boolean.FALSE.toString()),
	/**
	 * String entries whose defaults are path-like text; parsing them as numbers or booleans gives
	 * 0 or false.
	 */
	CMS_PROD("cmsProd", String.class, "/prod"),
	CMS_QA("cmsQa", String.class, "/qa"),
	CONTENT_AVAILABLE_FOR_CURRENT_LANGUAGE_PAIR("contentAvailableForCurrentLanguagePair", Boolean.TYPE, Boolean.FALSE.toString()),
	/**
	 * Kept as the text of the enum constant's name, IDLE by default, because every default here is
	 * a String.
	 */
	CONTENT_UPDATE_STATE("contentUpdateState", String.class, ContentUpdateState.IDLE.name()),
	COLLECTIONS_HELP_VIEWED("collectionsHelpViewed", Integer.TYPE, Integer.toString(0)),
	/**
	 * Default "-1" is the only negative default; getDefaultValueAsInteger returns -1 for it, which
	 * differs from the 0 used by other int entries.
	 */
	CONTENT_UPDATE_SIZE("contentUpdateSize", Integer.TYPE, Integer.toString(-1)),
	CONTENT_UPDATE_DOWNLOAD_OVER_CELLULAR("contentUpdateDownloadOverCellular", Boolean.TYPE, Boolean.FALSE.toString()),
	CONTENT_VERSION("contentVersion", String.class, null),
	/**
	 * One of three boolean entries that default to true, with PICTURE_LIST_VIEW_SHOW_TEXT and
	 * AZURE_CUSTOM_EVENTS_ENABLED.
	 */
	DOCUMENT_DOWNLOAD_ONLY_TARGET("documentDownloadOnlyTarget", Boolean.TYPE, Boolean.TRUE.toString()),
	DOWNLOAD_ALL_DOCUMENTS_DIALOG_VIEWED_LANGUAGES("downloadAllDocumentsDialogViewedLanguages", String.class, ""),
	DOWNLOAD_HELP_VIEWED("downloadHelpViewed", Integer.TYPE, Integer.toString(0)),
	DRAWER_TARGET_IS_LANGUAGES("drawerTargetIsLanguages",Boolean.TYPE, Boolean.FALSE.toString()),
	LEARNING_ACTIVITY_FEATURE_ACKNOWLEDGED("learningActivityFeatureAcknowledged", Boolean.TYPE, Boolean.FALSE.toString()),
	FEATURE_ACKNOWLEDGED_SCENES("featureAcknowledgedScenes", Boolean.TYPE, Boolean.FALSE.toString()),
	FEATURED_CONTENT_DOCUMENTS("featuredContentDocuments", String.class, ""),
	FEATURED_CONTENT_SCENES("featuredContentScenes", String.class, ""),
	FEATURED_CONTENT_ELEMENTS("featuredContentElements", String.class, ""),
	FEATURED_CONTENT_LANGUAGES("featuredContentLanguages", String.class, ""),
	FLASHCARD_HELP_VIEWED("flashcardHelpViewed", Integer.TYPE, Integer.toString(0)),
	/**
	 * The key is the HTTP header name itself rather than a camel-case name like the other keys.
	 */
	HTTP_HEADER_LAST_MODIFIED("Last-Modified", String.class, ""),
	/**
	 * The text "4" parses to 4 through getDefaultValueAsInteger.
	 */
	INTENT_TASK_MGR_POOL_SIZE("intentTaskManagerPoolSize", Integer.TYPE, Integer.toString(4)),
	INTENT_TASK_POOL_SIZE("intentTaskPoolSize", Integer.TYPE, Integer.toString(4)),
	LANGUAGE_CODE_PRIMARY("primaryLanguageId", String.class, ""),
	LANGUAGE_CODE_TARGET("targetLanguageId", String.class, ""),
	LAST_MODIFIED_ANDROID_CONFIG("lastModifiedAndroidConfig", String.class, ""),
	LATEST_PROD_VERSION("latestProdVersion", String.class, ""),
	LESSON_SETTINGS_HELP_FLASHCARDS_VIEWED("lessonSettingsHelpFlashcardsViewed", Integer.TYPE, Integer.toString(0)),
	LESSON_SETTINGS_HELP_PLAYLIST_VIEWED("lessonSettingsHelpGaldaRaViewed", Integer.TYPE, Integer.toString(0)),
	MIGRATION_HELP_VIEWED("migrationHelpViewed", Integer.TYPE, Integer.toString(0)),
	ONBOARDING_HELP_VIEWED("onboardingHelpViewed", Integer.TYPE, Integer.toString(0)),
	PERMISSION_ASKED_COARSE_LOCATION("permissionAskedCoarseLocation", Boolean.TYPE, Boolean.FALSE.toString()),
	PICTURE_LIST_VIEW_SHOW_TEXT("pictureListViewShowText", Boolean.TYPE, Boolean.TRUE.toString()),
	SEARCH_MATCH_EXACT("matchExact", Boolean.TYPE, Boolean.FALSE.toString()),
	SENTENCES_AUDIO_PLAYED("sentencesAudioPlayed", Boolean.TYPE, Boolean.FALSE.toString()),
	SENTENCES_TUTORIAL_ACKNOWLEDGED("sentencesTutorialAcknowledged", Boolean.TYPE, Boolean.FALSE.toString()),
	SHOW_FRAGMENT_ON_RESUME("showFragmentOnResume", String.class, null),
	DEVICE_LOCATION("deviceLocation", String.class, ""),
	/** Only an explicit false stops AppCenter custom events, so the default is true. */
	AZURE_CUSTOM_EVENTS_ENABLED("azureCustomEventsEnabled", Boolean.TYPE, Boolean.TRUE.toString());

	/**
	 * The key string. It does not depend on the constant's name, so renaming a constant keeps the
	 * same key.
	 */
	private final String preferenceName;
	/**
	 * Holds either a primitive class token such as Integer.TYPE or String.class. Comparisons must
	 * use these same tokens, because Integer.class is not equal to Integer.TYPE.
	 */
	private final Type preferenceType;
	/**
	 * The default is kept as text whatever preferenceType is. It may be null, and nothing here
	 * checks that it parses as that type.
	 */
	private final String defaultValue;
	
	UserPreference(String preferenceName, Type preferenceType, String defaultValue) {
		this.preferenceName = preferenceName;
		this.preferenceType = preferenceType;
		this.defaultValue = defaultValue;
	}

	public String getPreferenceName() {
		return preferenceName;
	}

	public Type getPreferenceType() {
		return preferenceType;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case and false for anything
	 * else, null included. For example, "TRUE" gives true and "/prod" gives false.
	 */
	public boolean getDefaultValueAsBoolean() {
		try {
			return Boolean.parseBoolean(defaultValue);
		}
		catch (Exception e) {
			return Boolean.FALSE;
		}
	}

	/**
	 * Parses the default as a base-10 int. Null or non-numeric text such as "/prod" falls into the
	 * catch and gives 0, while "-1" gives -1 and the NEW-status text gives that status value.
	 */
	public int getDefaultValueAsInteger() {
		try {
			return Integer.parseInt(defaultValue);
		}
		catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Uses the same fallback as the int helper, but for long: "0" gives 0L, and null or
	 * non-numeric text gives 0.
	 */
	public long getDefaultValueAsLong() {
		try {
			return Long.parseLong(defaultValue);
		}
		catch (Exception e) {
			return 0;
		}
	}
}
