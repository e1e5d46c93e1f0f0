/*
 * Reads joined lesson-element rows from the vElementPair view, each pairing one element's text,
 * audio and picture data in a primary and a target language, and maps them into LessonElement
 * objects. Every query starts from selectAll, whose 35 columns fromCursor reads by position.
 * queryList runs a query and collects rows, findOne uses it for a single element and language
 * pair, and listByElementIds splits a large id list into batches so each statement stays within
 * SQLite's bound-parameter limit. Failures are logged through Timber and yield null, empty or
 * partial results rather than exceptions.
 */
package app.data.lesson;

import timber.log.Timber;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.model.publication.ElementType;
import app.content2.ElementTypeLookup;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.LessonElement;
import app.db.sqlite.SqliteHelpers;

/**
 * Data Access Object for the vElementPair view.
 *
 */
public final class ElementPairDao extends BaseDao {

    /**
     * The column order here defines the indexes 0 to 34 used in fromCursor, so the two must change
     * together.
     */
    public static final String selectAll =
        "select categoryId, documentId, documentOrder, documentName, " +
            "elementId, elementOrder, elementType, primaryLanguageCode, " +
            "primaryTextContent, secondaryTextContent, " +
            "primaryAudioCmsFileId, primaryAudioFileId, primaryAudioFileSize, " +
            "primaryAudioFileRemoteUrl, primaryAudioFileLocalUrl, " +
            "primaryAudioFileStatus, primaryAudioFileDownloadId, " +
            "targetLanguageCode, targetTextContent, romanizedTextContent, " +
            "targetAuxiliaryTextContent, romanizedAuxiliaryTextContent, " +
            "targetAudioCmsFileId, targetAudioFileId, targetAudioFileSize, " +
            "targetAudioFileRemoteUrl, targetAudioFileLocalUrl, " +
            "targetAudioFileStatus, targetAudioFileDownloadId, " +
            "pictureCmsFileId, pictureFileId, pictureFileRemoteUrl, " +
            "pictureFileLocalUrl, pictureFileStatus, pictureFileSize " +
            "from vElementPair";

    public static final String selectOne =
        selectAll + " where elementId = ? and primaryLanguageCode = ? " +
            "and targetLanguageCode = ?";

    /**
     * Rows come back sorted by elementOrder, so a document's elements keep their lesson order.
     */
    public static final String selectByDocument =
        selectAll + " where documentId = ? and primaryLanguageCode = ? " +
            "and targetLanguageCode = ? order by elementOrder";

    /**
     * distinct keeps each element id once even when the view yields several rows for it in the
     * same language pair.
     */
    public static final String selectElementIds =
        "select " +
            " distinct(elementId) from vElementPair" +
            " where primaryLanguageCode = ? and targetLanguageCode = ?";

    public ElementPairDao(SQLiteDatabase database, boolean debug, int limit) {
        super(database, debug, limit);
    }

