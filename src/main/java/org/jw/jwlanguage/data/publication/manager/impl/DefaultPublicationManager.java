/*
 * Serves publication data by reading cache-manager caches keyed by IDs and language codes, and
 * hands videos, notifications, search and category-by-name lookups to singleton DAOs. Language
 * queries return empty or null results until AppUtils.isDatabaseReady() is true. Once it is, they
 * narrow the cached language list first by the manifest for the current content version and then
 * by the languages installed on disk. Navigation data is built top-down: menu items get sub-items
 * made from categories, and each category gets its publications attached before it is returned.
 * The manager holds no fields, so every call reads the current cache, DAO and app language state.
 */
package org.jw.jwlanguage.data.publication.manager.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.Manifest;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.publication.dao.NotificationDAO;
import org.jw.jwlanguage.data.publication.dao.PublicationCategoryDAO;
import org.jw.jwlanguage.data.publication.dao.PublicationElementDAO;
import org.jw.jwlanguage.data.publication.dao.VideoDAO;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultNotificationDAO;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultPublicationCategoryDAO;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultPublicationElementDAO;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultVideoDAO;
import org.jw.jwlanguage.data.publication.impl.ElementContent;
import org.jw.jwlanguage.data.publication.impl.ElementContentKey;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.LanguageKey;
import org.jw.jwlanguage.data.publication.impl.Link;
import org.jw.jwlanguage.data.publication.impl.LinkKey;
import org.jw.jwlanguage.data.publication.impl.MenuItem;
import org.jw.jwlanguage.data.publication.impl.MenuItemKey;
import org.jw.jwlanguage.data.publication.impl.NavigationSubItem;
import org.jw.jwlanguage.data.publication.impl.Notification;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryView;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryViewKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.data.publication.impl.PublicationElementViewKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementsViewKey;
import org.jw.jwlanguage.data.publication.impl.PublicationView;
import org.jw.jwlanguage.data.publication.impl.PublicationViewKey;
import org.jw.jwlanguage.data.publication.impl.Video;
import org.jw.jwlanguage.data.publication.manager.PublicationManager;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultPublicationManager implements PublicationManager
{
    /**
     * Returns the one shared instance created by the nested holder class.
     */
    public static PublicationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so the only instance comes from the holder.
     */
    private DefaultPublicationManager() {
    }

    /**
     * Each DAO getter looks up that DAO's own singleton on every call instead of keeping it in a
     * field.
     */
    private VideoDAO getVideoDAO() {
        return DefaultVideoDAO.getInstance();
    }

    private PublicationElementDAO getPublicationElementDAO() {
        return DefaultPublicationElementDAO.getInstance();
    }

    private PublicationCategoryDAO getPublicationCategoryDAO() {
        return DefaultPublicationCategoryDAO.getInstance();
    }

    private NotificationDAO getNotificationDAO() {
        return DefaultNotificationDAO.getInstance();
    }

    @Override
    public ElementContent getElementContent(String publicationElementID, String languageCode) {
        // Element ID and language code together form the key, so one element in two languages is
        // looked up under two different keys.
        return AppUtils.getCacheManager().getElementContentCache().get(ElementContentKey.create(publicationElementID, languageCode));
    }

    /**
     * Searches the cached target languages of the primary language for targetLanguageCode. Returns
     * null when the database is not ready or when nothing matches, and in the no-match case also
     * logs a RuntimeException without throwing it. targetLanguageCode must be non-null because
     * equals is called on it.
     */
    public Language getTargetLanguage(String primaryLanguageCode, String targetLanguageCode) {
        if (AppUtils.isDatabaseReady()) {
            List<Language> availableTargetLanguages = AppUtils.getCacheManager().getLanguageCache().get(LanguageKey.create(primaryLanguageCode));

            for (Language language : availableTargetLanguages) {
                if (targetLanguageCode.equals(language.getLanguageCode())) {
                    return language;
                }
            }
            // Reached only after the loop finds no match; the exception is created only to be
            // logged.
            JWLLogger.logException(new RuntimeException("Target language '" + targetLanguageCode + "' is not available for primary language '" + primaryLanguageCode + "'"));
        }

        return null;
    }

    @Override
    public List<Language> getAvailableTargetLanguages(String primaryLanguageCode) {
        List<Language> availableLanguages;

        // Before the database is ready an immutable empty list is returned, so callers must not
        // add to it.
        if (!AppUtils.isDatabaseReady()) {
            availableLanguages = Collections.emptyList();
        } else {
            availableLanguages = AppUtils.getCacheManager().getLanguageCache().get(LanguageKey.create(primaryLanguageCode));

            // With no manifest, the full cached list is returned unfiltered.
            Manifest manifest = DataManagerFactory.INSTANCE.getManifestManager().getManifest();

            if (manifest != null) {
                // The map's keys are file names, and a language is kept only if the zip file name
                // that FileService derives from its code is among them. For example, a cached list
                // of three languages where only two have zip entries yields those two, in their
                // original order.
                Map<String, ManifestFile> languageFiles = manifest.getLanguageManifestFiles(ContentUpdatePipeline.getContentVersion());
                List<Language> filteredAvailableLanguages = new ArrayList<>();

                for (Language language : availableLanguages) {
                    if (languageFiles.containsKey(FileService.getLanguageZipFileNameFor(language.getLanguageCode()))) {
                        filteredAvailableLanguages.add(language);
                    }
                }

                // A new list is built rather than removing entries, so the list held by the
                // language cache is not modified here.
                availableLanguages = filteredAvailableLanguages;
            }
        }

        return availableLanguages;
    }

    @Override
    public Map<String, Language> getInstalledLanguages() {
        // TreeMap keeps the result sorted by language code. It stays empty when the database is
        // not ready or no primary language is set.
        Map<String, Language> installedLanguages = new TreeMap<>();

        if (AppUtils.isDatabaseReady() && App.getLanguageState().hasPrimaryLanguage()) {

            // Codes of languages present on disk; a language must appear both here and in the
            // manifest-filtered available list to be included.
            Set<String> installedLanguageCodes = FileService.getInstalledLanguages();

            for (Language language : getAvailableTargetLanguages(App.getLanguageState().getPrimaryLanguageCode())) {
                if (installedLanguageCodes.contains(language.getLanguageCode())) {
                    installedLanguages.put(language.getLanguageCode(), language);
                }
            }
        }

        return installedLanguages;
    }

    @Override
    public List<Language> getPrimaryAndTargetLanguage() {
        List<Language> list;

        if (!AppUtils.isDatabaseReady()) {
            list = Collections.emptyList();
        } else {
            // Both lookups use the installed map. Either value is null when that language is not
            // installed or is not among the available target languages of the primary language.
            Map<String, Language> installedLanguages = getInstalledLanguages();

            Language primaryLanguage = installedLanguages.get(App.getLanguageState().getPrimaryLanguageCode());
            Language targetLanguage = installedLanguages.get(App.getLanguageState().getTargetLanguageCode());

            // Arrays.asList gives a fixed-size list of exactly two entries, primary first, and
            // either entry may be null.
            list = Arrays.asList(primaryLanguage, targetLanguage);
        }

        return list;
    }

    @Override
    public List<Video> getVideos(String languageCode) {
        return getVideoDAO().getVideos(languageCode);
    }

    @Override
    public List<Link> getLinks(Language primaryLanguage, Language targetLanguage) {
        // Links are looked up per pair of primary and target language.
        return AppUtils.getCacheManager().getLinkCache().get(LinkKey.create(primaryLanguage, targetLanguage));
    }

    @Override
    public List<Notification> getNotifications() {
        return getNotificationDAO().getNotifications();
    }

    @Override
    public void deleteNotifications(List<String> languageCodes) {
        // The codes are passed straight to the DAO, which decides which notifications they match.
        getNotificationDAO().deleteNotifications(languageCodes);
    }

    @Override
    public PublicationElementView getPublicationElementView(String publicationElementID, String primaryLanguageCode, String targetLanguageCode) {
        return AppUtils.getCacheManager().getPublicationElementViewCache()
                .get(PublicationElementViewKey.create(publicationElementID, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public List<PublicationElementView> getPublicationElements(String publicationID, String primaryLanguageCode, String targetLanguageCode) {
        return AppUtils.getCacheManager().getPublicationElementsCache()
                .get(PublicationElementsViewKey.create(publicationID, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public List<PublicationElementView> getPublicationElementsWithPublicationImage(String publicationID, String primaryLanguageCode, String targetLanguageCode) {
        // Reads the same cache with the same key type as getPublicationElements, so both methods
        // return the same cached result for the same arguments.
        return AppUtils.getCacheManager().getPublicationElementsCache()
                    .get(PublicationElementsViewKey.create(publicationID, primaryLanguageCode, targetLanguageCode));
    }

    @Override
    public List<PublicationElementView> searchPublicationElements(String searchToken, String primaryLanguageCode, String targetLanguageCode, boolean exactMatch) {
        // Search skips the caches and queries the DAO on every call.
        return getPublicationElementDAO().searchPublicationElements(searchToken, primaryLanguageCode, targetLanguageCode, exactMatch);
    }

    /**
     * Builds the menu tree from the cached menu items for languageCode. Each item gets sub-items
     * made from its categories and their publications for the language pair.
     */
    @Override
    public List<MenuItem> getMenuItems(String languageCode, String targetLanguageCode) {
        List<MenuItem> navigationItems = AppUtils.getCacheManager().getMenuItemCache().get(MenuItemKey.create(languageCode));

        for (MenuItem item : navigationItems) {
            // Sub-items are set on the objects returned by the cache, replacing any earlier value
            // each time this runs.
            item.setNavigationSubItems(getNavigationSubItems(item.getMenuID(), languageCode, targetLanguageCode));
        }

        return navigationItems;

    }

    @Override
    public List<NavigationSubItem> getNavigationSubItems(String parentMenuID, String languageCode, String targetLanguageCode)  {
        // Each category becomes one sub-item, in the order the categories come back.
        List<NavigationSubItem> navigationSubItems = new ArrayList<>();
        List<PublicationCategoryView> publicationCategoryViews = getPublicationCategories(parentMenuID, languageCode, targetLanguageCode);
        for(PublicationCategoryView category : publicationCategoryViews) {
            navigationSubItems.add(new NavigationSubItem(category));
        }
        return navigationSubItems;
    }

    @Override
    public PublicationCategoryView getPublicationCategoryByName(String primaryLanguageCode, String categoryName) {
        return getPublicationCategoryDAO().getPublicationCategoryByName(primaryLanguageCode, categoryName);
    }

    @Override
    public List<PublicationCategoryView> getPublicationCategories(String parentID, String primaryLanguageCode, String targetLanguageCode)  {

        // Categories are keyed by parent ID and primary language only; the target language matters
        // only for the publications attached to each category.
        List<PublicationCategoryView> publicationCategoryViews = AppUtils.getCacheManager().getPublicationCategoryCache()
                .get(PublicationCategoryViewKey.create(parentID, primaryLanguageCode));

        for(PublicationCategoryView category : publicationCategoryViews) {
            // Sets publications on each returned category object, overwriting whatever it held
            // before.
            category.setPublicationViews(getPublications(category.getPublicationCategoryID(), primaryLanguageCode, targetLanguageCode));
        }

        return publicationCategoryViews;
    }

    @Override
    public List<PublicationView> getPublications(String publicationCategoryID, String primaryLanguageCode, String targetLanguageCode) {

        // Publications are keyed by category ID plus both language codes.
        return AppUtils.getCacheManager().getPublicationCache()
                .get(PublicationViewKey.create(publicationCategoryID, primaryLanguageCode, targetLanguageCode));
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, on the first
     * getInstance call, and JVM class initialisation creates it only once, even across threads.
     */
    private static class SingletonHolder {
        public static final PublicationManager INSTANCE = new DefaultPublicationManager();
    }

}
