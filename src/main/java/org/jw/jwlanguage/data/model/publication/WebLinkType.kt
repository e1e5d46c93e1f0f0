/*
 * Lists fixed web links, each with a lookup key, a sort rank, an icon resource, a label key and a
 * URL. valueOfNaturalKey finds a constant by key regardless of case, and sortedWebLinkTypes lists
 * the constants by rank.
 */
package org.jw.jwlanguage.data.model.publication

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey

enum class WebLinkType(
    val naturalKey: String,
    val sortOrder: Int,
    val drawableId: Int,
    val appStringKey: AppStringKey,
    val url: String,
) {
    /**
     * Most URLs hold a brace-wrapped target or primary placeholder that this enum leaves unfilled;
     * DONATE has none.
     */
    OTHER_PUBLICATIONS("OTHER_PUBLICATIONS", 10, R.drawable.ic_web_link_jw_org, AppStringKey.WEB_LINK_OTHER_PUBLICATIONS, "https://www.publisher.example/finder?docid=1011207&wtlocale={targetMepsCode}"),
    BROADCASTING("BROADCASTING", 20, R.drawable.ic_web_link_broadcasting, AppStringKey.WEB_LINK_BROADCASTING, "https://mediator.publisher.example/finder?lang={targetMepsCode}"),
    ONLINE_LIBRARY("ONLINE_LIBRARY", 30, R.drawable.ic_web_link_wol, AppStringKey.WEB_LINK_ONLINE_LIBRARY, "https://wol.publisher.example/wol/finder?wtlocale={targetMepsCode}"),
    DONATE("DONATE", 40, R.drawable.ic_web_link_donate, AppStringKey.WEB_LINK_DONATE, "https://donate.publisher.example"),
    REQUEST_STUDY("REQUEST_STUDY", 50, R.drawable.ic_web_link_jw_org, AppStringKey.WEB_LINK_REQUEST_STUDY, "https://www.publisher.example/finder?docid=502012232&wtlocale={primaryMepsCode}"),
    HELP("HELP", 60, R.drawable.ic_web_link_help, AppStringKey.COMMON_HELP, "https://www.publisher.example/finder?docid=802013086&wtlocale={primaryMepsCode}")
    ;


    companion object {
        /**
         * A linear scan over values() that returns null when nothing matches, e.g. "help" yields
         * HELP.
         */
        fun valueOfNaturalKey(naturalKey: String): WebLinkType? =
            values().firstOrNull { it.naturalKey.equals(naturalKey, ignoreCase = true) }

        /**
         * As a getter, it builds a new sorted list on each access; ranks 10 to 60 follow
         * declaration order.
         */
        val sortedWebLinkTypes: List<WebLinkType>
            get() = values().sortedBy { it.sortOrder }
    }

}
