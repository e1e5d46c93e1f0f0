/*
 * Reads and writes audio sequence rows in the user database through Android SQLite, using one
 * shared instance. Each query method opens a readable database from UserDatabase, runs one fixed
 * SQL string from the constants below, reads columns by position and closes the cursor in a
 * finally block. When no row matches, it returns a default: null, an empty list or 0. Query
 * methods catch exceptions and pass them to JWLExceptionUtils.handle rather than throwing. Inserts
 * go through UserDatabase.doInsertOrThrow and deletions through doBatchDelete, and deletion first
 * loads each sequence with getZentaBex so that suggested sequences are kept.
 */
package org.jw.jwlanguage.data.flashcard.zentabex.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.zentabex.dao.ZentaBexDAO;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.database.table.ZentaBexTableAttribute;
import org.jw.jwlanguage.util.JWLExceptionUtils;

public class DefaultZentaBexDAO implements ZentaBexDAO
{

    /**
     * Columns are read back by position, so this order must match the getInt calls in
     * getZentaBex.
     */
    protected static final String SELECT_BY_ID =
            "select " +
                    ZentaBexTableAttribute.COLUMN_SUGGESTED.getAttributeValue() + ", " +
                    ZentaBexTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() +

                    " from " +
                    ZentaBexTableAttribute.TABLE.getAttributeValue() +

                    " where " +
                    ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + " = ?";

    /**
     * Read back by position in getAllAudioSequences as ID, suggested flag, then sort order;
     * ordering by sort order makes the returned list ascend by it, with ties in whatever order
     * SQLite yields.
     */
    protected static final String SELECT_ALL =
            "select " +
                    ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() + ", " +
                    ZentaBexTableAttribute.COLUMN_SUGGESTED.getAttributeValue() + ", " +
                    ZentaBexTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() +

                    " from " +
                    ZentaBexTableAttribute.TABLE.getAttributeValue() +

                    " order by " +
                    ZentaBexTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();

    /**
     * Sorting by ID and taking one row gives the smallest ID; an empty table gives no row, so
     * getLowestZentaBexID keeps its preset 0.
     */
    protected static final String SELECT_LOWEST_ID =
            "select " +
                    ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue() +

                    " from " +
                    ZentaBexTableAttribute.TABLE.getAttributeValue() +

                    " order by " + ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue()+
                    " limit 1";

    /**
     * On an empty table max() still returns one row holding NULL, so getMaxSortOrder reads that
     * row rather than skipping it.
     */
    protected static final String SELECT_MAX_SORT_ORDER =
            "select " +
                    " max(" +
                        ZentaBexTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() +") from " +
                    ZentaBexTableAttribute.TABLE.getAttributeValue();

    /**
     * count(*) always yields exactly one row, so the preset 0 in getNumberOfAudioSequences
     * survives only a failed query.
     */
    protected static final String SELECT_COUNT =
            "select count(*) from " +
                    ZentaBexTableAttribute.TABLE.getAttributeValue();

    /**
     * Bound to 1, the value insertZentaBex stores for a suggested sequence.
     */
    protected static final String SELECT_COUNT_NBR_SUGGESTED =
            "select count(*) from " +
                    ZentaBexTableAttribute.TABLE.getAttributeValue() +

                    " where "+ZentaBexTableAttribute.COLUMN_SUGGESTED.getAttributeValue()+" = ?";

    /**
     * The JVM initializes SingletonHolder, and so creates the instance, on the first call; class
     * initialization is thread-safe.
     */
    public static ZentaBexDAO getInstance()
    {
        return DefaultZentaBexDAO.SingletonHolder.INSTANCE;
    }

    /**
     * Private so that SingletonHolder's field holds the only instance.
     */
    private DefaultZentaBexDAO()
    {
    }

    @Override
    public synchronized int insertZentaBex(boolean suggested, int sortOrder)
    {
        // Stays -1 when the insert throws and handle returns, so callers can tell failure from a
        // real ID.
        int newID = -1;
        try {
            ContentValues values = new ContentValues();
            // Stored as 1 or 0; getZentaBex and the suggested count both treat exactly 1 as
            // suggested.
            values.put(ZentaBexTableAttribute.COLUMN_SUGGESTED.getAttributeValue(), suggested ? 1 : 0);
            values.put(ZentaBexTableAttribute.COLUMN_SORT_ORDER.getAttributeValue(), sortOrder);
            // The row ID from doInsertOrThrow is cast to int; the method is synchronized, so
            // inserts through this instance run one at a time.
            newID = (int)UserDatabase.getInstance().doInsertOrThrow(ZentaBexTableAttribute.TABLE.getAttributeValue(), null, values);
        }
        catch (Exception e)
        {
            JWLExceptionUtils.handle(e);
        }
        return newID;
    }

