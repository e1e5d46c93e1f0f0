/*
 * Reads and writes rows of the category table in SQLite: lookup by id, all rows as a map,
 * top-level rows, children of one parent, and batch replace, update and delete. Each read runs a
 * raw query, builds Category objects from the cursor columns in select order, logs any exception
 * with Timber and closes the cursor in finally, so a failure returns null or an empty or partial
 * collection instead of throwing. Each write compiles one statement, rebinds it for every list
 * entry, and wraps the batch in its own transaction only when manageTransaction is set. Empty
 * optional ids are stored as NULL.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.CategoryDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.CategoryTableAttribute;
import org.jw.jwlanguage.data.model.publication.Category;

import timber.log.Timber;

/**
 * Built only through the static getInstance factories, since the constructor is private.
 */
class DefaultCategoryDAO extends AbstractPublicationDAO implements  CategoryDAO {

    /**
     * The category id is not selected because the caller already supplies it, so cursor indexes 0
     * to 3 map to parent, order, logo and icon.
     */
    private static final String SELECT_CATEGORY_BY_CATEGORY_ID = "select "
            +CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_ICON_FILE_ID.getAttributeValue()
            +" from "+CategoryTableAttribute.TABLE.getAttributeValue()
            +" where "+CategoryTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue()+" = ?";

    /**
     * Rows come back sorted by parent and then order, but getAllCategories puts them in a TreeMap
     * keyed by id, so the returned map iterates in id string order instead.
     */
    private static final String SELECT_ALL_CATEGORIES = "select "
            +CategoryTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_ICON_FILE_ID.getAttributeValue()
            +" from "+CategoryTableAttribute.TABLE.getAttributeValue()
            +" order by "+CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()+", "+CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue();

    /**
     * A top-level row is one whose parent id is either NULL or an empty string, so both forms are
     * matched.
     */
    private static final String SELECT_ALL_PARENT_CATEGORIES = "select "
            +CategoryTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_ICON_FILE_ID.getAttributeValue()
            +" from "+CategoryTableAttribute.TABLE.getAttributeValue()
            +" where "+CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()
            +" is null "
            +" or "
            +" length("+CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()+") = 0"
            +" order by "+CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue();

    /**
     * Sorting by parent id has no effect here because the filter fixes it to one value, so
     * children come back in category order.
     */
    private static final String SELECT_CHILD_CATEGORIES_BY_PARENT_ID = "select "
            +CategoryTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_ICON_FILE_ID.getAttributeValue()
            +" from "+CategoryTableAttribute.TABLE.getAttributeValue()
            +" where "+CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()+" = ?"
            +" order by "+CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()+", "+CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue();

    /**
     * Uses SQLite REPLACE, so when a row's id conflicts with a unique key the old row is removed
     * and the new one written, letting the insert batch also refresh existing categories.
     */
    private static final String INSERT_CATEGORY = "replace into "+CategoryTableAttribute.TABLE.getAttributeValue()+"("
            +CategoryTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue()+", "
            +CategoryTableAttribute.COLUMN_ICON_FILE_ID.getAttributeValue()+") values (?, ?, ?, ?, ?)";

    /**
     * The id is the fifth placeholder, after the four SET values, which is why updateCategories
     * binds it last.
     */
    private static final String UPDATE_CATEGORY = "update "+CategoryTableAttribute.TABLE.getAttributeValue()+" set "
            +CategoryTableAttribute.COLUMN_PARENT_ID.getAttributeValue()+" = ?, "
            +CategoryTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue()+" = ?, "
            +CategoryTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue()+" = ?, "
            +CategoryTableAttribute.COLUMN_ICON_FILE_ID.getAttributeValue()+" = ?"
            +" where "+CategoryTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue()+" = ?";

    private static final String DELETE_BY_CATEGORY_ID = "delete from "+CategoryTableAttribute.TABLE.getAttributeValue()
            +" where "+CategoryTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue()+" = ?";

