/*
 * Reads and writes rows of the audio-sequence item table in the user database, turning each row
 * into a ZentaBexItem and each item back into a row. Inserts and updates reuse one compiled
 * statement for the whole list inside a single transaction, which is marked successful only after
 * every row has been written. Reads run raw queries and read columns by position, so each select's
 * column order must match the cursor reads that follow it. Flags are stored as 1 or 0, and the
 * audio speed is stored as a lookup id that reads turn back into an object through the lookup
 * manager. Exceptions go to JWLExceptionUtils.handle, and cursors and statements are released in
 * finally blocks.
 */
package org.jw.jwlanguage.data.flashcard.zentabex.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.flashcard.zentabex.dao.ZentaBexItemDAO;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.ZentaBexItemTableAttribute;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultZentaBexItemDAO implements ZentaBexItemDAO
{
	/**
	 * The column order here must match the bind order in insertZentaBexItems.
	 */
	protected static final String INSERT_AUDIO_SEQUENCE_ITEM =
			"insert into " + ZentaBexItemTableAttribute.TABLE.getAttributeValue() + "(" +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue() + ") values " +
					"(?, ?, ?, ?, ?, ?);";

	/**
	 * The item id is the bound parameter and is not selected, since getZentaBexItem already has
	 * it; the first column read back is the sequence id.
	 */
	protected static final String SELECT_AUDIO_SEQUENCE_ITEM_BY_ID =
			"select " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue() + " from " +
					ZentaBexItemTableAttribute.TABLE.getAttributeValue() + " where " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + " = ?";

	/**
	 * The sequence id is the filter and is not selected, so the cursor starts with the item id;
	 * rows come back in ascending sort order.
	 */
	protected static final String SELECT_ITEMS_FOR_AUDIO_SEQUENCE =
			"select " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue() + " from " +
					ZentaBexItemTableAttribute.TABLE.getAttributeValue() + " where " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + " = ? order by " +
					ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();

	/**
	 * There is no where or order clause here. getZentaBexItemsForAudioSequences appends both.
	 */
	protected static final String SELECT_ITEMS_FOR_AUDIO_SEQUENCES =
			"select " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + ", " +
					ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue() + " from " +
					ZentaBexItemTableAttribute.TABLE.getAttributeValue();

	/**
	 * Ordering descending with limit 1 returns the largest item id, or no row at all when the
	 * table is empty.
	 */
	protected static final String SELECT_HIGHEST_ID =
			"select " + ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + " from " +
					ZentaBexItemTableAttribute.TABLE.getAttributeValue() + " order by " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + " desc " +
					" limit 1";

	/**
	 * max() is an aggregate, so the query returns one row even when the sequence has no items,
	 * with a NULL value in that case.
	 */
	protected static final String SELECT_MAX_SORT_ORDER =
			"select " + " max(" + ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ") from " +
					ZentaBexItemTableAttribute.TABLE.getAttributeValue() + " where " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + " = ?";

	/**
	 * The where parameter comes last, so updateZentaBexItems must bind the item id sixth, after
	 * the five set columns.
	 */
	protected static final String UPDATE_AUDIO_SEQUENCE_ITEM =
			"update " + ZentaBexItemTableAttribute.TABLE.getAttributeValue() + " set " +
					ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + " = ?, " +
					ZentaBexItemTableAttribute.COLUMN_PRIMARY_LANGUAGE.getAttributeValue() + " = ?, " +
					ZentaBexItemTableAttribute.COLUMN_TARGET_LANGUAGE.getAttributeValue() + " = ?, " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + " = ?, " +
					ZentaBexItemTableAttribute.COLUMN_PAUSE.getAttributeValue() + " = ? where " +
					ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue() + " = ?";

	/**
	 * The holder class is not loaded until this first call, so the instance is created lazily, and
	 * the JVM's class initialisation makes that creation happen once.
	 */
	public static ZentaBexItemDAO getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder
	{
		public static final ZentaBexItemDAO INSTANCE = new DefaultZentaBexItemDAO();
	}

	private DefaultZentaBexItemDAO()
	{
	}

	/**
	 * Synchronized, so two callers cannot interleave their inserts on this shared instance. The
	 * returned ids are in the same order as the input items.
	 */
	@Override
	public synchronized List<Integer> insertZentaBexItems(List<ZentaBexItem> zentaBexItems)
	{
		List<Integer> newIDs = new ArrayList<Integer>();
		if (zentaBexItems == null || zentaBexItems.isEmpty())
		{
			return newIDs;
		}

		SQLiteDatabase db = null;
		SQLiteStatement stmt = null;
		try
		{
			db = UserDatabase.getInstance().getWritableDatabase();
			db.beginTransaction();

			stmt = db.compileStatement(INSERT_AUDIO_SEQUENCE_ITEM);

			for (ZentaBexItem zentaBexItem : zentaBexItems)
			{
				// Stays 0 when the item has no speed lookup, so 0 is the stored value for an item
				// without a speed.
				int audioSpeedLookupID = 0;
				if (zentaBexItem.getAudioSpeedLookup() != null)
				{
					audioSpeedLookupID = zentaBexItem.getAudioSpeedLookup().getID();
				}
				
				// Clears the previous item's values before binding; all six parameters are bound
				// again right after.
				stmt.clearBindings();
				// SQLite bind indexes start at 1, unlike cursor columns, which start at 0.
				int index = 1;
				stmt.bindLong(index++, zentaBexItem.getZentaBexID());
				stmt.bindLong(index++, zentaBexItem.getSortOrder());
				stmt.bindLong(index++, zentaBexItem.isPrimaryLanguage() ? 1 : 0);
				stmt.bindLong(index++, zentaBexItem.isTargetLanguage() ? 1 : 0);
				stmt.bindLong(index++, audioSpeedLookupID);
				stmt.bindLong(index++, zentaBexItem.isPause() ? 1 : 0);
				// executeInsert returns the new rowid as a long, or -1 if this row was not
				// inserted; it is cast to int before being stored.
				long id = stmt.executeInsert();
				newIDs.add((int)id);
			}

			// Reached only when every row was inserted. If an exception occurs, handle is called
			// and the ids collected so far are still returned, but the transaction is never marked
			// successful.
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			JWLExceptionUtils.handle(e);
		}
		finally
		{
			UserDatabase.endTransaction(stmt, db);
		}

		return newIDs;
	}

	@Override
	public ZentaBexItem getZentaBexItem(int zentaBexItemID)
	{
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(SELECT_AUDIO_SEQUENCE_ITEM_BY_ID, new String[] { Integer.toString(zentaBexItemID) });

			// The item id is expected to match at most one row, so only the first row is read;
			// with no match the method falls through to return null.
			if (cursor.moveToNext())
			{
				int index = 0;
				int zentaBexID = cursor.getInt(index++);
				int sortOrder = cursor.getInt(index++);
				int primaryLanguage = cursor.getInt(index++);
				int targetLanguage = cursor.getInt(index++);
				int audioSpeedLookupID = cursor.getInt(index++);
				int pause = cursor.getInt(index++);

				// The passed-in id is used as the item id, because the query does not return it.
				// The stored speed id, including 0, is looked up in the map of all speeds, and
				// whatever the map returns is passed on.
				ZentaBexItem zentaBexItem = ZentaBexItem.create(zentaBexItemID, zentaBexID, sortOrder,
						primaryLanguage == 1, targetLanguage == 1, 
						(AudioSpeedLookup) DataManagerFactory.getLookupManager().getAllAudioSpeedsByID().get(audioSpeedLookupID), pause == 1);
				return zentaBexItem;
			}
		}
		catch (Exception e)
		{
			JWLExceptionUtils.handle(e);
		}
		finally
		{
			UserDatabase.closeCursor(cursor);
		}

		return null;
	}

	@Override
	public List<ZentaBexItem> getZentaBexItems(int zentaBexID)
	{
		// The list starts empty and is returned as-is when there are no rows or when reading fails
		// part way, so callers get an empty or partial list, never null.
		List<ZentaBexItem> zentaBexItems = new LinkedList<ZentaBexItem>();
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(SELECT_ITEMS_FOR_AUDIO_SEQUENCE, new String[] { Integer.toString(zentaBexID) });

			while (cursor.moveToNext())
			{
				int index = 0;
				int zentaBexItemID = cursor.getInt(index++);
				int sortOrder = cursor.getInt(index++);
				int primaryLanguage = cursor.getInt(index++);
				int targetLanguage = cursor.getInt(index++);
				int audioSpeedLookupID = cursor.getInt(index++);
				int pause = cursor.getInt(index++);

				ZentaBexItem zentaBexItem = ZentaBexItem.create(zentaBexItemID, zentaBexID, sortOrder,
						primaryLanguage == 1, targetLanguage == 1, 
						(AudioSpeedLookup) DataManagerFactory.getLookupManager().getAllAudioSpeedsByID().get(audioSpeedLookupID), pause == 1);
				zentaBexItems.add(zentaBexItem);
			}
		}
		catch (Exception e)
		{
			JWLExceptionUtils.handle(e);
		}
		finally
		{
			UserDatabase.closeCursor(cursor);
		}

		return zentaBexItems;
	}

	@Override
	public Map<Integer, List<ZentaBexItem>> getZentaBexItemsForAudioSequences(List<Integer> zentaBexIDs)
	{
		Map<Integer, List<ZentaBexItem>> zentaBexItemsByZentaBexID = new TreeMap<Integer, List<ZentaBexItem>>();
		// Returns an empty map without touching the database when there are no ids.
		if (zentaBexIDs == null || zentaBexIDs.isEmpty())
		{
			return zentaBexItemsByZentaBexID;
		}

		// The clause and whereArgs are both built from the same list, so the placeholders and
		// their arguments stay in the same order.
		String whereInClause = UserDatabase.createWhereInClause(ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue(),
				zentaBexIDs);
		// Sorting by sequence id first and then by sort order makes each list built below already
		// follow sort order.
		String sql = SELECT_ITEMS_FOR_AUDIO_SEQUENCES + " where " + whereInClause + " order by " +
				ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + ", " +
				ZentaBexItemTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();
		String[] whereArgs = UserDatabase.convertToStringArray(zentaBexIDs);

		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(sql, whereArgs);

			while (cursor.moveToNext())
			{
				int index = 0;
				int zentaBexItemID = cursor.getInt(index++);
				int zentaBexID = cursor.getInt(index++);
				int sortOrder = cursor.getInt(index++);
				int primaryLanguage = cursor.getInt(index++);
				int targetLanguage = cursor.getInt(index++);
				int audioSpeedLookupID = cursor.getInt(index++);
				int pause = cursor.getInt(index++);

				ZentaBexItem zentaBexItem = ZentaBexItem.create(zentaBexItemID, zentaBexID, sortOrder,
						primaryLanguage == 1, targetLanguage == 1, 
						(AudioSpeedLookup) DataManagerFactory.getLookupManager().getAllAudioSpeedsByID().get(audioSpeedLookupID), pause == 1);

				// Groups rows by sequence id. For example, ids 3 and 7 with rows (3, order 1), (3,
				// order 2) and (7, order 1) give {3: [both in order], 7: [one]}. A requested id
				// with no items gets no key at all, not an empty list.
				List<ZentaBexItem> zentaBexItems = zentaBexItemsByZentaBexID.get(Integer.valueOf(zentaBexID));
				if (zentaBexItems == null)
				{
					zentaBexItems = new ArrayList<ZentaBexItem>();
					zentaBexItemsByZentaBexID.put(Integer.valueOf(zentaBexID), zentaBexItems);
				}

				zentaBexItems.add(zentaBexItem);
			}
		}
		catch (Exception e)
		{
			JWLExceptionUtils.handle(e);
		}
		finally
		{
			UserDatabase.closeCursor(cursor);
		}

		return zentaBexItemsByZentaBexID;
	}

	@Override
	public int getHighestID()
	{
		// 0 is returned when the table has no rows or when the query fails and handle returns.
		int highestID = 0;
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(SELECT_HIGHEST_ID, new String[] {});

			// The query is limited to one row, so a single moveToNext is enough to read the
			// highest id.
			if (cursor.moveToNext())
			{
				return cursor.getInt(0);
			}
		}
		catch (Exception e)
		{
			JWLExceptionUtils.handle(e);
		}
		finally
		{
			UserDatabase.closeCursor(cursor);
		}

		return highestID;
	}

	@Override
	public int getMaxSortOrder(int zentaBexID)
	{
		int maxSortOrder = 0;
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();

			cursor = db.rawQuery(SELECT_MAX_SORT_ORDER, new String[] { Integer.toString(zentaBexID) });

			// The aggregate always produces a row, so this branch is taken even for a sequence
			// with no items; the returned value then comes from reading a NULL column.
			if (cursor.moveToNext())
			{
				return cursor.getInt(0);
			}
		}
		catch (Exception e)
		{
			JWLExceptionUtils.handle(e);
		}
		finally
		{
			UserDatabase.closeCursor(cursor);
		}

		return maxSortOrder;
	}

	@Override
	public void updateZentaBexItems(List<ZentaBexItem> zentaBexItems)
	{
		// An empty list returns before a transaction is opened.
		if (zentaBexItems.isEmpty())
		{
			return;
		}

		SQLiteDatabase db = null;
		SQLiteStatement stmt = null;
		int nbrRecordsAffected = 0;
		try
		{
			db = UserDatabase.getInstance().getWritableDatabase();
			db.beginTransaction();

			stmt = db.compileStatement(UPDATE_AUDIO_SEQUENCE_ITEM);

			for (ZentaBexItem zentaBexItem : zentaBexItems)
			{
				int audioSpeedLookupID = 0;
				if (zentaBexItem.getAudioSpeedLookup() != null)
				{
					audioSpeedLookupID = zentaBexItem.getAudioSpeedLookup().getID();
				}

				stmt.clearBindings();
				int index = 1;
				stmt.bindLong(index++, zentaBexItem.getSortOrder());
				stmt.bindLong(index++, zentaBexItem.isPrimaryLanguage() ? 1 : 0);
				stmt.bindLong(index++, zentaBexItem.isTargetLanguage() ? 1 : 0);
				stmt.bindLong(index++, audioSpeedLookupID);
				stmt.bindLong(index++, zentaBexItem.isPause() ? 1 : 0);
				// The item id binds the where clause, so the bind order here must match
				// UPDATE_AUDIO_SEQUENCE_ITEM: five set values, then the id.
				stmt.bindLong(index++, zentaBexItem.getZentaBexItemID());
				// Adds the rows changed for each item, so the debug count below is the total for
				// the whole list; an item whose id matches no row adds 0.
				nbrRecordsAffected += stmt.executeUpdateDelete();

			}

			db.setTransactionSuccessful();

			JWLLogger.logDebug("Updated " + nbrRecordsAffected + " audio sequence items");
		}
		catch (Exception e)
		{
			JWLExceptionUtils.handle(e);
		}
		finally
		{
			UserDatabase.endTransaction(stmt, db);
		}
	}

	@Override
	public void deleteZentaBexItems(List<Integer> zentaBexItemIDs)
	{
		// Items are deleted by their own item id, unlike deleteZentaBexItemsForAudioSequences,
		// which deletes by sequence id.
		int rowsAffected = UserDatabase.getInstance().doBatchDelete(ZentaBexItemTableAttribute.TABLE.getAttributeValue(),
				ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ITEM_ID.getAttributeValue(), zentaBexItemIDs);

		// Any difference between the affected count and the list size is reported through handle.
		// For example, if doBatchDelete reports 1 row for ids 5 and 8, the message reads "Only 1
		// of 2". The debug log below runs in either case.
		if (rowsAffected != zentaBexItemIDs.size())
		{
			JWLExceptionUtils.handle(new RuntimeException("Only " + rowsAffected + " of " + zentaBexItemIDs.size() + " audio sequence items were deleted!"));
		}

		JWLLogger.logDebug("Deleted audio sequence items " + StringUtils.join(zentaBexItemIDs, ", "));
	}

	@Override
	public void deleteZentaBexItemsForAudioSequences(List<Integer> zentaBexIDs)
	{
		// The affected count is not checked here, because each sequence can own any number of
		// items, so there is no expected total to compare against.
		UserDatabase.getInstance().doBatchDelete(ZentaBexItemTableAttribute.TABLE.getAttributeValue(),
				ZentaBexItemTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue(), zentaBexIDs);
	}
}
