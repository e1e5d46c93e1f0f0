/*
 * Holds the SQL for category names per language, where a row is keyed by the pair of categoryId
 * and languageCode, and update and delete both need the full pair.
 */
package app.data.lesson;

import android.database.sqlite.SQLiteDatabase;

/** Data access object for category language content. */
public final class CategoryLanguageDao extends BaseDao {

    public static final String SELECT_BY_LANGUAGE = "select categoryId, categoryName from CategoryLanguage where languageCode = ?";
    public static final String INSERT_OR_REPLACE = "replace into CategoryLanguage(categoryId, languageCode, categoryName) values (?, ?, ?)";
    public static final String UPDATE = "update CategoryLanguage set categoryName = ? where categoryId = ? and languageCode = ?";
    public static final String DELETE = "delete from CategoryLanguage where categoryId = ? and languageCode = ?";

    public CategoryLanguageDao(SQLiteDatabase database, boolean useTransactions, int databaseKind) {
        // The fixed kind 1 means a null database resolves to the scene database whatever
        // databaseKind says.
        super(database, useTransactions, 1);
    }
}
