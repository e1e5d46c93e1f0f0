package app.settings

import app.content.uninstall.ContentUninstaller2
import app.content.uninstall.ContentUninstaller2 as ContentUninstallerImpl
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
        // The bound uninstaller must be a ContentUninstallerImpl. Otherwise this cast throws.
        val uninstallerImpl = uninstaller as ContentUninstallerImpl
        // Scope, language, timeout and pair are all set before the confirmation is posted, so that
        // step sees them.
        uninstallerImpl.coroutineScope = scope
        uninstallerImpl.targetLanguageCode = uninstalledString
        uninstallerImpl.timeout = timeout
        val languageContentCollection: LanguageRepository = uninstallerImpl.languageContentStore
        // The pair is the repository's current language code first, then the language being
        // uninstalled.
        uninstallerImpl.languagePair = LanguagePair(
            languageContentCollection.languageCode,
            uninstalledString,
        )

        // Waiting for user confirmation is the first event sent.
        uninstallerImpl.postEvent(WaitingOnUserConfirmation2.INSTANCE)

        // Suspends until the channel closes or the scope is cancelled. receiveAsFlow hands each
        // event to only one collector.
        uninstallerImpl.eventBus
            .receiveAsFlow()
            .collect(ContentActionHandler(viewModel, 4, languageItem))
    }
}
