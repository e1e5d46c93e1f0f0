/*
 * Passes the stored size of the key's item to dispatchResult unconverted; if no item is found, the
 * !! throws.
 */
package app.content.uninstall

import app.content3.ContentRepository4
import org.jw.jwlanguage.data.model.ContentKey

suspend fun loadContentSize(key: ContentKey, installer: ContentInstaller) {
    val itemRepository = installer.itemRepository.value as ContentRepository4
    val item = itemRepository.findItemById(key.itemId)!!
    val size = item.size.value
    installer.dispatchResult(size)
}
