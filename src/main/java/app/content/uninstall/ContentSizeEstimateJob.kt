/*
 * Adds up the download sizes of everything a key covers, converts the byte total to megabytes and
 * passes it to the installer's dispatchResult, which picks the outcome handler. Entry-based keys
 * sum their entries' element pair views; element-based keys sum the element pairs for the key's
 * group, element and language code.
 */
package app.content.uninstall

import app.content3.ContentRepository2
import app.content3.ContentRepository3
import app.content3.ElementRepository2
import app.core.LanguageSettingsMigrator
import app.insets.bytesToMegabytes
import org.jw.jwlanguage.data.model.ContentKey

suspend fun estimateContentSize(key: ContentKey, installer: ContentInstaller) {
    var sizeInBytes = 0L
    if (key.isEntryBased()) {
        val contentRepository4 = installer.documentRepository.value as ContentRepository3
        if (key.isEntryBased()) {
            // The same isDataAvailable flag goes to every getDownloadSize call, so each entry is
            // measured the same way.
            val isFullscreen = (contentRepository4.settingsProvider.value as LanguageSettingsMigrator).isDataAvailable
            for (entry in ContentRepository3.findEntries(key)) {
                sizeInBytes += entry.elementPairView.getDownloadSize(isFullscreen)
            }
        }
    } else {
        val contentRepository = installer.contentRepository.value
        val contentRepository2 = contentRepository as ContentRepository2
        if (key.isElementBased()) {
            val isFullscreen = (contentRepository2.appSettings as LanguageSettingsMigrator).isDataAvailable
            val contentRepository3 = contentRepository2.elementRepository.getElementPairList(
                key.groupId, key.elementId,
                key.languageCode
            )
            for (entry in contentRepository3) {
                sizeInBytes += entry.getDownloadSize(isFullscreen)
            }
        }
    }

    // A key that is neither entry- nor element-based keeps zero bytes and is still dispatched, as
    // a size of 0.
    val sizeInMB = bytesToMegabytes(sizeInBytes)
    installer.dispatchResult(sizeInMB)
}
