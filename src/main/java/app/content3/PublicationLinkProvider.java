/*
 * Produces the list of web link items for the current language pair. A Koin-resolved service,
 * built lazily through ServiceProvider, is used as a LanguageRepository for the pair check and for
 * the two codes. The master language table maps those codes to MEPS codes, which are substituted
 * into every WebLinkType URL. When no pair is set, or either code has no language entry, the
 * result is an empty list.
 */
package app.content3;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import app.analytics.AnalyticsSortComparator;
import org.jw.jwlanguage.data.model.publication.WebLinkType;
import app.content2.Language;
import app.content2.WebLinkViewItem;
import app.support.work.AppSupportKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

public final class PublicationLinkProvider extends Object implements Cacheable, KoinComponent {

    /**
     * Synchronized lazy: the service is resolved once on first use, and every later getValue
     * returns that same instance, so the repeated lookups below all query one repository.
     */
    public final Object lazyBridge = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 10));

    // Builds the help links with both languages' MEPS codes filled into each URL template.
    public final List getPublicationLinks() {
        List links;
        String primaryMepsCode;
        if(((LanguageRepository)((ValueSource)((Lazy)this.lazyBridge).getValue())).hasLanguagePair()) {
            Object repository = ((ValueSource)((Lazy)this.lazyBridge).getValue());
            ((LanguageRepository)repository).getClass();
            String targetMepsCode = null;
            // Both lookups below read this one table, keyed by code.
            TreeMap languages = new app.database.ContentDao(null, true).masterLanguages();
            Language primaryLanguage = (Language)languages.get(((LanguageRepository)((ValueSource)((Lazy)this.lazyBridge).getValue())).getLanguageCode());
            if(primaryLanguage == null) {
                primaryMepsCode = null;
            }
            else {
                primaryMepsCode = primaryLanguage.mepsCode;
            }

            // The target language is found by the repository's region code, not by its language
            // code.
            Language targetLanguage = (Language)languages.get(((LanguageRepository)((ValueSource)((Lazy)this.lazyBridge).getValue())).getRegionCode());
            if(targetLanguage == null) {
                ;
            }
            else {
                targetMepsCode = targetLanguage.mepsCode;
            }

            // Both MEPS codes must be known; otherwise execution falls through to the empty list
            // below.
            if(primaryMepsCode != null && targetMepsCode != null) {
                Iterable categories = (Iterable)CollectionsKt.sortedWith(WebLinkType.Companion.getSortedWebLinkTypes(), new AnalyticsSortComparator(13));
                links = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
                Iterator iterator = categories.iterator();
                while(true) {
                    if(!iterator.hasNext()) {
                        return links;
                    }

                    Object next = iterator.next();
                    WebLinkType category = (WebLinkType)next;
                    ((Collection)links).add(new WebLinkViewItem(((WebLinkType)next), StringsKt.replace(StringsKt.replace(category.getUrl(), "{targetMepsCode}", targetMepsCode, false), "{primaryMepsCode}", primaryMepsCode, false), (long) category.getSortOrder()));
                }
            }

            links = (List)CollectionsKt.emptyList();
        }
        else {
            links = (List)CollectionsKt.emptyList();
        }

        return links;
    }

    /**
     * Uses the global Koin context, so Koin must be started before lazyBridge is first read.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
