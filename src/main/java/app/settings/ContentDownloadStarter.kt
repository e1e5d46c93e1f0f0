package app.settings

import app.content.uninstall.DownloadEvent
import app.content2.LanguageItem
import app.content.uninstall.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.mp.KoinPlatform

/*
 * ContentDownloadStarter - Starts the content download for the selected language
 * and forwards its events to the view model.
 */
class ContentDownloadStarter(
    private val viewModel: LanguageViewModel,
    private val languageItem: LanguageItem
) {

    /**
     * Start downloading content for the selected language and collect its events.
     */
    suspend fun start(scope: CoroutineScope) {
        // Taken from the global Koin container rather than passed in.
        val downloadEvent = KoinPlatform.getKoin().get<DownloadEvent>()
        // Kept on the view model so it can reach this download event source later.
        viewModel.eventSender = downloadEvent
        // Suspends until the event flow completes or the scope is cancelled.
        (downloadEvent as DownloadViewModel).observe(
            scope,
            // DownloadViewModel downloads the current language pair's content, whatever languageItem is
        ).collect(SettingsDownloadCollector(viewModel))
    }
}
