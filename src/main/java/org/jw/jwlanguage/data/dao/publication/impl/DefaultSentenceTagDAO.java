/*
 * Reads and writes sentence tags, each a tag id with an integer order. getSentenceTag returns the
 * first row for an id, or null for an empty id, a missing row or a logged query error. The writes
 * bind each element of a list to one prepared statement through executeForEach.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SentenceTagDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceTagTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceTag;

import timber.log.Timber;

/**
 * DAO for the SentenceTag table (tag id and its order).
 */
class DefaultSentenceTagDAO extends AbstractPublicationDAO implements SentenceTagDAO {

    private static final String TABLE = SentenceTagTableAttribute.TABLE.getAttributeValue();
    private static final String ID = SentenceTagTableAttribute.COLUMN_TAG_ID.getAttributeValue();
    private static final String ORDER = SentenceTagTableAttribute.COLUMN_TAG_ORDER.getAttributeValue();

    private static final String SELECT_BY_ID = "select " + ID + ", " + ORDER + " from " + TABLE + " where " + ID + " = ?";
    /**
     * With replace into, a tag id conflicting on a unique or primary key replaces the old row, so
     * re-inserting a tag updates its order.
     */
    private static final String INSERT_TAG = "replace into " + TABLE + "(" + ID + ", " + ORDER + ") values (?, ?)";
    private static final String UPDATE_TAG = "update " + TABLE + " set " + ORDER + " = ? where " + ID + " = ?";
    private static final String DELETE_TAG = "delete from " + TABLE + " where " + ID + " = ?";

    public static SentenceTagDAO getInstance() {
        return getInstance(null, true);
    }

    public static SentenceTagDAO getInstance(SQLiteDatabase database, boolean useTransaction) {
        return new DefaultSentenceTagDAO(database, useTransaction);
    }

    private DefaultSentenceTagDAO(SQLiteDatabase database, boolean useTransaction) {
        super(database, useTransaction);
    }

    @Override
    public SentenceTag getSentenceTag(String tagId) {
        if (StringUtils.isEmpty(tagId)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_BY_ID, new String[] { tagId });
            if (cursor.moveToNext()) {
                // Only the first row is read, and the third constructor argument is always null
                // here.
                return new SentenceTag(cursor.getString(0), cursor.getInt(1), null);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    @Override
    public void insertSentenceTags(List<SentenceTag> sentenceTags) {
        executeForEach(INSERT_TAG, sentenceTags, (statement, tag) -> {
            statement.bindString(1, tag.getTagId());
            // A null tag id makes bindString throw on Android, and executeForEach logs it and
            // skips the remaining tags.
            statement.bindLong(2, tag.getTagOrder());
        });
    }

    @Override
    public void updateSentenceTags(List<SentenceTag> sentenceTags) {
        executeForEach(UPDATE_TAG, sentenceTags, (statement, tag) -> {
            // Order binds first and the id second, matching SET before WHERE; a tag id with no row
            // is not created.
            statement.bindLong(1, tag.getTagOrder());
            statement.bindString(2, tag.getTagId());
        });
    }

    @Override
    public void deleteSentenceTags(List<SentenceTag> sentenceTags) {
        // Only the tag id is bound, and the element's order is ignored.
        executeForEach(DELETE_TAG, sentenceTags, (statement, tag) -> statement.bindString(1, tag.getTagId()));
    }
}
