/*
 * Fills one language's full-text picture table and, for languages the language repository marks as
 * romanized, a parallel romanized table with the same list. Without ids it rebuilds both schemas
 * and loads the language's text for every picture element id; with ids it writes only those
 * elements. Returns true when full-text search is unsupported and false after logging any
 * exception.
 */
package org.jw.jwlanguage.task.content.fts.rebuild;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsPictureElementDAO;
import org.jw.jwlanguage.data.dao.search.FtsPictureElementRomanizedDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/**
 * Creates a FTS task that will update its search table with Pictures for the given language code.
 * A Set of entityIds will be provided if only certain Pictures from the given language code should be updated.
 */

class FtsRebuildPictureElementsTask extends AbstractFtsTableTask {

    public static FtsRebuildPictureElementsTask create(String languageCode) {
        return new FtsRebuildPictureElementsTask(languageCode, new HashSet<>());
    }

    public static FtsRebuildPictureElementsTask create(String languageCode, Set<String> entityIds) {
        return new FtsRebuildPictureElementsTask(languageCode, entityIds);
    }

    private FtsRebuildPictureElementsTask(String languageCode, Set<String> entityIds) {
        super(languageCode, entityIds);
    }

    @Override
    public Boolean call() throws Exception {
        try {
            boolean ftsSupported =  DataManagerFactory.INSTANCE.getSearchManager().isFtsSupported()  ;
            if (!ftsSupported) {
                // Skipping counts as success, so the combined rebuild result is not made false on
                // devices without full-text search.
                return true;
            }

            boolean languageIsRomanizedForSearch = RepositoryFactory.INSTANCE.getLanguageRepository().isLanguageRomanized(languageCode);
            FtsPictureElementDAO ftsPictureElementDAO = SearchDaoFactory.getFtsPictureElementDAO(languageCode);
            FtsPictureElementRomanizedDAO ftsPictureElementRomanizedDAO = SearchDaoFactory.getFtsPictureElementRomanizedDAO(languageCode);

            List<ElementLanguage> pictures;
            // create(languageCode) passes an empty HashSet, which selects this full-rebuild mode.
            if (this.entityIds == null || this.entityIds.isEmpty()) { // rebuild all items for language code
                ftsPictureElementDAO.rebuildSchema();
                if (languageIsRomanizedForSearch) {
                    ftsPictureElementRomanizedDAO.rebuildSchema();
                }
                // This local shadows the entityIds field only inside this block; the else branch
                // still reads the field, which holds the caller's ids.
                Set<String> entityIds = RepositoryFactory.INSTANCE.getElementRepository().getAllPictureElementIds();
                // Only the map's values are indexed; its keys are dropped.
                pictures = new ArrayList< ElementLanguage > (RepositoryFactory.INSTANCE.getElementRepository().getElementLanguages(entityIds, languageCode).values());
            }
            else { // update all entities for specified IDs
                Map<String, ElementLanguage> pictureMap = RepositoryFactory.INSTANCE.getElementRepository().getElementLanguages(entityIds, languageCode);
                pictures = new ArrayList< ElementLanguage >(pictureMap.values());
            }

            // In full mode this runs after rebuildSchema, so the list fills the freshly rebuilt
            // table.
            ftsPictureElementDAO.replace(pictures);

            if (languageIsRomanizedForSearch) {
                // Gets the same list as the main table, so both tables cover the same pictures.
                ftsPictureElementRomanizedDAO.replace(pictures);
            }
            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }
}
