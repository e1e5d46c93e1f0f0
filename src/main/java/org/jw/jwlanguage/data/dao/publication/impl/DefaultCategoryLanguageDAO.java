/*
 * Reads and writes category names per language, each row identified by category id and language
 * code. Both reads go through buildMap, which returns a TreeMap keyed and sorted by category id;
 * the single-row read looks its id up in that map. The writes hand each list element to
 * executeForEach, which binds it to one prepared statement and skips null elements. When this DAO
 * manages transactions, the whole batch runs in one transaction.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.CategoryLanguageDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.CategoryLanguageTableAttribute;
import org.jw.jwlanguage.data.model.publication.CategoryLanguage;

import timber.log.Timber;

/**
 * DAO for category/language rows addressed by category id and language code.
 */
class DefaultCategoryLanguageDAO extends AbstractPublicationDAO implements CategoryLanguageDAO {

    private static final String TABLE = CategoryLanguageTableAttribute.TABLE.getAttributeValue();
    private static final String ID = CategoryLanguageTableAttribute.COLUMN_CATEGORY_ID.getAttributeValue();
    private static final String LANGUAGE = CategoryLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue();
    private static final String NAME = CategoryLanguageTableAttribute.COLUMN_CATEGORY_NAME.getAttributeValue();

    /**
     * Column order here is the index order that buildMap reads: id, language, name.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select " + ID + ", " + LANGUAGE + ", " + NAME + " from " + TABLE;
    private static final String SELECT_BY_ID_AND_LANGUAGE =
            SELECT_ALL_COLUMNS_FROM_TABLE + " where " + ID + " = ? and " + LANGUAGE + " = ?";
    private static final String SELECT_ALL_BY_LANGUAGE = SELECT_ALL_COLUMNS_FROM_TABLE + " where " + LANGUAGE + " = ?";
    /**
     * With replace into, a row conflicting on a unique or primary key is deleted before the new
     * one goes in, so inserting an existing pair overwrites its name.
     */
    private static final String INSERT_CATEGORY_LANGUAGE =
            "replace into " + TABLE + "(" + ID + ", " + LANGUAGE + ", " + NAME + ") values (?, ?, ?)";
    private static final String UPDATE_CATEGORY_LANGUAGE =
            "update " + TABLE + " set " + NAME + " = ? where " + ID + " = ? and " + LANGUAGE + " = ?";
    private static final String DELETE_CATEGORY_LANGUAGE =
            "delete from " + TABLE + " where " + ID + " = ? and " + LANGUAGE + " = ?";

    public static CategoryLanguageDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Pass false for useTransaction when an outer transaction on the same database wraps this
     * DAO's writes.
     */
    public static CategoryLanguageDAO getInstance(SQLiteDatabase database, boolean useTransaction) {
        return new DefaultCategoryLanguageDAO(database, useTransaction);
    }

    private DefaultCategoryLanguageDAO(SQLiteDatabase database, boolean useTransaction) {
        super(database, useTransaction);
    }

    /**
     * Rows are keyed by the category id column alone, so a later row with the same id replaces an
     * earlier one. On a query error the exception is logged and the entries built so far are
     * returned.
     */
    private Map<String, CategoryLanguage> buildMap(String query, String[] whereArgs) {
        Map<String, CategoryLanguage> map = new TreeMap<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, whereArgs);
            while (cursor.moveToNext()) {
                CategoryLanguage categoryLanguage =
                        new CategoryLanguage(cursor.getString(0), cursor.getString(1), cursor.getString(2), null);
                map.put(categoryLanguage.getCategoryId(), categoryLanguage);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return map;
    }

    @Override
    public CategoryLanguage getCategoryLanguage(String categoryId, String languageCode) {
        if (StringUtils.isEmpty(categoryId) || StringUtils.isEmpty(languageCode)) {
            return null;
        }
        // Every row in this result has categoryId as its key, so the map holds at most one entry.
        // get returns it, or null when no row matches or the query failed.
        return buildMap(SELECT_BY_ID_AND_LANGUAGE, new String[] { categoryId, languageCode }).get(categoryId);
    }

    @Override
    public Map<String, CategoryLanguage> getCategoryLanguages(String languageCode) {
        if (StringUtils.isEmpty(languageCode)) {
            // A fresh empty TreeMap, not null, is returned for an empty code.
            return new TreeMap<>();
        }
        return buildMap(SELECT_ALL_BY_LANGUAGE, new String[] { languageCode });
    }

    @Override
    public void insertCategoryLanguages(List<CategoryLanguage> categoryLanguages) {
        // bindString rejects a null id or language code on Android. The exception is logged by
        // executeForEach and the remaining elements are not written.
        executeForEach(INSERT_CATEGORY_LANGUAGE, categoryLanguages, (statement, cl) -> {
            statement.bindString(1, cl.getCategoryId());
            statement.bindString(2, cl.getLanguageCode());
            DatabaseUtil.bindNullable(statement, 3, cl.getCategoryName());
        });
    }

    @Override
    public void updateCategoryLanguages(List<CategoryLanguage> categoryLanguages) {
        // The name binds first since SET precedes WHERE, and pairs that have no row are not
        // created.
        executeForEach(UPDATE_CATEGORY_LANGUAGE, categoryLanguages, (statement, cl) -> {
            DatabaseUtil.bindNullable(statement, 1, cl.getCategoryName());
            statement.bindString(2, cl.getCategoryId());
            statement.bindString(3, cl.getLanguageCode());
        });
    }

    @Override
    public void deleteCategoryLanguages(List<CategoryLanguage> categoryLanguages) {
        // Only the key columns are bound, and the element's name is ignored.
        executeForEach(DELETE_CATEGORY_LANGUAGE, categoryLanguages, (statement, cl) -> {
            statement.bindString(1, cl.getCategoryId());
            statement.bindString(2, cl.getLanguageCode());
        });
    }
}
