/*
 * Reads, writes and deletes sentence control rows, each holding a sentence id, a language code and
 * a control coordinate. Reads go through buildMany, which maps rows by position via
 * createFromCursor and logs failures rather than throwing. Writes and deletes check
 * manageTransaction. When it is true, this DAO begins the transaction, marks it successful only
 * after all statements have run, and ends it in finally; when it is false, the caller owns the
 * transaction. Long id lists for deletion are split into chunks so each statement stays within
 * SQLite's bound-argument limit.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.SentenceControlDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceControlTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceControl;

import timber.log.Timber;

import static org.jw.jwlanguage.data.database.publication.table.SentenceControlTableAttribute.*;

/**
 * Default DAO implementation for retrieving sentence controls.
 */
class DefaultSentenceControlDAO extends AbstractPublicationDAO implements SentenceControlDAO {

    /**
     * createFromCursor reads these three columns by index, so their order must stay in step with
     * it.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select "
                    + COLUMN_SENTENCE_ID.getAttributeValue() + ", "
                    + COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + COLUMN_CONTROL_COORDINATE.getAttributeValue() + " "
                    + "from " + SentenceControlTableAttribute.TABLE.getAttributeValue();

    /**
     * Controls for one sentence and language come back sorted by coordinate, ascending.
     */
    private static final String SELECT_BY_SENTENCE_ID_AND_LANGUAGE =
            SELECT_ALL_COLUMNS_FROM_TABLE
                    + " where " + SentenceControlTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ?"
                    + " and " + SentenceControlTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?"
                    + " order by " + SentenceControlTableAttribute.COLUMN_CONTROL_COORDINATE.getAttributeValue();

    /**
     * Uses replace so that an existing row with the same key is overwritten.
     */
    private static final String INSERT_SENTENCE_CONTROL =
            "replace into " + TABLE.getAttributeValue() + "("
                    + COLUMN_SENTENCE_ID.getAttributeValue() + ", "
                    + COLUMN_LANGUAGE_CODE.getAttributeValue() + ", "
                    + COLUMN_CONTROL_COORDINATE.getAttributeValue() + ")"
                    + " values (?, ?, ?)";

    /**
     * Factory with a null database and manageTransaction true, so writes open and end their own
     * transaction.
     */
    public static SentenceControlDAO getInstance() {
        return getInstance(null, true);
    }

    public static SentenceControlDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultSentenceControlDAO(database, manageTransaction);
    }

    private DefaultSentenceControlDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Returns the first matching row, or null when none matches or the query fails.
     */
    private SentenceControl buildOne(String sql, String[] arguments) {
        SentenceControl scene = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, arguments);
            if (cursor.moveToNext()) {
                scene = createFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return scene;
    }

    /**
     * Collects every row. If an exception occurs, it is logged and the rows read before it are
     * still returned.
     */
    private List<SentenceControl> buildMany(String sql, String[] arguments) {
        List<SentenceControl> categories = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, arguments);
            while (cursor.moveToNext()) {
                SentenceControl category = createFromCursor(cursor);
                categories.add(category);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return categories;
    }

    /**
     * The two remaining constructor arguments are filled with an empty list and null, since only
     * three columns are selected.
     */
    private SentenceControl createFromCursor(Cursor cursor) {
        int column = 0;
        String sentenceId = cursor.getString(column++);
        String languageCode = cursor.getString(column++);
        int controlX = cursor.getInt(column);
        return new SentenceControl(sentenceId, languageCode, controlX, Collections.emptyList(), null);
    }

    @Override
    public List<SentenceControl> getSentenceControls(String sentenceId, String languageCode) {
        if (StringUtils.isBlank(sentenceId) || StringUtils.isBlank(languageCode)) {
            return new ArrayList<>();
        }
        return buildMany(SELECT_BY_SENTENCE_ID_AND_LANGUAGE, new String[]{sentenceId, languageCode});
    }

    @Override
    public void insertSentenceControls(List<SentenceControl> sentenceControls) {
        // Null or empty input returns before any transaction or statement is opened.
        if (sentenceControls == null || sentenceControls.isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();
        int count = 0;
        SQLiteStatement insertCategoryStatement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            // One compiled statement is reused for every row, which is why its bindings are
            // cleared and rebound for each item.
            insertCategoryStatement = database.compileStatement(INSERT_SENTENCE_CONTROL);

            for (SentenceControl sentenceControl : sentenceControls) {
                insertCategoryStatement.clearBindings();
                insertCategoryStatement.bindString(1, sentenceControl.getSentenceId());
                insertCategoryStatement.bindString(2, sentenceControl.getLanguageCode());
                insertCategoryStatement.bindLong(3, sentenceControl.getControlCoordinate());
                // executeInsert returns the new row id, or -1 on failure, so count tallies only
                // rows written with a positive id.
                long newId = insertCategoryStatement.executeInsert();
                if (newId > 0) {
                    count++;
                }
            }

            if (manageTransaction) {
                // Reached only once every row has executed, so a failure part-way leaves the
                // transaction unmarked as successful.
                database.setTransactionSuccessful();
            }

            Timber.d("Took " + (System.currentTimeMillis() - start) + "[ms] to insert " + count + " sentence controls");
        } catch (Exception e) {
            Timber.e(e);
            // When the caller owns the transaction, the error is rethrown so the caller can react;
            // when this DAO owns it, the error is only logged.
            if (!manageTransaction) {
                throw new RuntimeException(e);
            }
        } finally {
            // The statement is handed to endTransaction in the managed case and closed directly
            // otherwise, so it is released on both paths.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(insertCategoryStatement, database);
            } else if (insertCategoryStatement != null) {
                insertCategoryStatement.close();
            }
        }
    }

    @Override
    public void deleteSentenceControls(String languageCode, List<String> sentenceIds) {
        // Nothing is deleted when ids are missing or the language code is blank.
        if (sentenceIds == null || sentenceIds.isEmpty() || StringUtils.isBlank(languageCode)) {
            return;
        }
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // SQLITE has a limit on the max arguments in a statement (999)
            // Since we have an extra where clause argument, the IN clause gets one item less
            int totalDeleted = 0;

            // For example, 2,500 ids give chunks of 998, 998 and 504, each bound together with the
            // language code for at most 999 values.
            List<List<String>> partitions = ExtensionsKt.partition(sentenceIds, 998);
            for (List<String> oneSetOfSentenceIds : partitions) {
                String whereClause = COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
                        DatabaseUtil.createWhereInClauseForStrings(COLUMN_SENTENCE_ID.getAttributeValue(), oneSetOfSentenceIds);
                List<String> args = new ArrayList<>();
                // The language code goes first because its placeholder comes before the IN list in
                // the where clause.
                args.add(languageCode);
                args.addAll(oneSetOfSentenceIds);
                totalDeleted += database.delete(TABLE.getAttributeValue(), whereClause, args.toArray(new String[0]));
            }

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            Timber.d("Deleted " + totalDeleted + " sentence control records for language: " + languageCode);
        } catch (Exception e) {
            // Unlike insertSentenceControls, errors here are logged but never rethrown, even when
            // the caller owns the transaction.
            Timber.e(e);
        } finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(database);
            }
        }
    }

}
