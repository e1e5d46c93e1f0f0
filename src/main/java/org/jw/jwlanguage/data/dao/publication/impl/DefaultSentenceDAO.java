/*
 * Reads and writes sentence rows, each holding an order and a getting-started flag. getSentence
 * reads one row and, while that cursor is still open, runs a second query for the sentence's tag
 * ids, then builds both into a Sentence. The writes pass each list element to executeForEach and
 * store the flag as 1 or 0.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.SentenceDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceTableAttribute;
import org.jw.jwlanguage.data.database.publication.table.SentenceTagAssociationTableAttribute;
import org.jw.jwlanguage.data.model.publication.Sentence;

import timber.log.Timber;

/**
 * DAO for the Sentence table. A sentence's tags are read from SentenceTagAssociation; they are
 * written through the SentenceTagAssociationDAO.
 */
class DefaultSentenceDAO extends AbstractPublicationDAO implements SentenceDAO {

    private static final String TABLE = SentenceTableAttribute.TABLE.getAttributeValue();
    private static final String ID = SentenceTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue();
    private static final String ORDER = SentenceTableAttribute.COLUMN_SENTENCE_ORDER.getAttributeValue();
    private static final String GETTING_STARTED = SentenceTableAttribute.COLUMN_GETTING_STARTED.getAttributeValue();

    private static final String SELECT_BY_ID =
            "select " + ID + ", " + ORDER + ", " + GETTING_STARTED + " from " + TABLE + " where " + ID + " = ?";
    /**
     * There is no order by clause, so the tag ids come back in whatever order SQLite returns them.
     */
    private static final String SELECT_TAG_IDS_BY_SENTENCE_ID =
            "select " + SentenceTagAssociationTableAttribute.COLUMN_TAG_ID.getAttributeValue()
            + " from " + SentenceTagAssociationTableAttribute.TABLE.getAttributeValue()
            + " where " + SentenceTagAssociationTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ?";
    /**
     * replace into overwrites a sentence row that conflicts on a unique or primary key. Only the
     * Sentence table is named, so tag association rows are not touched by this statement.
     */
    private static final String INSERT_SENTENCE =
            "replace into " + TABLE + "(" + ID + ", " + ORDER + ", " + GETTING_STARTED + ") values (?, ?, ?)";
    private static final String UPDATE_SENTENCE =
            "update " + TABLE + " set " + ORDER + " = ?, " + GETTING_STARTED + " = ? where " + ID + " = ?";
    private static final String DELETE_SENTENCE = "delete from " + TABLE + " where " + ID + " = ?";

    public static SentenceDAO getInstance() {
        return getInstance(null, true);
    }

    public static SentenceDAO getInstance(SQLiteDatabase database, boolean useTransaction) {
        return new DefaultSentenceDAO(database, useTransaction);
    }

    private DefaultSentenceDAO(SQLiteDatabase database, boolean useTransaction) {
        super(database, useTransaction);
    }

    /**
     * An error is logged and the ids read before it are returned, so a failed tag read still
     * yields a Sentence, with an empty or partial tag list.
     */
    private List<String> getTagIds(String sentenceId) {
        List<String> tagIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_TAG_IDS_BY_SENTENCE_ID, new String[] { sentenceId });
            while (cursor.moveToNext()) {
                tagIds.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return tagIds;
    }

    @Override
    public Sentence getSentence(String sentenceId) {
        // A null or empty id returns null without querying.
        if (StringUtils.isEmpty(sentenceId)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_BY_ID, new String[] { sentenceId });
            if (cursor.moveToNext()) {
                // Any non-zero getting-started value reads as true, which matches the 1 or 0
                // written by insert and update.
                return new Sentence(cursor.getString(0), cursor.getInt(1), cursor.getInt(2) != 0,
                        getTagIds(sentenceId), null);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return null;
    }

    @Override
    public void insertSentences(List<Sentence> sentences) {
        executeForEach(INSERT_SENTENCE, sentences, (statement, sentence) -> {
            statement.bindString(1, sentence.getSentenceId());
            statement.bindLong(2, sentence.getSentenceOrder());
            // The boolean is stored as 1 or 0 because SQLite has no boolean column type.
            statement.bindLong(3, sentence.getGettingStarted() ? 1 : 0);
        });
    }

    @Override
    public void updateSentences(List<Sentence> sentences) {
        executeForEach(UPDATE_SENTENCE, sentences, (statement, sentence) -> {
            // Order and flag bind first and the id last, matching SET before WHERE; an id with no
            // row is not created.
            statement.bindLong(1, sentence.getSentenceOrder());
            statement.bindLong(2, sentence.getGettingStarted() ? 1 : 0);
            statement.bindString(3, sentence.getSentenceId());
        });
    }

    @Override
    public void deleteSentences(List<Sentence> sentences) {
        // Only the sentence id is bound, and the element's other fields are ignored.
        executeForEach(DELETE_SENTENCE, sentences, (statement, sentence) -> statement.bindString(1, sentence.getSentenceId()));
    }
}
