/*
 * Content filters for curated lists, each with a stored key and two display string keys.
 */
package org.jw.jwlanguage.data.model.ui

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.data.model.AppStringKey

enum class CuratedContentType(
        val naturalKey: String,
        val appStringKeyHome: AppStringKey,
        val appStringKeyWordsPhrases: AppStringKey) {
    ALL("ALL", AppStringKey.COMMON_ALL, AppStringKey.COMMON_ALL),
    DOWNLOADED("DOWNLOADED", AppStringKey.COMMON_DOWNLOADED, AppStringKey.COMMON_DOWNLOADED);

    companion object {

        /**
         * Null-safe match on naturalKey; a null key or one that matches no constant resolves to
         * ALL.
         */
        fun valueOfNaturalKey(naturalKey: String?): CuratedContentType {
            for (curatedContentType in CuratedContentType.values()) {
                if (StringUtils.equals(naturalKey, curatedContentType.naturalKey)) {
                    return curatedContentType
                }
            }

            return ALL
        }
    }
}
