/*
 * Holds the query for tags with at least one sentence in a given primary and target language pair,
 * ordered by tagOrder; the class itself runs no query.
 */
package app.data.lesson;

import android.database.sqlite.SQLiteDatabase;

public final class ValidTagDao extends BaseDao {

    public static final String validTagsSql =
        "select tagId, tagOrder, primaryLanguageCode, primaryTagName, targetLanguageCode, sentenceCount " +
        "from vValidSentenceTagPair " +
        "where primaryLanguageCode = ? and targetLanguageCode = ? and sentenceCount > " + Integer.toString(0) +
        " order by tagOrder";

    public ValidTagDao(SQLiteDatabase database, boolean useTransactions, int maxSqlVariables) {
        super(database, useTransactions, 1);
    }
}
