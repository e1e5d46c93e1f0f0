package app.core

import app.deck.ThemeOption
import org.jw.jwlanguage.data.model.ContentKey
import kotlinx.coroutines.flow.Flow
import org.jw.jwlanguage.data.model.user.AppSettingType
import java.math.BigDecimal

/**
 * The type the settings view model (ViewModelState) is bound under in Koin (KoinModules). App
 * follows [updates] to switch the night mode whenever the theme setting changes.
 */
interface ContentLoader {
    /** The theme setting; null until the settings are first read. */
    val updates: Flow<ThemeOption?>

    /** Called by ContentUninstaller for each uninstalled key that is removed from the device. */
    fun onContentRemoved(key: ContentKey)

    /** Called by ContentUninstaller for each uninstalled key that returns to its initial state. */
    fun onContentReset(key: ContentKey)

    /** Stores a setting's new value (the settings screen's switches and spinners). */
    suspend fun saveSetting(type: AppSettingType, value: Int)

    /** Whether [downloadSizeMBs] may be downloaded now (PriceStatusHandler, ContentInstaller). */
    fun checkDownload(downloadSizeMBs: BigDecimal): FileDownloadCheck
}
