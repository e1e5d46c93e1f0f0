package org.jw.jwlanguage.task.content.fts.rebuild;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsSentencePermutationDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.model.publication.SentencePermutation;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/**
 * Creates a FTS task that will update its search table with SentencePermutations for the given language code.
 * A Set of entityIds will be provided if only certain SentencePermutations from the given language code should be updated.
 */

class FtsRebuildSentencePermutationsTask extends AbstractFtsTableTask {

    /**
     * This is the only factory, and it passes an empty set, so call() always takes the full
     * rebuild path.
     */
    public static FtsRebuildSentencePermutationsTask create(String languageCode) {
        return new FtsRebuildSentencePermutationsTask(languageCode, new HashSet<>());
    }

    private FtsRebuildSentencePermutationsTask(String languageCode, Set<String> entityIds) {
        super(languageCode, entityIds);
    }

    @Override
    public Boolean call() throws Exception {
        try {
            boolean ftsSupported = DataManagerFactory.INSTANCE.getSearchManager().isFtsSupported();
            // Without FTS support this counts as success, so the language task is not marked
            // failed.
            if (!ftsSupported) {
                return true;
            }

            FtsSentencePermutationDAO ftsSentencePermutationDAO = SearchDaoFactory.getFtsSentencePermutationDAO(languageCode);
            List<SentencePermutation> sentencePermutations;
            // Full rebuild recreates the schema before the permutations are inserted.
            if (entityIds == null || entityIds.isEmpty()) { // CASE: rebuild all sentencePermutations for language
                ftsSentencePermutationDAO.rebuildSchema();
                sentencePermutations = RepositoryFactory.INSTANCE.getSentenceRepository().getAllSentencePermutations(languageCode);
            }
            else { // CASE: update all sentencePermutations for specified entityIds
                sentencePermutations = RepositoryFactory.INSTANCE.getSentenceRepository().getAllSentencePermutations(entityIds, languageCode);
            }
            // Get map sentenceId -> sentenceTagAssociation
            java.util.Map<String, List<SentenceTagAssociation>> allSentenceTagAssociationMap = RepositoryFactory.INSTANCE.getSentenceRepository().getAllSentenceTagAssociationsBySentenceId();
            // The tag map covers all sentences whichever branch was taken, and replace receives it
            // together with the permutations.
            ftsSentencePermutationDAO.replace(sentencePermutations, allSentenceTagAssociationMap);
            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }
}
