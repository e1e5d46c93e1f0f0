package app.elbenix

/**
 * The background part of install phase 2: removes what the installed content update deleted -- the element,
 * document and scene ids that the CMS database sync collected on [ContentUpdateManager] -- from the cms file rows,
 * element metrics and featured items, as the older InstallContentUpdatesUiTask did after a successful install.
 * Each cleanup logs its own failure and returns false, which does not stop the next one. The deleted elements'
 * cleanup (app/events/DeletedEventsCleaner, mode 4: `DeletedEventsCleaner(deletedElementIds).call()`) joins here
 * once that class compiles; until then the element ids stay collected.
 */
internal class InstallPhase2BackgroundCoroutine(private val contentUpdateManager: ContentUpdateManager) {
    fun run() {
        DeletedContentCleanupTask(contentUpdateManager.deletedDocumentIds.toMutableSet(), 0).call()
        DeletedContentCleanupTask(contentUpdateManager.deletedSceneIds.toMutableSet(), 1).call()
    }
}
