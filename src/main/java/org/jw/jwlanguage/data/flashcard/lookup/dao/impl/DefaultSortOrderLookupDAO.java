/*
 * Loads every row of the sort order lookup table from the user database as SortOrderLookup
 * objects, in ascending sort order. getAllLookups runs SELECT_ALL through the shared instance and
 * reads each row by column position. It turns the stored string key into a LocalizationTableKey
 * before building each lookup.
 */
package org.jw.jwlanguage.data.flashcard.lookup.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.SortOrderLookupTableAttribute;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;
import org.jw.jwlanguage.data.flashcard.lookup.dao.SortOrderLookupDAO;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.JWLExceptionUtils;

public class DefaultSortOrderLookupDAO implements SortOrderLookupDAO
{
	/**
	 * Returns the one instance, which is built lazily when the holder class is first initialised.
	 */
	public static SortOrderLookupDAO getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private DefaultSortOrderLookupDAO()
	{
	}

	@Override
	public List<SortOrderLookup> getAllLookups()
	{
		final List<SortOrderLookup> lookups = new ArrayList<SortOrderLookup>();

		Cursor cursor = null;
		try
		{
			final SQLiteDatabase database = UserDatabase.getInstance().getReadableDatabase();

			cursor = database.rawQuery(SELECT_ALL, new String[0]);
			while (cursor.moveToNext())
			{
				// Column positions follow SELECT_ALL: id, natural key, sort order, label, then
				// string key; the last read does not advance the index.
				int columnIndex = 0;

				final int lookupID = cursor.getInt(columnIndex++);
				final String naturalKey = cursor.getString(columnIndex++);
				final int sortOrder = cursor.getInt(columnIndex++);
				final String label = cursor.getString(columnIndex++);
				final String stringKey = cursor.getString(columnIndex);

				lookups.add(SortOrderLookup.create(lookupID, naturalKey, sortOrder, label, LocalizationTableKey.valueOfKey(stringKey)));
			}
		}
		catch (Exception exception)
		{
			// The exception is handled here rather than thrown to the caller; if the handler
			// returns, the list comes back with only the rows added before the failure.
			JWLExceptionUtils.handle(exception);
		}
		finally
		{
			UserDatabase.closeCursor(cursor);
		}

		return lookups;
	}

	private static class SingletonHolder
	{
		public static final SortOrderLookupDAO INSTANCE = new DefaultSortOrderLookupDAO();
	}

	/**
	 * The order by clause is what makes getAllLookups return lookups in ascending sort order.
	 */
	protected static final String SELECT_ALL = "select " + SortOrderLookupTableAttribute.COLUMN_SORT_ORDER_LOOKUP_ID.getAttributeValue() + ", " + SortOrderLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + ", " +
																						  SortOrderLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", " + SortOrderLookupTableAttribute.COLUMN_LABEL.getAttributeValue() + ", " +
																						  SortOrderLookupTableAttribute.COLUMN_STRING_KEY.getAttributeValue() + " from " +
																						  SortOrderLookupTableAttribute.TABLE.getAttributeValue() + " order by " + SortOrderLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();
}
