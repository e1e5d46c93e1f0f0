/*
 * Implements the publication manager as a single shared instance that answers the app's content
 * questions: languages and locales, translated app strings, categories, documents, scenes,
 * elements, sentences, videos and web links. Most reads go either straight to a DAO from
 * PublicationDaoFactory or through a keyed cache from the cache manager. The primary and target
 * language codes usually come from LanguageState. Home screen helpers combine these reads with
 * access metrics from the metrics manager and with static lists held on App, such as the
 * blacklisted document ids and the try-something-new selections. The status update methods write a
 * new file status through a DAO and then evict or clear the caches built from that status, so
 * later reads don't return the old status.
 */
package org.jw.jwlanguage.data.manager.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.AppStringCacheKey;
import org.jw.jwlanguage.data.cache.CategoryKey;
import org.jw.jwlanguage.data.cache.DocumentLanguageKey;
import org.jw.jwlanguage.data.cache.DocumentPairKey;
import org.jw.jwlanguage.data.cache.ElementPairKey;
import org.jw.jwlanguage.data.cache.ElementPairsKey;
import org.jw.jwlanguage.data.cache.LanguageKey;
import org.jw.jwlanguage.data.cache.LanguagePairingKey;
import org.jw.jwlanguage.data.cache.SceneLanguageKey;
import org.jw.jwlanguage.data.cache.ScenePairKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.manager.PublicationManager;
import org.jw.jwlanguage.data.model.publication.CarouselItem;
import org.jw.jwlanguage.data.model.publication.Category;
import org.jw.jwlanguage.data.model.publication.CategoryLanguage;
import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.Document;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.Element;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementPairViewBuilder;
import org.jw.jwlanguage.data.model.publication.ElementType;
import org.jw.jwlanguage.data.model.publication.FeatureMetric;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import org.jw.jwlanguage.data.model.publication.FeaturedItem;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.FileType;
import org.jw.jwlanguage.data.model.publication.Language;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.data.model.publication.SceneElement;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import org.jw.jwlanguage.data.model.publication.SentencePairView;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;
import org.jw.jwlanguage.data.model.publication.Video;
import org.jw.jwlanguage.data.model.publication.VideoCard;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.publication.WebLinkType;
import org.jw.jwlanguage.data.model.publication.WebLinkViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.content.CheckLanguageContentInstalledTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.FileSystemUtil;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Holds no instance fields. All state it reads or changes lives in LanguageState, App's static
 * lists and the cache manager, so the one instance is shared by every caller.
 */
public class DefaultPublicationManager implements PublicationManager {
    /**
     * Returns the single instance. The holder class below is only initialised when first
     * referenced here, and the JVM runs that initialisation once under its class-initialisation
     * lock, so no explicit synchronisation is needed.
     */
    public static PublicationManager getInstance() {
        return DefaultPublicationManager.SingletonHolder.INSTANCE;
    }

    /**
     * Default Constructor
     */
    private DefaultPublicationManager() {
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built the first time SingletonHolder is
     * touched, and only getInstance touches it.
     */
    private static class SingletonHolder {
        public static final PublicationManager INSTANCE = new DefaultPublicationManager();
    }

    @Override
    public Map<String, Language> getAllLanguages() {
        // Reads straight from the language DAO with no caching at this level.
        return PublicationDaoFactory.getLanguageDAO(null, true).getAllLanguages();
    }

    @Override
    public String getMepsLanguageCode(String languageCode) {
        // Returns null instead of throwing when the DAO has no language for the code.
        Language language = PublicationDaoFactory.getLanguageDAO(null, true).getLanguage(languageCode);
        return language != null ? language.getMepsCode() : null;
    }

    @Override
    public Locale getLocaleFor(Language language) {
        // Tries each BCP 47 tag in list order and keeps the first one LocaleUtils can turn into a
        // Locale. For example, the tags ['en-GB', 'en'] give Locale en_GB on the first pass, and
        // the second tag is never read.
        Locale locale = null;
        if (language != null && language.getBcp47Locales() != null) {

            Iterator<String> bcp47LocaleIterator = language.getBcp47Locales().iterator();
            while(locale == null && bcp47LocaleIterator.hasNext()) {
                String bcp47Locale = bcp47LocaleIterator.next();
                try {
                    // Convert Locale format from 'en-GB' to 'en_GB'
                    locale = LocaleUtils.toLocale(bcp47Locale.replace("-", "_"));
                } catch (Exception e) {
                    // A tag that LocaleUtils rejects throws here. It is logged at debug level and
                    // the loop moves to the next tag, so one bad tag doesn't end the whole lookup.
                    JWLLogger.logDebug("No Locale exists for BCP 47 value: " + bcp47Locale);
                }
            }
            // Full fidelity locales not found; try hard coded
            if (locale == null) {
                // Handle the special Chinese script values 'zh-Hans' and 'zh-Hant'
                bcp47LocaleIterator = language.getBcp47Locales().iterator();
                // This second pass over the same tags runs only when no tag parsed in the first
                // pass. The first zh-Hans or zh-Hant tag it meets decides the result, and other
                // tags are ignored.
                while (locale == null && bcp47LocaleIterator.hasNext()) {
                    String bcp47Locale = bcp47LocaleIterator.next();
                    if (StringUtils.equalsIgnoreCase(bcp47Locale, "zh-Hans")) {
                        locale = java.util.Locale.SIMPLIFIED_CHINESE;
                    }
                    else if (StringUtils.equalsIgnoreCase(bcp47Locale, "zh-Hant")) {
                        locale = new java.util.Locale("yue", "HK");
                    }
                }
                if (locale != null) {
                    JWLLogger.logInfo("Using locale (" + locale + ") for: " + language);
                }
            }
        }
        // Reached with a null locale for a null language, a null tag list, or tags that match
        // neither pass. The failure is logged as an exception but never thrown, so callers must
        // handle a null Locale.
        if (locale == null) {
            JWLLogger.logException(new RuntimeException("Could not find a Locale for language: " + language));
        }
        return locale;
    }

    @Override
    public Locale getLocaleForPrimaryLanguage() {
        // Null when LanguageState holds no primary language. Otherwise the code is resolved to a
        // Language through the DAO and passed to getLocaleFor, which may itself return null.
        return LanguageState.INSTANCE.hasPrimaryLanguage()
                ? getLocaleFor(PublicationDaoFactory.getLanguageDAO(null, true).getLanguage(LanguageState.INSTANCE.getPrimaryLanguageCode()))
                : null;
    }

    @Override
    public Locale getLocaleForTargetLanguage() {
        // Same as the primary variant, but for the target language code held in LanguageState.
        return LanguageState.INSTANCE.hasTargetLanguage()
                ? getLocaleFor(PublicationDaoFactory.getLanguageDAO(null, true).getLanguage(LanguageState.INSTANCE.getTargetLanguageCode()))
                : null;
    }

    @Override
    public Language getLanguageCodeForBcp47Locale(String bcp47Locale) {
        return PublicationDaoFactory.getLanguageDAO(null, true).getLanguageForBcp47Locale(bcp47Locale);
    }

    @Override
    public int getExtraLineHeightFor(String languageCode) {
        return PublicationDaoFactory.getLanguageDAO(null, true).getExtraLineHeightFor(languageCode);
    }

    @Override
    public boolean useIcuTokenizer(String languageCode) {
        return PublicationDaoFactory.getLanguageDAO(null, true).useIcuTokenizer(languageCode);
    }

    @Override
    public LanguagePairView getTargetLanguage(String primaryLanguageCode, String targetLanguageCode) {
        LanguagePairView languagePairView = null;
        if (AppUtils.isAppInstalled()) {
            // Scans the cached list of pairs for the primary language for an exact, case-sensitive
            // match on the target code. The first match is returned directly from inside the loop.
            List<LanguagePairView> availableTargetLanguages = DataManagerFactory.INSTANCE.getCacheManager().getLanguagePairCache().get(LanguageKey.Companion.create(primaryLanguageCode));
            for (LanguagePairView availableTargetPairView : availableTargetLanguages) {
                if (targetLanguageCode.equals(availableTargetPairView.getTargetLanguageCode())) {
                    return availableTargetPairView;
                }
            }
            // Logged only when content is installed and no pair matched. The method then returns
            // null, just as it does when AppUtils reports the app as not installed.
            JWLLogger.logException(new RuntimeException("Target language '" + targetLanguageCode + "' is not available for primary language '"
                    + primaryLanguageCode + "'"));
        }
        return languagePairView;
    }

    @Override
    public List<LanguagePairView> getAvailableTargetLanguages(String primaryLanguageCode) {
        // Returns an empty list before installation, so callers can iterate without a null check.
        // Otherwise it returns the same cached list that getTargetLanguage scans.
        return !AppUtils.isAppInstalled()
                ? Collections.emptyList()
                : DataManagerFactory.INSTANCE.getCacheManager().getLanguagePairCache().get(LanguageKey.Companion.create(primaryLanguageCode));
    }

    @Override
    public List<String> getTargetLanguageCodesFor(String primaryLanguageCode) {
        // Unlike getAvailableTargetLanguages, this reads the DAO directly instead of the language
        // pair cache.
        return !AppUtils.isAppInstalled()
                ? Collections.<String>emptyList()
                : PublicationDaoFactory.getLanguagePairViewDAO(null, true).getTargetLanguageCodesFor(primaryLanguageCode);
    }
    @Override
    public Map<String, Boolean> getLanguageContentMap(boolean onlyLanguagesWithContent) {
        // A TreeMap, so callers receive the language codes as keys in sorted order.
        Map<String, Boolean> languageContentMap = new TreeMap<String, Boolean>();
        // Without both a primary and a target language the map is returned empty.
        if (LanguageState.INSTANCE.hasPrimaryAndTargetLanguage()) {
            String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
            Set<String> languageCodes = new HashSet<>();
            // Chooses the set of codes to check: only codes the CMS file manager reports as
            // installed, or every target code paired with the primary language. The HashSet drops
            // duplicates either way.
            if (onlyLanguagesWithContent) {
                languageCodes.addAll(DataManagerFactory.INSTANCE.getCmsFileManager().getInstalledLanguageCodes());
            }
            else {
                languageCodes.addAll(getTargetLanguageCodesFor(primaryLanguageCode));
            }
            for (String languageCode : languageCodes) {
                try {
                    // Each code is checked by a CheckLanguageContentInstalledTask run through
                    // TaskExecutor with 5 as the wait argument. The boolean the task returns is
                    // stored against the code.
                    languageContentMap.put(languageCode,
                            TaskExecutor.INSTANCE.executeAndWait(CheckLanguageContentInstalledTask.create(languageCode), 5));
                }
                catch(Exception e) {
                    // A check that throws is logged and its code is left out of the map. So a
                    // missing key means the check failed, not that the content is absent.
                    JWLLogger.logException(e);
                }
            }
        }
        return languageContentMap;
    }

    @Override
    public Set<String> getInstalledLanguageCodes() {
        // A sorted concurrent set, so codes from both sources merge without duplicates and come
        // back in natural string order.
        Set<String> installedLanguageCodes = new ConcurrentSkipListSet<>();
        if (AppUtils.isAppInstalled()) {
            // Union of the languages used by decks and the languages with installed CMS files.
            // Before installation the set stays empty.
            installedLanguageCodes.addAll(DataManagerFactory.INSTANCE.getDeckManager().getAllDeckLanguages());
            installedLanguageCodes.addAll(DataManagerFactory.INSTANCE.getCmsFileManager().getInstalledLanguageCodes());
        }
        return installedLanguageCodes;
    }

    @Override
    public String getAppStringForLanguage(AppStringKey appStringKey, String languageCode) {
        // Reads the DAO directly, bypassing the per-language dictionary cache that
        // getTranslatedString uses.
        return PublicationDaoFactory.getAppStringDAO(null, true).getAppStringForLanguage(appStringKey, languageCode);
    }

    @Override
    public String getTranslatedString(AppStringKey appStringKey) {
        String translatedString;
        // A null key yields an empty string, while a real key with no translation anywhere yields
        // null.
        if (appStringKey == null) {
            translatedString = "";
        }
        else {
            // Picks the language in this order: the chosen primary code, then the temporary
            // primary code, then getPrimaryLanguageCodeOrLocale. Each is used only when the one
            // before it is empty.
            String languageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
            if (StringUtils.isEmpty(languageCode)) {
                languageCode = LanguageState.INSTANCE.getTemporaryPrimaryLanguageCode();
                if (StringUtils.isEmpty(languageCode)) {
                    languageCode = LanguageState.INSTANCE.getPrimaryLanguageCodeOrLocale();
                }
            }
            // The two-argument overload already falls back to English and then to the key's
            // English default, so this result is empty only when that default is empty too.
            translatedString = getTranslatedString(languageCode, appStringKey);
            if (StringUtils.isEmpty(translatedString)) {
                JWLLogger.logWarning("Couldn't find a translated string in " + LanguageState.INSTANCE.getPrimaryLanguageCode()
                        + " for key " + appStringKey.getAppStringId());
                // Empty results are turned into null after the warning, so callers only ever see a
                // non-empty string or null.
                translatedString = null;
            }
        }
        return translatedString;
    }

    @Override
    public String getTranslatedString(String languageCode, AppStringKey appStringKey) {
        // Lookup order is the cached dictionary for languageCode, then the cached English
        // dictionary, then appStringKey.getEnglishDefault(). For example, a key missing from the
        // requested dictionary but present in the English one returns the English text.
        String translatedString = null;
        try {
            Map<AppStringKey, String> dictionary = DataManagerFactory.INSTANCE.getCacheManager().getAppStringCache().get(AppStringCacheKey.Companion.create(languageCode));
            translatedString = dictionary.get(appStringKey);
        }
        catch(Exception e) {
            // A cache failure for the requested language is logged and treated like a missing
            // entry, so the English fallback below still runs.
            JWLLogger.logException(e);
        }
        if (StringUtils.isEmpty(translatedString)) {
            // Attempt to translate using the English string dictionary
            try {
                Map<AppStringKey, String> dictionary = DataManagerFactory.INSTANCE.getCacheManager().getAppStringCache().get(AppStringCacheKey.Companion.create(LanguageState.INSTANCE.getEnglishLanguageCode()));
                translatedString = dictionary.get(appStringKey);
            }
            catch(Exception e) {
                // A failure loading the English dictionary is also only logged, which leaves the
                // key's English default as the last resort.
                JWLLogger.logException(e);
            }
            if (StringUtils.isEmpty(translatedString)) {
                // Fall back to the English default of the key
                translatedString = appStringKey.getEnglishDefault();
            }
        }
        return translatedString;
    }

    @Override
    public boolean isBlacklistedDocument(String documentId) {
        // Blank ids are never blacklisted. Other ids are matched exactly against App's static
        // blacklist.
        return StringUtils.isNotBlank(documentId) && getBlacklistedDocuments().contains(documentId);
    }

    @Override
    public List<String> getBlacklistedDocuments() {
        // Returns App.blacklistedDocumentIds by reference rather than as a copy, so every caller
        // in this class filters against the same list.
        return App.blacklistedDocumentIds;
    }

    @Override
    public Map<String, Category> getAllCategories() {
        return PublicationDaoFactory.getCategoryDAO(null, true).getAllCategories();
    }

    @Override
    public Category getCategory(String categoryId) {
        return PublicationDaoFactory.getCategoryDAO(null, true).getCategory(categoryId);
    }

    @Override
    public CategoryNode getCategoryTree() {
        // Uses the current language pair from LanguageState. The overload returns null if either
        // code is blank.
        return getCategoryTree(LanguageState.INSTANCE.getPrimaryLanguageCode(),
                LanguageState.INSTANCE.getTargetLanguageCode());
    }

    @Override
    public CategoryNode getCategoryTree(String primaryLanguageCode, String targetLanguageCode) {
        // A blank code on either side short-circuits to null instead of building a cache key.
        return (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode))
                ? null
                : DataManagerFactory.INSTANCE.getCacheManager().getCategoryNodeCache().get(LanguagePairingKey.Companion.create(primaryLanguageCode, targetLanguageCode));

    }

