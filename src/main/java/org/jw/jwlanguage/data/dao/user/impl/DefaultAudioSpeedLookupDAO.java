/*
 * Reads and writes rows of the audio speed lookup table in the user database. The static
 * getInstance methods build a DAO over a given SQLiteDatabase, with a flag saying whether the DAO
 * opens and commits its own transaction or leaves that to the caller. getAllLookups runs a fixed
 * select in ascending sort order, and createFromCursor turns each row into an AudioSpeedLookup by
 * column position. insertAudioSpeedLookup compiles a parameterized insert and returns the new row
 * id. Database errors are logged with Timber and not rethrown, so callers get an empty or partial
 * list, null or -1 instead.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.user.AudioSpeedLookupDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.AudioSpeedLookupTableAttribute;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;

import timber.log.Timber;

class DefaultAudioSpeedLookupDAO extends AbstractUserDAO implements AudioSpeedLookupDAO {

    /**
     * Column order here is the contract for createFromCursor, which reads by index: id 0, natural
     * key 1, sort order 2, label 3, speed 4; reordering or adding a column means changing both.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select "
                    + AudioSpeedLookupTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + ", "
                    + AudioSpeedLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + ", "
                    + AudioSpeedLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", "
                    + AudioSpeedLookupTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
                    + AudioSpeedLookupTableAttribute.COLUMN_SPEED_VALUE.getAttributeValue()
            + " from "
                    + AudioSpeedLookupTableAttribute.TABLE.getAttributeValue();
    private static final String SELECT_ALL =
            SELECT_ALL_COLUMNS_FROM_TABLE
            + " order by "
                    + AudioSpeedLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();
    /**
     * The id column is left out so SQLite assigns it, and insertAudioSpeedLookup binds
     * placeholders 1 to 4 in exactly this column order.
     */
    private static final String INSERT_AUDIO_SPEED =
            "insert into "
                    + AudioSpeedLookupTableAttribute.TABLE.getAttributeValue() + "("
                    + AudioSpeedLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + ", "
                    + AudioSpeedLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", "
                    + AudioSpeedLookupTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
                    + AudioSpeedLookupTableAttribute.COLUMN_SPEED_VALUE.getAttributeValue()
            + ") values (?, ?, ?, ?)";

    /**
     * Passes a null database to the superclass and sets manageTransaction to true, so each insert
     * runs in a transaction this DAO begins and ends.
     */
    public static AudioSpeedLookupDAO getInstance() {
        return getInstance(null, true);
    }

    public static AudioSpeedLookupDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultAudioSpeedLookupDAO(database, manageTransaction);
    }

    private DefaultAudioSpeedLookupDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Returns the first row as a lookup, or null when the query yields no rows or throws; the
     * cursor is closed on every path.
     */
    private AudioSpeedLookup buildOne(String query, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, selectionArgs);
            if (cursor.moveToNext()) {
                return createFromCursor(cursor);
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return null;
    }

    /**
     * Never returns null: if reading throws partway, the rows built so far are kept, so a partial
     * list is possible.
     */
    private List<AudioSpeedLookup> buildMany(String query, String[] selectionArgs) {
        List<AudioSpeedLookup> audioSpeedLookups = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, selectionArgs);
            while (cursor.moveToNext()) {
                AudioSpeedLookup item = createFromCursor(cursor);
                audioSpeedLookups.add(item);
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return audioSpeedLookups;
    }

    /**
     * Reads columns by position, so it only suits queries built from
     * SELECT_ALL_COLUMNS_FROM_TABLE.
     */
    private AudioSpeedLookup createFromCursor(Cursor cursor) {
        int id = cursor.getInt(0);
        String naturalKey = cursor.getString(1);
        int sortOrder = cursor.getInt(2);
        String label = cursor.getString(3);
        float speed = cursor.getFloat(4);

        return AudioSpeedLookup.Companion.create(id, naturalKey, sortOrder, label, speed);
    }

    @Override
    public List<AudioSpeedLookup> getAllLookups() {
        return buildMany(SELECT_ALL, null);
    }

    @Override
    public int insertAudioSpeedLookup(AudioSpeedLookup audioSpeedLookup) {
        // A null lookup, or a natural key that is null, empty or only whitespace, is rejected with
        // -1 before any transaction is opened.
        if (audioSpeedLookup == null || StringUtils.isBlank(audioSpeedLookup.getLookupNaturalKey())) {
            return -1;
        }

        int id = -1;
        SQLiteStatement insertStatement = null;
        try {
            // When manageTransaction is false the caller owns the transaction, so this method
            // neither begins it nor marks it successful.
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            insertStatement = database.compileStatement(INSERT_AUDIO_SPEED);
            insertStatement.bindString(1, audioSpeedLookup.getLookupNaturalKey());
            insertStatement.bindLong(2, audioSpeedLookup.getLookupSortOrder());
            insertStatement.bindString(3, audioSpeedLookup.getLabel());
            insertStatement.bindDouble(4, audioSpeedLookup.getSpeedValue());
            // executeInsert returns the new row id, narrowed to int; if anything throws before
            // this line, id stays -1.
            id = (int)insertStatement.executeInsert();

            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            // A managed transaction is ended through DatabaseUtil together with the statement;
            // otherwise only the statement is closed here and the caller still has to end its own
            // transaction.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(insertStatement, database);
            }
            else if (insertStatement != null) {
                insertStatement.close();
            }
        }

        return id;
    }
}
