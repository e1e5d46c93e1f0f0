/*
 * Lists the publications in one category for a pair of primary and target language codes, read
 * from the publication view. The query binds three parameters, and each row's four selected
 * columns feed straight into PublicationViewBuilder. The category ID and both language codes come
 * from the arguments rather than the row. The cursor is always passed to
 * PublicationDatabase.closeCursor, and after a failure, which goes to JWLExceptionUtils, the rows
 * read so far are still returned.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.publication.dao.PublicationDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.database.table.PublicationViewTableAttribute;
import org.jw.jwlanguage.data.publication.impl.PublicationView;
import org.jw.jwlanguage.data.publication.impl.PublicationViewBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;

/**
 * Default implementation of PublicationDAO.
 */
public class DefaultPublicationDAO implements PublicationDAO {

    /**
     * Selects category name, publication ID, publication name and image ID at indexes 0 to 3. The
     * ? parameters are primary language code, target language code and category ID, in that order.
     * With no order by clause, the query does not fix the row order.
     */
    protected static final String SELECT_BY_LANG_CODES_AND_PUB_CATEGORY_ID = "select " +
        PublicationViewTableAttribute.COLUMN_PUB_CATEGORY_NAME.getAttributeValue() + ", " +
        PublicationViewTableAttribute.COLUMN_PUB_ID.getAttributeValue() + ", " +
        PublicationViewTableAttribute.COLUMN_PUB_NAME.getAttributeValue() + ", " +
        PublicationViewTableAttribute.COLUMN_IMAGE_ID.getAttributeValue() +
        " from " + PublicationViewTableAttribute.TABLE.getAttributeValue() +
        " where " + PublicationViewTableAttribute.COLUMN_LANG_CODE.getAttributeValue() + " = ? and " +
        PublicationViewTableAttribute.COLUMN_TARGET_LANG_CODE.getAttributeValue() + " = ? and " +
        PublicationViewTableAttribute.COLUMN_PUB_CATEGORY_ID.getAttributeValue() + " = ?";

    /**
     * Gets the singleton-instance of this PublicationDAO implementation.
     * @return the singleton-instance.
     */
    public static PublicationDAO getInstance() {
        return PublicationDAOInstance.INSTANCE;
    }

    /**
     * Used to force a singleton design-pattern.
     */
    private static class PublicationDAOInstance {
        public static final PublicationDAO INSTANCE = new DefaultPublicationDAO();
    }

    /**
     * Prevent instantiation by setting constructor to private.
     */
    private DefaultPublicationDAO() {
    }

    /**
     * Gets a list of publications for the given publication category id and language codes.
     * @param publicationCategoryID the category id.
     * @param primaryLanguageCode the primary language code.
     * @param targetLanguageCode the target language code.
     * @return the list of publications.
     */
    @Override
    public List<PublicationView> getPublications(String publicationCategoryID, String primaryLanguageCode, String targetLanguageCode) {

        List<PublicationView> publicationList = new ArrayList<>();

        Cursor cursor = null;
        try {
            PublicationDatabase publicationDatabase = PublicationDatabase.getInstance();
            final SQLiteDatabase readableDatabase = publicationDatabase.getReadableDatabase();
            // The bind array follows the ? order of the query, not the order of this method's
            // parameters, so the category ID goes last.
            cursor = readableDatabase.rawQuery(SELECT_BY_LANG_CODES_AND_PUB_CATEGORY_ID, new String[] { primaryLanguageCode, targetLanguageCode, publicationCategoryID });
            while (cursor.moveToNext()) {
                int columnIndex = 0;
                // Java evaluates these arguments left to right, so the columnIndex++ calls read
                // columns 0, 1, 2 and then 3, matching the select list. Reordering the first four
                // with calls would assign the columns to the wrong fields.
                publicationList.add(PublicationViewBuilder.createNewPublicationView()
                    .withPublicationCategoryName(cursor.getString(columnIndex++))
                    .withPublicationID(cursor.getString(columnIndex++))
                    .withPublicationName(cursor.getString(columnIndex++))
                    .withImageID(cursor.getString(columnIndex))
                    .withPublicationCategoryID(publicationCategoryID)
                    .withLanguageCode(primaryLanguageCode)
                    .withTargetLanguageCode(targetLanguageCode)
                    .create());
            }
        } catch (Exception e) {
            JWLExceptionUtils.handle(e);
        } finally {
            PublicationDatabase.closeCursor(cursor);
        }
        return publicationList;
    }
}