    /**
     * Passes a null database and asks the DAO to manage its own transactions, leaving the choice
     * of database to the superclass constructor.
     */
    public static CategoryDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Pass an open database with manageTransaction false to run writes inside a transaction the
     * caller already holds and will end.
     */
    public static CategoryDAO getInstance(SQLiteDatabase database,
                                           boolean manageTransaction) {
        return new DefaultCategoryDAO(database, manageTransaction);
    }

    private DefaultCategoryDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    @Override
    public Category getCategory(String categoryId) {
        // A null or empty id returns null without touching the database.
        if(StringUtils.isEmpty(categoryId)) {
            return null;
        }

        Category category = null;

        Cursor cursor = null;
        try {
            String[] selectionArguments = new String[]{categoryId};

            cursor = database.rawQuery(SELECT_CATEGORY_BY_CATEGORY_ID, selectionArguments);
            // Only the first row is read, because the loop breaks after it; with no matching row,
            // category stays null.
            while (cursor.moveToNext()) {
                String parentId = cursor.getString(0);
                int categoryOrder = cursor.getInt(1);
                String logoFileId = cursor.getString(2);
                String iconFileId = cursor.getString(3);
                category = new Category(categoryId, parentId, categoryOrder, logoFileId, iconFileId);
                break;
            }
        }
        catch(Exception exception) {
            // Errors are logged and swallowed, so a null result can also mean the query failed.
            Timber.e(exception);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return category;
    }

    @Override
    public Map<String, Category> getAllCategories() {
        // TreeMap keeps keys in natural string order, so for example "10" sorts before "9".
        Map<String, Category> categoryMap = new TreeMap<>();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_CATEGORIES, null);
            while (cursor.moveToNext()) {
                String categoryId = cursor.getString(0);
                String parentId = cursor.getString(1);
                int categoryOrder = cursor.getInt(2);
                String logoFileId = cursor.getString(3);
                String iconFileId = cursor.getString(4);
                Category category = new Category(categoryId,parentId, categoryOrder, logoFileId, iconFileId);
                // If the table ever held two rows with the same id, the later row would overwrite
                // the earlier one in the map.
                categoryMap.put(categoryId, category);
            }
        }
        catch(Exception exception) {
            Timber.e(exception);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return categoryMap;
    }