    /**
     * Builds a LessonElement from the current row; the cursor must already be positioned on a row
     * of a selectAll-shaped query.
     */
    public static LessonElement fromCursor(Cursor result) {

        String categoryId = result.getString(0);
        String documentId = result.getString(1);
        int documentOrder = result.getInt(2);
        String documentName = result.getString(3);

        String elementId = result.getString(4);
        int elementOrder = result.getInt(5);
        int elementType = result.getInt(6);
        String primaryLanguageCode = result.getString(7);
        String primaryTextContent = result.getString(8);
        String secondaryTextContent = result.getString(9);
        int primaryAudioCmsFileId = result.getInt(10);
        String primaryAudioFileId = result.getString(11);
        int primaryAudioFileSize = result.getInt(12);
        String primaryAudioFileRemoteUrl = result.getString(13);
        String primaryAudioFileLocalUrl = result.getString(14);
        String primaryAudioFileStatus = result.getString(15);
        int primaryAudioFileDownloadId = result.getInt(16);

        String targetLanguageCode = result.getString(17);
        String targetTextContent = result.getString(18);
        String romanizedTextContent = result.getString(19);
        String targetAuxiliaryTextContent = result.getString(20);
        String romanizedAuxiliaryTextContent = result.getString(21);
        int targetAudioCmsFileId = result.getInt(22);
        String targetAudioFileId = result.getString(23);
        int targetAudioFileSize = result.getInt(24);
        String targetAudioFileRemoteUrl = result.getString(25);
        String targetAudioFileLocalUrl = result.getString(26);
        String targetAudioFileStatus = result.getString(27);
        int targetAudioFileDownloadId = result.getInt(28);
        int pictureCmsFileId = result.getInt(29);
        String pictureFileId = result.getString(30);
        String pictureFileRemoteUrl = result.getString(31);
        String pictureFileLocalUrl = result.getString(32);
        String pictureFileStatus = result.getString(33);
        int pictureFileSize = result.getInt(34);

        // The stored integer type id becomes an ElementType enum through the companion's lookup.
        ElementType typeEnum = ElementType.Companion.valueOfId(elementType);

        // Text and picture strings that come back null are replaced by empty strings, so the built
        // element holds no null for these nine values; audio ids, URLs and statuses are passed
        // through unchanged and may be null.
        String text1 = (primaryTextContent != null) ? primaryTextContent : "";
        String text2 = (secondaryTextContent != null) ? secondaryTextContent : "";
        String textEn = (targetTextContent != null) ? targetTextContent : "";
        String romanized = (romanizedTextContent != null) ? romanizedTextContent : "";
        String auxText1 = (targetAuxiliaryTextContent != null) ? targetAuxiliaryTextContent : "";
        String romanizedAux1 = (romanizedAuxiliaryTextContent != null) ? romanizedAuxiliaryTextContent : "";
        String pictureId = (pictureFileId != null) ? pictureFileId : "";
        String pictureRemoteUrl = (pictureFileRemoteUrl != null) ? pictureFileRemoteUrl : "";
        String pictureLocalUrl = (pictureFileLocalUrl != null) ? pictureFileLocalUrl : "";
        // The picture status string is turned into a FileStatus through ElementTypeLookup, while
        // the audio statuses stay raw strings.
        FileStatus status = ElementTypeLookup.fromValue(pictureFileStatus);
        // Rows from this view always build elements with this flag false.
        boolean isMediaYoutube = false;

        return new LessonElement(
            categoryId,
            documentId,
            documentOrder,
            documentName,

            elementId,
            elementOrder,
            typeEnum,
            primaryLanguageCode,
            text1,
            text2,
            primaryAudioCmsFileId,
            primaryAudioFileId,
            primaryAudioFileSize,
            primaryAudioFileRemoteUrl,
            primaryAudioFileLocalUrl,
            primaryAudioFileStatus,
            primaryAudioFileDownloadId,
            targetLanguageCode,
            textEn,
            romanized,
            auxText1,
            romanizedAux1,
            targetAudioCmsFileId,
            targetAudioFileId,
            targetAudioFileSize,
            targetAudioFileRemoteUrl,
            targetAudioFileLocalUrl,
            targetAudioFileStatus,
            targetAudioFileDownloadId,
            pictureCmsFileId,
            pictureId,
            pictureRemoteUrl,
            pictureLocalUrl,
            status,
            pictureFileSize,
            isMediaYoutube
        );
    }

    /**
     * Maps every row of the given query; an exception during the query or mapping is logged, the
     * cursor is still closed, and the rows already read are returned.
     */
    public final ArrayList<LessonElement> queryList(String sql, String[] params) {
        ArrayList<LessonElement> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, params);
            while (cursor.moveToNext()) {
                LessonElement item = fromCursor(cursor);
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
     * Any blank argument returns null without a query. When several rows match, only the first is
     * used; no match or a logged failure also gives null.
     */
    public final LessonElement findOne(String elementId, String languageCode, String languageCodeEn) {
        if (StringsKt.isBlank(elementId) || StringsKt.isBlank(languageCode) ||
            StringsKt.isBlank(languageCodeEn)) {
            return null;
        }

        Cursor cursor = null;
        LessonElement element = null;
        try {
            String[] params = new String[]{elementId, languageCode, languageCodeEn};

            cursor = database.rawQuery(selectOne, params);

            if (cursor.moveToNext()) {
                element = fromCursor(cursor);
            }
        } catch (Exception exception) {
            Timber.e(exception);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return element;
    }

    /**
     * Returns an empty list when there are no ids or either code is blank. Results are
     * concatenated batch by batch in the order the database returns them, since selectAll has no
     * order by.
     */
    public final List<LessonElement> listByElementIds(String elementLanguageCode, String targetLanguageCode, List<String> elementIds) {
        if (elementIds.isEmpty() || StringsKt.isBlank(elementLanguageCode) ||
            StringsKt.isBlank(targetLanguageCode)) {
            return Collections.emptyList();
        }

        ArrayList<LessonElement> results = new ArrayList<>();
        // the ids are queried in chunks of 997
        for (List<String> batch : CollectionsKt.chunked(elementIds, 997)) {
            // Each batch of 997 ids plus the two language codes makes at most 999 bound
            // parameters, SQLite's long-standing default limit; for example 2000 ids run as
            // batches of 997, 997 and 6, so three queries.
            String sql = selectAll + " where " + SqliteHelpers.buildStringInClause("elementId", batch) + " and primaryLanguageCode = ? and targetLanguageCode = ?";

            // Values are bound in clause order: the batch ids for the in clause first, then the
            // primary and target codes for the two trailing placeholders.
            ArrayList<String> values = new ArrayList<>(batch);
            values.add(elementLanguageCode);
            values.add(targetLanguageCode);

            String[] params = values.toArray(new String[0]);
            // A failing batch is logged inside queryList and adds nothing or only part of its
            // rows, while the remaining batches still run.
            results.addAll(queryList(sql, params));
        }

        return results;
    }

}
