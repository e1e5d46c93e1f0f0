/*
 * Reads, writes and deletes rows of the sentence control value table, each holding a sentence id,
 * language code, control coordinate, value coordinate, text and help text. Reads go through
 * buildMany, which runs a query and maps each row with createFromCursor by column position. Writes
 * and deletes either open and finish their own transaction or, when manageTransaction is false,
 * run inside one the caller has begun and must end. The database and that flag are set once,
 * through the getInstance factories, and shared by every method.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.SentenceControlValueDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.SentenceControlValueTableAttribute;
import org.jw.jwlanguage.data.model.publication.SentenceControlValue;

import timber.log.Timber;

class DefaultSentenceControlValueDAO extends AbstractPublicationDAO implements SentenceControlValueDAO {
    /**
     * Column order here fixes the cursor indices read in createFromCursor, 0 for sentence id
     * through 5 for help text, so adding or moving a column means changing both places.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE = "select " +
            SentenceControlValueTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_CONTROL_COORDINATE.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_CONTROL_VALUE_COORDINATE.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_CONTROL_VALUE_TEXT.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_CONTROL_VALUE_HELP_TEXT.getAttributeValue() +
            " from " + SentenceControlValueTableAttribute.TABLE.getAttributeValue();
    /**
     * Sorted ascending by value coordinate, so the list returned for one sentence, language and
     * control follows that order.
     */
    private static final String SELECT_BY_SENTENCE_ID_LANGUAGE_CONTROL_COORDINATE = SELECT_ALL_COLUMNS_FROM_TABLE +
            " where " + SentenceControlValueTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + " = ?" +
            " and " + SentenceControlValueTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?" +
            " and " + SentenceControlValueTableAttribute.COLUMN_CONTROL_COORDINATE.getAttributeValue() + " = ?" +
            " order by " + SentenceControlValueTableAttribute.COLUMN_CONTROL_VALUE_COORDINATE.getAttributeValue();
    /**
     * REPLACE deletes any existing row that clashes on a unique or primary key constraint before
     * inserting, so writing the same row again overwrites it instead of failing. Parameters 1 to 6
     * follow this column list and are bound in that order in insertSentenceControlValues.
     */
    private static final String INSERT_SENTENCE_CONTROL_VALUE = "replace into " +
            SentenceControlValueTableAttribute.TABLE.getAttributeValue() + "(" +
            SentenceControlValueTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_CONTROL_COORDINATE.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_CONTROL_VALUE_COORDINATE.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_CONTROL_VALUE_TEXT.getAttributeValue() + ", " +
            SentenceControlValueTableAttribute.COLUMN_CONTROL_VALUE_HELP_TEXT.getAttributeValue() +
            ") values (?, ?, ?, ?, ?, ?)";
    
    /**
     * Convenience factory that passes a null database and turns transaction management on.
     */
    public static SentenceControlValueDAO getInstance() {
        return DefaultSentenceControlValueDAO.getInstance(null, true);
    }

    /**
     * Pass manageTransaction false to run writes inside a transaction the caller has begun; the
     * DAO then neither begins, marks successful nor ends it.
     */
    public static SentenceControlValueDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultSentenceControlValueDAO(database, manageTransaction);
    }

    private DefaultSentenceControlValueDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Returns the first row mapped through createFromCursor, or null when the query yields no rows
     * or throws; errors are logged, not propagated.
     */
    private SentenceControlValue buildOne(String sql, String[] whereArgs) {
        SentenceControlValue sentenceControlValue = null;
        Cursor cursor = null;
        
        try {
            cursor = database.rawQuery(sql, whereArgs);
            if (cursor.moveToNext()) {
                sentenceControlValue = createFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        
        return sentenceControlValue;
    }
    
    /**
     * Maps every row in query order; on an exception the rows read so far are returned, so a
     * failed query looks like an empty or short result to the caller. The cursor is closed in
     * every case.
     */
    private List<SentenceControlValue> buildMany(String sql, String[] whereArgs) {
        List<SentenceControlValue> sentenceControlValues = new ArrayList<>();
        Cursor cursor = null;
        
        try {
            cursor = database.rawQuery(sql, whereArgs);
            while (cursor.moveToNext()) {
                SentenceControlValue sentenceControlValue = createFromCursor(cursor);
                sentenceControlValues.add(sentenceControlValue);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        
        return sentenceControlValues;
    }
    
    /**
     * Reads by position, not by name, so the select must list columns in the order of
     * SELECT_ALL_COLUMNS_FROM_TABLE; the fifth constructor argument is always null here.
     */
    private SentenceControlValue createFromCursor(Cursor cursor) {
        String sentenceId = cursor.getString(0);
        String languageCode = cursor.getString(1);
        int controlCoordinate = cursor.getInt(2);
        int controlValueCoordinate = cursor.getInt(3);
        String controlValueText = cursor.getString(4);
        String controlValueHelpText = cursor.getString(5);
        return new SentenceControlValue(sentenceId, languageCode, controlCoordinate, controlValueCoordinate, null, controlValueText, controlValueHelpText);
    }

    @Override
    public List<SentenceControlValue> getSentenceControlValues(String sentenceId, String languageCode, int controlCoordinate) {
        List<SentenceControlValue> sentenceControlValues = new ArrayList<>();
        
        // A blank id or language, or a negative coordinate, returns the empty list without
        // querying.
        if (StringUtils.isBlank(sentenceId) ||
                StringUtils.isBlank(languageCode) ||
                controlCoordinate < 0) {
            return sentenceControlValues;
        }

        // The coordinate goes in as text, for example 3 becomes "3", because rawQuery takes only
        // string arguments.
        sentenceControlValues = this.buildMany(SELECT_BY_SENTENCE_ID_LANGUAGE_CONTROL_COORDINATE,
                new String[] {sentenceId, languageCode, Integer.toString(controlCoordinate)});
        
        return sentenceControlValues;
    }

    @Override
    public void insertSentenceControlValues(List<SentenceControlValue> sentenceControlValues) {
        // Null or empty input returns before any transaction is opened.
        if (sentenceControlValues == null || sentenceControlValues.isEmpty()) {
            return;
        }
        
        long startTime = System.currentTimeMillis();
        SQLiteStatement insertStatement = null;
        
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            
            // One compiled statement is reused for every row; only the bindings change per
            // iteration.
            insertStatement = database.compileStatement(INSERT_SENTENCE_CONTROL_VALUE);
            int insertedCount = 0;
            
            for (SentenceControlValue sentenceControlValue : sentenceControlValues) {
                insertStatement.clearBindings();
                insertStatement.bindString(1, sentenceControlValue.getSentenceId());
                insertStatement.bindString(2, sentenceControlValue.getLanguageCode());
                insertStatement.bindLong(3, sentenceControlValue.getControlCoordinate());
                insertStatement.bindLong(4, sentenceControlValue.getControlValueCoordinate());
                // bindString throws on a null value, so null text or help text ends the loop. In a
                // managed transaction, nothing from this call is then committed; under the caller's
                // transaction the exception is rethrown so the caller does not commit it either.
                insertStatement.bindString(5, sentenceControlValue.getControlValueText());
                insertStatement.bindString(6, sentenceControlValue.getControlValueHelpText());
                // executeInsert returns the new row id, or -1 when no row was inserted, so only
                // positive ids are counted for the log line.
                long insertId = insertStatement.executeInsert();
                if (insertId > 0) {
                    insertedCount++;
                }
            }
            
            // Reached only after every row was bound and executed; an exception skips this, so the
            // managed transaction ends without being marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
            
            long completionTime = System.currentTimeMillis();
            long elapsedTime = completionTime - startTime;
            Timber.d("Took " + elapsedTime + "[ms] to insert " + insertedCount + " sentence control values");
        } catch (Exception e) {
            Timber.e(e);
            // In managed mode the error is only logged and the method returns normally, so the
            // caller sees no failure.
            if (!manageTransaction) {
                throw new RuntimeException(e);
            }
        } finally {
            // In managed mode the statement is handed to DatabaseUtil.endTransaction with the
            // database; otherwise it is closed here and the caller's transaction stays open.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(insertStatement, database);
            } else if (insertStatement != null) {
                insertStatement.close();
            }
        }
    }

    @Override
    public void deleteSentenceControlValues(String languageCode, List<String> sentenceIds) {
        // A blank language code or no ids means nothing to delete; returns before any transaction
        // starts.
        if (sentenceIds == null || sentenceIds.isEmpty() || StringUtils.isBlank(languageCode)) {
            return;
        }
        
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }
            
            int deletedCount = 0;
            // Batches of sentence ids; each delete also binds the language code as one extra argument
            List<List<String>> partitions = ExtensionsKt.partition(sentenceIds, 998);
            
            // A batch of 998 ids plus the language code binds 999 parameters, which is SQLite's
            // long-standing default ceiling of host parameters per statement.
            for (List<String> partition : partitions) {
                String whereClause = SentenceControlValueTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ? and " +
                        DatabaseUtil.createWhereInClauseForStrings(SentenceControlValueTableAttribute.COLUMN_SENTENCE_ID.getAttributeValue(), partition);
                
                // Argument order must match the clause: the language code fills the leading
                // placeholder, then the partition's ids in the order given to
                // createWhereInClauseForStrings.
                List<String> whereArgs = new ArrayList<>();
                whereArgs.add(languageCode);
                whereArgs.addAll(partition);
                
                // delete returns the number of rows it removed; the counts are summed across
                // batches.
                deletedCount += database.delete(SentenceControlValueTableAttribute.TABLE.getAttributeValue(), whereClause, whereArgs.toArray(new String[]{}));
            }
                    
            // Reached only if every batch succeeded; failures in either mode are logged and not
            // rethrown, so the caller cannot tell them apart from a delete that removed nothing.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
            
            Timber.d("Deleted " + deletedCount + " sentence control value records for language: " + languageCode);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Only the managed path ends a transaction; in caller-owned mode committing and ending
            // it are left to the caller.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(database);
            }
        }
    }
}