    @Override
    public CategoryPairView getCategoryById(String categoryId, String primaryLanguageCode, String targetLanguageCode) {
        return PublicationDaoFactory.getCategoryPairViewDAO(null, true).getCategoryView(categoryId, primaryLanguageCode, targetLanguageCode);
    }

    @Override
    public CategoryPairView getCategoryByName(String categoryName) {
        // Searches the category tree for the current language pair. An empty name, or no node
        // returned by findCategoryByName, gives null.
        CategoryPairView category = null;
        if (!StringUtils.isEmpty(categoryName)) {
            CategoryNode matchingCategory = CategoryNode.Companion.findCategoryByName(getCategoryTree(), categoryName);
            if (matchingCategory != null) {
                category = matchingCategory.getCategory();
            }
        }
        return category;
    }

    @Override
    public Map<String, CategoryLanguage> getCategoryLanguages(String languageCode) {
        return PublicationDaoFactory.getCategoryLanguageDAO(null, true).getCategoryLanguages(languageCode);
    }

    @Override
    public Document getDocument(String documentId) {
        return PublicationDaoFactory.getDocumentDAO(null, true).getDocument(documentId);
    }

    @Override
    public List<Document> getDocuments(String categoryId) {
        return PublicationDaoFactory.getDocumentDAO(null, true).getDocuments(categoryId);
    }

    @Override
    public DocumentLanguage getDocumentLanguage(String documentId, String languageCode) {
        // Cached per document and language. Both updateDocumentFileStatus overloads evict these
        // entries when a status changes.
        return DataManagerFactory.INSTANCE.getCacheManager().getDocumentLanguageCache().get(DocumentLanguageKey.Companion.create(documentId, languageCode));
    }

    @Override
    public List<DocumentLanguage> getDocumentLanguagesByStatus(String languageCode, String fileStatus) {
        return PublicationDaoFactory.getDocumentLanguageDAO(null, true).getDocumentLanguagesByStatus(languageCode, fileStatus);
    }

    @Override
    public Map<String, Set<String>> getDocumentLanguagesByStatus(String fileStatus) {
        return PublicationDaoFactory.getDocumentLanguageDAO(null, true).getDocumentLanguagesByStatus(fileStatus);
    }

