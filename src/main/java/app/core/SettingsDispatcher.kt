package app.core

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.media.DownloadOverCellularLimit

class SettingsDispatcher(private val owner: ViewModelState, private val setting: DownloadOverCellularLimit) {

    /**
     * Stores the cellular download limit, in megabytes, under CELLULAR_DATA_THRESHOLD.
     */
    suspend operator fun invoke() {
        val mBToDownloadOverCellular = this@SettingsDispatcher.setting.mbToDownloadOverCellular
        owner.saveSetting(AppSettingType.CELLULAR_DATA_THRESHOLD, mBToDownloadOverCellular)
    }
}
