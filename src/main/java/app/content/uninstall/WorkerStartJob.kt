/*
 * Suspends while calling uninstallAll on the given uninstaller, nothing else.
 */
package app.content.uninstall

suspend fun startWorker(worker: ContentUninstaller2) {
    worker.uninstallAll()
}
