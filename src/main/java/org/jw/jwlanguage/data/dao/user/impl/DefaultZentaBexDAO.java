package org.jw.jwlanguage.data.dao.user.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.user.ZentaBexDAO;
import org.jw.jwlanguage.data.model.user.ZentaBex;

import timber.log.Timber;

import static org.jw.jwlanguage.data.database.DatabaseUtil.beginTransaction;
import static org.jw.jwlanguage.data.database.DatabaseUtil.closeCursor;
import static org.jw.jwlanguage.data.database.DatabaseUtil.closeStatement;
import static org.jw.jwlanguage.data.database.DatabaseUtil.endTransaction;
import static org.jw.jwlanguage.data.database.user.table.ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID;
import static org.jw.jwlanguage.data.database.user.table.ZentaBexTableAttribute.COLUMN_SELECTED;
import static org.jw.jwlanguage.data.database.user.table.ZentaBexTableAttribute.COLUMN_SORT_ORDER;
import static org.jw.jwlanguage.data.database.user.table.ZentaBexTableAttribute.COLUMN_SUGGESTED;
import static org.jw.jwlanguage.data.database.user.table.ZentaBexTableAttribute.TABLE;

class DefaultZentaBexDAO extends AbstractUserDAO implements ZentaBexDAO
{
  private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
      "select " + COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue () +
          ", " + COLUMN_SUGGESTED.getAttributeValue () +
          ", " + COLUMN_SORT_ORDER.getAttributeValue () +
          ", " + COLUMN_SELECTED.getAttributeValue () +
          " from " + TABLE.getAttributeValue ();

  private static final String SELECT_BY_ID =
      SELECT_ALL_COLUMNS_FROM_TABLE +
          " where " + COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue () +
          " = ?";

  private static final String SELECT_BY_SELECTED =
      SELECT_ALL_COLUMNS_FROM_TABLE +
          " where " + COLUMN_SELECTED.getAttributeValue () +
          " = ?";

  private static final String SELECT_ALL =
      SELECT_ALL_COLUMNS_FROM_TABLE +
          " order by " + COLUMN_SORT_ORDER.getAttributeValue ();

  private static final String SELECT_MAX_SORT_ORDER =
      "select  max(" + COLUMN_SORT_ORDER.getAttributeValue () +
          ") from " + TABLE.getAttributeValue ();

  private static final String SELECT_COUNT =
      "select count(*) from " + TABLE.getAttributeValue ();

  private static final String SELECT_COUNT_NBR_SUGGESTED =
      "select count(*) from " + TABLE.getAttributeValue () +
          " where " + COLUMN_SUGGESTED.getAttributeValue () +
          " = ?";

  private static final String UPDATE_SELECTED_AUDIO_SEQUENCES =
      "update " + TABLE.getAttributeValue () +
          " set " + COLUMN_SELECTED.getAttributeValue () +
          " = ?";

  /**
   * Get a new instance using the default database and transaction management.
   * @return an {@link ZentaBexDAO} instance.
   */
  public static ZentaBexDAO getInstance ()
  {
    return getInstance (null, true);
  }

  /**
   * Get a new instance.
   * @param database the database the DAO will use.
   * @param manageTransaction whether the DAO should manage transactions (true) or whether transactions are managed externally (false).
   * @return an {@link ZentaBexDAO} instance.
   */
  public static ZentaBexDAO getInstance (SQLiteDatabase database, boolean manageTransaction)
  {
    return new DefaultZentaBexDAO (database, manageTransaction);
  }

  /**
   * Constructor.
   * @param database the database the DAO will use.
   * @param manageTransaction whether the DAO should manage transactions (true) or whether transactions are managed externally (false).
   */
  private DefaultZentaBexDAO (SQLiteDatabase database, boolean manageTransaction)
  {
    super (database, manageTransaction);
  }

