package app.content3;

import timber.log.Timber;

import kotlin.collections.CollectionsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.audio2.AudioInjections;
import app.cache.ComputingLruCache;
import app.database.queries.LookupSql;
import app.media.AudioSpeed;
import app.media.AudioSpeedPreset;

import java.util.ArrayList;

/**
  LRU cache resolving available audio playback speeds.
*/
public final class AudioSpeedQuery extends ComputingLruCache {

    public static final AudioSpeedQuery INSTANCE =
        new AudioSpeedQuery(AudioSettingKind.values().length);

    @Override
    public final Object compute(Object value) {
        AudioSettingKind kind = (AudioSettingKind) value;

        SQLiteDatabase db =
            AudioInjections.getDatabase().getElementDatabase(true);
        String sql = LookupSql.SELECT_AUDIO_SPEEDS;
        ArrayList speedList = new ArrayList();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                int sort = cursor.getInt(2);
                String desc = cursor.getString(3);
                float mult = cursor.getFloat(4);
                // Columns 0 to 4 map to the constructor arguments in the same order.
                speedList.add(new AudioSpeed(id, name, sort, desc, mult));
            }
        } catch (Exception e) {
            // A failure stops the loop and is logged; null is returned, which the cache does not
            // keep, so no partial list is cached, and the cursor is still closed in finally.
            Timber.e(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return CollectionsKt.toList(speedList);
    }

    public AudioSpeedQuery(int maxSize) {
        super(maxSize);
    }
}
