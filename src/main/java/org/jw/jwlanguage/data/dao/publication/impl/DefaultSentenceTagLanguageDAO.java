/*
 * Maps rows of the tag/language table between SQLite and SentenceTagLanguage objects. One read
 * collects every tag of a language into a map, and three batch writes each hand a SQL string and a
 * binder lambda to the inherited executeForEach, which runs the statement for the rows. The SQL
 * strings are built once from the table attribute values, and each binder must set parameters in
 * the order of the placeholders in its string.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SentenceTagLanguageDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceTagLanguageTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceTagLanguage;

import timber.log.Timber;

/**
 * DAO for tag/language rows addressed by tag id and language code.
 */
class DefaultSentenceTagLanguageDAO extends AbstractPublicationDAO implements SentenceTagLanguageDAO {

    private static final String TABLE = SentenceTagLanguageTableAttribute.TABLE.getAttributeValue();
    private static final String ID = SentenceTagLanguageTableAttribute.COLUMN_TAG_ID.getAttributeValue();
    private static final String LANGUAGE = SentenceTagLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue();
    private static final String NAME = SentenceTagLanguageTableAttribute.COLUMN_TAG_NAME.getAttributeValue();

    /**
     * Columns come back in the order id, language, name, which getAllSentenceTagLanguages reads as
     * indexes 0, 1 and 2.
     */
    private static final String SELECT_ALL_BY_LANGUAGE =
            "select " + ID + ", " + LANGUAGE + ", " + NAME + " from " + TABLE + " where " + LANGUAGE + " = ?";
    /**
     * SQLite's replace removes any row that conflicts on a unique constraint before inserting, so
     * inserting an existing row overwrites it instead of failing.
     */
    private static final String INSERT_ROW =
            "replace into " + TABLE + "(" + ID + ", " + LANGUAGE + ", " + NAME + ") values (?, ?, ?)";
    private static final String UPDATE_ROW =
            "update " + TABLE + " set " + NAME + " = ? where " + ID + " = ? and " + LANGUAGE + " = ?";
    private static final String DELETE_ROW =
            "delete from " + TABLE + " where " + ID + " = ? and " + LANGUAGE + " = ?";

    public static SentenceTagLanguageDAO getInstance() {
        return getInstance(null, true);
    }

    public static SentenceTagLanguageDAO getInstance(SQLiteDatabase database, boolean useTransaction) {
        return new DefaultSentenceTagLanguageDAO(database, useTransaction);
    }

    private DefaultSentenceTagLanguageDAO(SQLiteDatabase database, boolean useTransaction) {
        super(database, useTransaction);
    }

    @Override
    public Map<String, SentenceTagLanguage> getAllSentenceTagLanguages(String languageCode) {
        // A null or empty language code gives an empty map without a query. The TreeMap keeps
        // entries sorted by tag id, and a second row with the same tag id replaces the first. A
        // query failure is logged and the rows read so far are returned.
        Map<String, SentenceTagLanguage> map = new TreeMap<>();
        if (StringUtils.isEmpty(languageCode)) {
            return map;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_BY_LANGUAGE, new String[] { languageCode });
            while (cursor.moveToNext()) {
                // The tag id column is the map key and the first constructor argument; the fourth
                // constructor argument is left null.
                map.put(cursor.getString(0), new SentenceTagLanguage(cursor.getString(0), cursor.getString(1), cursor.getString(2), null));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return map;
    }

    @Override
    public void insertSentenceTagLanguages(List<SentenceTagLanguage> rows) {
        executeForEach(INSERT_ROW, rows, (statement, row) -> {
            statement.bindString(1, row.getTagId());
            statement.bindString(2, row.getLanguageCode());
            DatabaseUtil.bindNullable(statement, 3, row.getTagName());
        });
    }

    @Override
    public void updateSentenceTagLanguages(List<SentenceTagLanguage> rows) {
        executeForEach(UPDATE_ROW, rows, (statement, row) -> {
            // The name is bound first because the set clause's placeholder comes before the two
            // placeholders in the where clause.
            DatabaseUtil.bindNullable(statement, 1, row.getTagName());
            statement.bindString(2, row.getTagId());
            statement.bindString(3, row.getLanguageCode());
        });
    }

    @Override
    public void deleteSentenceTagLanguages(List<SentenceTagLanguage> rows) {
        executeForEach(DELETE_ROW, rows, (statement, row) -> {
            statement.bindString(1, row.getTagId());
            statement.bindString(2, row.getLanguageCode());
        });
    }
}
