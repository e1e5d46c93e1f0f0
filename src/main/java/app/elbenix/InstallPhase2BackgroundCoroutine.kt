package app.elbenix

import app.events.DeletedElementsCleanup

/**
 * The background part of install phase 2: removes what the installed content update deleted -- the element,
 * document and scene ids that the CMS database sync collected on [ContentUpdateManager] -- from the cms file rows,
 * element metrics and featured items, as the older InstallContentUpdatesUiTask did after a successful install.
 * Each cleanup logs its own failure and returns false, which does not stop the next one. The deleted elements'
 * cleanup is DeletedEventsCleaner's mode 4, which stands in [app.events.DeletedElementsCleanup].
 */
internal class InstallPhase2BackgroundCoroutine(private val contentUpdateManager: ContentUpdateManager) {
    fun run() {
        DeletedContentCleanupTask(contentUpdateManager.deletedDocumentIds.toMutableSet(), 0).call()
        DeletedContentCleanupTask(contentUpdateManager.deletedSceneIds.toMutableSet(), 1).call()
        DeletedElementsCleanup(contentUpdateManager.deletedElementIds.toMutableSet()).call()
    }
}
