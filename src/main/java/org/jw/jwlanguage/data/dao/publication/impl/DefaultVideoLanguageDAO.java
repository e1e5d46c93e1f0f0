/*
 * Reads and writes rows of the video-language table in SQLite, where each row is keyed by video id
 * plus language code and maps to a VideoLanguage. The SQL strings are built once from the table
 * attribute enum. Reads pass their arguments to rawQuery, while each write compiles one
 * SQLiteStatement and reuses it for every item. The manageTransaction flag given at construction
 * decides whether each write method begins and ends its own transaction or leaves that to a caller
 * sharing the database. Exceptions are logged through Timber and swallowed, so callers get null,
 * an empty or partial map, or no effect instead of a thrown error.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.VideoLanguageDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.VideoLanguageTableAttribute;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;

import timber.log.Timber;

class DefaultVideoLanguageDAO extends AbstractPublicationDAO implements VideoLanguageDAO {

    /**
     * The column order here fixes the cursor indices in getVideoLanguage: caption is 0, video file
     * id is 1 and selected CMS file id is 2. Reordering the columns means updating those indices.
     */
    private static final String SELECT_BY_VIDEO_ID_AND_LANGUAGE =
        "select " +
             VideoLanguageTableAttribute.COLUMN_CAPTION.getAttributeValue() +  ", " +
             VideoLanguageTableAttribute.COLUMN_VIDEO_FILE_ID.getAttributeValue() + ", " +
             VideoLanguageTableAttribute.COLUMN_SELECTED_CMS_FILE_ID.getAttributeValue() +
        " from " + VideoLanguageTableAttribute.TABLE.getAttributeValue() +
        " where " +
            VideoLanguageTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + " = ? and " +
            VideoLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Video id comes first here, so every other column sits one index later than in the single-row
     * query: caption is 1, file id is 2 and selected id is 3.
     */
    private static final String SELECT_ALL_BY_LANGUAGE =
        "select " +
            VideoLanguageTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + ", " +
            VideoLanguageTableAttribute.COLUMN_CAPTION.getAttributeValue() +  ", " +
            VideoLanguageTableAttribute.COLUMN_VIDEO_FILE_ID.getAttributeValue() + ", " +
            VideoLanguageTableAttribute.COLUMN_SELECTED_CMS_FILE_ID.getAttributeValue() +
        " from " + VideoLanguageTableAttribute.TABLE.getAttributeValue() +
        " where " +
            VideoLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * SQLite's "replace into" deletes any row that conflicts on a unique or primary key and then
     * inserts the new one. Where such a key exists, inserting an existing video and language pair
     * therefore overwrites it instead of failing.
     */
    private static final String INSERT_VIDEO_LANGUAGE =
        "replace into " + VideoLanguageTableAttribute.TABLE.getAttributeValue() + "(" +
            VideoLanguageTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + ", " +
            VideoLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + ", " +
            VideoLanguageTableAttribute.COLUMN_CAPTION.getAttributeValue() + ", " +
            VideoLanguageTableAttribute.COLUMN_VIDEO_FILE_ID.getAttributeValue() + ", " +
            VideoLanguageTableAttribute.COLUMN_SELECTED_CMS_FILE_ID.getAttributeValue() +
        ") values (?, ?, ?, ?, ?)";

    /**
     * The placeholders take the three new values first and the two key values last.
     * updateVideoLanguages binds them in that same order.
     */
    private static final String UPDATE_VIDEO_LANGUAGE =
        "update " + VideoLanguageTableAttribute.TABLE.getAttributeValue() +
        " set " +
            VideoLanguageTableAttribute.COLUMN_CAPTION.getAttributeValue() + " = ?, " +
            VideoLanguageTableAttribute.COLUMN_VIDEO_FILE_ID.getAttributeValue() + " = ?, " +
            VideoLanguageTableAttribute.COLUMN_SELECTED_CMS_FILE_ID.getAttributeValue() + " = ?" +
        " where " +
            VideoLanguageTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + " = ? and " +
            VideoLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Changes only the selected CMS file id, leaving the caption and video file id untouched.
     */
    private static final String UPDATE_SELECTED_VIDEO =
        "update " + VideoLanguageTableAttribute.TABLE.getAttributeValue() +
        " set " +
            VideoLanguageTableAttribute.COLUMN_SELECTED_CMS_FILE_ID.getAttributeValue() + " = ?" +
        " where " +
            VideoLanguageTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + " = ? and " +
            VideoLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";

    private static final String DELETE_BY_VIDEO_ID_AND_LANGUAGE =
            "delete from " + VideoLanguageTableAttribute.TABLE.getAttributeValue() +
            " where " +
                VideoLanguageTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + " = ? and " +
                VideoLanguageTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue() + " = ?";


    public static VideoLanguageDAO getInstance() {
        // Convenience form that hands a null database and manageTransaction true straight to the
        // constructor.
        return getInstance(null, true);
    }

    public static VideoLanguageDAO getInstance(final SQLiteDatabase database, final boolean manageTransaction) {
        return new DefaultVideoLanguageDAO(database, manageTransaction);
    }

    private DefaultVideoLanguageDAO(final SQLiteDatabase database, final boolean manageTransaction) {
        super(database, manageTransaction);
    }

    @Override
    public VideoLanguage getVideoLanguage(final String videoId,
                                          final String languageCode) {
        // A null or empty id or code skips the query entirely, and the method returns null.
        if (!StringUtils.isEmpty(videoId) && !StringUtils.isEmpty(languageCode)) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(SELECT_BY_VIDEO_ID_AND_LANGUAGE,
                                           new String[] {videoId, languageCode});
                // Only the first matching row is used, because the loop returns on its first pass.
                // If no row matches, the loop falls through to the null at the end.
                while (cursor.moveToNext()) {
                    final String caption = cursor.getString(0);
                    final String videoFileId = cursor.getString(1);
                    final int selectedCmsFileId = cursor.getInt(2);
                    return new VideoLanguage(videoId, languageCode, caption, videoFileId,
                            selectedCmsFileId, null);
                }
            }
            catch (final Exception exception) {
                Timber.e(exception);
            }
            finally {
                // Runs on the early return as well, so the cursor is closed whether a row was
                // found or not.
                DatabaseUtil.closeCursor(cursor);
            }
        }

        return null;
    }

    @Override
    public Map<String, VideoLanguage> getVideoLanguages(final String languageCode) {
        // A TreeMap keeps the entries sorted by the natural string order of the video id, so "v10"
        // comes before "v2". If two rows share a video id, the later row replaces the earlier one.
        final Map<String, VideoLanguage> map = new TreeMap<>();

        Cursor cursor = null;
        try {
            // languageCode is not checked here. Android rejects a null bind argument with
            // IllegalArgumentException, which is caught below, so a null code yields an empty map.
            cursor = database.rawQuery(SELECT_ALL_BY_LANGUAGE, new String[] {languageCode});
            while (cursor.moveToNext()) {
                final String videoId = cursor.getString(0);
                final String caption = cursor.getString(1);
                final String videoFileId = cursor.getString(2);
                final int selectedCmsFileId = cursor.getInt(3);
                map.put(videoId, new VideoLanguage(videoId, languageCode, caption, videoFileId,
                        selectedCmsFileId, null));
            }
        }
        catch (final Exception exception) {
            Timber.e(exception);
        }
        finally {
            DatabaseUtil.closeCursor(cursor);
        }

        // If reading fails partway, the map still holds the rows added before the exception.
        return map;
    }

    @Override
    public void insertVideoLanguages(final List<VideoLanguage> videoLanguages) {
        if (videoLanguages != null && !videoLanguages.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                // When manageTransaction is false, the caller owns the surrounding transaction,
                // and this method neither begins nor commits one.
                if (manageTransaction) {
                    DatabaseUtil.beginTransaction(database);
                }
                // The statement is compiled once and then rebound for each item, which avoids
                // parsing the SQL again per row.
                statement = database.compileStatement(INSERT_VIDEO_LANGUAGE);

                for(final VideoLanguage videoLanguage : videoLanguages){
                    // Clears the previous item's values so that none carry over into this row.
                    statement.clearBindings();

                    statement.bindString(1, videoLanguage.getVideoId());
                    statement.bindString(2, videoLanguage.getLanguageCode());
                    // bindString throws IllegalArgumentException for a null value. A null caption
                    // or file id therefore stops the loop, and the catch below leaves the
                    // remaining items unwritten.
                    statement.bindString(3, videoLanguage.getCaption());
                    statement.bindString(4, videoLanguage.getVideoFileId());
                    // The int id is widened to long, because SQLiteStatement binds integers only
                    // as longs.
                    statement.bindLong(5, videoLanguage.getSelectedCmsFileId());

                    statement.executeInsert();
                }
                if (manageTransaction) {
                    // Reached only if every item ran without an exception, so any failure leaves
                    // the transaction unmarked as successful.
                    database.setTransactionSuccessful();
                }
            }
            catch (final Exception exception) {
                Timber.e(exception);
            }
            finally {
                if (manageTransaction) {
                    // With a managed transaction, the statement goes to DatabaseUtil together with
                    // the database. Otherwise the else branch below closes it directly.
                    DatabaseUtil.endTransaction(statement, database);
                }
                else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    @Override
    public void updateVideoLanguages(final List<VideoLanguage> videoLanguages) {
        // An UPDATE only changes rows that already exist, so items with no matching video and
        // language pair are silently skipped, and the affected-row count is ignored.
        if (videoLanguages != null && !videoLanguages.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (manageTransaction) {
                    DatabaseUtil.beginTransaction(database);
                }
                statement = database.compileStatement(UPDATE_VIDEO_LANGUAGE);

                for(final VideoLanguage videoLanguage : videoLanguages){
                    statement.clearBindings();

                    // The bind order mirrors UPDATE_VIDEO_LANGUAGE: positions 1 to 3 take the new
                    // values and positions 4 and 5 take the key.
                    statement.bindString(1, videoLanguage.getCaption());
                    statement.bindString(2, videoLanguage.getVideoFileId());
                    statement.bindLong(3, videoLanguage.getSelectedCmsFileId());
                    statement.bindString(4, videoLanguage.getVideoId());
                    statement.bindString(5, videoLanguage.getLanguageCode());

                    statement.executeUpdateDelete();
                }
                if (manageTransaction) {
                    database.setTransactionSuccessful();
                }
            }
            catch (final Exception exception) {
                Timber.e(exception);
            }
            finally {
                if (manageTransaction) {
                    DatabaseUtil.endTransaction(statement, database);
                }
                else if (statement != null) {
                    statement.close();
                }
            }

        }
    }

    @Override
    public void updateSelectedVideo(final String videoId,
                                    final String languageCode,
                                    final int selectedCmsFileId) {
        // Uses the same guard as getVideoLanguage, so a null or empty id or code means nothing is
        // executed and no transaction is opened.
        if (!StringUtils.isEmpty(videoId) && !StringUtils.isEmpty(languageCode)) {
            SQLiteStatement statement = null;
            try {
                if (manageTransaction) {
                    DatabaseUtil.beginTransaction(database);
                }
                statement = database.compileStatement(UPDATE_SELECTED_VIDEO);

                // Position 1 is the new value and positions 2 and 3 form the key, matching the
                // placeholders in UPDATE_SELECTED_VIDEO.
                statement.bindLong(1, selectedCmsFileId);
                statement.bindString(2, videoId);
                statement.bindString(3, languageCode);

                // If no row matches the pair, zero rows change and no error is raised.
                statement.executeUpdateDelete();

                if (manageTransaction) {
                    database.setTransactionSuccessful();
                }
            }
            catch (final Exception exception) {
                Timber.e(exception);
            }
            finally {
                if (manageTransaction) {
                    DatabaseUtil.endTransaction(statement, database);
                }
                else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    @Override
    public void deleteVideoLanguages(final List<VideoLanguage> videoLanguages) {
        if (videoLanguages != null && !videoLanguages.isEmpty()) {
            SQLiteStatement statement = null;
            try {
                if (manageTransaction) {
                    DatabaseUtil.beginTransaction(database);
                }
                statement = database.compileStatement(DELETE_BY_VIDEO_ID_AND_LANGUAGE);

                for(final VideoLanguage videoLanguage : videoLanguages){
                    // Null items and items with an empty key are skipped here instead of reaching
                    // bindString, so a single bad entry does not abort the whole batch as it would
                    // in insert or update.
                    if (videoLanguage != null && !StringUtils.isEmpty(videoLanguage.getVideoId()) && !StringUtils.isEmpty(videoLanguage.getLanguageCode())) {
                        statement.clearBindings();
                        statement.bindString(1, videoLanguage.getVideoId());
                        statement.bindString(2, videoLanguage.getLanguageCode());
                        statement.executeUpdateDelete();
                    }
                }
                if (manageTransaction) {
                    database.setTransactionSuccessful();
                }
            }
            catch (final Exception exception) {
                Timber.e(exception);
            }
            finally {
                if (manageTransaction) {
                    // This cleanup is the same as in the other write methods, so the statement is
                    // released on both the success path and the failure path.
                    DatabaseUtil.endTransaction(statement, database);
                }
                else if (statement != null) {
                    statement.close();
                }
            }
        }
    }

}
