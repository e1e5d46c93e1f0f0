/*
 * Stores integer app settings keyed by AppSettingType and exposes them as maps, lists and derived
 * flags. Reads are guarded: if the databases are missing or not bootstrapped, they return empty
 * collections or 0, and saves do nothing. Flags are true only when the stored value equals 1.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.dao.user.AppSettingDAO
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory
import org.jw.jwlanguage.data.model.user.AppSetting
import org.jw.jwlanguage.data.model.user.AppSettingScope
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup
import org.jw.jwlanguage.data.repository.AppSettingRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.BuildConfigUtil

object DefaultAppSettingRepository : AppSettingRepository {
    /**
     * The custom getter asks UserDaoFactory for a DAO on every access instead of keeping one.
     */
    private val appSettingDAO: AppSettingDAO
        get() = UserDaoFactory.getAppSettingDAO(null, true)

    private fun getAppSettingsByType(scope: AppSettingScope): Map<AppSettingType, AppSetting> {
        if (!DataManagerFactory.databaseManager.allDatabasesExist()) {
            return emptyMap<AppSettingType, AppSetting>()
        }
        // Settings with a null type are dropped first, so the !! cannot fail. If two settings
        // share a type, associateBy keeps the later one.
        return getAppSettings(scope).asSequence()
            .filter { appSetting -> appSetting.type != null }
            .associateBy({ it.type!! }, { appSetting -> appSetting })
    }

    /**
     * This read has no database-existence guard, unlike the other reads.
     */
    override fun getAppSetting(type: AppSettingType): AppSetting {
        return appSettingDAO.getAppSetting(type)
    }

    override fun getAppSettingValue(type: AppSettingType): Int {
        return if (DataManagerFactory.databaseManager.isUserDatabaseBootstrapped) {
            // Yields 0 both when the setting is missing and when the user database is not
            // bootstrapped.
            appSettingDAO.getAppSetting(type)?.value ?: 0
        } else 0
    }

    override fun getGlobalAppSettingsByType(): Map<AppSettingType, AppSetting> {
        return getAppSettingsByType(AppSettingScope.GLOBAL)
    }

    override fun getHiddenAppSettingsByType(): Map<AppSettingType, AppSetting> {
        return getAppSettingsByType(AppSettingScope.HIDDEN)
    }

    override fun getAppSettings(scope: AppSettingScope): List<AppSetting> {
        return if (DataManagerFactory.databaseManager.allDatabasesExist()) appSettingDAO.getAppSettings(
            scope
        ).toList() else emptyList()
    }

    override val isRomanizationVisible: Boolean
        get() = getAppSettingValue(AppSettingType.SHOW_ROMANIZATION) == 1
    override val isChallengeAudioOn: Boolean
        get() = getAppSettingValue(AppSettingType.AUDIO_AUTO_PLAY) == 1
    /**
     * The stored value is honoured only when BuildConfigUtil.hasQATester is also true.
     */
    override val isShowAnalytics: Boolean
        get() = BuildConfigUtil.hasQATester && getAppSettingValue(AppSettingType.SHOW_ANALYTICS) == 1
    override val cellularDataThreshold: CellularDataThresholdLookup?
        get() {
            // An unset threshold reads as 0, so the result is null unless some threshold has id 0.
            val cellularDataThresholdId: Int =
                getAppSettingValue(AppSettingType.CELLULAR_DATA_THRESHOLD)
            return RepositoryFactory.lookupRepository.allCellularDataThresholds.stream()
                .filter { cellularDataThreshold -> cellularDataThreshold.id == cellularDataThresholdId }
                .findFirst().orElse(null)
        }

    /**
     * Does a read-modify-write. The value must be set on the fetched object before
     * updateAppSetting persists it.
     */
    override fun saveAppSetting(appSettingType: AppSettingType, newValue: Int) {
        if (!DataManagerFactory.databaseManager.allDatabasesExist()) {
            return
        }
        // Get the individual app setting for the type provided
        val appSetting: AppSetting = getAppSetting(appSettingType)

        // Set the new value and persist the change
        appSetting.value = newValue
        appSettingDAO.updateAppSetting(appSetting)
    }
}
