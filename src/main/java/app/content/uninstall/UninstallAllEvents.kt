package app.content.uninstall

import kotlinx.coroutines.CoroutineScope

/**
 * An event of ContentUninstaller2's bus, the run that deletes all content of a target language:
 * WaitingOnUserConfirmation2 first, then UninstallAllStarted and UninstallFinished, or
 * UninstallAllCancelled when the user declines. The settings screen collects them.
 */
interface ContentRefAction

/** The user confirmed; the content is being deleted. */
data object UninstallAllStarted : ContentRefAction

/** The user declined; nothing was deleted. */
data object UninstallAllCancelled : ContentRefAction

/** The uninstall has ended (also after a failure or a timeout). */
data object UninstallFinished : ContentRefAction, UninstallState

/** Runs the confirmed uninstall in the uninstaller's scope (settings, "ConfirmDeleteAllContent"). */
class UninstallAllStarter(
    private val uninstaller: ContentUninstaller2,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uninstaller.uninstallAll()
    }
}

/** The user declined the uninstall: the bus reports it and closes. */
class UninstallAllCanceller(
    private val uninstaller: ContentUninstaller2,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uninstaller.postEvent(UninstallAllCancelled)
        uninstaller.eventBus.close(null)
    }
}
