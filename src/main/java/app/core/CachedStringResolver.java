/*
 * Resolves app string keys to localized text by building one dictionary per language code on first
 * request and keeping it in memory for later calls. translate reads the current language from the
 * injected repository, translateForLanguage picks that language's dictionary, and getTranslations
 * builds or fetches the dictionary. Blank or missing translations are filled from the default
 * dictionary, so each built dictionary has text for every key the loader returned.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import app.content2.AppString;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.downloads.LanguageDataLoader;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CachedStringResolver implements StringResolver, KoinComponent {
    /**
     * Koin lazy injection, so the repository is resolved on the first translate call and not at
     * construction.
     */
    public final Object languageCodeLazy = KoinJavaComponent.inject(ValueSource.class);
    /**
     * Keyed by language code; entries are only ever added, never removed.
     */
    public final LinkedHashMap translationCache = new LinkedHashMap<>();

    @Override
    public final String translate(AppStringKey key) {
        LanguageRepository repository = (LanguageRepository) (ValueSource) ((Lazy) languageCodeLazy).getValue();
        return translateForLanguage(repository.getLanguageCode(), key);
    }

    @Override
    public final String translateForLanguage(String languageCode, AppStringKey key) {
        return getTranslations(languageCode).getLocalizedString(key);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final LocalizedStringDictionary getTranslations(String languageCode) {
        LinkedHashMap cache = translationCache;
        Object dictionary = cache.get(languageCode);
        if (dictionary == null) {
            // The code "e" skips the loader and caches the shared default dictionary itself.
            if (languageCode.equals("e")) {
                dictionary = (LocalizedStringDictionary) LocalizedStringDictionary.defaultDictionary.getValue();
            } else {
                Iterable entrySet = (Iterable) LanguageDataLoader.queryEntries(languageCode).entrySet();
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
                // Sizes the map for the entry count, with 16 as the floor: nine entries give
                // mapCapacity 13, which is raised to 16.
                int initialCapacity = capacity < 16 ? 16 : capacity;
                LinkedHashMap localizedStrings = new LinkedHashMap<>(initialCapacity);
                for (Map.Entry entry : (Iterable<Map.Entry>) entrySet) {
                    String textContent = ((AppString) entry.getValue()).textContent;
                    if (textContent == null || StringsKt.isBlank(textContent)) {
                        // Missing translations fall back to the default dictionary
                        Object fallback = ((LocalizedStringDictionary) LocalizedStringDictionary.defaultDictionary.getValue()).localizedStringsByAppStringKey.get(entry.getKey());
                        // Throws if the default dictionary also has no text for this key.
                        Intrinsics.checkNotNull(fallback);
                        textContent = (String) fallback;
                    }
                    localizedStrings.put(entry.getKey(), textContent);
                }
                dictionary = new LocalizedStringDictionary(languageCode, localizedStrings);
            }
            cache.put(languageCode, dictionary);
        }
        return (LocalizedStringDictionary) dictionary;
    }
}
