package org.jw.jwlanguage.task.content.fts.rebuild;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsDocumentDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/**
 * Creates a FTS task that will update its search table with Documents for the given language code.
 * A Set of entityIds will be provided if only certain Documents from the given language code should be updated.
 */

class FtsRebuildDocumentsTask extends AbstractFtsTableTask {

    /**
     * The empty set selects the full rebuild path in call().
     */
    public static FtsRebuildDocumentsTask create(String languageCode) {
        return new FtsRebuildDocumentsTask(languageCode, new HashSet<>());
    }

    public static FtsRebuildDocumentsTask create(String languageCode, Set<String> entityIds) {
        return new FtsRebuildDocumentsTask(languageCode, entityIds);
    }

    private FtsRebuildDocumentsTask(String languageCode, Set<String> entityIds) {
        super(languageCode, entityIds);
    }

    @Override
    public Boolean call() throws Exception {
        try {
            boolean ftsSupported = DataManagerFactory.INSTANCE.getSearchManager().isFtsSupported();
            // Without FTS support there is nothing to index, so this counts as success rather than
            // failure.
            if (!ftsSupported) {
                return true;
            }

            FtsDocumentDAO ftsDocumentDAO = SearchDaoFactory.getFtsDocumentDAO(languageCode);
            List<DocumentLanguage> documentLanguages;
            // Only a full rebuild recreates the schema. A partial update keeps existing rows and
            // replaces just the listed documents.
            if (entityIds == null || entityIds.isEmpty()) { // rebuild all items for language code
                ftsDocumentDAO.rebuildSchema();
                documentLanguages = new ArrayList<DocumentLanguage>(RepositoryFactory.INSTANCE.getDocumentRepository().getAllDocumentLanguages(languageCode).values());
            }
            else { // update all docLangs for specified IDs
                documentLanguages = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentLanguages(entityIds, languageCode);
            }
            ftsDocumentDAO.replace(documentLanguages);
            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }
}
