package app.settings

import app.content.uninstall.ContentUninstaller2
import app.content.uninstall.WaitingOnUserConfirmation2
import app.content2.LanguageItem
import app.content3.LanguageRepository
import app.content.ContentActionHandler
import app.downloads.LanguagePair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.mp.KoinPlatform
import kotlin.time.Duration.Companion.minutes

/*
 * LanguageSyncStarter - Starts uninstalling the content of a target language and
 * forwards the uninstaller's events to the view model.
 */
class LanguageSyncStarter(
    private val viewModel: LanguageViewModel,
    private val languageItem: LanguageItem
) {

    /**
     * Prepares the uninstaller for the selected language, asks for the user's confirmation
     * and collects the uninstaller's events until the scope ends.
     */
    suspend fun start(scope: CoroutineScope) {
        // Taken from the global Koin container rather than passed in.
        val uninstaller = KoinPlatform.getKoin().get<ContentUninstaller2>()
        // Kept on the view model so it can reach this uninstaller later.
        viewModel.navigator3 = uninstaller
        val uninstalledString: String = languageItem.languageCode
        val timeout = 3.minutes
        // Scope, language, timeout and pair are all set before the confirmation is posted, so that
        // step sees them.
        uninstaller.coroutineScope = scope
        uninstaller.targetLanguageCode = uninstalledString
        uninstaller.timeout = timeout
        val languageContentCollection: LanguageRepository = uninstaller.languageContentStore
        // The pair is the repository's current language code first, then the language being
        // uninstalled.
        uninstaller.languagePair = LanguagePair(
            languageContentCollection.languageCode,
            uninstalledString,
        )

        // Waiting for user confirmation is the first event sent.
        uninstaller.postEvent(WaitingOnUserConfirmation2.INSTANCE)

        // Suspends until the channel closes or the scope is cancelled. receiveAsFlow hands each
        // event to only one collector.
        uninstaller.eventBus
            .receiveAsFlow()
            .collect(ContentActionHandler(viewModel, 4, languageItem))
    }
}