    @Override
    public List<Category> getParentCategories() {
        List<Category> categoryList = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_PARENT_CATEGORIES, null);
            while (cursor.moveToNext()) {
                String categoryId = cursor.getString(0);
                int categoryOrder = cursor.getInt(1);
                String logoFileId = cursor.getString(2);
                String iconFileId = cursor.getString(3);
                // The parent is set to null for every top-level row, whether it was stored as NULL
                // or as an empty string.
                Category category = new Category(categoryId,null, categoryOrder, logoFileId, iconFileId);
                categoryList.add(category);
            }
        }
        catch(Exception exception) {
            Timber.e(exception);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return categoryList;
    }

    @Override
    public List<Category> getChildCategories(String parentId) {
        List<Category> categoryList = new ArrayList<>();
        // An empty parent id gives an empty list rather than the top-level rows; use
        // getParentCategories for those.
        if(StringUtils.isEmpty(parentId)) {
            return categoryList;
        }

        Cursor cursor = null;
        try {
            String[] selectionArguments = new String[]{parentId};

            cursor = database.rawQuery(SELECT_CHILD_CATEGORIES_BY_PARENT_ID, selectionArguments);
            while (cursor.moveToNext()) {
                String categoryId = cursor.getString(0);
                int categoryOrder = cursor.getInt(1);
                String logoFileId = cursor.getString(2);
                String iconFileId = cursor.getString(3);
                // The parent id comes from the argument rather than a column, since every returned
                // row matches it.
                Category category = new Category(categoryId, parentId, categoryOrder, logoFileId, iconFileId);
                categoryList.add(category);
            }
        }
        catch(Exception exception) {
            Timber.e(exception);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return categoryList;
    }

    @Override
    public void insertCategories(List<Category> categoryList) {
        // A null or empty list returns at once, so no transaction is opened for nothing.
        if(categoryList == null || categoryList.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if(manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // The statement is compiled once and reused for every category in the batch.
            statement = database.compileStatement(INSERT_CATEGORY);
            for(Category category : categoryList) {
                // Resets all five slots so nothing bound for the previous category carries over.
                statement.clearBindings();
                // Android's bindString rejects null, so a category with a null id throws, which
                // ends the loop and lands in the catch block.
                statement.bindString(1,category.getCategoryId());
                // Empty or null parent ids are stored as NULL, matching the top-level query.
                if(StringUtils.isNotEmpty(category.getParentId())) {
                    statement.bindString(2,category.getParentId());
                }
                else {
                    statement.bindNull(2);
                }
                statement.bindLong(3,category.getCategoryOrder());
                if(StringUtils.isNotEmpty(category.getLogoFileId())) {
                    statement.bindString(4, category.getLogoFileId());
                }
                else {
                    statement.bindNull(4);
                }
                if(StringUtils.isNotEmpty(category.getIconFileId())) {
                    statement.bindString(5, category.getIconFileId());
                }
                else {
                    statement.bindNull(5);
                }
                statement.executeInsert();
            }
            // Marked successful only after every row has run; an exception skips this, so with a
            // managed transaction the whole batch is rolled back, while without one the rows
            // already written stay in the caller's transaction.
            if(manageTransaction) {
                database.setTransactionSuccessful();
            }
        }
        catch(Exception exception) {
            Timber.e(exception);
        }
        finally {
            if(manageTransaction) {
                // When this DAO owns the transaction, DatabaseUtil.endTransaction is given the
                // statement as well as the database; otherwise only the statement is closed here
                // and the caller's transaction is left open.
                DatabaseUtil.endTransaction(statement, database);
            }
            else if(statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateCategories(List<Category> categoryList) {
        if(categoryList == null || categoryList.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if(manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statement = database.compileStatement(UPDATE_CATEGORY);
            for(Category category : categoryList) {
                statement.clearBindings();
                // Same NULL rule as insert, so an update can turn a child into a top-level
                // category by clearing its parent.
                if(StringUtils.isNotEmpty(category.getParentId())) {
                    statement.bindString(1,category.getParentId());
                }
                else {
                    statement.bindNull(1);
                }
                statement.bindLong(2, category.getCategoryOrder());
                if(StringUtils.isNotEmpty(category.getLogoFileId())) {
                    statement.bindString(3, category.getLogoFileId());
                }
                else {
                    statement.bindNull(3);
                }
                if(StringUtils.isNotEmpty(category.getIconFileId())) {
                    statement.bindString(4, category.getIconFileId());
                }
                else {
                    statement.bindNull(4);
                }
                // The id fills the WHERE placeholder; an id with no matching row updates nothing
                // and raises no error.
                statement.bindString(5, category.getCategoryId());

                // The row count returned here is ignored, so missing ids are not reported.
                statement.executeUpdateDelete();
            }

            if(manageTransaction) {
                database.setTransactionSuccessful();
            }
        }
        catch(Exception exception) {
            Timber.e(exception);
        }
        finally {
            if(manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            }
            else if(statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void deleteCategories(List<Category> categoryList) {
        if(categoryList == null || categoryList.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;
        try {
            if(manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            statement = database.compileStatement(DELETE_BY_CATEGORY_ID);
            for(Category category : categoryList) {
                // Null entries are skipped here, unlike in insert and update, where a null
                // category would throw and stop the batch.
                if(category == null) {
                    continue;
                }
                statement.clearBindings();
                // Only the id is used; the other fields of each category play no part in the
                // delete.
                statement.bindString(1, category.getCategoryId());

                statement.executeUpdateDelete();
            }
            // As with the other writes, a failure part way through leaves this unset, so a managed
            // batch deletes all or none.
            if(manageTransaction) {
                database.setTransactionSuccessful();
            }
        }
        catch(Exception exception) {
            Timber.e(exception);
        }
        finally {
            if(manageTransaction) {
                DatabaseUtil.endTransaction(statement, database);
            }
            else if(statement != null) {
                statement.close();
            }
        }
    }
}
