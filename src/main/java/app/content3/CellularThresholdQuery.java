/*
 * Loads, on a cache miss, every cellular download limit row from the element database with one
 * fixed query, and returns the rows as DownloadOverCellularLimit objects in query order. The
 * AudioSettingKind key only picks the cache slot, so any key yields the same list.
 */
package app.content3;

import timber.log.Timber;

import kotlin.collections.CollectionsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.audio2.AudioInjections;
import app.cache.ComputingLruCache;
import app.database.queries.LookupSql;
import app.media.DownloadOverCellularLimit;

import java.util.ArrayList;

/**
  LRU cache for cellular data threshold settings.
*/
public final class CellularThresholdQuery extends ComputingLruCache {

    /**
     * Capacity is the count of AudioSettingKind constants, two.
     */
    public static final CellularThresholdQuery INSTANCE =
        new CellularThresholdQuery(AudioSettingKind.values().length);

    @Override
    public final Object compute(Object value) {
        // A key of another type throws ClassCastException; the key's value never reaches the
        // query.
        AudioSettingKind key = (AudioSettingKind) value;

        SQLiteDatabase database =
            AudioInjections.getDatabase().getElementDatabase(true);
        String sql = LookupSql.SELECT_CELLULAR_THRESHOLDS;
        ArrayList rows = new ArrayList();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                int order = cursor.getInt(2);
                int limitMb = cursor.getInt(3);
                // Columns are read by position, but the constructor takes the name last, after
                // order and limit.
                rows.add(new DownloadOverCellularLimit(id, order, limitMb, name));
            }
        } catch (Exception e) {
            // Any exception ends the reading and gives null, which the cache does not keep, so no
            // partial list is cached; the cursor is closed in finally.
            Timber.e(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A table with no rows gives an empty list, not null.
        return CollectionsKt.toList(rows);
    }

    public CellularThresholdQuery(int maxSize) {
        super(maxSize);
    }
}
