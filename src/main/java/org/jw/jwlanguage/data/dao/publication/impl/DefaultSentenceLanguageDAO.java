/*
 * Reads and writes sentence names per language, each row identified by sentence id and language
 * code. The one read returns every sentence for a language as a TreeMap sorted by sentence id. The
 * writes bind each list element to one prepared statement through executeForEach, which skips null
 * elements and does nothing for an empty or null list.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SentenceLanguageDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceLanguageTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceLanguage;

import timber.log.Timber;

/**
 * DAO for sentence/language rows addressed by sentence id and language code.
 */
class DefaultSentenceLanguageDAO extends AbstractPublicationDAO implements SentenceLanguageDAO {

    private static final String TABLE = SentenceLanguageTableAttribute.TABLE.getAttributeValue();
    private static final String ID = SentenceLanguageTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue();
    private static final String LANGUAGE = SentenceLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue();
    private static final String NAME = SentenceLanguageTableAttribute.COLUMN_SENTENCE_NAME.getAttributeValue();

    private static final String SELECT_ALL_BY_LANGUAGE =
            "select " + ID + ", " + LANGUAGE + ", " + NAME + " from " + TABLE + " where " + LANGUAGE + " = ?";
    /**
     * With replace into, a row conflicting on a unique or primary key is deleted first, so
     * re-inserting an existing pair overwrites its name.
     */
    private static final String INSERT_ROW =
            "replace into " + TABLE + "(" + ID + ", " + LANGUAGE + ", " + NAME + ") values (?, ?, ?)";
    private static final String UPDATE_ROW =
            "update " + TABLE + " set " + NAME + " = ? where " + ID + " = ? and " + LANGUAGE + " = ?";
    private static final String DELETE_ROW =
            "delete from " + TABLE + " where " + ID + " = ? and " + LANGUAGE + " = ?";

    public static SentenceLanguageDAO getInstance() {
        return getInstance(null, true);
    }

    /**
     * Pass false for useTransaction when an outer transaction on the same database spans these
     * writes.
     */
    public static SentenceLanguageDAO getInstance(SQLiteDatabase database, boolean useTransaction) {
        return new DefaultSentenceLanguageDAO(database, useTransaction);
    }

    private DefaultSentenceLanguageDAO(SQLiteDatabase database, boolean useTransaction) {
        super(database, useTransaction);
    }

    @Override
    public Map<String, SentenceLanguage> getAllSentenceLanguages(String languageCode) {
        // A null or empty language code returns an empty map without querying.
        Map<String, SentenceLanguage> map = new TreeMap<>();
        if (StringUtils.isEmpty(languageCode)) {
            return map;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL_BY_LANGUAGE, new String[] { languageCode });
            while (cursor.moveToNext()) {
                // The key is the id column, read again, and rows are built by index as id,
                // language and name with a null fourth argument. On error the exception is logged
                // and the entries built so far are returned.
                map.put(cursor.getString(0), new SentenceLanguage(cursor.getString(0), cursor.getString(1), cursor.getString(2), null));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return map;
    }

    @Override
    public void insertSentenceLanguages(List<SentenceLanguage> rows) {
        executeForEach(INSERT_ROW, rows, (statement, row) -> {
            // bindString rejects null on Android; the logged exception stops the rest of the
            // batch.
            statement.bindString(1, row.getSentenceId());
            statement.bindString(2, row.getLanguageCode());
            DatabaseUtil.bindNullable(statement, 3, row.getSentenceName());
        });
    }

    @Override
    public void updateSentenceLanguages(List<SentenceLanguage> rows) {
        executeForEach(UPDATE_ROW, rows, (statement, row) -> {
            // The name binds first since SET precedes WHERE, and pairs that have no row are not
            // created.
            DatabaseUtil.bindNullable(statement, 1, row.getSentenceName());
            statement.bindString(2, row.getSentenceId());
            statement.bindString(3, row.getLanguageCode());
        });
    }

    @Override
    public void deleteSentenceLanguages(List<SentenceLanguage> rows) {
        executeForEach(DELETE_ROW, rows, (statement, row) -> {
            statement.bindString(1, row.getSentenceId());
            statement.bindString(2, row.getLanguageCode());
        });
    }
}
