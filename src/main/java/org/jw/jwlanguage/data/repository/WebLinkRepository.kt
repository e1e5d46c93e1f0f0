package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.WebLinkViewItem

/**
 * Nullable, so callers must handle null as well as an empty list.
 */
interface WebLinkRepository {
    /**
     * Gets the web link view items.
     *
     * @return list of web link view items
     */
    fun getWebLinkViewItems(): List<WebLinkViewItem>
}
