/*
 * Reads sentence–tag associations from the SentenceTagAssociation table. queryAssociations runs
 * one of the select constants and builds one SentenceTagAssociation per row. mapSentencesByTag
 * uses it to index the associations of a single tag by sentence ID. Query errors are logged, and
 * whatever rows were read before them are returned.
 */
package app.data.lesson;

import kotlin.text.StringsKt;
import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.content2.SentenceTagAssociation;

import java.util.ArrayList;
import java.util.TreeMap;

public final class SentenceTagDao extends BaseDao {

    public static final String allAssociationsSql =
        "select sentenceId, tagId from SentenceTagAssociation";

    /**
     * Built on allAssociationsSql, so the columns are sentenceId then tagId, the order
     * queryAssociations reads.
     */
    public static final String bySentenceSql =
        allAssociationsSql + " where sentenceId = ? order by tagId";

    public static final String byTagSql =
        allAssociationsSql + " where tagId = ? order by tagId";

    public static final String replaceSql =
        "replace into SentenceTagAssociation(sentenceId, tagId) values (?, ?)";

    public static final String deleteSql =
        "delete from SentenceTagAssociation where sentenceId = ? and tagId = ?";

    public SentenceTagDao(SQLiteDatabase database, boolean useTransactions, int maxSqlVariables) {
        super(database, useTransactions, maxSqlVariables);
    }

    /**
     * Expects sentenceId in column 0 and tagId in column 1. Each association gets null as its
     * third value. The list is empty when no rows match or the query fails before any row is read.
     */
    public ArrayList queryAssociations(String sql, String[] args) {
        ArrayList result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                String sentenceId = cursor.getString(0);
                String tagId = cursor.getString(1);
                SentenceTagAssociation association = new SentenceTagAssociation(sentenceId, tagId, null);
                result.add(association);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * The map is sorted by sentence ID. A null or empty tag ID returns an empty map without a
     * query. If a sentence ID appears twice, the later row replaces the earlier one.
     */
    public TreeMap mapSentencesByTag(String tagId) {
        TreeMap map = new TreeMap<>();
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(tagId)) {
            ArrayList associations = queryAssociations(byTagSql, new String[]{tagId});
            for (SentenceTagAssociation association : (ArrayList<SentenceTagAssociation>) associations) {
                map.put(association.sentenceId, association);
            }
        }
        return map;
    }
}