    @Override
    public DocumentPairView getDocumentPair(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        // Cached per document, primary and target code. The pair overload of
        // updateDocumentFileStatus evicts the entry, and the single-language overload clears the
        // whole cache.
        return DataManagerFactory.INSTANCE.getCacheManager().getDocumentPairCache().get(DocumentPairKey.Companion.create(documentId, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public List<DocumentPairView> getDocuments(String categoryID, String primaryLanguageCode, String targetLanguageCode) {
        // Cached per category and language pair. The pair overload of updateDocumentFileStatus
        // evicts the entry for a non-picture document's category.
        return DataManagerFactory.INSTANCE.getCacheManager().getDocumentsByCategoryCache().get(CategoryKey.Companion.create(categoryID, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public List<DocumentPairView> getDocuments(String categoryID, String primaryLanguageCode, String targetLanguageCode,
                                               FileStatus fileStatus) {
        // With a null fileStatus the cached list is returned as it is. Otherwise a new list keeps,
        // in the original order, only the views whose getStatus() is the same enum constant as
        // fileStatus.
        List<DocumentPairView> documentPairViews = getDocuments(categoryID, primaryLanguageCode, targetLanguageCode);
        if (fileStatus != null) {
            List<DocumentPairView> filteredDocuments = new ArrayList<>();
            for (DocumentPairView documentPairView : documentPairViews) {
                if (documentPairView.getStatus() == fileStatus) {
                    filteredDocuments.add(documentPairView);
                }
            }
            documentPairViews = filteredDocuments;
        }
        return documentPairViews;
    }

    @Override
    public String getCategoryIdForDocumentId(String documentId) {
        return PublicationDaoFactory.getDocumentDAO(null, true).getCategoryIdForDocumentId(documentId);
    }

    @Override
    public Map<String, String> getCategoryIdsByDocumentId() {
        return PublicationDaoFactory.getDocumentDAO(null, true).getCategoryIdsByDocumentId();
    }

    @Override
    public Map<String, DocumentLanguage> getAllDocumentLanguages(String languageCode) {
        return PublicationDaoFactory.getDocumentLanguageDAO(null, true).getAllDocumentLanguages(languageCode);
    }

    @Override
    public Map<CategoryPairView, List<DocumentPairView>> getAllDocumentsByCategory(FileStatus fileStatus) {
        // A TreeMap keyed by CategoryPairView, so categories come back in that type's natural
        // order. The tree walk fills it, filtered by fileStatus, with -1 passed as the
        // per-category limit.
        Map<CategoryPairView, List<DocumentPairView>> documentMap = new TreeMap<>();
        CategoryNode.Companion.populateDocumentsByCategory(getCategoryTree(), documentMap, fileStatus, -1);
        return documentMap;
    }

    @Override
    public Map<CategoryPairView, List<DocumentPairView>> getDocumentsByCategory(int maxNbrDocumentsPerCategory) {
        Map<CategoryPairView, List<DocumentPairView>> documentMap = new TreeMap<>();
        // The same tree walk with no status filter and the caller's per-category limit.
        CategoryNode.Companion.populateDocumentsByCategory(getCategoryTree(), documentMap, null, maxNbrDocumentsPerCategory);
        return documentMap;
    }

    @Override
    public List<ElementPairView> getUnaccessedPictureElements() {
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        List<ElementPairView> elements = new ArrayList<>();
        // Element ids come from the metrics for the target language. Each id is resolved into a
        // pair view through the element pair cache, and ids with no view are dropped.
        Set<String> elementIds = DataManagerFactory.INSTANCE.getMetricsManager().getUnaccessedPictureElements(targetLanguageCode);
        for (String elementId : elementIds) {
            ElementPairView elementPairView = getElementPair(elementId, primaryLanguageCode, targetLanguageCode);
            if (elementPairView != null) {
                elements.add(elementPairView);
            }
        }
        return elements;
    }

    @Override
    public List<ElementPairView> getLeastAccessedPictureElements(int maxResults) {
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        List<ElementPairView> elements = new ArrayList<>();
        // The list keeps the metrics manager's order, and maxResults is passed on unchanged.
        // Metrics whose element has no pair view are skipped, so fewer than maxResults may be
        // returned.
        List<ContentEntityMetric> contentEntityMetrics = DataManagerFactory.INSTANCE.getMetricsManager().getLeastAccessedPictureElements(LanguageState.INSTANCE.getTargetLanguageCode(), maxResults);
        for (ContentEntityMetric contentEntityMetric : contentEntityMetrics) {
            ElementPairView elementPairView = getElementPair(contentEntityMetric.getEntityId(), primaryLanguageCode, targetLanguageCode);
            if (elementPairView != null) {
                elements.add(elementPairView);
            }
        }
        return elements;
    }

    @Override
    public List<DocumentPairView> getUnaccessedPictureDocuments() {
        // Returned exactly as the metrics manager builds it for the target language, with no
        // blacklist filtering here.
        return DataManagerFactory.INSTANCE.getMetricsManager().getUnaccessedPictureDocuments(LanguageState.INSTANCE.getTargetLanguageCode());
    }

    @Override
    public List<DocumentPairView> getLeastAccessedPictureDocuments(int maxResults) {
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        List<DocumentPairView> documentPairViews = new ArrayList<>();
        // Same pattern as getLeastAccessedPictureElements, but each id is resolved through
        // getDocumentPair.
        List<ContentEntityMetric> contentEntityMetrics = DataManagerFactory.INSTANCE.getMetricsManager().getLeastAccessedPictureDocuments(targetLanguageCode, maxResults);
        for (ContentEntityMetric contentEntityMetric : contentEntityMetrics) {
            DocumentPairView documentPairView = getDocumentPair(contentEntityMetric.getEntityId(), primaryLanguageCode, targetLanguageCode);
            if (documentPairView != null) {
                documentPairViews.add(documentPairView);
            }
        }
        return documentPairViews;
    }

    @Override
    public DocumentPairView getLeastAccessedDocument() {
        // Asks for at most one metric. The result is null when that list is null or empty, or when
        // the pair cache holds no view for that document.
        List<ContentEntityMetric> leastAccessedEntities = DataManagerFactory.INSTANCE.getMetricsManager().getLeastAccessedDocuments(LanguageState.INSTANCE.getTargetLanguageCode(), 1);
        return leastAccessedEntities == null || leastAccessedEntities.isEmpty()
                ? null
                : getDocumentPair(leastAccessedEntities.get(0).getEntityId(), LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
    }

    @Override
    public List<ScenePairView> getUnaccessedScenes() {
        return DataManagerFactory.INSTANCE.getMetricsManager().getUnaccessedScenes(LanguageState.INSTANCE.getTargetLanguageCode());
    }

    @Override
    public List<ScenePairView> getLeastAccessedScenes(int maxResults) {
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        List<ScenePairView> scenePairViews = new ArrayList<>();
        // Each metric's entity id is resolved through the scene pair cache and added exactly as
        // returned.
        List<ContentEntityMetric> contentEntityMetrics = DataManagerFactory.INSTANCE.getMetricsManager().getLeastAccessedScenes(targetLanguageCode, maxResults);
        for (ContentEntityMetric contentEntityMetric : contentEntityMetrics) {
            scenePairViews.add(getScenePair(contentEntityMetric.getEntityId(), primaryLanguageCode, targetLanguageCode));
        }
        return scenePairViews;
    }

    @Override
    public ScenePairView getLeastAccessedScene() {
        // Reuses getLeastAccessedScenes with a limit of 1. An empty result gives null.
        List<ScenePairView> scenePairViews = getLeastAccessedScenes(1);
        return !scenePairViews.isEmpty() ? scenePairViews.get(0) : null;
    }

    @Override
    public ScenePairView getRandomScene() {
        // Reads through the factory's publication manager rather than calling this instance
        // directly. A uniformly random index picks one scene, and the result is null when there
        // are none.
        List<ScenePairView> scenePairViews = DataManagerFactory.INSTANCE.getPublicationManager().getScenePairsForLanguagePair(LanguageState.INSTANCE.getPrimaryLanguageCode(),
                LanguageState.INSTANCE.getTargetLanguageCode());
        return !scenePairViews.isEmpty() ? scenePairViews.get(new Random().nextInt(scenePairViews.size())) : null;
    }

    @Override
    public DocumentPairView getRandomPictureDocument() {
        // Picture documents for the current pair are filtered against the blacklist before the
        // random pick. For example, 4 documents with 1 blacklisted leave 3, and each of those is
        // chosen with a chance of 1 in 3.
        List<DocumentPairView> pictureDocuments = DataManagerFactory.INSTANCE.getPublicationManager().getPictureDocumentPairsForLanguagePair(LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                                                                                                                             LanguageState.INSTANCE.getTargetLanguageCode());
        List<String> blacklistedDocumentIds = DataManagerFactory.INSTANCE.getPublicationManager().getBlacklistedDocuments();
        List<DocumentPairView> filteredDocumentPairViews = new ArrayList<>();
        for (DocumentPairView documentPairView : pictureDocuments) {
            if (!blacklistedDocumentIds.contains(documentPairView.getDocumentId())) {
                filteredDocumentPairViews.add(documentPairView);
            }
        }
        return !filteredDocumentPairViews.isEmpty() ? filteredDocumentPairViews.get(new Random().nextInt(filteredDocumentPairViews.size())) : null;
    }

    @Override
    public DocumentPairView getRandomPhraseDocument() {
        // Same as getRandomPictureDocument, but over the pair's phrase document list from
        // getDocumentPairsForLanguagePair.
        List<DocumentPairView> phraseDocuments = DataManagerFactory.INSTANCE.getPublicationManager().getDocumentPairsForLanguagePair(LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                                                                                                                      LanguageState.INSTANCE.getTargetLanguageCode());
        List<String> blacklistedDocumentIds = DataManagerFactory.INSTANCE.getPublicationManager().getBlacklistedDocuments();
        List<DocumentPairView> filteredDocumentPairViews = new ArrayList<>();
        for (DocumentPairView documentPairView : phraseDocuments) {
            if (!blacklistedDocumentIds.contains(documentPairView.getDocumentId())) {
                filteredDocumentPairViews.add(documentPairView);
            }
        }
        return !filteredDocumentPairViews.isEmpty() ? filteredDocumentPairViews.get(new Random().nextInt(filteredDocumentPairViews.size())) : null;
    }

    @Override
    public List<CarouselItem> getCarouselItemsForHomeScreen() {
        // Builds the home screen items in a fixed order. Featured items come first. Then, while
        // fewer than 5 items exist, one item each is added from the least used feature, a random
        // picture element, a picture document and the least used learning activity. Featured items
        // are added without checking the 5 limit, so they alone can exceed it.
        List<CarouselItem> carouselItems = new ArrayList<>();
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();

        // These sets record what the featured items already cover, so later steps don't repeat a
        // feature type or document.
        Set<FeatureType> usedFeatureTypes = new ConcurrentSkipListSet<>();
        Set<String> usedDocumentIds = new ConcurrentSkipListSet<>();
        // Add Carousel Items for any Featured Items first
        for (FeaturedItem featuredItem : App.featuredItems) {
            // createForFeaturedItem may return null, and such featured items are skipped.
            CarouselItem featureCarouselItem = CarouselItem.Companion.createForFeaturedItem(featuredItem);
            if (featureCarouselItem != null) {
                boolean showFeaturedCarouselItem = true;
                // Sentence carousel items are only shown when sentences are available
                if (featureCarouselItem.getFeatureType() == FeatureType.SENTENCES
                        && !DataManagerFactory.INSTANCE.getPublicationManager().hasAvailableSentences()) {
                    showFeaturedCarouselItem = false;
                }
                if (showFeaturedCarouselItem) {
                    carouselItems.add(featureCarouselItem);
                    // Remember featured new or updated documents so they aren't picked again below
                    usedFeatureTypes.add(featureCarouselItem.getFeatureType());
                    // Only new-document and updated-document features record their unique id. The
                    // picture document step below compares these ids with document ids.
                    if (featureCarouselItem.getFeatureType() == FeatureType.NEW_CONTENT_DOCUMENT
                            || featureCarouselItem.getFeatureType() == FeatureType.NEW_CONTENT_DOCUMENT_UPDATED) {
                        usedDocumentIds.add(featureCarouselItem.getUniqueId());
                    }
                }
            }
        }

        // Add a carousel item for the least accessed feature type that isn't used yet.
        if (carouselItems.size() < 5) {
            // Collects one metric per FeatureType for the target language, then sorts them
            // ascending by access count so the least used feature is tried first.
            List<FeatureMetric> featureMetrics = new ArrayList<>();
            for (FeatureType featureType : FeatureType.values()) {
                featureMetrics.add(DataManagerFactory.INSTANCE.getMetricsManager().getFeatureMetric(featureType, targetLanguageCode));
            }
            Collections.sort(featureMetrics, new Comparator<FeatureMetric>() {
                @Override
                public int compare(FeatureMetric o1, FeatureMetric o2) {
                    return Integer.valueOf(o1.getAccessCount()).compareTo(o2.getAccessCount());
                }
            });
            CarouselItem leastUsedFeatureCarouselItem = null;
            Iterator<FeatureMetric> iterator = featureMetrics.iterator();
            // Walks the sorted metrics until an unused feature type yields an item. For example,
            // with counts SCENES 0, PICTURES 3 and SENTENCES 7, and SCENES already featured,
            // PICTURES is tried next and wins if picture documents exist.
            while (leastUsedFeatureCarouselItem == null && iterator.hasNext()) {
                FeatureMetric featureMetric = iterator.next();
                if (!usedFeatureTypes.contains(featureMetric.getFeatureType())) {
                    switch (featureMetric.getFeatureType()) {
                        case PICTURES:
                            // Pictures qualify only when the current pair has at least one picture
                            // document.
                            if (!getPictureDocumentPairsForLanguagePair(primaryLanguageCode, targetLanguageCode).isEmpty()) {
                                leastUsedFeatureCarouselItem = CarouselItem.Companion.createForFeaturePictures();
                            }
                            break;
                        case SCENES:
                            ScenePairView scenePairView;
                            // Prefers a random unaccessed scene and falls back to the least
                            // accessed one. If neither exists, this feature gives no item and the
                            // loop moves on to the next metric.
                            List<ScenePairView> scenes = getUnaccessedScenes();
                            if (scenes != null && !scenes.isEmpty()) {
                                Collections.shuffle(scenes);
                                scenePairView = scenes.get(new Random().nextInt(scenes.size()));
                            } else {
                                scenePairView = getLeastAccessedScene();
                            }
                            if (scenePairView != null) {
                                leastUsedFeatureCarouselItem = CarouselItem.Companion.createForFeatureScenes(scenePairView);
                            }
                            break;
                        case SENTENCES:
                            if (hasAvailableSentences()) {
                                leastUsedFeatureCarouselItem = CarouselItem.Companion.createForFeatureSentences();
                            }
                            break;
                        // Other feature types never produce an item here, so the loop continues
                        // with the next metric.
                        default:
                            break;
                    }
                }
            }
            if (leastUsedFeatureCarouselItem != null) {
                carouselItems.add(leastUsedFeatureCarouselItem);
            }
        }

        if (carouselItems.size() < 5) {
            // Unaccessed picture elements are shuffled, then the least accessed ones, requested
            // with -1 as maxResults, are appended. One random entry from the combined list becomes
            // the item, so an element listed in both parts has a higher chance of being picked.
            List<ElementPairView> pictureElements = getUnaccessedPictureElements();
            Collections.shuffle(pictureElements);
            // Get a few more for good measure
            pictureElements.addAll(getLeastAccessedPictureElements(-1));
            // Randomly pick one of the picture elements
            if (!pictureElements.isEmpty()) {
                ElementPairView leastAccessedPicture = pictureElements.get(new Random().nextInt(pictureElements.size()));
                carouselItems.add(CarouselItem.Companion.createForElement(leastAccessedPicture));
            }
        }
        if (carouselItems.size() < 5) {
            // Pools picture documents the same way, but takes the first entry in list order that
            // is neither blacklisted nor already featured. This means the shuffled unaccessed
            // documents are tried before the least accessed ones.
            List<DocumentPairView> pictureDocuments = getUnaccessedPictureDocuments();
            Collections.shuffle(pictureDocuments);

            // Get a few more for good measure
            pictureDocuments.addAll(getLeastAccessedPictureDocuments(-1));
            DocumentPairView selectedDocument = null;
            for (DocumentPairView documentPairView : pictureDocuments) {
                if (!getBlacklistedDocuments().contains(documentPairView.getDocumentId())
                        && (usedDocumentIds.isEmpty() || !usedDocumentIds.contains(documentPairView.getDocumentId()))) {
                    selectedDocument = documentPairView;
                    break;
                }
            }
            if (selectedDocument != null) {
                carouselItems.add(CarouselItem.Companion.createForDocument(selectedDocument));
            }
        }
        if (carouselItems.size() < 5) {
            // Final filler. createForLeastUsedLearningActivity may return null, in which case
            // fewer items are returned.
            CarouselItem learningActivityCarouselItem = CarouselItem.Companion.createForLeastUsedLearningActivity();
            if (learningActivityCarouselItem != null) {
                carouselItems.add(learningActivityCarouselItem);
            }
        }
        return carouselItems;
    }

    @Override
    public List<DocumentPairView> getDocumentPairsForHomeScreenRecents() {
        // Returns up to 8 recently accessed documents for the target language, in the metrics
        // manager's order. Metrics with a zero access count, blacklisted documents and ids without
        // a pair view are skipped, so fewer than 8 may come back.
        List<DocumentPairView> documentItems = new ArrayList<>();
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();

        List<String> blacklistedDocumentIds = DataManagerFactory.INSTANCE.getPublicationManager().getBlacklistedDocuments();
        List<ContentEntityMetric> metrics = DataManagerFactory.INSTANCE.getMetricsManager().getRecentlyAccessedDocuments(targetLanguageCode, 8);
        for (ContentEntityMetric metric : metrics) {
            if (metric.getAccessCount() > 0) {
                DocumentPairView documentPairView = getDocumentPair(metric.getEntityId(), primaryLanguageCode, targetLanguageCode);
                if (documentPairView != null && !blacklistedDocumentIds.contains(documentPairView.getDocumentId())) {
                    documentItems.add(documentPairView);
                }
            }
        }
        return documentItems;
    }

    /**
     * Picture documents suggested on the home screen; the selection is built on first use.
     */
    @Override
    public List<DocumentPairView> getDocumentPairsForHomeScreenTrySomethingNewPictures() {
        // The selection lives in App's static list and is built only when that list is empty.
        // Building fills both the picture list and the phrase list, so the other getter reuses the
        // same build.
        if (App.trySomethingNewDocumentIdsPictures.isEmpty()) {
            initDocumentPairsForHomeScreen();
        }
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        List<DocumentPairView> trySomethingNewDocuments = new ArrayList<>();
        // Ids are resolved against LanguageState's current pair on every call, so one stored
        // selection yields views for whichever pair is active now. Ids with no view are dropped.
        for (String trySomethingNewDocumentId : App.trySomethingNewDocumentIdsPictures) {
            DocumentPairView documentPairView = getDocumentPair(trySomethingNewDocumentId, primaryLanguageCode, targetLanguageCode);
            if (documentPairView != null) {
                trySomethingNewDocuments.add(documentPairView);
            }
        }
        return trySomethingNewDocuments;
    }

    /**
     * Phrase documents suggested on the home screen; the selection is built on first use.
     */
    @Override
    public List<DocumentPairView> getDocumentPairsForHomeScreenTrySomethingNewPhrases() {
        // Shares the lazy build with the picture getter: whichever list is empty triggers a
        // rebuild of both lists.
        if (App.trySomethingNewDocumentIdsPhrases.isEmpty()) {
            initDocumentPairsForHomeScreen();
        }
        String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        List<DocumentPairView> trySomethingNewDocuments = new ArrayList<>();
        for (String trySomethingNewDocumentId : App.trySomethingNewDocumentIdsPhrases) {
            DocumentPairView documentPairView = getDocumentPair(trySomethingNewDocumentId, primaryLanguageCode, targetLanguageCode);
            if (documentPairView != null) {
                trySomethingNewDocuments.add(documentPairView);
            }
        }
        return trySomethingNewDocuments;
    }

    /**
     * Rebuilds both try-something-new id lists, then replaces App's static lists with the results.
     * It picks up to 2 phrase documents per category and up to 8 picture documents overall. Each
     * pick follows the priority order unviewed-available, unviewed-installed, viewed-available,
     * viewed-installed.
     */
    private void initDocumentPairsForHomeScreen() {
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        List<String> phraseDocumentIds = new ArrayList<>();
        List<String> pictureDocumentIds = new ArrayList<>();

        /**
         * Get list of all viewed (has at least one access count entry) documents.
         * Group those based on whether they're installed or available.
         */
        Set<String> viewedDocumentIds = new HashSet<>();
        // A limit of -1 is passed here. Every metric returned marks its document as viewed.
        List<ContentEntityMetric> metrics = DataManagerFactory.INSTANCE.getMetricsManager().getRecentlyAccessedDocuments(targetLanguageCode, -1);
        for (ContentEntityMetric metric : metrics) {
            viewedDocumentIds.add(metric.getEntityId());
        }
        // Sorted ascending by access count after the viewed set is built, so the viewed fallbacks
        // below take the least accessed documents first.
        Collections.sort(metrics, new Comparator<ContentEntityMetric>() {
            @Override
            public int compare(ContentEntityMetric lhs, ContentEntityMetric rhs) {
                return Integer.valueOf(lhs.getAccessCount()).compareTo(rhs.getAccessCount());
            }
        });

        /**
         * Get list of all unviewed (has no access count entries) documents.
         * Divide based on installed vs available.
         */
        List<String> blacklistedDocumentIds = DataManagerFactory.INSTANCE.getPublicationManager().getBlacklistedDocuments();
        // These four buckets are cleared and reused for every category and again for the picture
        // pass. The viewed buckets are maps used only to test membership by id; the order of
        // viewed picks comes from the sorted metrics instead.
        List<DocumentPairView> unviewedAvailableDocuments = new ArrayList<>();
        List<DocumentPairView> unviewedInstalledDocuments = new ArrayList<>();
        Map<String, DocumentPairView> viewedAvailableDocuments = new TreeMap<>();
        Map<String, DocumentPairView> viewedInstalledDocuments = new TreeMap<>();
        // Iterate over all phrase documents by category
        Map<CategoryPairView, List<DocumentPairView>> documentsByCategory = getAllDocumentsByCategory(null);
        for (CategoryPairView category : documentsByCategory.keySet()) {
            int nbrSelectedFromCategory = 0;
            viewedAvailableDocuments.clear();
            viewedInstalledDocuments.clear();
            unviewedAvailableDocuments.clear();
            unviewedInstalledDocuments.clear();
            // Blacklisted documents never enter a bucket. Any target status other than AVAILABLE,
            // including null, puts a document in an installed bucket.
            for (DocumentPairView randomDocument : documentsByCategory.get(category)) {
                if (!blacklistedDocumentIds.contains(randomDocument.getDocumentId())) {
                    // If viewed, group based on target status
                    if (viewedDocumentIds.contains(randomDocument.getDocumentId())) {
                        if (randomDocument.getTargetFileStatus() == FileStatus.AVAILABLE) {
                            viewedAvailableDocuments.put(randomDocument.getDocumentId(), randomDocument);
                        }
                        else {
                            viewedInstalledDocuments.put(randomDocument.getDocumentId(), randomDocument);
                        }
                    }
                    // If unviewed, group based on target status
                    else {
                        if (randomDocument.getTargetFileStatus() == FileStatus.AVAILABLE) {
                            unviewedAvailableDocuments.add(randomDocument);
                        }
                        else {
                            unviewedInstalledDocuments.add(randomDocument);
                        }
                    }
                }
            }

            // Select up to 2 items from each category, prioritizing unviewed documents.
            // To pick them, randomize the list, then loop over the list until we find 2 documents
            // that haven't been added to the 'trySomethingNew' list yet.
            if (!unviewedAvailableDocuments.isEmpty()) {
                // Worked case: a category with 1 unviewed available document and 3 unviewed
                // installed ones takes the available one, then one random installed one. That
                // reaches 2, so the viewed buckets are never read.
                Collections.shuffle(unviewedAvailableDocuments);
                for (Iterator<DocumentPairView> documentIterator = unviewedAvailableDocuments.iterator(); documentIterator.hasNext() && nbrSelectedFromCategory < 2; ) {
                    String candidateDocumentId = documentIterator.next().getDocumentId();
                    // The contains check stops a document that appears under two categories from
                    // being added twice. Only an actual addition counts toward the per-category
                    // limit.
                    if (!phraseDocumentIds.contains(candidateDocumentId)) {
                        phraseDocumentIds.add(candidateDocumentId);
                        nbrSelectedFromCategory++;
                    }
                }
            }
            if (nbrSelectedFromCategory < 2 && !unviewedInstalledDocuments.isEmpty()) {
                Collections.shuffle(unviewedInstalledDocuments);
                for (Iterator<DocumentPairView> documentIterator = unviewedInstalledDocuments.iterator(); documentIterator.hasNext() && nbrSelectedFromCategory < 2; ) {
                    String candidateDocumentId = documentIterator.next().getDocumentId();
                    if (!phraseDocumentIds.contains(candidateDocumentId)) {
                        phraseDocumentIds.add(candidateDocumentId);
                        nbrSelectedFromCategory++;
                    }
                }
            }
            if (nbrSelectedFromCategory < 2 && !viewedAvailableDocuments.isEmpty()) {
                // Viewed documents are taken in ascending access-count order by walking the sorted
                // metrics and keeping only ids found in this category's bucket.
                for (Iterator<ContentEntityMetric> metricIterator = metrics.iterator(); metricIterator.hasNext() && nbrSelectedFromCategory < 2; ) {
                    String candidateDocumentId = metricIterator.next().getEntityId();
                    if (viewedAvailableDocuments.get(candidateDocumentId) != null && !phraseDocumentIds.contains(candidateDocumentId)) {
                        phraseDocumentIds.add(candidateDocumentId);
                        nbrSelectedFromCategory++;
                    }
                }
            }
            if (nbrSelectedFromCategory < 2 && !viewedInstalledDocuments.isEmpty()) {
                for (Iterator<ContentEntityMetric> metricIterator = metrics.iterator(); metricIterator.hasNext() && nbrSelectedFromCategory < 2; ) {
                    String candidateDocumentId = metricIterator.next().getEntityId();
                    if (viewedInstalledDocuments.get(candidateDocumentId) != null && !phraseDocumentIds.contains(candidateDocumentId)) {
                        phraseDocumentIds.add(candidateDocumentId);
                        nbrSelectedFromCategory++;
                    }
                }
            }
        }
        // Shuffled so the final phrase list isn't grouped by category.
        Collections.shuffle(phraseDocumentIds);

        // Picture documents are handled as one pool rather than per category, with a limit of 8
        // instead of 2. The priority order and the reused buckets stay the same.
        List<DocumentPairView> pictureDocuments = getPictureDocumentPairsForLanguagePair(LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
        int nbrSelectedFromPictures = 0;
        viewedAvailableDocuments.clear();
        viewedInstalledDocuments.clear();
        unviewedAvailableDocuments.clear();
        unviewedInstalledDocuments.clear();
        for (DocumentPairView randomDocument : pictureDocuments) {
            if (!blacklistedDocumentIds.contains(randomDocument.getDocumentId())) {
                // If viewed, group based on target status
                if (viewedDocumentIds.contains(randomDocument.getDocumentId())) {
                    if (randomDocument.getTargetFileStatus() == FileStatus.AVAILABLE) {
                        viewedAvailableDocuments.put(randomDocument.getDocumentId(), randomDocument);
                    }
                    else {
                        viewedInstalledDocuments.put(randomDocument.getDocumentId(), randomDocument);
                    }
                }
                // If unviewed, group based on target status
                else {
                    if (randomDocument.getTargetFileStatus() == FileStatus.AVAILABLE) {
                        unviewedAvailableDocuments.add(randomDocument);
                    }
                    else {
                        unviewedInstalledDocuments.add(randomDocument);
                    }
                }
            }
        }

        // To pick them, randomize the list, then loop over the list until we find the right
        // number of docs that haven't been added to the 'trySomethingNew' list yet.
        if (!unviewedAvailableDocuments.isEmpty()) {
            Collections.shuffle(unviewedAvailableDocuments);
            // The same shuffle-and-scan pick as the phrase pass, capped at 8 picture documents.
            for (Iterator<DocumentPairView> documentIterator = unviewedAvailableDocuments.iterator(); documentIterator.hasNext() && nbrSelectedFromPictures < 8; ) {
                String candidateDocumentId = documentIterator.next().getDocumentId();
                if (!pictureDocumentIds.contains(candidateDocumentId)) {
                    pictureDocumentIds.add(candidateDocumentId);
                    nbrSelectedFromPictures++;
                }
            }
        }
        if (nbrSelectedFromPictures < 8 && !unviewedInstalledDocuments.isEmpty()) {
            Collections.shuffle(unviewedInstalledDocuments);
            for (Iterator<DocumentPairView> documentIterator = unviewedInstalledDocuments.iterator(); documentIterator.hasNext() && nbrSelectedFromPictures < 8; ) {
                String candidateDocumentId = documentIterator.next().getDocumentId();
                if (!pictureDocumentIds.contains(candidateDocumentId)) {
                    pictureDocumentIds.add(candidateDocumentId);
                    nbrSelectedFromPictures++;
                }
            }
        }
        if (nbrSelectedFromPictures < 8 && !viewedAvailableDocuments.isEmpty()) {
            for (Iterator<ContentEntityMetric> metricIterator = metrics.iterator(); metricIterator.hasNext() && nbrSelectedFromPictures < 8; ) {
                String candidateDocumentId = metricIterator.next().getEntityId();
                if (viewedAvailableDocuments.get(candidateDocumentId) != null && !pictureDocumentIds.contains(candidateDocumentId)) {
                    pictureDocumentIds.add(candidateDocumentId);
                    nbrSelectedFromPictures++;
                }
            }
        }
        if (nbrSelectedFromPictures < 8 && !viewedInstalledDocuments.isEmpty()) {
            for (Iterator<ContentEntityMetric> metricIterator = metrics.iterator(); metricIterator.hasNext() && nbrSelectedFromPictures < 8; ) {
                String candidateDocumentId = metricIterator.next().getEntityId();
                if (viewedInstalledDocuments.get(candidateDocumentId) != null && !pictureDocumentIds.contains(candidateDocumentId)) {
                    pictureDocumentIds.add(candidateDocumentId);
                    nbrSelectedFromPictures++;
                }
            }
        }
        // Shuffled so the viewed fallbacks don't always appear at the end of the picture list.
        Collections.shuffle(pictureDocumentIds);

        // Clearing and then adding replaces the shared lists in place, so any code holding these
        // list objects sees the new selection.
        App.trySomethingNewDocumentIdsPictures.clear();
        App.trySomethingNewDocumentIdsPictures.addAll(pictureDocumentIds);

        App.trySomethingNewDocumentIdsPhrases.clear();
        App.trySomethingNewDocumentIdsPhrases.addAll(phraseDocumentIds);
    }

    @Override
    public boolean hasPhraseDocuments() {
        // True when the cached phrase document list for the current pair is non-empty. Blank codes
        // give an empty list and therefore false.
        return !getDocumentPairsForLanguagePair(LanguageState.INSTANCE.getPrimaryLanguageCode(),
                LanguageState.INSTANCE.getTargetLanguageCode()).isEmpty();
    }

    @Override
    public List<DocumentPairView> getDocumentPairsForLanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        // Blank codes return a fresh empty list without touching the cache.
        return (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode))
                ? new ArrayList<DocumentPairView>()
                : DataManagerFactory.INSTANCE.getCacheManager().getDocumentsByLanguagePairCache().get(LanguagePairingKey.Companion.create(primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public List<ScenePairView> getScenePairsForLanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        // Read from the DAO on every call rather than from a cache, so getRandomScene and
        // hasAvailableScenes query each time they run.
        return PublicationDaoFactory.getScenePairViewDAO(null, true).getScenePairsForLanguagePair(primaryLanguageCode, targetLanguageCode);
    }

    @Override
    public List<DocumentPairView> getDocumentPairsForLanguagePairAndStatus(String primaryLanguageCode, String targetLanguageCode,
                                                                           FileStatus fileStatus) {
        return PublicationDaoFactory.getDocumentPairViewDAO(null, true).getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode,
                targetLanguageCode, fileStatus);
    }

    @Override
    public List<ScenePairView> getScenePairsForLanguagePairAndStatus(String primaryLanguageCode, String targetLanguageCode,
                                                                                   FileStatus fileStatus) {
        return PublicationDaoFactory.getScenePairViewDAO(null, true).getScenePairsForLanguagePairAndStatus(primaryLanguageCode,
                targetLanguageCode, fileStatus);
    }

    @Override
    public Map<String, Set<String>> getSceneLanguagesByStatus(String fileStatus) {
        return PublicationDaoFactory.getSceneLanguageDAO(null, true).getSceneLanguagesByStatus(fileStatus);
    }

    @Override
    public boolean documentsExist() {
        // True if either phrase documents or picture documents exist for the current pair.
        return hasPhraseDocuments() || hasPictureDocuments();
    }

    @Override
    public boolean hasPictureDocuments() {
        return !getPictureDocumentPairsForLanguagePair(LanguageState.INSTANCE.getPrimaryLanguageCode(),
                LanguageState.INSTANCE.getTargetLanguageCode()).isEmpty();
    }

    @Override
    public List<DocumentPairView> getPictureDocumentPairsForLanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        // Unlike the phrase list, picture documents are read from the DAO on every call. Blank
        // codes give a new empty list.
        return (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode))
                ? new ArrayList<DocumentPairView>()
                : PublicationDaoFactory.getDocumentPairViewDAO(null, true).getPictureDocumentPairsForLanguagePair(primaryLanguageCode,
                        targetLanguageCode);
    }

    @Override
    public Set<String> getAllDocumentIds(boolean pictureBooks) {
        return PublicationDaoFactory.getDocumentDAO(null, true).getAllDocumentIds(pictureBooks);
    }

    @Override
    public Set<String> getAllDocumentIdsWithMissingLogos() {
        return PublicationDaoFactory.getDocumentDAO(null, true).getAllDocumentIdsWithMissingLogos();
    }

    @Override
    public List<DocumentPairView> getPictureDocumentPairsForLanguagePairAndStatus(String primaryLanguageCode, String targetLanguageCode,
                                                                                  FileStatus fileStatus) {
        return PublicationDaoFactory.getDocumentPairViewDAO(null, true).getPictureDocumentPairsForLanguagePairAndStatus(primaryLanguageCode,
                                                                                                                        targetLanguageCode,
                                                                                                                        fileStatus);
    }

    @Override
    public boolean isPictureBookDocument(String documentId) {
        return PublicationDaoFactory.getDocumentDAO(null, true).isPictureBookDocument(documentId);
    }

    @Override
    public List<CmsFile> getPictureFilesForDocument(String documentId, String primaryLanguageCode, String targetLanguageCode,
                                                    FileStatus fileStatus) {
        // A null status means no filter, and every element's picture CMS file id is collected.
        // Otherwise only elements whose picture file status string equals the status's natural key
        // are kept.
        String theFileStatus;
        if (fileStatus != null) {
            theFileStatus = fileStatus.getNaturalKey();
        }
        else {
            theFileStatus = null;
        }
        List<Integer> cmsFileIds = new ArrayList<>();
        List<ElementPairView> elements = getElementPairs(documentId, primaryLanguageCode, targetLanguageCode);
        for (ElementPairView element : elements) {
            if (fileStatus != null && !StringUtils.equals(theFileStatus, element.getPictureFileStatus())) {
                continue;
            }
            // Ids are collected in element order, and any duplicates are passed to getCmsFiles as
            // they are.
            cmsFileIds.add(element.getPictureFileCmsFileId());
        }
        return DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFiles(cmsFileIds);
    }

    @Override
    public String getLogoFileIdForDocument(String documentId) {
        return PublicationDaoFactory.getDocumentDAO(null, true).getLogoFileIdForDocument(documentId);
    }

    @Override
    public FileStatus getDocumentFileStatus(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        DocumentPairView documentPairView = getDocumentPair(documentId, primaryLanguageCode, targetLanguageCode);
        // A document with no pair view is reported as AVAILABLE.
        return documentPairView != null ? documentPairView.getStatus() : FileStatus.AVAILABLE;
    }

    @Override
    public FileStatus getDocumentLanguageStatus(String documentId, String languageCode) {
        return PublicationDaoFactory.getDocumentLanguageDAO(null, true).getDocumentLanguageStatus(documentId, languageCode);
    }

    @Override
    public void updateDocumentFileStatus(String documentId, String primaryLanguageCode, String targetLanguageCode,
                                         FileStatus fileStatus) {
        // A null status is stored as AVAILABLE.
        if (fileStatus == null) {
            fileStatus = FileStatus.AVAILABLE;
        }

        // Writes the status for the primary language first. It then drops the file size and
        // document language entries for that document and language, plus the language's
        // installed-content size, because all three depend on the status.
        PublicationDaoFactory.getDocumentLanguageDAO(null, true).updateFileStatus(documentId, primaryLanguageCode, fileStatus.getNaturalKey());
        DocumentLanguageKey primaryCacheKey = DocumentLanguageKey.Companion.create(documentId, primaryLanguageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentFileSizeCache().evict(primaryCacheKey);
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentLanguageCache().evict(primaryCacheKey);
        DataManagerFactory.INSTANCE.getCacheManager().getLanguageInstalledContentSizeCache().evict(primaryLanguageCode);

        // Repeats the same steps for the target language, and also drops the available-content
        // size for the whole language pair.
        PublicationDaoFactory.getDocumentLanguageDAO(null, true).updateFileStatus(documentId, targetLanguageCode, fileStatus.getNaturalKey());
        DocumentLanguageKey targetCacheKey = DocumentLanguageKey.Companion.create(documentId, targetLanguageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentFileSizeCache().evict(targetCacheKey);
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentLanguageCache().evict(targetCacheKey);
        DataManagerFactory.INSTANCE.getCacheManager().getLanguageInstalledContentSizeCache().evict(targetLanguageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getLanguageAvailableContentSizeCache().evict(LanguagePairingKey.Companion.create(primaryLanguageCode, targetLanguageCode));

        // Pair-level views carry the status, so the document's status entry and pair view are
        // evicted, along with the pair's document lists below.
        DocumentPairKey documentPairKey = DocumentPairKey.Companion.create(documentId, primaryLanguageCode, targetLanguageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentStatusCache().evict(documentPairKey);
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentPairCache().evict(documentPairKey);
        // Only non-picture documents are looked up in a category list, so only their category
        // entry is evicted.
        if (!isPictureBookDocument(documentId)) {
            DataManagerFactory.INSTANCE.getCacheManager().getDocumentsByCategoryCache().evict(CategoryKey.Companion.create(getCategoryIdForDocumentId(documentId), primaryLanguageCode, targetLanguageCode));
        }
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentsByLanguagePairCache().evict(LanguagePairingKey.Companion.create(primaryLanguageCode, targetLanguageCode));
        // Every element of the document has its pair view evicted, and the document's element list
        // is evicted too, so no cached element view for this pair outlives the update.
        List<ElementPairKey> elementPairKeys = new ArrayList<>();
        Set<String> elementIds = PublicationDaoFactory.getElementDAO(null, true).getElementIdsForDocument(documentId);
        for (String elementId : elementIds) {
            elementPairKeys.add(ElementPairKey.Companion.create(elementId, primaryLanguageCode, targetLanguageCode));
        }
        DataManagerFactory.INSTANCE.getCacheManager().getElementPairViewCache().evict(elementPairKeys);
        DataManagerFactory.INSTANCE.getCacheManager().getElementPairsCache().evict(ElementPairsKey.Companion.create(documentId, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public void updateDocumentFileStatus(String documentId, String languageCode, FileStatus fileStatus) {
        // With only one language, the method has no pair to build pair keys from. So after
        // evicting the document-language entries, it clears the pair-level and element caches for
        // every pair.
        fileStatus = fileStatus == null ? FileStatus.AVAILABLE : fileStatus;
        PublicationDaoFactory.getDocumentLanguageDAO(null, true).updateFileStatus(documentId, languageCode, fileStatus.getNaturalKey());
        DocumentLanguageKey cacheKey = DocumentLanguageKey.Companion.create(documentId, languageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentFileSizeCache().evict(cacheKey);
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentLanguageCache().evict(cacheKey);
        // Ensure the maximum number of places are cleared out
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentStatusCache().clear();
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentPairCache().clear();
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentsByCategoryCache().clear();
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentsByLanguagePairCache().clear();
        DataManagerFactory.INSTANCE.getCacheManager().getElementPairViewCache().clear();
        DataManagerFactory.INSTANCE.getCacheManager().getElementPairsCache().clear();
    }

    @Override
    public Map<String, String> getDocumentIdsByElementId() {
        return PublicationDaoFactory.getElementDAO(null, true).getDocumentIdsByElementId();
    }

    @Override
    public List<DocumentLanguage> getDocumentLanguages(Set<String> documentIDs, String languageCode) {
        return PublicationDaoFactory.getDocumentLanguageDAO(null, true).getDocumentLanguages(documentIDs, languageCode);
    }

    @Override
    public ScenePairView getScenePair(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
        // Cached per scene and language pair. Both updateSceneFileStatus overloads evict or clear
        // this cache.
        return DataManagerFactory.INSTANCE.getCacheManager().getScenePairCache().get(ScenePairKey.Companion.create(sceneId, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public List<SceneElementPairView> getSceneElementPairs(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
        // Any blank input returns a new empty list instead of doing a cache lookup.
        return (StringUtils.isBlank(sceneId) || StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode))
                ? new ArrayList<SceneElementPairView>()
                : DataManagerFactory.INSTANCE.getCacheManager().getSceneElementPairCache().get(ScenePairKey.Companion.create(sceneId, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public Map<String, SceneElementPairView> getSceneElementPairsByElementKey(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
        // Keys are each scene element's element key. If two elements share a key, the later one in
        // list order wins.
        Map<String, SceneElementPairView> elementsByElementKey = new HashMap<>();
        List<SceneElementPairView> sceneElementPairViews = getSceneElementPairs(sceneId, primaryLanguageCode, targetLanguageCode);
        if (sceneElementPairViews != null && !sceneElementPairViews.isEmpty()) {
            for (SceneElementPairView sceneElementPairView : sceneElementPairViews) {
                elementsByElementKey.put(sceneElementPairView.getSceneElement().getElementKey(), sceneElementPairView);
            }
        }
        return elementsByElementKey;
    }

    @Override
    public String getLogoFileIdForScene(String sceneId) {
        return PublicationDaoFactory.getSceneDAO(null, true).getLogoFileIdForScene(sceneId);
    }

    @Override
    public String getSceneFileIdForScene(String sceneId) {
        return PublicationDaoFactory.getSceneDAO(null, true).getSceneFileIdForScene(sceneId);
    }

    @Override
    public Set<String> getAllSceneIds() {
        return PublicationDaoFactory.getSceneDAO(null, true).getAllSceneIds();
    }

    @Override
    public FileStatus getSceneFileStatus(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
        ScenePairView scenePairView = getScenePair(sceneId, primaryLanguageCode, targetLanguageCode);
        // A scene with no pair view is reported as AVAILABLE, the same as for documents.
        return scenePairView != null ? scenePairView.getStatus() : FileStatus.AVAILABLE;
    }

    @Override
    public String getSceneHtmlFileName(String sceneId) {
        // Builds a path inside the shipped web assets directory: the directory, the platform
        // separator, the scene id, a dot and the HTML file type's natural key.
        return FileSystemUtil.getShippedWebAssetsDirectory() + File.separator + sceneId + "." + FileType.HTML.getNaturalKey();
    }

    @Override
    public FileStatus getSceneLanguageStatus(String sceneId, String languageCode) {
        return PublicationDaoFactory.getSceneLanguageDAO(null, true).getSceneLanguageStatus(sceneId, languageCode);
    }

    @Override
    public void updateSceneFileStatus(String sceneId, String primaryLanguageCode, String targetLanguageCode,
                                         FileStatus fileStatus) {
        // Mirrors the document version. A null status becomes AVAILABLE and each language's scene
        // entries are evicted. Then the pair's available-content size, the scene pair view, the
        // element views and the scene element list are evicted.
        if (fileStatus == null) {
            fileStatus = FileStatus.AVAILABLE;
        }

        PublicationDaoFactory.getSceneLanguageDAO(null, true).updateFileStatus(sceneId, primaryLanguageCode, fileStatus.getNaturalKey());
        SceneLanguageKey primaryCacheKey = SceneLanguageKey.Companion.create(sceneId, primaryLanguageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getSceneFileSizeCache().evict(primaryCacheKey);
        DataManagerFactory.INSTANCE.getCacheManager().getSceneLanguageCache().evict(primaryCacheKey);

        PublicationDaoFactory.getSceneLanguageDAO(null, true).updateFileStatus(sceneId, targetLanguageCode, fileStatus.getNaturalKey());
        SceneLanguageKey targetCacheKey = SceneLanguageKey.Companion.create(sceneId, targetLanguageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getSceneFileSizeCache().evict(targetCacheKey);
        DataManagerFactory.INSTANCE.getCacheManager().getSceneLanguageCache().evict(targetCacheKey);

        DataManagerFactory.INSTANCE.getCacheManager().getLanguageAvailableContentSizeCache().evict(LanguagePairingKey.Companion.create(primaryLanguageCode, targetLanguageCode));
        ScenePairKey scenePairKey = ScenePairKey.Companion.create(sceneId, primaryLanguageCode, targetLanguageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getScenePairCache().evict(scenePairKey);
        List<ElementPairKey> elementPairKeys = new ArrayList<>();

        // Scene elements that are null or have no element id have no element pair view to evict,
        // so they are skipped.
        List<SceneElement> sceneElements = PublicationDaoFactory.getSceneElementDAO(null, true).getSceneElements(sceneId);
        for (SceneElement sceneElement : sceneElements) {
            if (sceneElement != null && sceneElement.getElementId() != null) {
                elementPairKeys.add(ElementPairKey.Companion.create(sceneElement.getElementId(), primaryLanguageCode, targetLanguageCode));
            }
        }
        DataManagerFactory.INSTANCE.getCacheManager().getElementPairViewCache().evict(elementPairKeys);
        DataManagerFactory.INSTANCE.getCacheManager().getSceneElementPairCache().evict(scenePairKey);
    }

    @Override
    public void updateSceneFileStatus(String sceneId, String languageCode, FileStatus fileStatus) {
        // Clears the whole scene pair, document-by-pair and scene element caches, because one
        // language code alone can't name the pair keys.
        fileStatus = fileStatus == null ? FileStatus.AVAILABLE : fileStatus;
        PublicationDaoFactory.getSceneLanguageDAO(null, true).updateFileStatus(sceneId, languageCode, fileStatus.getNaturalKey());
        SceneLanguageKey cacheKey = SceneLanguageKey.Companion.create(sceneId, languageCode);
        DataManagerFactory.INSTANCE.getCacheManager().getSceneFileSizeCache().evict(cacheKey);
        DataManagerFactory.INSTANCE.getCacheManager().getSceneLanguageCache().evict(cacheKey);
        // Ensure the maximum number of places are cleared out
        DataManagerFactory.INSTANCE.getCacheManager().getScenePairCache().clear();
        DataManagerFactory.INSTANCE.getCacheManager().getDocumentsByLanguagePairCache().clear();
        DataManagerFactory.INSTANCE.getCacheManager().getSceneElementPairCache().clear();
    }

    @Override
    public List<ElementPairView> getVisuallySimilarElements(Set<String> elementIdPool, String elementId, int nbrResults,
                                                            String targetLanguageCode, boolean picturesOnly, Set<String> excludedElementIds) {
        // picturesOnly selects which DAO query runs. The chosen elements are mapped to ids and
        // rebuilt as pair views, using the current primary language and the given target language.
        List<Element> similarElements = (picturesOnly)
                ? PublicationDaoFactory.getElementDAO(null, true).getVisuallySimilarPictureElements(elementIdPool, elementId, nbrResults,
                                                                                                    excludedElementIds)
                : PublicationDaoFactory.getElementDAO(null, true).getVisuallySimilarElements(elementIdPool, elementId, nbrResults,
                                                                                              excludedElementIds);
        return PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPairs(
                new ArrayList<>(Element.Companion.mapToElementIds(similarElements)), LanguageState.INSTANCE.getPrimaryLanguageCode(),
                targetLanguageCode);
    }

    @Override
    public List<ElementPairView> getVisuallySimilarElements(String elementId, int nbrResults, String targetLanguageCode, boolean picturesOnly,
                                                            Set<String> excludedElementIds) {
        // Same as the pool overload, but without restricting the search to a pool of element ids.
        List<Element> similarElements = (picturesOnly)
                ? PublicationDaoFactory.getElementDAO(null, true).getVisuallySimilarPictureElements(elementId, nbrResults, excludedElementIds)
                : PublicationDaoFactory.getElementDAO(null, true).getVisuallySimilarElements(elementId, nbrResults, excludedElementIds);
        return PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPairs(
                new ArrayList<>(Element.Companion.mapToElementIds(similarElements)), LanguageState.INSTANCE.getPrimaryLanguageCode(),
                targetLanguageCode);
    }

    @Override
    public List<ElementPairView> getRandomElements(int nbrRandomElements, String targetLanguageCode, Set<String> elementIdsToExclude,
                                                   boolean pictureBooks, int wordCount) {
        // Gathers up to nbrRandomElements flashcard elements, at most one per document in each
        // pass. The first pass uses a random subset of documents; the second pass uses every
        // document in the pool to make up any shortfall.
        List<ElementPairView> randomElements = new ArrayList<>();
        // Each chosen element's id is added to this set so no element repeats. A caller's set is
        // therefore modified in place, and a null set is replaced by a new one.
        if (elementIdsToExclude == null) {
            elementIdsToExclude = new ConcurrentSkipListSet<>();
        }
        Set<String> documentIds = PublicationDaoFactory.getDocumentDAO(null, true).getAllDocumentIds(pictureBooks);
        List<DocumentLanguage> documentLanguagePool = getDocumentLanguages(documentIds, targetLanguageCode);
        // AppUtils.createRandomList builds the random document list from the pool, with
        // nbrRandomElements as its size argument.
        List<DocumentLanguage> randomDocuments = AppUtils.createRandomList(documentLanguagePool, nbrRandomElements, null);

        // Iterate through the random documents first and try to get a random element from each.
        for (Iterator<DocumentLanguage> randomDocumentIterator = randomDocuments.iterator(); randomElements.size() < nbrRandomElements
                && randomDocumentIterator.hasNext(); ) {
            // Each document gives at most one element that isn't excluded. A document with no
            // eligible element adds nothing and the loop moves on.
            List<ElementPairView> freshRandomElements = getRandomElementsFromDocument(1, randomDocumentIterator.next(), elementIdsToExclude,
                                                                                      wordCount);
            if (!freshRandomElements.isEmpty()) {
                randomElements.addAll(freshRandomElements);
                elementIdsToExclude.addAll(ElementPairView.Companion.mapToElementIds(freshRandomElements));
            }
        }

        // If more items were requested, iterate through available documents until enough elements are selected.
        // Use the complete document pool instead of the randomized pool this time.
        for (Iterator<DocumentLanguage> documentIterator = getDocumentLanguages(documentIds, targetLanguageCode).iterator();
             randomElements.size() < nbrRandomElements && documentIterator.hasNext(); ) {
            // The second pass queries getDocumentLanguages again and may revisit documents from
            // the first pass; one of those can now give a different element because the used ids
            // are excluded. Example: with 5 requested and 3 found in pass one, pass two stops as
            // soon as two more documents each yield an element.
            List<ElementPairView> freshRandomElements = getRandomElementsFromDocument(1,
                                                                                      documentIterator.next(), elementIdsToExclude, wordCount);
            if (!freshRandomElements.isEmpty()) {
                randomElements.addAll(freshRandomElements);
                elementIdsToExclude.addAll(ElementPairView.Companion.mapToElementIds(freshRandomElements));
            }
        }

        Collections.shuffle(randomElements);        // mix the elements taken from the different documents

        if (randomElements.size() < nbrRandomElements) {
            // A shortfall is only logged, and callers receive the smaller list.
            JWLLogger.logError("Only found " + randomElements.size() + " random elements instead of " + nbrRandomElements);
        }
        return randomElements;
    }

    /**
     * Helper method that fetches random flashcard elements from the given document
     */
    private List<ElementPairView> getRandomElementsFromDocument(int nbrElements, DocumentLanguage documentLanguage,
                                                                Set<String> elementIdsToExclude, int wordCount) {
        // Element pairs use the current primary language as primary and the document language's
        // code as target.
        List<ElementPairView> elementPool = getElementPairs(documentLanguage.getDocumentId(), LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                                      documentLanguage.getLanguageCode());
        // Keep only flashcard elements that aren't excluded
        List<ElementPairView> filteredElementPool = new ArrayList<>();
        for (ElementPairView element : elementPool) {
            ElementType elementType = element.getElementType();
            // Elements with no type, a non-flashcard type or an excluded id are dropped before the
            // random pick.
            if (elementType != null && elementType.isFlashcard() && !elementIdsToExclude.contains(element.getElementId())) {
                filteredElementPool.add(element);
            }
        }
        // The DAO picks nbrElements of the filtered ids using the given wordCount. The picks are
        // then rebuilt as pair views for the same language pair.
        List<Element> randomElements = PublicationDaoFactory.getElementDAO(null, true).getVisuallySimilarElementsRandomly(
                                        ElementPairView.Companion.mapToElementIds(filteredElementPool), wordCount, nbrElements,
                                        false, null);
        return PublicationDaoFactory.getElementPairViewDAO(null, true)
                .getElementPairs(new ArrayList<>(Element.Companion.mapToElementIds(randomElements)), LanguageState.INSTANCE.getPrimaryLanguageCode(), documentLanguage.getLanguageCode());
    }

    @Override
    public Element getElement(String elementID) {
        return PublicationDaoFactory.getElementDAO(null, true).getElement(elementID);
    }

    @Override
    public List<Element> getElements(Set<String> elementIds) {
        return PublicationDaoFactory.getElementDAO(null, true).getElements(elementIds);
    }

    @Override
    public Set<String> getElementIdsForDocument(String documentId) {
        return PublicationDaoFactory.getElementDAO(null, true).getElementIdsForDocument(documentId);
    }

    @Override
    public Map<String, ElementLanguage> getAllElementLanguages(String languageCode) {
        return PublicationDaoFactory.getElementLanguageDAO(null, true).getAllElementLanguages(languageCode);
    }

    @Override
    public Set<String> getAllPictureElementIds() {
        return PublicationDaoFactory.getElementDAO(null, true).getAllPictureElementIds();
    }

    @Override
    public List<ElementPairView> getStreamedElements(String primaryLanguageCode, String targetLanguageCode) {
        return PublicationDaoFactory.getElementPairViewDAO(null, true).getStreamedElementPairs(primaryLanguageCode, targetLanguageCode);
    }

    @Override
    public ElementPairView getElementPair(String elementID, String primaryLanguageCode, String targetLanguageCode) {
        // Cached per element and language pair. The update methods evict or clear these entries
        // when a document or scene status changes.
        return DataManagerFactory.INSTANCE.getCacheManager().getElementPairViewCache().get(ElementPairKey.Companion.create(elementID, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public ElementPairView getInverseElementPair(ElementPairView elementPairView) {
        ElementPairView inverseElement;
        // A null input gives null, and a view already marked inverse is returned unchanged.
        // Otherwise the DAO is asked again for the same element and pair, bypassing the element
        // pair cache, and that result is marked inverse.
        if (elementPairView == null) {
            inverseElement = null;
        }
        else if (elementPairView.getInverse()) {
            inverseElement = elementPairView;
        }
        else {
            inverseElement = PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPair(elementPairView.getElementId(),
                                                            elementPairView.getPrimaryLanguageCode(), elementPairView.getTargetLanguageCode());
            inverseElement.setInverse(true);
        }
        return inverseElement;
    }

    @Override
    public List<ElementPairView> getElementPairsForDocumentWithStatus(String documentID, String primaryLanguageCode, String targetLanguageCode, FileStatus fileStatus) {
        return PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPairsForDocumentWithStatus(documentID, primaryLanguageCode, targetLanguageCode, fileStatus);
    }

    @Override
    public List<ElementPairView> getElementPairs(String documentID, String primaryLanguageCode, String targetLanguageCode) {
        // Cached per document and pair. Both updateDocumentFileStatus overloads evict or clear
        // this cache.
        return DataManagerFactory.INSTANCE.getCacheManager().getElementPairsCache().get(ElementPairsKey.Companion.create(documentID, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public List<ElementPairView> getElementPairsWithDocumentImageOnTop(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        // Prepends a synthetic DocumentLogo entry built from the first element's document fields.
        // Its element id is the document id, its order is -1 and all of its text is empty. An
        // empty element list gives an empty result with no logo.
        List<ElementPairView> list = new ArrayList<>();
        List<ElementPairView> elementPairViews = getElementPairs(documentId, primaryLanguageCode, targetLanguageCode);
        if (!elementPairViews.isEmpty()) {
            ElementPairView firstElement = elementPairViews.get(0);
            list.add(ElementPairViewBuilder.createNewElementPairView()
                    .withCategoryId(firstElement.getCategoryId())
                    .withDocumentId(firstElement.getDocumentId())
                    .withDocumentOrder(firstElement.getDocumentOrder())
                    .withDocumentName(firstElement.getDocumentName())
                    .withElementId(firstElement.getDocumentId())
                    .withElementOrder(-1)
                    .withElementType(ElementType.DocumentLogo)
                    .withPrimaryLanguageCode(primaryLanguageCode)
                    .withPrimaryTextContent("")
                    .withSecondaryTextContent("")
                    .withTargetLanguageCode(targetLanguageCode)
                    .withTargetTextContent("")
                    .withRomanizedTextContent("")
                    .create());
            list.addAll(elementPairViews);
        }
        return list;
    }

    @Override
    public SentencePairView getSentencePair(String sentenceId) {
        // Uses the current pair from LanguageState rather than taking language codes as arguments.
        return PublicationDaoFactory.getSentencePairViewDAO(null, true).getSentencePairView(sentenceId,
                                                                                            LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                                                                            LanguageState.INSTANCE.getTargetLanguageCode());
    }

    @Override
    public boolean hasSentencePairViewForTutorial() {
        // Runs the full lookup, including the logged fallback, every time it is called.
        return getSentencePairViewForTutorial() != null;
    }

    @Override
    public SentencePairView getSentencePairViewForTutorial() {
        SentencePairView tutorialSentence = PublicationDaoFactory.getSentencePairViewDAO(null, true).getSentencePairViewForTutorial(
                                                LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
        // No tutorial sentence was found; attempt to recover with a fixed sentence.
        if (tutorialSentence == null) {
            JWLLogger.logException(new RuntimeException("No tutorial sentence was found!"));
            // Use sentence (id ae8fbef7-af6e-44dc-9f22-88df8c0cbc87) if it can be found
            tutorialSentence = PublicationDaoFactory.getSentencePairViewDAO(null, true).getSentencePairView(
                                    "ae8fbef7-af6e-44dc-9f22-88df8c0cbc87", LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                    LanguageState.INSTANCE.getTargetLanguageCode());
        }
        // Still null when the fixed sentence isn't found either. hasSentencePairViewForTutorial
        // tests exactly this.
        return tutorialSentence;
    }

    @Override
    public SentenceTagPairView getSentenceTagPair(String tagId) {
        return PublicationDaoFactory.getSentenceTagPairViewDAO(null, true).getSentenceTagPairView(tagId,
                                                                                                  LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                                                                                  LanguageState.INSTANCE.getTargetLanguageCode());
    }

    @Override
    public List<SentenceTagViewItem> getSentenceTagViewItems() {
        // Empty unless both languages are set. Otherwise there is one view item for each tag pair
        // view the DAO returns for the pair.
        List<SentenceTagViewItem> sentenceTagViewItems = new ArrayList<>();
        if (LanguageState.INSTANCE.hasPrimaryAndTargetLanguage()) {
            List<SentenceTagPairView> sentenceTagPairViews = PublicationDaoFactory.getValidSentenceTagPairViewDAO(null, true)
                    .getSentenceTagPairViewsWithSentences(LanguageState.INSTANCE.getPrimaryLanguageCode(),
                            LanguageState.INSTANCE.getTargetLanguageCode());
            for (SentenceTagPairView sentenceTagPairView : sentenceTagPairViews) {
                sentenceTagViewItems.add(SentenceTagViewItem.Companion.create(sentenceTagPairView));
            }
        }
        return sentenceTagViewItems;
    }

    @Override
    public List<SentenceViewItem> getSentenceViewItems(String tagId) {
        // A blank tag id gives an empty list. Otherwise the sentence ids are the keys of the tag's
        // association map, and they are loaded as pair views for the current pair.
        List<SentenceViewItem> sentenceViewItems = new ArrayList<>();
        if (!StringUtils.isBlank(tagId)) {
            Map<String, SentenceTagAssociation> tagAssociationsBySentenceId = PublicationDaoFactory.getSentenceTagAssociationDAO(null, true).getSentenceIdsForTag(tagId);
            List<SentencePairView> sentencePairViews = PublicationDaoFactory.getSentencePairViewDAO(null, true).getSentencePairViews(tagAssociationsBySentenceId.keySet(),
                                                                                                        LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                                                                                        LanguageState.INSTANCE.getTargetLanguageCode());
            for (SentencePairView sentencePairView : sentencePairViews) {
                sentenceViewItems.add(SentenceViewItem.Companion.createSentence(sentencePairView));
            }
        }
        return sentenceViewItems;
    }

    @Override
    public Map<Integer, List<SentenceControlValuePairView>> getSentenceControlValuePairViews(String sentenceId) {
        return PublicationDaoFactory.getSentenceControlValuePairViewDAO(null, true).getSentenceControlValuePairViews(sentenceId,
                                                                    LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                                                    LanguageState.INSTANCE.getTargetLanguageCode());
    }

    @Override
    public Map<String, SentencePermutationPairView> getSentencePermutationPairViews(String sentenceId, String primaryLanguageCode, String targetLanguageCode) {
        return PublicationDaoFactory.getSentencePermutationPairViewDAO(null, true).getSentencePermutationPairViews(sentenceId,
                                                                                                primaryLanguageCode, targetLanguageCode);
    }

    @Override
    public int getDocumentFileSize(String documentId, String languageCode) {
        // A missing cache value counts as 0, so callers always get a number.
        Integer size = DataManagerFactory.INSTANCE.getCacheManager().getDocumentFileSizeCache().get(DocumentLanguageKey.Companion.create(documentId, languageCode));
        return size != null ? size : 0;
    }

    @Override
    public int getSceneFileSize(String sceneId, String languageCode) {
        // Same null-to-0 rule as getDocumentFileSize, keyed by scene and language.
        Integer size = DataManagerFactory.INSTANCE.getCacheManager().getSceneFileSizeCache().get(SceneLanguageKey.Companion.create(sceneId, languageCode));
        return size != null ? size : 0;
    }

    @Override
    public boolean hasAvailableDocuments(String primaryLanguageCode, String targetLanguageCode) {
        // Returns at the first document whose status, read again through getDocumentFileStatus, is
        // AVAILABLE. Blank codes yield an empty list and therefore false.
        List<DocumentPairView> documentPairs = getDocumentPairsForLanguagePair(primaryLanguageCode, targetLanguageCode);
        for (DocumentPairView documentPairView : documentPairs) {
            if (documentPairView != null) {
                if (FileStatus.AVAILABLE == getDocumentFileStatus(documentPairView.getDocumentId(), documentPairView.getPrimaryLanguageCode(), documentPairView.getTargetLanguageCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasAvailableScenes() {
        // False unless both languages are set in LanguageState.
        return LanguageState.INSTANCE.hasPrimaryAndTargetLanguage()
                && hasAvailableScenes(LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
    }

    @Override
    public boolean hasAvailableScenes(String primaryLanguageCode, String targetLanguageCode) {
        // Same early-exit check as hasAvailableDocuments, over the scene pairs read from the DAO.
        List<ScenePairView> scenePairs = getScenePairsForLanguagePair(primaryLanguageCode, targetLanguageCode);
        for (ScenePairView scenePair : scenePairs) {
            if (scenePair != null) {
                if (FileStatus.AVAILABLE == getSceneFileStatus(scenePair.getSceneId(), scenePair.getPrimaryLanguageCode(), scenePair.getTargetLanguageCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasAvailableSentences() {
        // Stops at the first tag with at least one sentence. Each tag checked costs a DAO query
        // for its sentences.
        List<SentenceTagViewItem> sentenceTagViewItems = getSentenceTagViewItems();
        if (sentenceTagViewItems != null && !sentenceTagViewItems.isEmpty()) {
            for (SentenceTagViewItem sentenceTagViewItem : sentenceTagViewItems) {
                List<SentenceViewItem> sentenceViewItems = getSentenceViewItems(sentenceTagViewItem.getSentenceTagPair().getTagId());
                if (sentenceViewItems != null && !sentenceViewItems.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<String> getAvailableDocumentIds(String primaryLanguageCode, String targetLanguageCode) {
        // Orders AVAILABLE document ids so the home screen documents come first: recents, then
        // try-something-new pictures and phrases, then every other available phrase and picture
        // document. Duplicates are dropped with a linear contains check.
        List<String> documentIds = new ArrayList<>();

        // Add the home screen documents first if they're available.
        List<DocumentPairView> homeScreenDocuments = getDocumentPairsForHomeScreenRecents();
        // Calling the try-something-new getters may build App's selections if they are still
        // empty.
        homeScreenDocuments.addAll(getDocumentPairsForHomeScreenTrySomethingNewPictures());
        homeScreenDocuments.addAll(getDocumentPairsForHomeScreenTrySomethingNewPhrases());
        for (DocumentPairView homeScreenDocument : homeScreenDocuments) {
            if (homeScreenDocument != null) {
                // Home screen documents come from those getters for LanguageState's current pair,
                // not for the codes passed in, and each one's status is checked through the pair
                // cache.
                if (FileStatus.AVAILABLE == getDocumentFileStatus(homeScreenDocument.getDocumentId(), homeScreenDocument.getPrimaryLanguageCode(), homeScreenDocument.getTargetLanguageCode())
                        && !documentIds.contains(homeScreenDocument.getDocumentId())) {
                    documentIds.add(homeScreenDocument.getDocumentId());
                }
            }
        }

        // The remaining ids come from DAO queries already filtered to AVAILABLE for the given
        // pair.
        List<DocumentPairView> documentPairs = getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE);
        documentPairs.addAll(getPictureDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE));
        // Add any that aren't already in there
        for (DocumentPairView documentPairView : documentPairs) {
            if (documentPairView != null) {
                if (!documentIds.contains(documentPairView.getDocumentId())) {
                    documentIds.add(documentPairView.getDocumentId());
                }
            }
        }
        return documentIds;
    }

    @Override
    public List<String> getAvailableSceneIds(String primaryLanguageCode, String targetLanguageCode) {
        List<String> sceneIds = new ArrayList<>();
        // Scene ids keep the DAO's order, and null entries are skipped.
        List<ScenePairView> scenePairs = getScenePairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE);
        for (ScenePairView scenePair : scenePairs) {
            if (scenePair != null) {
                sceneIds.add(scenePair.getSceneId());
            }
        }
        return sceneIds;
    }

    @Override
    public int getAvailableContentSize(String primaryLanguageCode, String targetLanguageCode) {
        Integer size = DataManagerFactory.INSTANCE.getCacheManager().getLanguageAvailableContentSizeCache().get(LanguagePairingKey.Companion.create(primaryLanguageCode, targetLanguageCode));
        // 0 when nothing is cached for the pair.
        return size != null ? size : 0;
    }

    @Override
    public int getInstalledContentSize(String languageCode) {
        Integer size = DataManagerFactory.INSTANCE.getCacheManager().getLanguageInstalledContentSizeCache().get(languageCode);
        return size != null ? size : 0;
    }

    @Override
    public int getAvailableDocumentFileSize(String documentId) {
        // Looks up the pair view for the current pair. A missing view makes the overload return 0.
        return getAvailableDocumentFileSize(getDocumentPair(documentId, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode()));
    }

    @Override
    public int getAvailableSceneFileSize(String sceneId) {
        return getAvailableSceneFileSize(getScenePair(sceneId, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode()));
    }

    @Override
    public int getAvailableDocumentFileSize(DocumentPairView documentPairView) {
        // Adds the size of each language whose status is still AVAILABLE, counting the primary
        // language only when downloads aren't target-language-only. For example, with the primary
        // available at 300 and the target available at 500, the total is 800, or 500 in
        // target-only mode.
        int totalSizeKBs = 0;
        if (documentPairView != null) {
            String documentId = documentPairView.getDocumentId();
            String primaryLanguageCode = documentPairView.getPrimaryLanguageCode();
            String targetLanguageCode = documentPairView.getTargetLanguageCode();
            if (!App.isDocumentDownloadTargetLanguageOnly() && getDocumentLanguageStatus(documentId, primaryLanguageCode) == FileStatus.AVAILABLE) {
                totalSizeKBs += getDocumentFileSize(documentId, primaryLanguageCode);
            }
            if (getDocumentLanguageStatus(documentId, targetLanguageCode) == FileStatus.AVAILABLE) {
                totalSizeKBs += getDocumentFileSize(documentId, targetLanguageCode);
            }
        }
        return totalSizeKBs;
    }

    @Override
    public int getAvailableSceneFileSize(ScenePairView scenePairView) {
        // Same rule as the document version, applied to scene statuses and sizes.
        int totalSizeKBs = 0;
        if (scenePairView != null) {
            String sceneId = scenePairView.getSceneId();
            String primaryLanguageCode = scenePairView.getPrimaryLanguageCode();
            String targetLanguageCode = scenePairView.getTargetLanguageCode();
            if (!App.isDocumentDownloadTargetLanguageOnly() && getSceneLanguageStatus(sceneId, primaryLanguageCode) == FileStatus.AVAILABLE) {
                totalSizeKBs += getSceneFileSize(sceneId, primaryLanguageCode);
            }
            if (getSceneLanguageStatus(sceneId, targetLanguageCode) == FileStatus.AVAILABLE) {
                totalSizeKBs += getSceneFileSize(sceneId, targetLanguageCode);
            }
        }
        return totalSizeKBs;
    }

    @Override
    public int getTotalDocumentFileSize(DocumentPairView documentPairView) {
        // Always counts the target size. The primary size is counted unless downloads are
        // target-only or the document already has more than 2 installed languages. For example,
        // installed {en, es, fr} (3 languages) skips the primary; installed {en, es}, or no entry
        // at all, counts both.
        int totalSizeKBs = 0;
        if (documentPairView != null) {
            String documentId = documentPairView.getDocumentId();
            String primaryLanguageCode = documentPairView.getPrimaryLanguageCode();
            String targetLanguageCode = documentPairView.getTargetLanguageCode();
            // Don't count the primary language if there are already more than 2 languages installed.
            boolean skipPrimaryLanguage = true;
            if (!App.isDocumentDownloadTargetLanguageOnly()) {
                // Loads the installed-language map for all documents just to check this one.
                Map<String, Set<String>> installedDocumentLanguageMap = getDocumentLanguagesByStatus(FileStatus.INSTALLED.getNaturalKey());
                Set<String> installedLanguages = installedDocumentLanguageMap.get(documentId);
                if (installedLanguages == null || installedLanguages.size() <= 2) {
                    skipPrimaryLanguage = false;
                }
            }
            if (!skipPrimaryLanguage) {
                totalSizeKBs += getDocumentFileSize(documentId, primaryLanguageCode);
            }
            totalSizeKBs += getDocumentFileSize(documentId, targetLanguageCode);
        }
        return totalSizeKBs;
    }

    @Override
    public int getTotalSceneFileSize(ScenePairView scenePairView) {
        // Same skip rule as getTotalDocumentFileSize, using the installed scene languages.
        int totalSizeKBs = 0;
        if (scenePairView != null) {
            String sceneId = scenePairView.getSceneId();
            String primaryLanguageCode = scenePairView.getPrimaryLanguageCode();
            String targetLanguageCode = scenePairView.getTargetLanguageCode();
            // Don't count the primary language if there are already more than 2 languages installed.
            boolean skipPrimaryLanguage = true;
            if (!App.isDocumentDownloadTargetLanguageOnly()) {
                Map<String, Set<String>> installedSceneLanguageMap = getSceneLanguagesByStatus(FileStatus.INSTALLED.getNaturalKey());
                Set<String> installedLanguages = installedSceneLanguageMap.get(sceneId);
                if (installedLanguages == null || installedLanguages.size() <= 2) {
                    skipPrimaryLanguage = false;
                }
            }
            if (!skipPrimaryLanguage) {
                totalSizeKBs += getSceneFileSize(sceneId, primaryLanguageCode);
            }
            totalSizeKBs += getSceneFileSize(sceneId, targetLanguageCode);
        }
        return totalSizeKBs;
    }

    @Override
    public Set<Integer> getAvailableAudioFileCmsFileIdsForDocument(String documentId, String languageCode) {
        // Passes languageCode as both primary and target, so only primary audio is examined. The
        // ids are kept sorted and distinct in a TreeSet.
        Set<Integer> cmsFileIds = new TreeSet<>();
        List<ElementPairView> elementPairViews = getElementPairs(documentId, languageCode, languageCode);
        String availableStatus = FileStatus.AVAILABLE.getNaturalKey();
        for (ElementPairView elementPairView : elementPairViews) {
            if (StringUtils.equals(availableStatus, elementPairView.getPrimaryAudioFileStatus())) {
                cmsFileIds.add(elementPairView.getPrimaryAudioFileCmsFileId());
            }
        }
        return cmsFileIds;
    }

    @Override
    public List<CmsFile> getAudioFilesForDocument(String documentId, String primaryLanguageCode, String targetLanguageCode,
                                                  boolean installedFiles) {
        // Each element's primary and target audio file ids are gathered once each. The CMS files
        // are then kept only where isInstalled() equals installedFiles, so passing false returns
        // the files that are not installed.
        Set<String> fileIds = new ConcurrentSkipListSet<>();
        List<ElementPairView> elementPairViews = getElementPairs(documentId, primaryLanguageCode, targetLanguageCode);
        for (ElementPairView elementPairView : elementPairViews) {
            if (StringUtils.isNotEmpty(elementPairView.getPrimaryAudioFileId())) {
                fileIds.add(elementPairView.getPrimaryAudioFileId());
            }
            if (StringUtils.isNotEmpty(elementPairView.getTargetAudioFileId())) {
                fileIds.add(elementPairView.getTargetAudioFileId());
            }
        }
        List<CmsFile> filteredCmsFiles = new ArrayList<>();
        List<CmsFile> audioCmsFiles = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFilesByFileIds(new ArrayList<>(fileIds));
        for (CmsFile cmsFile : audioCmsFiles) {
            if (installedFiles == cmsFile.isInstalled()) {
                filteredCmsFiles.add(cmsFile);
            }
        }
        return filteredCmsFiles;
    }

    @Override
    public Set<Integer> getAvailableAudioFileCmsFileIdsForScene(String sceneId, String languageCode) {
        Set<Integer> cmsFileIds = new TreeSet<>();
        // Same as the document version, with languageCode used on both sides of the pair.
        List<SceneElementPairView> sceneElementPairs = getSceneElementPairs(sceneId, languageCode, languageCode);
        String availableStatus = FileStatus.AVAILABLE.getNaturalKey();
        for (SceneElementPairView sceneElementPair : sceneElementPairs) {
            if (StringUtils.equals(availableStatus, sceneElementPair.getElementPairView().getPrimaryAudioFileStatus())) {
                cmsFileIds.add(sceneElementPair.getElementPairView().getPrimaryAudioFileCmsFileId());
            }
        }
        return cmsFileIds;
    }

    @Override
    public List<CmsFile> getAudioFilesForScene(String sceneId, String primaryLanguageCode, String targetLanguageCode,
                                               boolean installedFiles) {
        Set<String> fileIds = new ConcurrentSkipListSet<>();
        List<SceneElementPairView> sceneElementPairs = getSceneElementPairs(sceneId, primaryLanguageCode, targetLanguageCode);
        for (SceneElementPairView sceneElementPair : sceneElementPairs) {
            // Same as the document version, except ids are tested with isNotBlank, so
            // whitespace-only ids are skipped as well.
            if (StringUtils.isNotBlank(sceneElementPair.getElementPairView().getPrimaryAudioFileId())) {
                fileIds.add(sceneElementPair.getElementPairView().getPrimaryAudioFileId());
            }
            if (StringUtils.isNotBlank(sceneElementPair.getElementPairView().getTargetAudioFileId())) {
                fileIds.add(sceneElementPair.getElementPairView().getTargetAudioFileId());
            }
        }
        List<CmsFile> filteredCmsFiles = new ArrayList<>();
        List<CmsFile> audioCmsFiles = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFilesByFileIds(new ArrayList<>(fileIds));
        for (CmsFile cmsFile : audioCmsFiles) {
            if (installedFiles == cmsFile.isInstalled()) {
                filteredCmsFiles.add(cmsFile);
            }
        }
        return filteredCmsFiles;
    }

    @Override
    public Map<String, CmsFile> getVideoFiles(VideoLanguage videoLanguage) {
        // Files are keyed by label, so of two files with the same label only the later one is
        // kept.
        Map<String, CmsFile> videoFilesByLabel = new HashMap<>();
        List<CmsFile> videoCmsFiles = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFilesByFileIds(Collections.singletonList(videoLanguage.getVideoFileId()));
        for (CmsFile cmsFile : videoCmsFiles) {
            videoFilesByLabel.put(cmsFile.getLabel(), cmsFile);
        }
        return videoFilesByLabel;
    }

    @Override
    public Set<CmsFile> getInstalledVideoFiles(String languageCode) {
        Set<CmsFile> installedVideoFiles = new HashSet<>();
        for (VideoLanguage videoLanguage : getVideoLanguages(languageCode)) {
            // A selected CMS file id above 0 marks a chosen file. It is included only if the CMS
            // record exists and isn't flagged available.
            int selectedCmsFileId = videoLanguage.getSelectedCmsFileId();
            if (selectedCmsFileId > 0) {
                CmsFile selectedVideoFile = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFile(selectedCmsFileId);
                if (selectedVideoFile != null && !selectedVideoFile.isAvailable()) {
                    installedVideoFiles.add(selectedVideoFile);
                }
            }
        }
        return installedVideoFiles;
    }

    @Override
    public VideoCard getVideoCard(VideoLanguage targetVideoLanguage, long transientVideoId) {
        // The caption comes from the primary language's video language row when one exists, and
        // otherwise from the target row itself.
        Video video = getVideo(targetVideoLanguage.getVideoId());
        // Use Primary language to display the preferred caption
        VideoLanguage primaryVideoLanguage = getVideoLanguage(targetVideoLanguage.getVideoId(), LanguageState.INSTANCE.getPrimaryLanguageCode());
        String caption = primaryVideoLanguage != null ? primaryVideoLanguage.getCaption() : targetVideoLanguage.getCaption();
        Map<String, CmsFile> videoFiles = getVideoFiles(targetVideoLanguage);
        CmsFile selectedFile = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFile(targetVideoLanguage.getSelectedCmsFileId());
        return new VideoCard(caption, video, targetVideoLanguage, selectedFile, videoFiles, transientVideoId);
    }

    @Override
    public List<VideoLanguage> getAvailableVideoLanguages(String languageCode) {
        List<VideoLanguage> uninstalledVideos = new ArrayList<>();
        List<VideoLanguage> targetVideoLanguages = getVideoLanguages(languageCode);
        for (VideoLanguage videoLanguage : targetVideoLanguages) {
            // Ids below 1 mean no file is selected, the same boundary getInstalledVideoFiles uses.
            if (videoLanguage.getSelectedCmsFileId() < 1) {
                uninstalledVideos.add(videoLanguage);
            }
        }
        return uninstalledVideos;
    }

    @Override
    public int getAvailableVideoSizes(String languageCode, boolean highestQuality) {
        int totalSizeKBs = 0;
        List<CmsFile> availableVideoFiles = getAvailableVideos(languageCode, highestQuality);
        for(CmsFile cmsFile : availableVideoFiles) {
            // Each file size is converted from bytes to KBs before summing, so the total is in
            // KBs.
            totalSizeKBs += AppUtils.convertBytesToKBs(cmsFile.getFileSize());
        }
        return totalSizeKBs;
    }

    @Override
    public List<CmsFile> getAvailableVideos(String languageCode, boolean highestQuality) {
        List<CmsFile> cmsFiles = new ArrayList<>();
        List<VideoLanguage> availableVideos = getAvailableVideoLanguages(languageCode);
        for (VideoLanguage videoLanguage : availableVideos) {
            // Videos with no file to offer return null from getAvailableVideo and are left out.
            CmsFile availableVideoFile = getAvailableVideo(videoLanguage, highestQuality);
            if (availableVideoFile != null) {
                cmsFiles.add(availableVideoFile);
            }
        }
        return cmsFiles;
    }

    @Override
    public CmsFile getAvailableVideo(VideoLanguage videoLanguage, boolean highestQuality) {
        CmsFile file = null;
        // Builds a full VideoCard with id 0 only to reach its label-keyed files.
        VideoCard videoCard = getVideoCard(videoLanguage, 0);
        if (videoCard != null && !videoCard.getVideoFiles().isEmpty()) {
            List<CmsFile> resolutionFiles = new ArrayList<>(videoCard.getVideoFiles().values());
            // Labels are sorted ascending as strings and reversed when highestQuality is set, so
            // the first entry has the lowest or the highest label. For example, '240p' and '720p'
            // give '240p' normally and '720p' for highest quality.
            Collections.sort(resolutionFiles, new Comparator<CmsFile>() {
                @Override
                public int compare(CmsFile lhs, CmsFile rhs) {
                    return lhs.getLabel().compareTo(rhs.getLabel());
                }
            });

            // Reverse the files order if highest quality is desired
            if (highestQuality) {
                Collections.reverse(resolutionFiles);
            }

            if (!resolutionFiles.isEmpty()) {
                file = resolutionFiles.get(0);
            }
        }
        return file;
    }

    @Override
    public List<ElementPairView> searchElements(String searchToken, String primaryLanguageCode, String targetLanguageCode, boolean exactMatch) {
        return PublicationDaoFactory.getElementPairViewDAO(null, true).searchElements(searchToken, primaryLanguageCode, targetLanguageCode, exactMatch);
    }

    @Override
    public Video getVideo(String videoId) {
        return PublicationDaoFactory.getVideoDAO(null, true).getVideo(videoId);
    }

    @Override
    public List<Video> getAllVideos() {
        return PublicationDaoFactory.getVideoDAO(null, true).getAllVideos();
    }

    @Override
    public VideoLanguage getVideoLanguage(String videoId, String languageCode) {
        return PublicationDaoFactory.getVideoLanguageDAO(null, true).getVideoLanguage(videoId, languageCode);
    }

    @Override
    public boolean isVideoInstalled(String videoId, String languageCode) {
        return PublicationDaoFactory.getVideoLanguageDAO(null, true).getVideoLanguage(videoId, languageCode).getSelectedCmsFileId() > 0;
    }

    @Override
    public List<VideoLanguage> getVideoLanguages(String languageCode) {
        // Copies the map's values into a new list, so the list order is the map's value order.
        return new ArrayList<>(PublicationDaoFactory.getVideoLanguageDAO(null, true).getVideoLanguages(languageCode).values());
    }

    @Override
    public Map<String, VideoLanguage> getVideoLanguagesByVideoId(String languageCode) {
        return PublicationDaoFactory.getVideoLanguageDAO(null, true).getVideoLanguages(languageCode);
    }

    @Override
    public void updateSelectedVideo(String videoId, String languageCode, int selectedCmsFileId) {
        // After storing the selection, it evicts the available-content size for the current
        // primary language paired with this language, and the installed-content size for this
        // language, because the selection changes both.
        PublicationDaoFactory.getVideoLanguageDAO(null, true).updateSelectedVideo(videoId, languageCode, selectedCmsFileId);
        // Ensure caches are cleared
        DataManagerFactory.INSTANCE.getCacheManager().getLanguageAvailableContentSizeCache().evict(LanguagePairingKey.Companion.create(LanguageState.INSTANCE.getPrimaryLanguageCode(), languageCode));
        DataManagerFactory.INSTANCE.getCacheManager().getLanguageInstalledContentSizeCache().evict(languageCode);
    }

    @Override
    public List<WebLinkViewItem> getWebLinkViewItems() {
        List<WebLinkViewItem> webLinkViewItems = new ArrayList<>();
        if (LanguageState.INSTANCE.hasPrimaryAndTargetLanguage()) {
            Map<String, Language> allLanguages = getAllLanguages();
            String primaryMepsCode = allLanguages.get(LanguageState.INSTANCE.getPrimaryLanguageCode()).getMepsCode();
            String targetMepsCode = allLanguages.get(LanguageState.INSTANCE.getTargetLanguageCode()).getMepsCode();
            // Links are built only when both codes are non-blank. Each sorted link type's URL
            // template has its {targetMepsCode} and {primaryMepsCode} placeholders replaced; for
            // example, a template ending '/{targetMepsCode}' with target code 'X' becomes one
            // ending '/X'.
            if (StringUtils.isNotBlank(primaryMepsCode) && StringUtils.isNotBlank(targetMepsCode)) {
                for (WebLinkType webLinkType : WebLinkType.Companion.getSortedWebLinkTypes()) {
                    String url = webLinkType.getUrl();
                    url = url.replace("{targetMepsCode}", targetMepsCode);
                    url = url.replace("{primaryMepsCode}", primaryMepsCode);
                    webLinkViewItems.add(new WebLinkViewItem(webLinkType, url));
                }
            }
        }
        return webLinkViewItems;
    }
}
