/*
 * Reports that the installer's current key is waiting on user confirmation, together with the
 * given price.
 */
package app.content.uninstall

import java.math.BigDecimal

class PriceUpdateTask(private val repository: ContentInstaller, private val price: BigDecimal) {
    suspend fun run() {
        repository.sendToChannel(WaitingOnUserConfirmationWithSize(repository.contentKey, price))
    }
}
