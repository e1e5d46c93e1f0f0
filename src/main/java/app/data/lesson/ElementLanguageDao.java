/*
 * Builds the SQL for reading, replacing, updating and deleting rows of the ElementLanguage table,
 * and turns query rows into ElementLanguage objects. The select strings list columns in the order
 * fromCursor reads them by position, so queryList can run selectAll or selectByLanguage and map
 * each row the same way. queryElementIds runs its own single-column query and collects the
 * distinct non-blank ids for one language code. Both query methods log failures through Timber
 * instead of throwing, and close their cursor in a finally block.
 */
package app.data.lesson;

import timber.log.Timber;

import kotlin.text.StringsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.content2.ElementLanguage;


import java.util.ArrayList;
import java.util.HashSet;


/**
 * Data Access Object for the ElementLanguage table.
 */
public final class ElementLanguageDao extends BaseDao {

    /**
     * The column order here fixes the indexes 0 to 7 that fromCursor reads, so adding or moving a
     * column means changing both.
     */
    public static final String selectAll =
        "select elementId, languageCode, textContent, " +
            "secondaryTextContent, romanizedTextContent, audioFileId, " +
            "auxiliaryTextContent, romanizedAuxiliaryTextContent " +
            "from ElementLanguage";

    public static final String selectByLanguage =
        selectAll + " where languageCode = ?";

    /**
     * Returns only two columns, so its rows can't go through fromCursor, which reads eight.
     */
    public static final String selectAudioIds =
        "select elementId, audioFileId from ElementLanguage" +
            " where languageCode = ?";

    public static final String selectElementIds =
        "select elementId from ElementLanguage" +
            " where languageCode = ?";

    /**
     * SQLite's replace into deletes any row that conflicts on a unique key before inserting, so
     * this also works as an upsert; the eight values bind in the listed column order.
     */
    public static final String insertQuery =
        "replace into ElementLanguage(" +
            "elementId, languageCode, textContent, secondaryTextContent, " +
            "romanizedTextContent, audioFileId, auxiliaryTextContent, " +
            "romanizedAuxiliaryTextContent) " +
            "values (?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * The six new values bind first and the two key values last, matching the placeholder order.
     */
    public static final String updateQuery =
        "update ElementLanguage set " +
            "textContent = ?, secondaryTextContent = ?, " +
            "romanizedTextContent = ?, audioFileId = ?, " +
            "auxiliaryTextContent = ?, romanizedAuxiliaryTextContent = ? " +
            "where elementId = ? and languageCode = ?";

    public static final String deleteQuery =
        "delete from ElementLanguage where elementId = ? and languageCode = ?";

    public ElementLanguageDao(SQLiteDatabase database, boolean debug, int limit) {
        super(database, debug, limit);

    }

    /**
     * Maps the current cursor row by column position, so the cursor must come from a query shaped
     * like selectAll; the last constructor argument is passed as null.
     */
    public static ElementLanguage fromCursor(Cursor result) {
        String elementId = result.getString(0);
        String languageCode = result.getString(1);
        String textContent = result.getString(2);
        String secondaryTextContent = result.getString(3);
        String romanizedTextContent = result.getString(4);
        String audioFileId = result.getString(5);
        String auxiliaryTextContent = result.getString(6);
        String romanizedAuxiliaryTextContent = result.getString(7);

        return new ElementLanguage(
            elementId,
            languageCode,
            textContent,
            secondaryTextContent,
            romanizedTextContent,
            audioFileId,
            auxiliaryTextContent,
            romanizedAuxiliaryTextContent,
            null
        );
    }

    /**
     * Runs any query whose columns follow selectAll and maps each row; if the query or a row
     * mapping throws, the error is logged and the rows read so far are returned, so callers get an
     * empty or partial list rather than an exception.
     */
    public final ArrayList<ElementLanguage> queryList(String sql, String[] params) {
        ArrayList<ElementLanguage> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, params);
            while (cursor.moveToNext()) {
                ElementLanguage item = fromCursor(cursor);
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

    public final HashSet<String> queryElementIds(String languageCode) {
        HashSet<String> resultList = new HashSet<>();
        // A blank code returns the empty set without touching the database.
        if (StringsKt.isBlank(languageCode)){
            return resultList;
        }

        Cursor cursor = null;
        try {
            String[] params = new String[]{languageCode};

            cursor = database.rawQuery(selectElementIds, params);

            while (cursor.moveToNext()) {
                String elementId = cursor.getString(0);
                // Null or blank ids are skipped, and the set also drops repeats across rows.
                if (!org.apache.commons.lang3.StringUtils.isNotBlank(elementId)) {
                    continue;
                }

                resultList.add(elementId);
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

}
