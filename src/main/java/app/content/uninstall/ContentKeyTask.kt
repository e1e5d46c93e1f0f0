/*
 * Announces FinishedEnqueueing for the installer's current key, then installs that key.
 */
package app.content.uninstall

class ContentKeyTask(private val repository: ContentInstaller) {
    suspend fun run() {
        repository.sendToChannel(FinishedEnqueueing(repository.contentKey))
        repository.installContent(repository.contentKey)
    }
}
