/*
 * Chooses the full-text-search tokenizer for a language, opens one search database file per
 * language code and reuses its helper, and turns a chosen search result into a screen change
 * through Conductor. Rebuild and visibility requests go to the intent task manager. Those requests
 * and recent-query saving only proceed when isFtsSupported reports ICU support. The holder class
 * creates a single shared instance lazily, and getSearchDatabase is synchronized because it reads
 * and fills the shared helper map.
 */
package org.jw.jwlanguage.data.manager.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.database.AbstractDatabase;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.manager.SearchManager;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.Language;
import org.jw.jwlanguage.data.model.search.SearchResult;
import org.jw.jwlanguage.data.model.search.SearchResultType;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.FileSystemUtil;
import org.jw.jwlanguage.view.Conductor;

import timber.log.Timber;

public class DefaultSearchManager
    implements SearchManager {

    private static final String UNICODE_61_TOKENIZER = "unicode61";
    private static final String DEFAULT_TOKENIZER = UNICODE_61_TOKENIZER;

    /**
     * Helpers are keyed by full database file path. Entries are added on first request and never
     * removed here, so each language's helper is reused.
     */
    private Map<String, SQLiteOpenHelper> searchDatabases = new HashMap<>();

    private static class SingletonHolder {
        public static final SearchManager INSTANCE = new DefaultSearchManager();
    }

    public static SearchManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultSearchManager() {}

    @Override
    public String getLanguageTokenizer(String languageCode) {
        boolean useIcuTokenizer = RepositoryFactory.INSTANCE.getLanguageRepository().useIcuTokenizer(languageCode);

        // ICU is used only when the repository asks for it and the language has a non-blank first
        // BCP 47 locale; a locale of "fr" gives "icu fr". Every other case, including an unknown
        // language, falls back to unicode61.
        if (useIcuTokenizer) {
            Language language = PublicationDaoFactory.getLanguageDAO(null, true)
                    .getLanguage(languageCode);

            if (language != null) {
                String bcp47Locale = language.getFirstBcp47Locale();

                if (StringUtils.isNotBlank(bcp47Locale)) {
                    return "icu " + bcp47Locale;
                }
            }
        }

        return DEFAULT_TOKENIZER;
    }

    @Override
    public String getRomanizedTokenizer() {
        return UNICODE_61_TOKENIZER;
    }

    @Override
    public boolean isFtsSupported() {
        // FTS support is tied to ICU support, so without it rebuilding, visibility updates and
        // recent-query saving are all skipped.
        return DatabaseUtil.isIcuSupported();
    }

    @Override
    public synchronized SQLiteDatabase getSearchDatabase(String languageCode, boolean isWritable) {
        String searchDbName = getSearchDatabaseName(languageCode);
        SQLiteDatabase db = null;

        // A blank language code yields no name, and the method returns null without opening
        // anything.
        if (StringUtils.isNotBlank(searchDbName)) {
            SQLiteOpenHelper searchDatabase = searchDatabases.get(searchDbName);

            if (searchDatabase == null) {
                // A version 1 helper whose getDatabaseName reports the same full path that serves
                // as its map key.
                searchDatabase = new AbstractDatabase(searchDbName, 1) {

                    @Override
                    public String getDatabaseName() {
                        return searchDbName;
                    }
                };

                searchDatabases.put(searchDbName, searchDatabase);
            }
            db = isWritable ? searchDatabase.getWritableDatabase() : searchDatabase.getReadableDatabase();
        }

        return db;
    }

    private static String getSearchDatabaseName(String languageCode) {
        if (StringUtils.isBlank(languageCode)) {
            return null;
        }

        // For "en" this gives the database directory plus "/JwlSearch_en.sqlite".
        return FileSystemUtil.getDatabaseDirectory() + File.separator + "JwlSearch_" + languageCode + ".sqlite";
    }

    @Override
    public void rebuildSearchContent() {
        Set<String> installedLanguageCodes = RepositoryFactory.INSTANCE.getLanguageRepository().getInstalledLanguageCodes();
        rebuildSearchContent(installedLanguageCodes);
    }

    @Override
    public void rebuildSearchContent(Set<String> languageCodes) {
        // Null or empty sets are ignored, so no task is requested.
        if (isFtsSupported() && languageCodes != null && !languageCodes.isEmpty()) {
            DataManagerFactory.INSTANCE.getIntentTaskManager().rebuildSearchContent(languageCodes);
        }
    }

    @Override
    public void saveRecentQuery(String query) {
        if (isFtsSupported()) {
            try {
                // Stored through the current primary language's DAO. A failure is logged and
                // swallowed so the search itself is not interrupted.
                SearchDaoFactory.getFtsRecentQueryDAO(LanguageState.INSTANCE.getPrimaryLanguageCode()).update(query);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void updateSearchContentVisibility(Set<String> languageCodes) {
        if (isFtsSupported() && languageCodes != null && !languageCodes.isEmpty()) {
            DataManagerFactory.INSTANCE.getIntentTaskManager().updateSearchContentVisibility(languageCodes);
        }
    }

    /**
     * Determines where the app should navigate for the given search result.
     * @param searchResult The search result selected.
     */
    @Override
    public void navigateToSearchResult(SearchResult searchResult) {
        if (searchResult == null) {
            return;
        }

        // Checked before the entity fields: a result whose text equals the translated Pictures
        // label opens pictures even without an entity type or id.
        if (LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_PICTURES).equals(searchResult.getTextContent())) {
            Conductor.INSTANCE.showPictures(false);
            return;
        }

        EntityType entityType = searchResult.getEntityType();
        String entityId = searchResult.getEntityId();

        // Results without a type or id are dropped silently. Entity types not listed in the switch
        // also do nothing.
        if (entityType == null || StringUtils.isBlank(entityId)) {
            return;
        }

        String documentId;
        String sentenceId;
        String sessionId;

        switch (entityType) {
            case CATEGORY:
                Conductor.INSTANCE.showCategory(entityId);
                break;
            case DOCUMENT:
                Conductor.INSTANCE.showDocument(entityId, null);
                break;
            case ELEMENT:
                // Element results open the document holding the element, with the element id
                // passed along, or the scene holding it. Other result types, or an element with no
                // mapped document or scene, do nothing.
                switch (searchResult.getResultType()) {
                    case PICTURE_ELEMENT:
                    case PHRASE_ELEMENT:
                        Map<String, String> documentIdsByElementId = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentIdsByElementId();
                        documentId = documentIdsByElementId.get(entityId);

                        if (StringUtils.isNotBlank(documentId)) {
                            Conductor.INSTANCE.showDocument(documentId, entityId);
                        }
                        break;

                    case SCENE_ELEMENT:
                        Map<String, String> sceneIdsByElementId = RepositoryFactory.INSTANCE.getSceneRepository().getSceneIdsByElementId();
                        String sceneId = sceneIdsByElementId.get(entityId);

                        if (StringUtils.isNotBlank(sceneId)) {
                            Conductor.INSTANCE.showScene(sceneId);
                        }
                        break;
                }
                break;
            case SENTENCE:
                // A permutations heading opens grammar for the sentence itself. Any other sentence
                // result first clears the unchanged-sentence flag, then passes extra2, the entity
                // id and extra1 in that order.
                if (searchResult.getResultType() == SearchResultType.SENTENCE_PERMUTATIONS_HEADING) {
                    Conductor.INSTANCE.showGrammar(entityId, null, null);
                } else {
                    App.showUnchangedSentenceNotification = false;
                    sessionId = searchResult.getExtra1();
                    sentenceId = searchResult.getExtra2();
                    Conductor.INSTANCE.showGrammar(sentenceId, entityId, sessionId);
                }
                break;
        }
    }
}
