package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.media.DownloadOverCellularLimit

/*
 * CellularThresholdSaver - Stores the chosen cellular data threshold in the settings store.
 */
class CellularThresholdSaver(
    private val viewModel: LanguageViewModel,
    private val request: DownloadOverCellularLimit
) {
    /**
     * Nothing is read back or checked. The request's id is written as is.
     */
    suspend fun save() {
        // Stores the limit's id, not the limit object, under the cellular threshold key.
        viewModel.getContentLoader().saveSetting(AppSettingType.CELLULAR_DATA_THRESHOLD, request.id)
    }
}
