/*
 * Fills one language's full-text scene table and, when the language repository marks the language
 * as romanized, a parallel romanized table with the same list. Without ids it rebuilds both
 * schemas, takes every scene element id from the scene repository and loads their text for the
 * language from the element repository; with ids it writes only those elements. Returns true when
 * full-text search is unsupported and false after logging any exception.
 */
package org.jw.jwlanguage.task.content.fts.rebuild;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsSceneElementDAO;
import org.jw.jwlanguage.data.dao.search.FtsSceneElementRomanizedDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/**
 * Creates a FTS task that will update its search table with Scenes for the given language code.
 * A Set of entityIds will be provided if only certain Scenes from the given language code should be updated.
 */

class FtsRebuildSceneElementsTask extends AbstractFtsTableTask {

    public static FtsRebuildSceneElementsTask create(String languageCode) {
        return new FtsRebuildSceneElementsTask(languageCode, new HashSet<>());
    }

    public static FtsRebuildSceneElementsTask create(String languageCode, Set<String> entityIds) {
        return new FtsRebuildSceneElementsTask(languageCode, entityIds);
    }

    private FtsRebuildSceneElementsTask(String languageCode, Set<String> entityIds) {
        super(languageCode, entityIds);
    }

    @Override
    public Boolean call() throws Exception {
        try {
            boolean ftsSupported = DataManagerFactory.INSTANCE.getSearchManager().isFtsSupported();
            if (!ftsSupported) {
                // Returning true here keeps FtsRebuildLanguageTask's combined result true where
                // full-text search is unavailable.
                return true;
            }

            boolean languageIsRomanizedForSearch = RepositoryFactory.INSTANCE.getLanguageRepository().isLanguageRomanized(languageCode);
            FtsSceneElementDAO ftsSceneElementDAO = SearchDaoFactory.getFtsSceneElementDAO(languageCode);
            // Obtained in every case, but used only when the romanized flag is true.
            FtsSceneElementRomanizedDAO ftsSceneElementRomanizedDAO = SearchDaoFactory.getFtsSceneElementRomanizedDAO(languageCode);

            List<ElementLanguage> scenes;
            // Null or empty selects the full rebuild, which create(languageCode) requests by
            // passing an empty HashSet.
            if (entityIds == null || entityIds.isEmpty()) { // rebuild all items for language code
                ftsSceneElementDAO.rebuildSchema();
                if (languageIsRomanizedForSearch) {
                    ftsSceneElementRomanizedDAO.rebuildSchema();
                }

                // The ids come from the scene repository but the text comes from the element
                // repository; this local shadows the entityIds field only inside this block.
                Set<String> entityIds = RepositoryFactory.INSTANCE.getSceneRepository().getAllSceneElementIds();
                Map<String, ElementLanguage> scenesMap = RepositoryFactory.INSTANCE.getElementRepository().getElementLanguages(entityIds, languageCode);
                scenes = new ArrayList< ElementLanguage >(scenesMap.values());
            }
            else { // update all entities for specified IDs
                // Here entityIds is the field, so the caller's ids are used as given.
                Map<String, ElementLanguage> scenesMap = RepositoryFactory.INSTANCE.getElementRepository().getElementLanguages(entityIds, languageCode);
                scenes = new ArrayList< ElementLanguage >(scenesMap.values());
            }

            ftsSceneElementDAO.replace(scenes);

            if (languageIsRomanizedForSearch) {
                ftsSceneElementRomanizedDAO.replace(scenes);
            }
            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }
}
