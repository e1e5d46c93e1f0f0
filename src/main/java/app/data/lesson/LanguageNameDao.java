/*
 * Holds the SQL for looking up, replacing, renaming and deleting rows of the LanguageName table,
 * keyed by a primary and a target language code.
 */
package app.data.lesson;

import android.database.sqlite.SQLiteDatabase;

/**
 * Data Access Object for the LanguageName table.
 *
 */
public final class LanguageNameDao extends BaseDao {

    public static final String selectByTargetCode =
        "select primaryLanguageCode, targetLanguageCode, " +
            "targetLanguageName from LanguageName" +
            " where targetLanguageCode = ?";

    /**
     * replace into removes a row that conflicts on a unique key before inserting, so it also
     * overwrites an existing name.
     */
    public static final String insertQuery =
        "replace into LanguageName(" +
            "primaryLanguageCode, targetLanguageCode, targetLanguageName" +
            ") values (?, ?, ?)";

    public static final String updateNameQuery =
        "update LanguageName set targetLanguageName = ?" +
            " where primaryLanguageCode = ? and targetLanguageCode = ?";

    public static final String deleteQuery =
        "delete from LanguageName" +
            " where primaryLanguageCode = ? and targetLanguageCode = ?";

    public LanguageNameDao(SQLiteDatabase database, boolean debug, int limit) {
        super(database, debug, 1);
    }

}
