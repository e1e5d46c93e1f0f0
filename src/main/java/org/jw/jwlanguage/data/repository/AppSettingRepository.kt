/*
 * Declares reads and writes of integer-valued app settings keyed by AppSettingType, with lists by
 * scope and maps for global and hidden settings. It also exposes derived flags and the current
 * cellular threshold lookup.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.user.AppSetting
import org.jw.jwlanguage.data.model.user.AppSettingScope
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup

interface AppSettingRepository {

    fun getAppSetting(type: AppSettingType): AppSetting
    fun getAppSettingValue(type: AppSettingType): Int

    fun getAppSettings(scope: AppSettingScope): List<AppSetting>

    fun getGlobalAppSettingsByType(): Map<AppSettingType, AppSetting>

    fun getHiddenAppSettingsByType(): Map<AppSettingType, AppSetting>

    /**
     * Settings are saved as plain Int values, matching getAppSettingValue.
     */
    fun saveAppSetting(appSettingType: AppSettingType, newValue: Int)

    val isShowAnalytics: Boolean

    val isChallengeAudioOn: Boolean

    /**
     * Nullable, so callers must handle a missing threshold.
     */
    val cellularDataThreshold: CellularDataThresholdLookup?

    val isRomanizationVisible: Boolean
}
