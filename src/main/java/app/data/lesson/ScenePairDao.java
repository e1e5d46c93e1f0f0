/*
 * Reads scene rows from the vScenePair view, each joining one scene with its names, file statuses
 * and sizes in a primary and a target language, and maps them into ScenePairView objects. All
 * selects extend selectAll, whose 13 columns fromCursor reads by position. queryList runs any such
 * query, findOne takes the first row for a scene and language pair, and listByLanguages returns
 * all scenes for a pair in scene order after checking that both codes hold non-whitespace text.
 * Query errors are logged through Timber rather than thrown.
 */
package app.data.lesson;

import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import java.util.ArrayList;

import app.content2.ElementTypeLookup;
import app.content2.ScenePairView;

/**
 * Data Access Object for the vScenePair view.
 *
 */
public final class ScenePairDao extends BaseDao {

    public static final String selectAll =
        "select sceneId, sceneOrder, " +
            "sceneName, primaryLanguageCode, primaryFileStatus, " +
            "primaryFileSize, targetLanguageCode, targetSceneName, " +
            "targetFileStatus, targetFileSize, logoFileId, sceneFileId, " +
            "sceneCmsFileId from vScenePair";

    public static final String selectOne =
        selectAll + " where sceneId = ? and primaryLanguageCode = ? " +
            "and targetLanguageCode = ?";

    public static final String selectByOrder =
        selectAll + " where primaryLanguageCode = ? and targetLanguageCode = ? " +
            "order by sceneOrder";

    /**
     * Same as selectByOrder but also keeps only rows whose targetFileStatus equals the third bound
     * value.
     */
    public static final String selectByOrderAndStatus =
        selectAll + " where primaryLanguageCode = ? and targetLanguageCode = ? and targetFileStatus = ? " +
            "order by sceneOrder";

    public ScenePairDao(SQLiteDatabase database, boolean debug, int limit) {
        super(database, debug, limit);
    }

    /**
     * Status strings become typed values through ElementTypeLookup.fromValue; the other columns
     * pass through as read, and the final constructor argument is always 0L.
     */
    public static ScenePairView fromCursor(Cursor result) {
        String sceneId = result.getString(0);
        int sceneOrder = result.getInt(1);
        String sceneName = result.getString(2);
        String primaryLanguageCode = result.getString(3);
        String primaryFileStatus = result.getString(4);
        int primaryFileSize = result.getInt(5);
        String targetLanguageCode = result.getString(6);
        String targetSceneName = result.getString(7);
        String targetFileStatus = result.getString(8);
        int targetFileSize = result.getInt(9);
        String logoFileId = result.getString(10);
        String sceneFileId = result.getString(11);
        int sceneCmsFileId = result.getInt(12);

        return new ScenePairView(
            sceneId,
            sceneOrder,
            sceneName,
            primaryLanguageCode,
            ElementTypeLookup.fromValue(primaryFileStatus),
            primaryFileSize,
            targetLanguageCode,
            targetSceneName,
            ElementTypeLookup.fromValue(targetFileStatus),
            targetFileSize,
            logoFileId, sceneFileId,
            sceneCmsFileId,
            0L
        );
    }

    /**
     * An exception while querying or mapping is logged, the cursor is closed in finally, and the
     * rows collected before the failure are returned.
     */
    public final ArrayList<ScenePairView> queryList(String sql, String[] params) {
        ArrayList<ScenePairView> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, params);
            while (cursor.moveToNext()) {
                ScenePairView item = fromCursor(cursor);
                resultList.add(item);
            }
        } catch (Exception exception) {
            Timber.e(exception);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * Unlike ElementPairDao.findOne, the arguments are bound without a blank check; no matching
     * row or a logged error returns null, and extra matches are ignored.
     */
    public final ScenePairView findOne(String sceneId, String languageCode, String languageCodeEn) {
        Cursor cursor = null;
        ScenePairView scenePair = null;
        try {
            String[] params = new String[]{sceneId, languageCode, languageCodeEn};

            cursor = database.rawQuery(selectOne, params);

            if (cursor.moveToNext()) {
                scenePair = fromCursor(cursor);
            }
        } catch (Exception exception) {
            Timber.e(exception);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return scenePair;
    }

    public final ArrayList<ScenePairView> listByLanguages(String primaryLanguageCode, String targetLanguageCode) {
        // A code counts as present once the scan finds any non-whitespace code point, and stepping
        // by charCount keeps surrogate pairs together. For example "  " leaves hasPrimary false
        // and the method returns an empty list, while " en" stops at 'e'. Both codes must be
        // non-null, since length() is called on them.
        boolean hasPrimary = false;
        int primaryLength = primaryLanguageCode.length();
        for (int index = 0; index < primaryLength; ) {
            int codePoint = primaryLanguageCode.codePointAt(index);
            if (Character.isWhitespace(codePoint)) {
                index += Character.charCount(codePoint);
            } else {
                hasPrimary = true;
                break;
            }
        }

        if (!hasPrimary) {
            return new ArrayList<>();
        }

        // The same scan for the target code; both codes must pass before the database is queried.
        boolean hasTarget = false;
        int targetLength = targetLanguageCode.length();
        for (int index = 0; index < targetLength; ) {
            int codePoint = targetLanguageCode.codePointAt(index);
            if (Character.isWhitespace(codePoint)) {
                index += Character.charCount(codePoint);
            } else {
                hasTarget = true;
                break;
            }
        }

        if (!hasTarget) {
            return new ArrayList<>();
        }

        // selectByOrder sorts by sceneOrder, so the list follows scene order.
        return queryList(selectByOrder, new String[]{primaryLanguageCode, targetLanguageCode});
    }


}
