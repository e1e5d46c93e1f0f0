/*
 * Stores the ordered items of audio sequences in the ZentaBexItem table, with SQL built from the
 * column names held in ZentaBexItemTable. readZentaBexItem maps a row to a PlaybackSegment,
 * resolving its speed id through the speed cache in ServiceRegistry. findSequenceItems runs any
 * select in SQL_ALL_ITEMS column order, deleteBySequenceIds removes items by sequence id through a
 * shared helper, and insertItems writes a batch through one compiled statement, optionally inside
 * a transaction. Errors are logged with Timber rather than thrown.
 */
package app.database.queries;

import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;


import app.audio2.AudioInjections;
import app.data.lesson.BaseDao;
import app.deck.PlaybackSegment;
import app.media.AudioSpeed;
import app.database.schema.ZentaBexItemTable;
import app.content3.DataSpeedRepository;
import app.db.sqlite.SqliteHelpers;
import app.content3.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

public final class ZentaBexItemDao extends BaseDao {
    /**
     * readZentaBexItem reads by index in this order: id, sequence id, sort order, primary,
     * target, speed lookup id, pause.
     */
    public static final String SQL_ALL_ITEMS = new StringBuilder("select zentaBexItemID, ")
            .append(ZentaBexItemTable.COLUMN_AUDIO_SEQUENCE_ID.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_SORT_ORDER.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_PRIMARY_LANGUAGE.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_TARGET_LANGUAGE.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_AUDIO_SPEED_LOOKUP_ID.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_PAUSE.sqlName).append(" from ZentaBexItem").toString();
    /**
     * The row id column is left out so SQLite assigns it; the six placeholders take the listed
     * columns in order, as bound in insertItems.
     */
    public static final String SQL_INSERT_ITEM = new StringBuilder("insert into ZentaBexItem(")
            .append(ZentaBexItemTable.COLUMN_AUDIO_SEQUENCE_ID.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_SORT_ORDER.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_PRIMARY_LANGUAGE.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_TARGET_LANGUAGE.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_AUDIO_SPEED_LOOKUP_ID.sqlName).append(", ")
            .append(ZentaBexItemTable.COLUMN_PAUSE.sqlName).append(") values (?, ?, ?, ?, ?, ?);").toString();
    /**
     * Built from SQL_ALL_ITEMS, so it keeps that column order and needs SQL_ALL_ITEMS initialized
     * first; it takes one sequence id argument and returns items by ascending sort order.
     */
    public static final String SQL_ITEMS_BY_SEQUENCE = new StringBuilder(SQL_ALL_ITEMS).append(" where ")
            .append(ZentaBexItemTable.COLUMN_AUDIO_SEQUENCE_ID.sqlName).append(" = ? order by ")
            .append(ZentaBexItemTable.COLUMN_SORT_ORDER.sqlName).toString();
    /**
     * Gives at most one row, the highest item id, and no row when the table is empty.
     */
    public static final String SQL_LAST_ITEM_ID = ("select zentaBexItemID from ZentaBexItem order by zentaBexItemID desc " + " limit 1");

    public ZentaBexItemDao(SQLiteDatabase database, boolean useTransactions, int version) {
        // Like FlashcardDeckDao, this passes kind 0 to BaseDao whatever version is given.
        super(database, useTransactions, 0);
    }

    public static PlaybackSegment readZentaBexItem(Cursor cursor) {
        int id = cursor.getInt(0);
        int zentaBexId = cursor.getInt(1);
        int sortOrder = cursor.getInt(2);
        int primaryLanguage = cursor.getInt(3);
        int targetLanguage = cursor.getInt(4);
        int speedId = cursor.getInt(5);
        int pause = cursor.getInt(6);
        // The speed cache is consulted for every row read, so a list of n items makes n lookups.
        AudioSpeed audioSpeed = (AudioSpeed) ((DataSpeedRepository) ServiceRegistry.getCacheDao()).getSpeedsById().get(speedId);
        if (audioSpeed == null) {
            // unknown speed ids fall back to the full speed
            audioSpeed = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).findFullSpeed();
        }
        // Each flag is true only for a stored 1; the speed is never null here unless findFullSpeed
        // returns null.
        return new PlaybackSegment(id, zentaBexId, sortOrder, primaryLanguage == 1, targetLanguage == 1, audioSpeed, pause == 1, false);
    }

    /**
     * Because rows are mapped inside the try, a failure in the speed lookup also ends the loop,
     * leaving the items read so far; no rows gives an empty list, never null.
     */
    public final ArrayList<PlaybackSegment> findSequenceItems(String sql, String[] selectionArgs) {
        ArrayList<PlaybackSegment> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                arrayList.add(readZentaBexItem(cursor));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    public final void deleteBySequenceIds(List<Integer> list) {
        // An empty list is skipped so the helper never receives an empty id set; otherwise this
        // DAO's handle, the table and the sequence-id column are passed to deleteByIds.
        if (!list.isEmpty()) {
            AudioInjections.getDatabase().deleteByIds(this.database, "ZentaBexItem", ZentaBexItemTable.COLUMN_AUDIO_SEQUENCE_ID.sqlName, list);
        }
    }

    /** Inserts the items and returns the new row ids in list order. */
    public final ArrayList<Integer> insertItems(List<PlaybackSegment> list) {
        boolean inTransaction = this.useTransactions;
        SQLiteDatabase database = this.database;
        ArrayList<Integer> insertedIds = new ArrayList<>();
        // An empty input returns an empty list without starting a transaction or compiling a
        // statement.
        if (list.isEmpty()) {
            return insertedIds;
        }
        SQLiteStatement statement = null;
        try {
            if (inTransaction) {
                SqliteHelpers.beginTransaction(database);
            }
            // The full speed id is looked up once before the loop rather than per item.
            int fullSpeedId = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).findFullSpeed().id;
            statement = database.compileStatement(SQL_INSERT_ITEM);
            for (PlaybackSegment item : list) {
                int speedId = item.audioSpeedLookup.id;
                // Any id below 1, such as 0 or -1, is replaced by the full speed id, so an item
                // without a stored speed still gets a valid lookup id.
                if (speedId < 1) {
                    speedId = fullSpeedId;
                }
                statement.clearBindings();
                statement.bindLong(1, item.startTime);
                statement.bindLong(2, item.sortOrder);
                statement.bindLong(3, item.primary ? 1L : 0L);
                statement.bindLong(4, item.target ? 1L : 0L);
                statement.bindLong(5, speedId);
                statement.bindLong(6, item.pause ? 1L : 0L);
                // The long row id is narrowed to int, so ids above Integer.MAX_VALUE wrap. If a
                // row fails mid-list, the returned ids cover only rows still stored (none when a
                // transaction rolls back), so callers can compare sizes with the input.
                insertedIds.add(Integer.valueOf((int) statement.executeInsert()));
            }
            if (inTransaction) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
            if (inTransaction) {
                insertedIds.clear();
            }
        } finally {
            if (inTransaction) {
                SqliteHelpers.endTransaction(database, statement);
            } else if (statement != null) {
                statement.close();
            }
        }
        return insertedIds;
    }
}
