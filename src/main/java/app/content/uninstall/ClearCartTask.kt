/*
 * Sends ClearCartEvent through the ContentInstaller's channel.
 */
package app.content.uninstall

class ClearCartTask(private val repository: ContentInstaller) {
    suspend fun run() {
        repository.sendToChannel(ClearCartEvent)
    }
}
