/*
 * Reads and updates per-language video data in the VideoLanguage table, where each row is keyed by
 * video ID and language code. mapVideoLanguages loads every row for one language into a map by
 * video ID. updateSelectedCmsFile changes only the selected file ID of one row, inside a
 * transaction when useTransactions is set. Both methods log errors rather than throw them.
 */
package app.data.lesson;

import kotlin.text.StringsKt;
import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.content2.VideoLanguage;
import app.db.sqlite.SqliteHelpers;

import java.util.TreeMap;

public final class VideoLanguageDao extends BaseDao {

    public static final String selectByVideoSql =
        "select caption, videoFileId, selectedCmsFileId from VideoLanguage " +
                "where videoId = ? and languageCode = ?";

    public static final String selectByLanguageSql =
        "select videoId, caption, videoFileId, selectedCmsFileId from VideoLanguage where languageCode = ?";

    public static final String replaceSql =
        "replace into VideoLanguage(videoId, languageCode, caption, videoFileId, selectedCmsFileId) " +
        "values (?, ?, ?, ?, ?)";

    public static final String updateSql =
        "update VideoLanguage set caption = ?, videoFileId = ?, selectedCmsFileId = ? " +
                "where videoId = ? and languageCode = ?";

    public static final String updateSelectedCmsFileSql =
        "update VideoLanguage set selectedCmsFileId = ? where videoId = ? and languageCode = ?";

    public static final String deleteSql =
        "delete from VideoLanguage where videoId = ? and languageCode = ?";

    public VideoLanguageDao(SQLiteDatabase database, boolean useTransactions, int maxSqlVariables) {
        super(database, useTransactions, 1);
    }

    /**
     * The map is sorted by video ID, and if a video ID repeats, the last row read wins. On a query
     * error, the rows read before it are kept and returned.
     */
    public TreeMap mapVideoLanguages(String languageCode) {
        TreeMap map = new TreeMap<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectByLanguageSql, new String[]{languageCode});
            while (cursor.moveToNext()) {
                String videoId = cursor.getString(0);
                String caption = cursor.getString(1);
                String videoFileId = cursor.getString(2);
                int selectedCmsFileId = cursor.getInt(3);
                // The constructor takes the selected file ID first, unlike the column order, and
                // the passed language code fills every entry.
                VideoLanguage videoLanguage = new VideoLanguage(selectedCmsFileId, videoId, languageCode,
                        caption, videoFileId, null);
                map.put(videoId, videoLanguage);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    public void updateSelectedCmsFile(int cmsFileId, String videoId, String languageCode) {
        // An empty or whitespace-only video ID or language code returns without touching the
        // database.
        if (StringsKt.isBlank(videoId) || StringsKt.isBlank(languageCode)) {
            return;
        }
        boolean useTrans = useTransactions;
        SQLiteDatabase db = database;
        SQLiteStatement stmt = null;
        try {
            if (useTrans) {
                SqliteHelpers.beginTransaction(db);
            }
            stmt = db.compileStatement(updateSelectedCmsFileSql);
            stmt.bindLong(1, cmsFileId);
            stmt.bindString(2, videoId);
            stmt.bindString(3, languageCode);
            // The affected-row count is ignored, so an update that matches no row passes silently
            // and inserts nothing.
            stmt.executeUpdateDelete();
            if (useTrans) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // With a transaction, the statement is handed to SqliteHelpers.endTransaction;
            // otherwise it is closed here directly.
            if (useTrans) {
                SqliteHelpers.endTransaction(db, stmt);
            } else if (stmt != null) {
                stmt.close();
            }
        }
    }
}