  /**
   * Build an {@link ZentaBex} from the results of a select statement.
   * @param sql the SQL select statement.
   * @param args arguments associated with the SQL select statement.
   * @return an {@link ZentaBex} or null.
   */
  private ZentaBex buildOne (String sql, String [] args)
  {
    ZentaBex result = null;
    Cursor cursor = null;
    try
    {
      cursor = database.rawQuery (sql, args);
      if (cursor.moveToNext ())
      {
        result = createFromCursor (cursor);
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      closeCursor (cursor);
    }

    return result;
  }

  /**
   * Build {@link ZentaBex} objects from the result of a select statement.
   * @param sql the SQL select statement.
   * @param args arguments associated with the SQL select statement.
   * @return a list of {@link ZentaBex} objects that may be empty.
   */
  private List<ZentaBex> buildMany (String sql, String [] args)
  {
    // Returns the rows read so far, possibly none, if the query fails.
    List<ZentaBex> result = new LinkedList<> ();
    Cursor cursor = null;
    try
    {
      cursor = database.rawQuery (sql, args);

      while (cursor.moveToNext ())
      {
        result.add (createFromCursor (cursor));
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      closeCursor (cursor);
    }

    return result;
  }

  /**
   * Create an {@link ZentaBex} from the data that a Cursor is pointing to.
   * @param cursor the cursor that points to the audio sequence.
   * @return an {@link ZentaBex} built from the Cursor.
   */
  private ZentaBex createFromCursor (Cursor cursor)
  {
    int zentaBexID = cursor.getInt (0);
    int suggested = cursor.getInt (1);
    int sortOrder = cursor.getInt (2);
    int selected = cursor.getInt (3);

    // Flags are stored as integers and only 1 reads as true; any other stored value reads as
    // false.
    return ZentaBex.Companion.create(zentaBexID, suggested == 1, sortOrder, selected == 1, new ArrayList<>());
  }

  @Override
  public synchronized int insertZentaBex (boolean suggested, int sortOrder)
  {
    int result = -1;
    try
    {
      ContentValues values = new ContentValues ();
      // Booleans are written as 1 or 0 to match the reads in createFromCursor.
      values.put (COLUMN_SUGGESTED.getAttributeValue (), suggested ? 1 : 0);
      values.put (COLUMN_SORT_ORDER.getAttributeValue (), sortOrder);

      // The new row ID is narrowed to int. If the insert throws, the error is logged and -1 is
      // returned. Synchronized, so inserts through one instance run one at a time.
      result = (int) DataManagerFactory.INSTANCE.getDatabaseManager ().doInsertOrThrow (database, TABLE.getAttributeValue (), null, values);
    }
    catch (Exception e)
    {
      Timber.e (e);
    }

    return result;
  }

  @Override
  public ZentaBex getSelectedZentaBex ()
  {
    // Selected rows hold 1, so this returns the first row with the flag set, or null when none is
    // selected.
    return buildOne (SELECT_BY_SELECTED, new String [] { Integer.toString (1) });
  }

  @Override
  public void setSelectedZentaBex (int zentaBexID)
  {
    // IDs below 1 return at once and leave the current selection unchanged.
    if (zentaBexID < 1)
    {
      return;
    }

    SQLiteStatement statement = null;

    try
    {
      if (manageTransaction)
      {
        beginTransaction (database);
      }

      // Clears the flag on every row first, then sets it on the one ID, so at most one row stays
      // selected. With a managed transaction both updates are marked successful together. An ID
      // that matches no row leaves no row selected.
      statement = database.compileStatement (UPDATE_SELECTED_AUDIO_SEQUENCES);
      statement.clearBindings ();
      statement.bindLong (1, 0);
      statement.executeUpdateDelete ();
      statement.close ();

      // The same update with a where clause, so bind 1 is the flag value and bind 2 the ID.
      String sql = UPDATE_SELECTED_AUDIO_SEQUENCES +
          " where " + COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue () +
          " = ?";

      statement = database.compileStatement (sql);
      statement.clearBindings ();
      statement.bindLong (1, 1);
      statement.bindLong (2, zentaBexID);
      statement.executeUpdateDelete ();

      if (manageTransaction)
      {
        database.setTransactionSuccessful ();
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      if (manageTransaction)
      {
        endTransaction (statement, database);
      }
      else
      {
        closeStatement (statement);
      }
    }
  }

  @Override
  public ZentaBex getZentaBex (int zentaBexID)
  {
    return buildOne (SELECT_BY_ID, new String [] { Integer.toString (zentaBexID) });
  }

  @Override
  public List<ZentaBex> getAllAudioSequences ()
  {
    // Rows come back in ascending sort order.
    return buildMany (SELECT_ALL, null);
  }

  @Override
  public int getMaxSortOrder ()
  {
    Cursor cursor = null;
    try
    {
      // Max over an empty table still yields one row, holding NULL rather than no row at all.
      cursor = database.rawQuery (SELECT_MAX_SORT_ORDER, new String [0]);
      if (cursor.moveToNext ())
      {
        return cursor.getInt (0);
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      closeCursor (cursor);
    }

    // 0 is returned when the query fails or yields no row.
    return 0;
  }

  @Override
  public int getNumberOfAudioSequences ()
  {
    Cursor cursor = null;
    try
    {
      cursor = database.rawQuery (SELECT_COUNT, new String [0]);
      if (cursor.moveToNext ())
      {
        // Count always yields exactly one row, so this returns 0 for an empty table.
        return cursor.getInt (0);
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      closeCursor (cursor);
    }

    return 0;
  }

  @Override
  public int getNumberOfSuggestedAudioSequences ()
  {
    Cursor cursor = null;
    try
    {
      // Counts only rows whose suggested flag is stored as 1.
      cursor = database.rawQuery (SELECT_COUNT_NBR_SUGGESTED, new String [] { Integer.toString (1) });
      if (cursor.moveToNext ())
      {
        return cursor.getInt (0);
      }
    }
    catch (Exception e)
    {
      Timber.e (e);
    }
    finally
    {
      closeCursor (cursor);
    }

    return 0;
  }

  @Override
  public void deleteAudioSequences (List<Integer> zentaBexIDs)
  {
    // filter out the suggested audio sequences so that they are not deleted
    List<Integer> deletableIDs = new ArrayList<> ();
    // Each ID costs one select before the delete, and suggested sequences are dropped from the
    // list. For example, IDs 4, 5, 6 where 5 is suggested leave 4 and 6 to delete.
    for (Integer ID : zentaBexIDs)
    {
      ZentaBex zentaBex = getZentaBex (ID);
      if (zentaBex != null && !zentaBex.isSuggested ())
      {
        deletableIDs.add (ID);
      }
    }

    // Returns early when every ID was suggested or the input list is empty.
    if (deletableIDs.isEmpty ())
    {
      return;
    }

    int numberDeleted = DataManagerFactory.INSTANCE.getDatabaseManager ().doBatchDelete (database, TABLE.getAttributeValue (), COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue (), deletableIDs);

    // A count lower than requested is logged as an error but not thrown to the caller.
    if (numberDeleted != deletableIDs.size ())
    {
      Timber.e (new RuntimeException ("Only " + numberDeleted + " of " + deletableIDs.size () + " audio sequences were deleted!"));
    }
  }
}
