/*
 * Loads every cellular data threshold lookup row into a list in ascending sort order, building
 * each entry from the id, natural key, sort order and threshold value columns.
 */
package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.dao.user.CellularDataThresholdLookupDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.CellularDataThresholdLookupTableAttribute;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;

import timber.log.Timber;

/**
 * Reads the cellular data threshold lookup table. A failing query is logged and gives the rows read
 * so far.
 */
class DefaultCellularDataThresholdLookupDAO extends AbstractUserDAO implements CellularDataThresholdLookupDAO {

    /**
     * The column order fixes the indexes 0 to 3 that createFromCursor reads.
     */
    private static final String SELECT_ALL =
            "select "
                    + CellularDataThresholdLookupTableAttribute.COLUMN_CELLULAR_DATA_THRESHOLD_LOOKUP_ID.getAttributeValue() + ", "
                    + CellularDataThresholdLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + ", "
                    + CellularDataThresholdLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", "
                    + CellularDataThresholdLookupTableAttribute.COLUMN_THRESHOLD_VALUE.getAttributeValue()
            + " from "
                    + CellularDataThresholdLookupTableAttribute.TABLE.getAttributeValue()
            + " order by "
                    + CellularDataThresholdLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();

    public static CellularDataThresholdLookupDAO getInstance() {
        // Builds the DAO with a null database and the transaction flag true; the factory calls
        // this form when it is given no database.
        return getInstance(null, true);
    }

    public static CellularDataThresholdLookupDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultCellularDataThresholdLookupDAO(database, manageTransaction);
    }

    private DefaultCellularDataThresholdLookupDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    @Override
    public List<CellularDataThresholdLookup> getAllLookups() {
        // The list is created before the query, so a failure still returns a non-null, possibly
        // empty, list.
        List<CellularDataThresholdLookup> lookups = new ArrayList<>();
        Cursor cursor = null;
        try {
            // No selection arguments are passed, since the query has no placeholders.
            cursor = database.rawQuery(SELECT_ALL, null);
            while (cursor.moveToNext()) {
                // Indexes 0, 2 and 3 are read as ints and index 1 as a string, matching the
                // select's column order; the rows keep the sort order that SQL returns.
                lookups.add(CellularDataThresholdLookup.Companion.create(
                        cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            // Runs on success and failure alike, so the cursor is released even when the query or
            // a row read throws.
            DatabaseUtil.closeCursor(cursor);
        }

        return lookups;
    }
}
