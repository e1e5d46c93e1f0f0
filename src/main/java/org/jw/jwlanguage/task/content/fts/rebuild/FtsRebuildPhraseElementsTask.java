/*
 * Fills one language's full-text phrase table and, when the language repository marks the language
 * as romanized, a parallel romanized table with the same phrase list. Without ids it rebuilds both
 * schemas and loads every element whose type is a searchable phrase type; with ids it writes only
 * those elements. Returns true when full-text search is unsupported and false after logging any
 * exception.
 */
package org.jw.jwlanguage.task.content.fts.rebuild;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsPhraseElementDAO;
import org.jw.jwlanguage.data.dao.search.FtsPhraseElementRomanizedDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.ElementType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/**
 * Creates a FTS task that will update its search table with Phrases for the given language code.
 * A Set of entityIds will be provided if only certain Phrases from the given language code should be updated.
 */

class FtsRebuildPhraseElementsTask extends AbstractFtsTableTask {

    public static FtsRebuildPhraseElementsTask create(String languageCode) {
        return new FtsRebuildPhraseElementsTask(languageCode, new HashSet<>());
    }

    public static FtsRebuildPhraseElementsTask create(String languageCode, Set<String> entityIds) {
        return new FtsRebuildPhraseElementsTask(languageCode, entityIds);
    }

    private FtsRebuildPhraseElementsTask (String languageCode, Set<String> entityIds) {
        super(languageCode, entityIds);
    }

    @Override
    public Boolean call() throws Exception {
        try {
            boolean ftsSupported = DataManagerFactory.INSTANCE.getSearchManager().isFtsSupported();
            // Skipping counts as success, so FtsRebuildLanguageTask's combined result stays true
            // on devices without full-text search.
            if (!ftsSupported) {
                return true;
            }

            boolean languageIsRomanizedForSearch = RepositoryFactory.INSTANCE.getLanguageRepository().isLanguageRomanized(languageCode);
            FtsPhraseElementDAO ftsPhraseElementDAO = SearchDaoFactory.getFtsPhraseElementDAO(languageCode);
            // Looked up in every case, but used only when the romanized flag is set.
            FtsPhraseElementRomanizedDAO ftsPhraseElementRomanizedDAO = SearchDaoFactory.getFtsPhraseElementRomanizedDAO(languageCode);

            List<ElementLanguage> phrases;
            // Null and empty both mean a full rebuild; create(languageCode) passes a new empty
            // HashSet to select this mode.
            if (entityIds == null || entityIds.isEmpty()) { // rebuild all items for language code
                ftsPhraseElementDAO.rebuildSchema();
                if (languageIsRomanizedForSearch) {
                    ftsPhraseElementRomanizedDAO.rebuildSchema();
                }
                // Full mode filters ids by searchable phrase types, while the partial branch below
                // passes the caller's ids straight through with no type filter.
                Set<String> elementIds = RepositoryFactory.INSTANCE.getElementRepository().getElementIdsByElementTypes(ElementType.Companion.getSearchablePhraseTypes());
                phrases = new ArrayList< ElementLanguage > (RepositoryFactory.INSTANCE.getElementRepository().getElementLanguages(elementIds, languageCode).values());
            }
            else { // update all entities for specified IDs
                Map<String, ElementLanguage> phraseMap = RepositoryFactory.INSTANCE.getElementRepository().getElementLanguages(entityIds, languageCode);
                phrases = new ArrayList<ElementLanguage>(phraseMap.values());
            }

            ftsPhraseElementDAO.replace(phrases);

            if (languageIsRomanizedForSearch) {
                // Receives the same element list as the main table, so both tables cover the same
                // ids.
                ftsPhraseElementRomanizedDAO.replace(phrases);
            }

            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }
}
