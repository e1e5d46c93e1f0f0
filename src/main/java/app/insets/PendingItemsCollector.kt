package app.insets

import app.items.LanguageSelectionHandlers

/**
 * Reads [owner]'s items again, waiting [delayMillis] between reads, until the list is empty
 * or every item has content. Returns the last list read after conversion, or null once
 * [owner] returns null.
 */
internal suspend fun pendingItems(owner: WorkInfoProvider, delayMillis: Long): Any? {
    var items: Any? = owner.currentItems()
    while (items != null) {
        // Only the List type is checked here; a non-list value throws, element types are
        // unchecked.
        val mutable = items as List<LanguageSelectionHandlers>
        if (mutable.isEmpty()) {
            return mutable.toList()
        }
        if (mutable.all { it.hasContent() }) {
            return mutable.toList()
        }
        // Pauses before each reread; the loop ends only on an empty list, all items ready, or
        // null.
        kotlinx.coroutines.delay(delayMillis)
        items = owner.currentItems()
    }
    return null
}
