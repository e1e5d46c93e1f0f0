/*
 * Writes SentencePermutation rows in bulk with replace semantics, so a new row that conflicts on a
 * unique key replaces the old one. replaceAll first drops the table's indexes. It then inserts
 * every item through one compiled statement, inside a transaction when useTransactions is set.
 * Finally it recreates the indexes in a finally block, so they are rebuilt even when an insert
 * fails. Errors are logged, not thrown.
 */
package app.data.lesson;

import timber.log.Timber;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.content2.SentencePermutation;
import app.db.sqlite.SqliteHelpers;
import db.schema.SentencePermutationTable;

import java.util.List;

public final class SentencePermutationDao extends BaseDao {

    /**
     * Returns every permutation for one language, sorted by coordinates.
     */
    public static final String selectByLanguageSql =
        "select sentenceId, languageCode, coordinates, permutation from SentencePermutation" +
        " where languageCode = ?" +
        " order by coordinates";

    public static final String replaceSql =
        "replace into SentencePermutation" +
                "(sentenceId, languageCode, coordinates, permutation) " +
        "values (?, ?, ?, ?)";

    public SentencePermutationDao(SQLiteDatabase database, boolean useTransactions, int maxSqlVariables) {
        super(database, useTransactions, 1);
    }

    /**
     * Replaces a list of permutations.
     *
     * @param permutations the list containing sentence permutations to replace.
     */
    public void replaceAll(List permutations) {
        // An empty list returns before anything is dropped or opened, so the indexes stay in
        // place; a null list would throw here.
        if (permutations.isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();
        SQLiteDatabase db = database;
        SQLiteStatement stmt = null;
        int rows = 0;
        try {
            // Indexes are dropped during the bulk insert and recreated afterwards
            SqliteHelpers.dropIndexes(db, SentencePermutationTable.indexNames);
            if (useTransactions) {
                SqliteHelpers.beginTransaction(db);
            }
            stmt = database.compileStatement(replaceSql);
            for (SentencePermutation permutation : (List<SentencePermutation>) permutations) {
                // Clears the previous item's values before binding the next one; all four columns
                // are bound as strings.
                stmt.clearBindings();
                stmt.bindString(1, permutation.sentenceId);
                stmt.bindString(2, permutation.languageCode);
                stmt.bindString(3, permutation.coordinates);
                stmt.bindString(4, permutation.permutation);
                long rowId = stmt.executeInsert();
                // executeInsert returns -1 when a row fails to insert, so only positive row IDs
                // are counted, and that count goes into the timing log.
                if (rowId > 0) {
                    rows++;
                }
            }
            if (useTransactions) {
                // Reached only after every item has executed; an exception jumps past it, leaving
                // the transaction unmarked.
                db.setTransactionSuccessful();
            }
            final String message = "Took " + (System.currentTimeMillis() - start) + "[ms] to insert " + rows
                    + " sentence permutations";
            Timber.d(message, new Object[0]);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (useTransactions) {
                SqliteHelpers.endTransaction(db, stmt);
            } else if (stmt != null) {
                stmt.close();
            }
            // Runs in finally, after the statement and transaction are finished, so the indexes
            // come back whether or not the inserts succeeded.
            SqliteHelpers.createIndexes(db, SentencePermutationTable.createIndexStatements);
        }
    }
}
