/*
 * Lists each kind of setting with a stable integer id, the localization key for its label and the
 * widget used to edit it. Stored ids go back to constants through valueOfID, and the ranking
 * filter group is singled out by isRankingFilter.
 */
package org.jw.jwlanguage.data.flashcard.setting;

import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public enum AppSettingType {

    DOWNLOAD_OVER_CELLULAR(0,  LocalizationTableKey.DOWNLOAD_OVER_CELLULAR,                  AppSettingWidgetType.SWITCH),

    AUDIO_SPEED_PUBLICATION(1, LocalizationTableKey.SETTINGS_GLOBAL_PLAYBACK,                AppSettingWidgetType.SPINNER),
    SHOW_ROMANIZATION(2,       LocalizationTableKey.SETTINGS_SHOW_ROMANIZATION,              AppSettingWidgetType.SWITCH),

    AUDIO_AUTO_PLAY(3,           LocalizationTableKey.LESSON_AUTO_PLAYBACK,                  AppSettingWidgetType.SWITCH),
    AUDIO_SPEED(4,               LocalizationTableKey.LESSON_AUDIO_SPEED,                    AppSettingWidgetType.SPINNER),
    /**
     * These two direction constants carry a null localization key, so anything reading
     * getLocalizationTableKey must handle null.
     */
    DIRECTION_PRIMARY_TO_TARGET(5, null,                                                     AppSettingWidgetType.SWITCH),
    DIRECTION_TARGET_TO_PRIMARY(6, null,                                                     AppSettingWidgetType.SWITCH),
    SORT_ORDER(7,                LocalizationTableKey.COLLECTION_SORT_ORDER,                 AppSettingWidgetType.SPINNER),

    RANKING_FILTER_EASY(8,                      LocalizationTableKey.COMMON_EASY,            AppSettingWidgetType.SWITCH),
    RANKING_FILTER_MEDIUM(9,                    LocalizationTableKey.COMMON_MEDIUM,          AppSettingWidgetType.SWITCH),
    RANKING_FILTER_HARD(10,                     LocalizationTableKey.COMMON_HARD,            AppSettingWidgetType.SWITCH),

    /**
     * Ids need not be contiguous, since valueOfID compares each id exactly; the jump from 10 to
     * 100 changes no lookup.
     */
    AUTO_UPDATE_CONTENT(100,      LocalizationTableKey.HIDDEN_AUTO_UPDATE_CONTENT,           AppSettingWidgetType.SWITCH);

    AppSettingType(int id, LocalizationTableKey localizationTableKey, AppSettingWidgetType widgetType) {
        this.id = id;
        this.localizationTableKey = localizationTableKey;
        this.widgetType = widgetType;
    }

    private int id = 0;

    private LocalizationTableKey localizationTableKey = null;

    /**
     * The SWITCH default is always overwritten by the constructor, so each constant's widget is
     * the one listed in its declaration.
     */
    private AppSettingWidgetType widgetType = AppSettingWidgetType.SWITCH;

    public int getID() {
        return this.id;
    }

    public LocalizationTableKey getLocalizationTableKey() {
        return this.localizationTableKey;
    }

    public AppSettingWidgetType getWidgetType() {
        return this.widgetType;
    }

    /**
     * True only for the three ranking filter constants, ids 8 to 10; every other constant,
     * including AUDIO_SPEED, gives false.
     */
    public boolean isRankingFilter() {
        return (this == RANKING_FILTER_EASY ||
                this == RANKING_FILTER_MEDIUM ||
                this == RANKING_FILTER_HARD);
    }


    /**
     * Linear scan over values(); for example id 7 returns SORT_ORDER, while id 11 matches nothing
     * and throws IllegalArgumentException.
     */
    public static AppSettingType valueOfID(int id) {
        for (AppSettingType sortOrder : AppSettingType.values()) {
            if (id == sortOrder.getID()) {
                return sortOrder;
            }
        }

        throw new IllegalArgumentException("No AppSettingType exists for ID: " + id);
    }
}
