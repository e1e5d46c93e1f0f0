/*
 * Builds one WebLinkViewItem for each WebLinkType, in sortedWebLinkTypes order. Each type's url
 * gets the MEPS codes of the current primary and target languages in place of its placeholders. An
 * empty list is returned when either language is unset, missing from the language lookup, or has
 * no mepsCode.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.publication.WebLinkType
import org.jw.jwlanguage.data.model.publication.WebLinkViewItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.data.repository.WebLinkRepository

object DefaultWebLinkRepository : WebLinkRepository
{
    override fun getWebLinkViewItems(): List<WebLinkViewItem>
    {
        if (!LanguageState.hasPrimaryAndTargetLanguage)
            return mutableListOf()

        val webLinkViewItems = mutableListOf<WebLinkViewItem>()
        val lookupMap = RepositoryFactory.languageRepository.getAllLanguages()
        // The language codes from LanguageState are looked up in the map of all languages. A
        // missing entry gives a null code.
        val primaryMepsCode = lookupMap[LanguageState.getPrimaryLanguageCode()]?.mepsCode
        val targetMepsCode = lookupMap[LanguageState.getTargetLanguageCode()]?.mepsCode

        if (primaryMepsCode == null || targetMepsCode == null)
            return mutableListOf()

        for (webLinkType in WebLinkType.sortedWebLinkTypes)
        {
            // Every occurrence of each placeholder is replaced. A url with neither placeholder is
            // used unchanged.
            val webLinkURL = webLinkType.url.replace("{targetMepsCode}", targetMepsCode).replace("{primaryMepsCode}", primaryMepsCode)
            webLinkViewItems.add(WebLinkViewItem(webLinkType, webLinkURL))
        }

        return webLinkViewItems.toList()
    }
}
