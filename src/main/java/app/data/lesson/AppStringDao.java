/*
 * Holds the SQL for localized AppString text, keyed by string ID and language code, bound to the
 * database that BaseDao picks.
 */
package app.data.lesson;

import android.database.sqlite.SQLiteDatabase;

/** Data access object for application string content. */
public final class AppStringDao extends BaseDao {

    public static final String SELECT_ALL = "select appStringId, languageCode, textContent from AppString";
    public static final String SELECT_BY_LANGUAGE = "select appStringId, textContent from AppString where languageCode = ?";
    public static final String INSERT_OR_REPLACE = "replace into AppString(appStringId, languageCode, textContent) values (?, ?, ?)";
    public static final String UPDATE = "update AppString set textContent = ? where appStringId = ? and languageCode = ?";
    public static final String DELETE = "delete from AppString where appStringId = ?";

    public AppStringDao(SQLiteDatabase database, boolean useTransactions, int databaseKind) {
        // The kind is fixed at 1 and the databaseKind argument is not used, so a null database
        // always resolves to the scene database.
        super(database, useTransactions, 1);
    }
}
