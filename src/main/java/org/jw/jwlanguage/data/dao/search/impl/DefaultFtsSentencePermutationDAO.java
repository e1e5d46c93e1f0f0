/*
 * Writes sentence permutations into the per-language full-text table FtsSentencePermutation, one
 * row per permutation, and labels results as sentence permutations. The constructor passes the
 * language code to AbstractSearchDAO. That class supplies getLanguageCode and the replace-into SQL
 * whose five columns replace binds by position. Each row also carries the permutation's
 * coordinates and, when the sentence has tag associations, the id of its first associated tag,
 * looked up by sentence id in the map the caller passes.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.search.FtsSentencePermutationDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.SentencePermutation;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;
import org.jw.jwlanguage.data.model.search.SearchResultType;

import timber.log.Timber;

class DefaultFtsSentencePermutationDAO extends AbstractSearchDAO implements FtsSentencePermutationDAO {

    private static final String TABLE_NAME = "FtsSentencePermutation";

    public static FtsSentencePermutationDAO getInstance(String languageId) throws Exception {
        return new DefaultFtsSentencePermutationDAO(languageId);
    }

    private DefaultFtsSentencePermutationDAO(String languageCode) throws Exception {
        super(languageCode);
    }

    @Override
    public EntityType getEntityType() {
        return EntityType.SENTENCE;
    }

    @Override
    public SearchResultType getSearchResultType() {
        return SearchResultType.SENTENCE_PERMUTATION;
    }

    /**
     * Returns the number of rows inserted: 0 for a null or empty list, and -1 if anything throws.
     * All rows go through one compiled statement inside a single transaction.
     */
    @Override
    public int replace(List<SentencePermutation> permutations, Map<String, List<SentenceTagAssociation>> sentenceTagAssociationsBySentenceId) {
        int numInserted = 0;
        if (permutations == null || permutations.isEmpty()) {
            return numInserted;
        }

        SQLiteDatabase db = null;
        SQLiteStatement stmnt = null;
        try {
            db = DataManagerFactory.INSTANCE.getSearchManager().getSearchDatabase(getLanguageCode(), true);
            DatabaseUtil.beginTransaction(db);
            stmnt = db.compileStatement(getSqlForReplaceInto());

            for (SentencePermutation permutation : permutations) {
                // Permutations that are null, or that lack text or coordinates, are skipped and
                // not counted.
                if (permutation == null || StringUtils.isBlank(permutation.getPermutation()) || StringUtils.isBlank(permutation.getCoordinates())) {
                    continue;
                }

                // Bindings are cleared on each pass because the one compiled statement is reused
                // for every permutation.
                stmnt.clearBindings();
                stmnt.bindString(1, permutation.getPermutation());
                stmnt.bindString(2, permutation.getSentenceId());
                stmnt.bindString(3, Integer.toString(1));
                if (StringUtils.isNotBlank(permutation.getCoordinates())) {
                    stmnt.bindString(4, permutation.getCoordinates());
                } else {
                    stmnt.bindNull(4);
                }
                // tagId stays null when the map has no entry, or an empty list, for this sentence
                // id. A blank id is handled the same way, and column 5 is then bound to SQL null.
                String tagId = null;

                List<SentenceTagAssociation> sentenceTagAssociations = sentenceTagAssociationsBySentenceId.get(permutation.getSentenceId());
                if (sentenceTagAssociations != null && !sentenceTagAssociations.isEmpty()) {
                    // use the first associated tag
                    tagId = sentenceTagAssociations.get(0).getTagId();
                }
                if (StringUtils.isNotBlank(tagId)) {
                    stmnt.bindString(5, tagId);
                } else {
                    stmnt.bindNull(5);
                }
                // Only a positive row id counts. With four permutations, one of them with blank
                // coordinates, a full run returns at most 3.
                long id = stmnt.executeInsert();
                if (id > 0) {
                    numInserted++;
                }
            }
            // Reached only when every permutation was processed. On an exception this is skipped
            // and the count is replaced by -1.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Timber.e(ex);
            numInserted = -1;
        } finally {
            DatabaseUtil.endTransaction(stmnt, db);
        }
        return numInserted;
    }

    @Override
    public String getFtsTableName() {
        return TABLE_NAME;
    }
}
