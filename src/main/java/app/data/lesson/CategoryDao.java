/*
 * Holds the SQL for Category rows, each with a parent ID, an order and two file IDs, that are
 * read, updated and deleted by categoryId.
 */
package app.data.lesson;

import android.database.sqlite.SQLiteDatabase;

/** Data access object for category content. */
public final class CategoryDao extends BaseDao {

    public static final String SELECT_BY_ID = "select parentId, categoryOrder, logoFileId, iconFileId from Category where categoryId = ?";
    public static final String INSERT_OR_REPLACE = "replace into Category(categoryId, parentId, categoryOrder, logoFileId, iconFileId) values (?, ?, ?, ?, ?)";
    public static final String UPDATE = "update Category set parentId = ?, categoryOrder = ?, logoFileId = ?, iconFileId = ? where categoryId = ?";
    public static final String DELETE = "delete from Category where categoryId = ?";

    public CategoryDao(SQLiteDatabase database, boolean useTransactions, int databaseKind) {
        // Kind 1 is fixed here and databaseKind is not used, so a null database falls back to the
        // scene database.
        super(database, useTransactions, 1);
    }
}
