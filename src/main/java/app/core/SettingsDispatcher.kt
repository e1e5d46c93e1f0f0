package app.core

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.media.DownloadOverCellularLimit

class SettingsDispatcher(private val owner: ViewModelState, private val setting: DownloadOverCellularLimit) {

    /**
     * Stores the cellular download limit's id under CELLULAR_DATA_THRESHOLD (the settings screen
     * finds the limit by that id).
     */
    suspend operator fun invoke() {
        val thresholdId = this@SettingsDispatcher.setting.id
        owner.saveSetting(AppSettingType.CELLULAR_DATA_THRESHOLD, thresholdId)
    }
}
