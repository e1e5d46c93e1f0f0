/*
 * Sends DispatchEvent through the ContentInstaller's channel.
 */
package app.content.uninstall

class EventDispatchTask(private val repository: ContentInstaller) {
    suspend fun run() {
        repository.sendToChannel(DispatchEvent)
    }
}
