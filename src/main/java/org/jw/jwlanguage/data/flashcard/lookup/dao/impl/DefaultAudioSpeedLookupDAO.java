/*
 * Reads every row of the audio speed lookup table in the user database into AudioSpeedLookup
 * objects, ordered by the sort order column. Callers reach one shared instance through
 * getInstance. getAllLookups runs the prebuilt SELECT_ALL query, maps each cursor row by column
 * position, and closes the cursor however the loop ends.
 */
package org.jw.jwlanguage.data.flashcard.lookup.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.AudioSpeedLookupTableAttribute;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.flashcard.lookup.dao.AudioSpeedLookupDAO;
import org.jw.jwlanguage.util.JWLExceptionUtils;

public class DefaultAudioSpeedLookupDAO implements AudioSpeedLookupDAO
{
	/**
	 * The holder class is initialised on the first call, so the single instance is created lazily
	 * and only once.
	 */
	public static AudioSpeedLookupDAO getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private DefaultAudioSpeedLookupDAO()
	{
	}

	@Override
	public List<AudioSpeedLookup> getAllLookups()
	{
		final List<AudioSpeedLookup> lookups = new ArrayList<AudioSpeedLookup>();

		// Declared outside the try so the finally block can close it; it is still null if opening
		// the database or running the query failed.
		Cursor cursor = null;
		try
		{
			final SQLiteDatabase database = UserDatabase.getInstance().getReadableDatabase();

			cursor = database.rawQuery(SELECT_ALL, new String[0]);
			while (cursor.moveToNext())
			{
				// Reset for each row; the reads below must follow the column order of SELECT_ALL,
				// so adding or moving a column means changing both.
				int columnIndex = 0;

				final int lookupID = cursor.getInt(columnIndex++);
				final String naturalKey = cursor.getString(columnIndex++);
				final int sortOrder = cursor.getInt(columnIndex++);
				final String label = cursor.getString(columnIndex++);
				final float speedValue = cursor.getFloat(columnIndex);

				lookups.add(AudioSpeedLookup.create(lookupID, naturalKey, sortOrder, label, speedValue));
			}
		}
		catch (Exception exception)
		{
			// The exception goes to the handler instead of propagating; if the handler returns,
			// the caller gets the rows read before the failure, possibly an empty list.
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
		public static final AudioSpeedLookupDAO INSTANCE = new DefaultAudioSpeedLookupDAO();
	}

	protected static final String SELECT_ALL = "select " + AudioSpeedLookupTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue() + ", " + AudioSpeedLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + ", " +
																						  AudioSpeedLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", " + AudioSpeedLookupTableAttribute.COLUMN_LABEL.getAttributeValue() + ", " +
																						  AudioSpeedLookupTableAttribute.COLUMN_SPEED_VALUE.getAttributeValue() + " from " +
																						  AudioSpeedLookupTableAttribute.TABLE.getAttributeValue() + " order by " + AudioSpeedLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();
}
