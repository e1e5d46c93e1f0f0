/*
 * Pairs a link type with a URL, ordered by the type's enum declaration order.
 */
package org.jw.jwlanguage.data.model.publication

data class WebLinkViewItem(
    val webLinkType: WebLinkType,
    val url: String
) : Comparable<WebLinkViewItem> {

    val transientId: Long = webLinkType.sortOrder.toLong()


    override fun compareTo(other: WebLinkViewItem): Int =
        compareValues(webLinkType, other.webLinkType)

}
