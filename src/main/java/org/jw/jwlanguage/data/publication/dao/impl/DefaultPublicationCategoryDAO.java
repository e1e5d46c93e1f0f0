/*
 * Reads publication categories for one language from the category view: a single category looked
 * up by name, the children of a parent category, and a count. Each query is a prebuilt SQL string
 * with positional parameters, run through rawQuery on PublicationDatabase's readable database. The
 * cursor is always passed to PublicationDatabase.closeCursor in a finally block. Rows become
 * PublicationCategoryView objects through the builder, with the language code, and for children
 * the parent ID, taken from the caller's arguments. Errors go to JWLExceptionUtils, and the method
 * then returns null, the rows read so far, or zero.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.publication.dao.PublicationCategoryDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.database.table.PublicationCategoryViewTableAttribute;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryView;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryViewBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;

/**
 * Default implementation of PublicationCategoryDAO.
 */
public class DefaultPublicationCategoryDAO implements PublicationCategoryDAO {

    /**
     * Square brackets quote the order and name identifiers as SQLite allows, so these columns work
     * even where a name clashes with a keyword such as ORDER. The select list fixes the read
     * order: ID, order, name, image ID and parent ID at indexes 0 to 4. The first ? is the
     * language code and the second is the name.
     */
    protected static final String SELECT_BY_LANG_CODE_AND_NAME = "select " +
        PublicationCategoryViewTableAttribute.COLUMN_PUB_CATEGORY_ID.getAttributeValue() + ", [" +
        PublicationCategoryViewTableAttribute.COLUMN_ORDER.getAttributeValue() + "], [" +
        PublicationCategoryViewTableAttribute.COLUMN_NAME.getAttributeValue() + "], " +
        PublicationCategoryViewTableAttribute.COLUMN_IMAGE_ID.getAttributeValue() + ", " +
        PublicationCategoryViewTableAttribute.COLUMN_PARENT_ID.getAttributeValue() +
        " from " + PublicationCategoryViewTableAttribute.TABLE.getAttributeValue() +
        " where " + PublicationCategoryViewTableAttribute.COLUMN_LANG_CODE.getAttributeValue() + " = ? and [" +
        PublicationCategoryViewTableAttribute.COLUMN_NAME.getAttributeValue() + "] = ? " +
        "order by [" + PublicationCategoryViewTableAttribute.COLUMN_ORDER.getAttributeValue() + "]";

    /**
     * Same as the name lookup but without the parent column, so rows have four columns at indexes
     * 0 to 3. The parameters are language code then parent ID, and rows come sorted by order.
     */
    protected static final String SELECT_BY_LANG_CODE_AND_PARENT_ID = "select " +
        PublicationCategoryViewTableAttribute.COLUMN_PUB_CATEGORY_ID.getAttributeValue() + ", [" +
        PublicationCategoryViewTableAttribute.COLUMN_ORDER.getAttributeValue() + "], [" +
        PublicationCategoryViewTableAttribute.COLUMN_NAME.getAttributeValue() + "], " +
        PublicationCategoryViewTableAttribute.COLUMN_IMAGE_ID.getAttributeValue() +
        " from " + PublicationCategoryViewTableAttribute.TABLE.getAttributeValue() +
        " where " + PublicationCategoryViewTableAttribute.COLUMN_LANG_CODE.getAttributeValue() + " = ? and " +
        PublicationCategoryViewTableAttribute.COLUMN_PARENT_ID.getAttributeValue() + " = ? " +
        "order by [" + PublicationCategoryViewTableAttribute.COLUMN_ORDER.getAttributeValue() + "]";

    /**
     * A count(*) with no grouping yields exactly one row, holding 0 when nothing matches.
     */
    protected static final String SELECT_COUNT_BY_LANG_CODE = "select count(*) from " +
        PublicationCategoryViewTableAttribute.TABLE.getAttributeValue() +
        " where " + PublicationCategoryViewTableAttribute.COLUMN_LANG_CODE.getAttributeValue() + " = ?";

    /**
     * Gets the singleton-instance of this PublicationCategoryDAO implementation.
     * @return the singleton-instance.
     */
    public static PublicationCategoryDAO getInstance() {
        return PublicationCategoryDAOInstance.INSTANCE;
    }

    /**
     * Used to force a singleton design-pattern.
     */
    private static class PublicationCategoryDAOInstance {
        public static final PublicationCategoryDAO INSTANCE = new DefaultPublicationCategoryDAO();
    }

    /**
     * Prevent instantiation by setting constructor to private.
     */
    private DefaultPublicationCategoryDAO() {
    }

