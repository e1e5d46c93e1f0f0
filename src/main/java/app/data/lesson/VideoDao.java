/*
 * Looks up one Video row by its ID and turns it into a VideoItem; the other SQL constants replace,
 * update or delete a row by the same ID.
 */
package app.data.lesson;

import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.content2.VideoItem;

public final class VideoDao extends BaseDao {

    public static final String selectSql =
        "select videoOrder, logoFileId from Video where videoId = ?";

    public static final String replaceSql =
        "replace into Video(videoId, videoOrder, logoFileId) " +
        "values (?, ?, ?)";

    public static final String updateSql =
        "update Video set videoOrder = ?, logoFileId = ? where videoId = ?";

    public static final String deleteSql =
        "delete from Video where videoId = ?";

    public VideoDao(SQLiteDatabase database, boolean useTransactions, int maxSqlVariables) {
        super(database, useTransactions, 1);
    }

    /**
     * Returns null when no row matches or when the query throws, which is only logged. The given
     * ID is reused in the result rather than read back, and the fourth argument is null.
     */
    public VideoItem findVideo(String videoId) {
        VideoItem result = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectSql, new String[]{videoId});
            if (cursor.moveToNext()) {
                int videoOrder = cursor.getInt(0);
                String logoFileId = cursor.getString(1);
                result = new VideoItem(videoId, videoOrder, logoFileId, null);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
