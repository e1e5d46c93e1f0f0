package org.jw.jwlanguage.data.dao.user.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.dao.user.SortOrderLookupDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.user.table.SortOrderLookupTableAttribute;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.user.lookup.SortOrderLookup;

import timber.log.Timber;

/**
 * Reads the sort order lookup table. The string key column holds the app string id of the label.
 * A failing query, or a string key that names no app string, is logged and ends the read with the
 * rows read so far.
 */
class DefaultSortOrderLookupDAO extends AbstractUserDAO implements SortOrderLookupDAO {

    /**
     * The column order fixes the indexes 0 to 4 read below.
     */
    private static final String SELECT_ALL =
            "select "
                    + SortOrderLookupTableAttribute.COLUMN_SORT_ORDER_LOOKUP_ID.getAttributeValue() + ", "
                    + SortOrderLookupTableAttribute.COLUMN_NATURAL_KEY.getAttributeValue() + ", "
                    + SortOrderLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue() + ", "
                    + SortOrderLookupTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
                    + SortOrderLookupTableAttribute.COLUMN_STRING_KEY.getAttributeValue()
            + " from "
                    + SortOrderLookupTableAttribute.TABLE.getAttributeValue()
            + " order by "
                    + SortOrderLookupTableAttribute.COLUMN_SORT_ORDER.getAttributeValue();

    public static SortOrderLookupDAO getInstance() {
        return getInstance(null, true);
    }

    public static SortOrderLookupDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultSortOrderLookupDAO(database, manageTransaction);
    }

    private DefaultSortOrderLookupDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    @Override
    public List<SortOrderLookup> getAllLookups() {
        List<SortOrderLookup> lookups = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_ALL, null);
            while (cursor.moveToNext()) {
                lookups.add(SortOrderLookup.Companion.create(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getString(3), AppStringKey.valueOfAppStringId(cursor.getString(4))));
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return lookups;
    }
}