    @Override
    public ZentaBex getZentaBex(int zentaBexID)
    {
        ZentaBex sequence = null;
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            // The ID is bound as a string because rawQuery takes its arguments as a String array.
            cursor = db.rawQuery(SELECT_BY_ID, new String[] {Integer.toString(zentaBexID)});
            // At most one row is read; if none matches, the method returns null.
            if(cursor.moveToNext()) {
                int columnIndex = 0;
                int suggested = cursor.getInt(columnIndex++);
                int sortOrder = cursor.getInt(columnIndex++);
                sequence = ZentaBex.create(zentaBexID, suggested == 1, sortOrder, null);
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
        return sequence;
    }

    @Override
    public List<ZentaBex> getAllAudioSequences()
    {
        // If reading a row fails, the rows added before it are still returned; with no rows the
        // list is empty, never null.
        List<ZentaBex> audioSequences = new LinkedList<ZentaBex>();
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            cursor = db.rawQuery(SELECT_ALL, new String[]{});
            while(cursor.moveToNext()) {
                int columnIndex = 0;
                int zentaBexID = cursor.getInt(columnIndex++);
                int suggested = cursor.getInt(columnIndex++);
                int sortOrder = cursor.getInt(columnIndex++);
                ZentaBex as = ZentaBex.create(zentaBexID, suggested == 1, sortOrder, null);
                audioSequences.add(as);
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
        return audioSequences;
    }

    @Override
    public int getLowestZentaBexID()
    {
        // Returned unchanged when the table is empty.
        int lowestID = 0;
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            cursor = db.rawQuery(SELECT_LOWEST_ID, new String[]{});
            if(cursor.moveToNext()) {
                lowestID = cursor.getInt(0);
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
        return lowestID;
    }

    @Override
    public int getMaxSortOrder()
    {
        int maxSortOrder = 0;
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            cursor = db.rawQuery(SELECT_MAX_SORT_ORDER, new String[]{});
            if(cursor.moveToNext()) {
                maxSortOrder = cursor.getInt(0);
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
    public int getNumberOfAudioSequences()
    {
        int zentaBexCount = 0;
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            cursor = db.rawQuery(SELECT_COUNT, new String[]{});
            if(cursor.moveToNext()) {
                zentaBexCount = cursor.getInt(0);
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
        return zentaBexCount;
    }

    @Override
    public int getNumberOfSuggestedAudioSequences()
    {
        int zentaBexCount = 0;
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = UserDatabase.getInstance().getReadableDatabase();
            cursor = db.rawQuery(SELECT_COUNT_NBR_SUGGESTED, new String[]{Integer.toString(1)});
            if(cursor.moveToNext()) {
                zentaBexCount = cursor.getInt(0);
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
        return zentaBexCount;
    }

    @Override
    public void deleteAudioSequences(List<Integer> zentaBexIDs)
    {
        // Collects only IDs that exist and are not suggested; for example, given [3, 5, 7] where 5
        // is suggested and 7 has no row, only [3] is deleted and one affected row is expected.
        List<Integer> deletableZentaBexIDs = new ArrayList<Integer>();
        for (int id : zentaBexIDs)
        {
            // Each ID costs one separate query; a lookup that fails is handled inside getZentaBex
            // and yields null, so that ID is skipped.
            ZentaBex zentaBex = getZentaBex(id);
            if(zentaBex != null && !zentaBex.isSuggested())
            {
                deletableZentaBexIDs.add(id);
            }
        }

        int rowsAffected = UserDatabase.getInstance().doBatchDelete(
                ZentaBexTableAttribute.TABLE.getAttributeValue(), ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue(), deletableZentaBexIDs);
        // A mismatch is passed to JWLExceptionUtils.handle rather than thrown here; an ID listed
        // twice is kept twice but deletes one row, so it also triggers this report.
        if(rowsAffected != deletableZentaBexIDs.size()) {
            JWLExceptionUtils.handle(new RuntimeException("Only "+rowsAffected+" of "+deletableZentaBexIDs.size()+" audio sequences were deleted!"));
        }
    }

    /**
     * Holds the instance so it is built lazily on the first getInstance call.
     */
    private static class SingletonHolder
    {
        public static final ZentaBexDAO INSTANCE = new DefaultZentaBexDAO();
    }

}
