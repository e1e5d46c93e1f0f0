/*
 * Stores the items of each audio sequence, one row per item holding its sequence id, sort order,
 * primary and target language flags, audio speed lookup id and pause flag. Inserts and updates
 * reuse one compiled statement per call, swap in the default audio speed for ids below 1, and run
 * inside their own transaction when manageTransaction is true. Reads map rows back through
 * createFromCursor, which resolves the stored speed id against the lookup repository. Bulk reads
 * and deletes by id list go through DatabaseUtil and the database manager. Errors are logged with
 * Timber rather than thrown, so callers see empty or partial results, null or 0.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.user.ZentaBexItemDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.ZentaBexItemTableAttribute;
import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

class DefaultZentaBexItemDAO extends AbstractUserDAO implements ZentaBexItemDAO {

    /**
     * createFromCursor reads these columns by index 0 to 6 in this order: item id, sequence id,
     * sort order, primary flag, target flag, speed id, pause; keep the two in step.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select "
                    + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue()
            + " from "
                    + ZentaBexItemTableAttribute.TABLE.getAttributeValue();
    /**
     * The item id is left out so SQLite assigns it. The bind indexes in insertZentaBexItems
     * follow this column order.
     */
    private static final String INSERT_AUDIO_SEQUENCE_ITEM =
            "insert into "
                    + ZentaBexItemTableAttribute.TABLE.getAttributeValue() + "("
                    + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + ", "
                    + ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue()
            + ") values (?, ?, ?, ?, ?, ?);";
    /**
     * Used by getZentaBexItem and matches on the item's own id, not the sequence id.
     */
    private static final String SELECT_AUDIO_SEQUENCE_ITEM_BY_ID =
            SELECT_ALL_COLUMNS_FROM_TABLE
                    + " where " + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + " = ?";
    /**
     * Returns the items of a single sequence in ascending sort order.
     */
    private static final String SELECT_ITEMS_FOR_AUDIO_SEQUENCE =
            SELECT_ALL_COLUMNS_FROM_TABLE
                    + " where " + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + " = ?"
                    + " order by " + ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();
    /**
     * Finds the largest item id by sorting descending and keeping one row; an empty table yields
     * no row, which getHighestID reports as 0.
     */
    private static final String SELECT_HIGHEST_ID =
            "select " + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue()
                    + " from " + ZentaBexItemTableAttribute.TABLE.getAttributeValue()
                    + " order by " + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + " desc "
                    + " limit 1";
    /**
     * Unlike the id query, max() always yields one row, holding NULL when the sequence has no
     * items.
     */
    private static final String SELECT_MAX_SORT_ORDER =
            "select  max(" + ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ")"
            + " from " + ZentaBexItemTableAttribute.TABLE.getAttributeValue()
            + " where " + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + " = ?";
    /**
     * Bind order is sort order 1, primary flag 2, target flag 3, speed id 4, pause 5, and the item
     * id 6 in the where clause.
     */
    private static final String UPDATE_AUDIO_SEQUENCE_ITEM =
            "update "
                    + ZentaBexItemTableAttribute.TABLE.getAttributeValue()
                    + " set "
                    + ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + " = ?, "
                    + ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue() + " = ?, "
                    + ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue() + " = ?, "
                    + ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + " = ?, "
                    + ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue() + " = ?"
            + " where "
                    + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + " = ?";

    /**
     * Passes a null database to the superclass and sets manageTransaction to true, so each write
     * runs in a transaction this DAO begins and ends.
     */
    public static ZentaBexItemDAO getInstance() {
        return getInstance(null, true);
    }

    public static ZentaBexItemDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultZentaBexItemDAO(database, manageTransaction);
    }

    private DefaultZentaBexItemDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Returns the first matching row as an item, or null when there is none or the query throws;
     * the cursor is always closed.
     */
    private ZentaBexItem buildOne(String query, String[] selectionArgs) {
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
     * Never returns null; an exception while reading leaves whatever items were built before it.
     */
    private List<ZentaBexItem> buildMany(String query, String[] selectionArgs) {
        List<ZentaBexItem> zentaBexItems = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, selectionArgs);
            while (cursor.moveToNext()) {
                ZentaBexItem item = createFromCursor(cursor);
                zentaBexItems.add(item);
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return zentaBexItems;
    }

    /**
     * The three flags are stored as integers and become true only when the value is exactly 1, so
     * 0 or any other number reads as false.
     */
    private ZentaBexItem createFromCursor(Cursor cursor) {
        int zentaBexItemID = cursor.getInt(0);
        int zentaBexID = cursor.getInt(1);
        int sortOrder = cursor.getInt(2);
        int primaryLanguage = cursor.getInt(3);
        int targetLanguage = cursor.getInt(4);
        int audioSpeedID = cursor.getInt(5);
        int pause = cursor.getInt(6);

        // A speed id with no entry in the repository's map, for example a lookup row that was
        // removed, falls back to the default speed rather than leaving the map's null result.
        AudioSpeedLookup audioSpeedLookup = RepositoryFactory.INSTANCE.getLookupRepository().getAllAudioSpeedsByID().get(audioSpeedID);
        if (audioSpeedLookup == null) {
            audioSpeedLookup = RepositoryFactory.INSTANCE.getLookupRepository().getDefaultAudioSpeed();
        }

        return ZentaBexItem.Companion.create(
                zentaBexItemID,
                zentaBexID,
                sortOrder,
                primaryLanguage == 1, targetLanguage == 1,
                audioSpeedLookup,
                (pause == 1),
                false
        );
    }

    @Override
    public List<Integer> insertZentaBexItems(List<ZentaBexItem> zentaBexItems) {
        List<Integer> zentaBexItemIDs = new ArrayList<>();
        // Null or empty input returns an empty list without opening a transaction or compiling a
        // statement.
        if (zentaBexItems == null || zentaBexItems.isEmpty()) {
            return zentaBexItemIDs;
        }

        SQLiteStatement insertStatement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            // Fetched once per call, before the loop, and used for every item whose speed id is
            // below 1.
            int defaultAudioSpeedID = RepositoryFactory.INSTANCE.getLookupRepository().getDefaultAudioSpeed().getId();
            insertStatement = database.compileStatement(INSERT_AUDIO_SEQUENCE_ITEM);
            for (ZentaBexItem zentaBexItem : zentaBexItems) {
                int audioSpeedID = zentaBexItem.getAudioSpeedLookup().getId();
                // For example, an item whose lookup has id 0 is stored with defaultAudioSpeedID;
                // each item must have a non-null lookup, since getId is called on it directly.
                if (audioSpeedID < 1) {
                    audioSpeedID = defaultAudioSpeedID;
                }

                // The same compiled statement serves every item, so bindings from the previous
                // item are cleared first.
                insertStatement.clearBindings();
                insertStatement.bindLong(1, zentaBexItem.getZentaBexID());
                insertStatement.bindLong(2, zentaBexItem.getSortOrder());
                insertStatement.bindLong(3, zentaBexItem.isPrimaryLanguage() ? 1 : 0);
                insertStatement.bindLong(4, zentaBexItem.isTargetLanguage() ? 1 : 0);
                insertStatement.bindLong(5, audioSpeedID);
                insertStatement.bindLong(6, zentaBexItem.isPause() ? 1 : 0);
                long id = insertStatement.executeInsert();
                // IDs are added in input order, so entry i of the result belongs to item i of the
                // input; an exception mid-loop stops the loop and returns only the ids added so
                // far.
                zentaBexItemIDs.add((int)id);
            }

            // Marked successful only after every item is inserted, so the whole batch shares one
            // outcome when this DAO manages the transaction.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            // A managed transaction is ended through DatabaseUtil together with the statement;
            // otherwise only the statement is closed and the caller ends its own transaction.
            if (manageTransaction) {
                DatabaseUtil.endTransaction(insertStatement, database);
            }
            else if (insertStatement != null) {
                insertStatement.close();
            }
        }

        return zentaBexItemIDs;
    }

    @Override
    public ZentaBexItem getZentaBexItem(int zentaBexItemID) {
        return buildOne(SELECT_AUDIO_SEQUENCE_ITEM_BY_ID, new String[] { Integer.toString(zentaBexItemID) });
    }

    @Override
    public List<ZentaBexItem> getZentaBexItems(int zentaBexId) {
        return buildMany(SELECT_ITEMS_FOR_AUDIO_SEQUENCE, new String[] { Integer.toString(zentaBexId) });
    }

    @Override
    public Map<Integer, List<ZentaBexItem>> getZentaBexItemsForAudioSequences(List<Integer> zentaBexIds) {
        // A TreeMap keeps keys in ascending sequence id order; a sequence with no items gets no
        // key, so callers must allow a missing entry rather than an empty list.
        Map<Integer, List<ZentaBexItem>> map = new TreeMap<>();
        if (zentaBexIds != null && !zentaBexIds.isEmpty()) {
            // query in chunks to stay within SQLite's limit on bound parameters
            List<List<Integer>> partitionedList = ExtensionsKt.partition(zentaBexIds, 999);
            // Each chunk is queried on its own; if the same sequence id appears in two chunks, its
            // items are fetched and appended twice, so the ids should be unique.
            for (List<Integer> subList : partitionedList) {
                String whereTemplate = DatabaseUtil.createWhereInClause(ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue(), subList);
                String query =
                        SELECT_ALL_COLUMNS_FROM_TABLE
                                + " where " + whereTemplate
                                + " order by " + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + ", "
                                + ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();
                // Rows come back ordered by sequence id and then sort order, so each list in the
                // map is filled in sort order.
                List<ZentaBexItem> zentaBexItems = buildMany(query, DatabaseUtil.convertToStringArray(subList));

                for (ZentaBexItem zentaBexItem : zentaBexItems) {
                    // Groups items under their own sequence id, creating the list the first time
                    // that id is seen.
                    List<ZentaBexItem> zentaBexItemsForZentaBex = map.get(zentaBexItem.getZentaBexID());
                    if (zentaBexItemsForZentaBex == null) {
                        zentaBexItemsForZentaBex = new ArrayList<>();
                        map.put(zentaBexItem.getZentaBexID(), zentaBexItemsForZentaBex);
                    }

                    zentaBexItemsForZentaBex.add(zentaBexItem);
                }
            }
        }

        return map;
    }

    @Override
    public int getHighestID() {
        Cursor cursor = null;
        // Starts at 0, which is returned for an empty table or when the query throws.
        int id = 0;
        try {
            cursor = database.rawQuery(SELECT_HIGHEST_ID, new String[] {});
            if (cursor.moveToNext()) {
                id = cursor.getInt(0);
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return id;
    }

    @Override
    public int getMaxSortOrder(int zentaBexId) {
        Cursor cursor = null;
        // 0 is returned on error and also for a sequence with no items, since getInt reads the
        // NULL from max() as 0.
        int maxSortOrder = 0;
        try {
            cursor = database.rawQuery(SELECT_MAX_SORT_ORDER, new String[] {Integer.toString(zentaBexId)});
            if (cursor.moveToNext()) {
                maxSortOrder = cursor.getInt(0);
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return maxSortOrder;
    }

    @Override
    public void updateZentaBexItems(List<ZentaBexItem> zentaBexItems) {
        // Only emptiness is checked: a null list throws here, outside the try block, instead of
        // being logged.
        if (zentaBexItems.isEmpty()) {
            return;
        }

        SQLiteStatement updateStatement = null;
        try {
            if (manageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            int defaultAudioSpeedID = RepositoryFactory.INSTANCE.getLookupRepository().getDefaultAudioSpeed().getId();
            updateStatement = database.compileStatement(UPDATE_AUDIO_SEQUENCE_ITEM);
            int updateCount = 0;

            for (ZentaBexItem zentaBexItem : zentaBexItems) {
                int audioSpeedID = zentaBexItem.getAudioSpeedLookup().getId();
                if (audioSpeedID < 1) {
                    audioSpeedID = defaultAudioSpeedID;
                }

                updateStatement.clearBindings();
                updateStatement.bindLong(1, zentaBexItem.getSortOrder());
                updateStatement.bindLong(2, zentaBexItem.isPrimaryLanguage() ? 1 : 0);
                updateStatement.bindLong(3, zentaBexItem.isTargetLanguage() ? 1 : 0);
                updateStatement.bindLong(4, audioSpeedID);
                updateStatement.bindLong(5, zentaBexItem.isPause() ? 1 : 0);
                updateStatement.bindLong(6, zentaBexItem.getZentaBexItemID());

                // executeUpdateDelete returns the number of rows changed, 0 when no row has that
                // item id, so updateCount can be lower than the list size.
                int rows = updateStatement.executeUpdateDelete();
                updateCount += rows;
            }

            // Success is marked only after the whole loop, so one failing item keeps the managed
            // transaction from being marked successful.
            if (manageTransaction) {
                database.setTransactionSuccessful();
            }

            // Logged only when the loop completes without an exception; the count is the sum of
            // rows changed.
            Timber.d("Updated " + updateCount + " audio sequence items");
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            if (manageTransaction) {
                DatabaseUtil.endTransaction(updateStatement, database);
            }
            else if (updateStatement != null) {
                updateStatement.close();
            }
        }
    }

    @Override
    public void deleteZentaBexItems(List<Integer> zentaBexItemIDs) {
        if (zentaBexItemIDs == null || zentaBexItemIDs.isEmpty()) {
            return;
        }

        // doBatchDelete runs on this DAO's database and returns how many rows it removed by item
        // id.
        int deletedCount = DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDelete(
                database,
                ZentaBexItemTableAttribute.TABLE.getAttributeValue(),
                ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue(),
                zentaBexItemIDs
        );
        // For example, asking to delete 5 ids when only 4 exist logs "Only 4 of 5" as an error;
        // duplicate ids in the list also cause a mismatch, and the method carries on either way.
        if (deletedCount != zentaBexItemIDs.size()) {
            Timber.e(new RuntimeException("Only " + deletedCount + " of " + zentaBexItemIDs.size() + " audio sequence items were deleted!"));
        }

        // The debug log lists every requested id, even when fewer rows were actually deleted.
        Timber.d("Deleted audio sequence items %s", StringUtils.join(zentaBexItemIDs, ", "));
    }

    @Override
    public void deleteZentaBexItemsForAudioSequences(List<Integer> zentaBexIds) {
        // Null or empty input returns before the database manager is called.
        if (zentaBexIds == null || zentaBexIds.isEmpty()) {
            return;
        }

        // Unlike deleteZentaBexItems, the deleted count is not checked, since a sequence may
        // have any number of items.
        DataManagerFactory.INSTANCE.getDatabaseManager().doBatchDelete(
                database,
                ZentaBexItemTableAttribute.TABLE.getAttributeValue(),
                ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue(),
                zentaBexIds
        );
    }
}
