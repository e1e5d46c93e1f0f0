/*
 * Reads paired sentences from the vSentencePair view and turns each cursor row into a Sentence.
 * Each row carries a primary-language name and a target-language name for one sentence. The three
 * SQL constants share one column list, in the order that readSentencePair reads by index.
 * querySentencePair returns the first row of any query, or null. findSentencePairs runs one query
 * per batch of IDs, then merges and sorts the results. Query errors are logged and swallowed, so
 * callers get null or a partial list rather than an exception.
 */
package app.data.lesson;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.content2.Sentence;
import app.db.sqlite.SqliteHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SentencePairDao extends BaseDao {

    /**
     * Base query for findSentencePairs, which appends a condition on sentenceId; the two language
     * placeholders come first, so their arguments must be bound before the ID arguments.
     */
    public static final String byLanguagesSql =
        "select sentenceId, sentenceOrder, gettingStarted, primaryLanguageCode, primarySentenceName, " +
                "targetLanguageCode, targetSentenceName " +
        "from vSentencePair " +
        "where primaryLanguageCode = ? and targetLanguageCode = ?";

    public static final String byIdSql =
        "select sentenceId, sentenceOrder, gettingStarted, primaryLanguageCode, primarySentenceName, " +
                "targetLanguageCode, targetSentenceName " +
        "from vSentencePair " +
        "where sentenceId = ? and primaryLanguageCode = ? and targetLanguageCode = ?";

    /**
     * The limit of 1 means at most one row with the given gettingStarted value comes back, which
     * suits querySentencePair.
     */
    public static final String byGettingStartedSql =
        "select sentenceId, sentenceOrder, gettingStarted, primaryLanguageCode, primarySentenceName, " +
                "targetLanguageCode, targetSentenceName " +
        "from vSentencePair " +
        "where gettingStarted = ? and primaryLanguageCode = ? and targetLanguageCode = ? limit " + Integer.toString(1);

    public SentencePairDao(SQLiteDatabase database, boolean useTransactions, int maxSqlVariables) {
        super(database, useTransactions, 1);
    }

    /**
     * Indexes 0 to 6 follow the select list shared by the SQL constants, so reordering those
     * columns would mismatch the fields. The cursor must already be on a row. Every result gets an
     * empty list as its last argument.
     */
    public static Sentence readSentencePair(Cursor cursor) {
        String sentenceId = cursor.getString(0);
        int sentenceOrder = cursor.getInt(1);
        // Only the stored integer 1 becomes true; 0 or any other value gives false.
        boolean gettingStarted = cursor.getInt(2) == 1;
        String primaryLanguageCode = cursor.getString(3);
        String primarySentenceName = cursor.getString(4);
        String targetLanguageCode = cursor.getString(5);
        String targetSentenceName = cursor.getString(6);
        return new Sentence(sentenceId, sentenceOrder, gettingStarted,
                primaryLanguageCode, primarySentenceName,
                targetLanguageCode, targetSentenceName, Collections.emptyList());
    }

    /**
     * Reads just the first row. It returns null when nothing matches or when the query throws, and
     * the cursor is closed in both cases.
     */
    public Sentence querySentencePair(String sql, String[] args) {
        Sentence result = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            if (cursor.moveToNext()) {
                result = readSentencePair(cursor);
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
     *
     * Get all sentences in the content DB that match a certain set of IDs, using the given languages.
     * Note that sqlite imposes a fixed limit on the number of args it can accept.
     *
     * @param ids the set of IDs.
     * @param primaryLanguageCode the language code of language A.
     * @param targetLanguageCode the language code of language B.
     * @return the list of sentences in language A/B matching one of the specified IDs.
     */
    public List findSentencePairs(Set ids, String primaryLanguageCode, String targetLanguageCode) {
        // No query runs when the ID set is null or empty, or when either language code is null or
        // empty; the caller then gets an empty list.
        ArrayList allMatchingPairs = new ArrayList<>();
        if (ids == null || ids.isEmpty() || org.apache.commons.lang3.StringUtils.isEmpty(primaryLanguageCode) || org.apache.commons.lang3.StringUtils.isEmpty(targetLanguageCode)) {
            return allMatchingPairs;
        }
        List allIds = new ArrayList<>(ids);
        // Batches the IDs so each query binds at most 999 variables, the two language codes plus
        // up to 997 IDs, staying within SQLite's common variable limit. For example, 2,000 IDs
        // become batches of 997, 997 and 6.
        List<List> idLists = CollectionsKt.chunked(allIds, 997);
        for (List idList : idLists) {
            // The ID condition follows the two language conditions, matching the argument order
            // built below: primary code, target code, then the batch's IDs.
            String sql = byLanguagesSql + " and " + SqliteHelpers.buildStringInClause("sentenceId", idList);
            sql = sql + " order by sentenceOrder";
            List args = new ArrayList<>();
            args.add(primaryLanguageCode);
            args.add(targetLanguageCode);
            args.addAll(idList);
            String[] argArray = (String[]) args.toArray(new String[0]);
            // Each batch collects into its own list, so a failing batch still contributes the rows
            // read before the error, and later batches still run.
            List matchingPairs = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(sql, argArray);
                while (cursor.moveToNext()) {
                    Sentence pair = readSentencePair(cursor);
                    matchingPairs.add(pair);
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            allMatchingPairs.addAll(matchingPairs);
        }
        // The per-query order by sentenceOrder only orders rows within one batch, so the merged
        // rows are sorted again with Sentence.SORT_ORDER.
        return CollectionsKt.sortedWith(allMatchingPairs, Sentence.SORT_ORDER);
    }
}