    /**
     * Gets the PublicationCategoryView with the given name.
     * @param primaryLanguageCode the primary language code.
     * @param categoryName the name.
     * @return the view.
     */
    @Override
    public PublicationCategoryView getPublicationCategoryByName(String primaryLanguageCode, String categoryName) {

        Cursor cursor = null;
        try {
            PublicationDatabase publicationDatabase = PublicationDatabase.getInstance();
            final SQLiteDatabase readableDatabase = publicationDatabase.getReadableDatabase();
            // The bind values follow the ? order in the query: language code first, then name.
            cursor = readableDatabase.rawQuery(SELECT_BY_LANG_CODE_AND_NAME, new String[] { primaryLanguageCode, categoryName });
            // Only the first row is used, because the loop returns on its first pass. With several
            // matches, the one with the lowest order wins, and the finally block still closes the
            // cursor after that return.
            while (cursor.moveToNext()) {
                int columnIndex = 0;
                final String publicationCategoryID = cursor.getString(columnIndex++);
                final int order = cursor.getInt(columnIndex++);
                final String name = cursor.getString(columnIndex++);
                final String imageFileID = cursor.getString(columnIndex++);
                final String parentCategoryID = cursor.getString(columnIndex);
                // The language code comes from the argument rather than the row, since the query
                // filters on it but does not select it.
                return PublicationCategoryViewBuilder.createNewPublicationCategoryView()
                    .withPublicationCategoryID(publicationCategoryID)
                    .withOrder(order)
                    .withName(name)
                    .withImageFileID(imageFileID)
                    .withParentID(parentCategoryID)
                    .withLanguageCode(primaryLanguageCode)
                    .create();
            }
        } catch (Exception e) {
            JWLExceptionUtils.handle(e);
        } finally {
            PublicationDatabase.closeCursor(cursor);
        }
        // Reached when no row matched or the query failed, so callers must be ready for null.
        return null;
    }

    /**
     * Gets the sub categories for the given parent id and primary language.
     * @param parentID the parent id.
     * @param primaryLanguageCode the primary language code.
     * @return the list of categories.
     */
    @Override
    public List<PublicationCategoryView> getPublicationCategories(String parentID, String primaryLanguageCode) {
        List<PublicationCategoryView> publicationCategoryList = new ArrayList<>();

        Cursor cursor = null;
        try {
            PublicationDatabase publicationDatabase = PublicationDatabase.getInstance();
            final SQLiteDatabase readableDatabase = publicationDatabase.getReadableDatabase();
            // The parameter order is language code then parent ID, matching the query, which is
            // the reverse of this method's parameter order.
            cursor = readableDatabase.rawQuery(SELECT_BY_LANG_CODE_AND_PARENT_ID, new String[] { primaryLanguageCode, parentID });
            while (cursor.moveToNext()) {
                int columnIndex = 0;
                final String publicationCategoryID = cursor.getString(columnIndex++);
                final int order = cursor.getInt(columnIndex++);
                final String name = cursor.getString(columnIndex++);
                final String imageFileID = cursor.getString(columnIndex);
                // The parent ID and language code are copied from the arguments because the query
                // does not select them. Every returned row matched both values, so they agree.
                publicationCategoryList.add(PublicationCategoryViewBuilder.createNewPublicationCategoryView()
                    .withPublicationCategoryID(publicationCategoryID)
                    .withOrder(order)
                    .withName(name)
                    .withImageFileID(imageFileID)
                    .withParentID(parentID)
                    .withLanguageCode(primaryLanguageCode)
                    .create());
            }
        } catch (Exception e) {
            // On failure the list keeps whatever rows were added before it.
            JWLExceptionUtils.handle(e);
        } finally {
            PublicationDatabase.closeCursor(cursor);
        }
        return publicationCategoryList;
    }

    /**
     * Gets the number of PublicationCategoryView list entities with the given language code.
     * @param languageCode the language code.
     * @return the count of publication categories.
     */
    @Override
    public int getPublicationCategoryCount(String languageCode) {

        Cursor cursor = null;
        try {
            PublicationDatabase publicationDatabase = PublicationDatabase.getInstance();
            final SQLiteDatabase readableDatabase = publicationDatabase.getReadableDatabase();
            cursor = readableDatabase.rawQuery(SELECT_COUNT_BY_LANG_CODE, new String[] { languageCode });
            // The loop runs at most once, since it returns the count from the single row.
            while (cursor.moveToNext()) {
                int columnIndex = 0;
                return cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            JWLExceptionUtils.handle(e);
        } finally {
            PublicationDatabase.closeCursor(cursor);
        }
        // Only reached when the cursor had no row or the query failed, so a 0 here can also mean
        // an error.
        return 0;
    }
}
