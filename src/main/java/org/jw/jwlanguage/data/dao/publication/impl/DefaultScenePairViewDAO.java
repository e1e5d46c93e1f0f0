/*
 * Reads scene pair rows, each pairing one scene in a primary language with the same scene in a
 * target language, along with each side's name, file status and file size. The public query
 * methods check their inputs, choose or build an SQL string, and pass it with bound arguments to
 * buildOne or buildMany. Those two run the query, map each row through createFromCursor, log any
 * exception instead of throwing, and close the cursor. Every query starts from one shared select
 * prefix, so the column order is fixed and rows can be read by position.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.ScenePairViewDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;

import timber.log.Timber;

import static org.jw.jwlanguage.data.database.publication.table.ScenePairViewTableAttribute.*;

/**
 * Default DAO implementation for retrieving scene data.
 */
class DefaultScenePairViewDAO extends AbstractPublicationDAO implements ScenePairViewDAO {

    /**
     * Column order here is the contract with createFromCursor, which reads by index from 0 to 12,
     * so adding, removing or reordering a column means changing both together.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE =
            "select "
                    + COLUMN_SCENE_ID.getAttributeValue() + ", "
                    + COLUMN_SCENE_ORDER.getAttributeValue() + ", "
                    + COLUMN_SCENE_NAME.getAttributeValue() + ", "
                    + COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + ", "
                    + COLUMN_PRIMARY_FILE_STATUS.getAttributeValue() + ", "
                    + COLUMN_PRIMARY_FILE_SIZE.getAttributeValue() + ", "
                    + COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + ", "
                    + COLUMN_TARGET_SCENE_NAME.getAttributeValue() + ", "
                    + COLUMN_TARGET_FILE_STATUS.getAttributeValue() + ", "
                    + COLUMN_TARGET_FILE_SIZE.getAttributeValue() + ", "
                    + COLUMN_LOGO_FILE_ID.getAttributeValue() + ", "
                    + COLUMN_SCENE_FILE_ID.getAttributeValue() + ", "
                    + COLUMN_SCENE_CMS_FILE_ID.getAttributeValue() + " "
                    + "from " + TABLE.getAttributeValue();

    /**
     * Placeholders bind in order: scene id, then primary language code, then target language code.
     */
    private static final String SELECT_BY_SCENE_AND_LANGUAGE_PAIR = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where " + COLUMN_SCENE_ID.getAttributeValue() + " = ?" +
            " and " + COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?"
            + " and " + COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";

    /**
     * Returns every scene for one language pair, sorted by scene order.
     */
    private static final String SELECT_BY_LANGUAGE_PAIR = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where " + COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?"
            + " and " + COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?"
            + " order by " + COLUMN_SCENE_ORDER.getAttributeValue();

    /**
     * Matches the language-pair query but also filters on target file status, whose placeholder
     * takes the status's natural key.
     */
    private static final String SELECT_SCENES_BY_LANGUAGE_PAIR_AND_STATUS = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where " + COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?"
            + " and " + COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?"
            + " and " + COLUMN_TARGET_FILE_STATUS.getAttributeValue() + " = ?"
            + " order by " + COLUMN_SCENE_ORDER.getAttributeValue();

    /**
     * Factory that passes a null database and sets manageTransaction to true.
     */
    public static ScenePairViewDAO getInstance() {
        return getInstance(null, true);
    }

    public static ScenePairViewDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultScenePairViewDAO(database, manageTransaction);
    }

    private DefaultScenePairViewDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Maps only the first row, and returns null when no row matches or when the query throws,
     * since the exception is logged rather than rethrown.
     */
    private ScenePairView buildOne(String sql, String[] arguments) {
        ScenePairView scene = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, arguments);
            if (cursor.moveToNext()) {
                scene = createFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return scene;
    }

    /**
     * Maps every row in cursor order. If an exception occurs, the rows read so far are kept, so a
     * failure yields a partial or empty list, never null.
     */
    private List<ScenePairView> buildMany(String sql, String[] arguments) {
        List<ScenePairView> scenesForCategory = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, arguments);
            while (cursor.moveToNext()) {
                ScenePairView scene = createFromCursor(cursor);
                scenesForCategory.add(scene);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }
        return scenesForCategory;
    }

    /**
     * Reads by position, so each getter must match the column at the same index in
     * SELECT_ALL_COLUMNS_FROM_TABLE.
     */
    private ScenePairView createFromCursor(Cursor cursor) {
        int column = 0;
        String sceneId = cursor.getString(column++);
        int sceneOrder = cursor.getInt(column++);
        String primarySceneName = cursor.getString(column++);
        String primaryLanguageCode = cursor.getString(column++);
        String primaryFileStatusValue = cursor.getString(column++);
        int primaryFilesize = cursor.getInt(column++);
        String targetLanguageCode = cursor.getString(column++);
        String targetSceneName = cursor.getString(column++);
        String targetFileStatusValue = cursor.getString(column++);
        int targetFileSize = cursor.getInt(column++);
        String logoCmsFileId = cursor.getString(column++);
        String sceneCmsFileId = cursor.getString(column++);
        // The last selected column is read as an int and passed in the file-version position of
        // the constructor.
        int sceneCmsFileVersion = cursor.getInt(column);

        // Stored status strings become FileStatus values through valueOfNaturalKey, the reverse of
        // the getNaturalKey call used when filtering by status.
        return new ScenePairView(
                sceneId, sceneOrder,
                primarySceneName, primaryLanguageCode, FileStatus.Companion.valueOfNaturalKey(primaryFileStatusValue), primaryFilesize,
                targetLanguageCode, targetSceneName, FileStatus.Companion.valueOfNaturalKey(targetFileStatusValue), targetFileSize,
                logoCmsFileId, sceneCmsFileId, sceneCmsFileVersion,
                0L);
    }

    /**
     * Returns null rather than throwing when no row matches all three keys.
     */
    @Override
    public ScenePairView getScenePair(String sceneCmsId, String primaryLanguageCode, String targetLanguageCode) {
        return buildOne(SELECT_BY_SCENE_AND_LANGUAGE_PAIR, new String[]{sceneCmsId, primaryLanguageCode, targetLanguageCode});
    }

    @Override
    public List<ScenePairView> getScenePairs(List<String> sceneCmsIds, String primaryLanguageCode, String targetLanguageCode) {
        // Missing ids or blank codes return an immutable empty list, unlike the other list
        // methods, which return a new ArrayList.
        if (sceneCmsIds == null || sceneCmsIds.isEmpty() || StringUtils.isBlank(primaryLanguageCode)
                || StringUtils.isBlank(targetLanguageCode)) {
            return Collections.emptyList();
        }

        List<ScenePairView> scenes = new ArrayList<>();

        // SQLITE has a limit on the max arguments in a statement (999 for some versions)
        // The 2 language codes are also included in the arguments list
        List<List<String>> partitions = ExtensionsKt.partition(sceneCmsIds, 997);
        // For example, 2,000 ids split into chunks of 997, 997 and 6, so each query binds at most
        // 999 values. Results are appended chunk by chunk, and no order by is applied.
        for (List<String> oneSetOfSceneCmsIds : partitions) {
            String sql = SELECT_ALL_COLUMNS_FROM_TABLE
                    + " where " + DatabaseUtil.createWhereInClauseForStrings(COLUMN_SCENE_ID.getAttributeValue(), oneSetOfSceneCmsIds)
                    + " and " + COLUMN_PRIMARY_LANGUAGE_CODE.getAttributeValue() + " = ?"
                    + " and " + COLUMN_TARGET_LANGUAGE_CODE.getAttributeValue() + " = ?";
            // The ids come first and the two codes last, matching the where clause, which puts the
            // scene-id condition before the two language conditions.
            List<String> argList = new ArrayList<>(oneSetOfSceneCmsIds);
            argList.add(primaryLanguageCode);
            argList.add(targetLanguageCode);
            String[] args = argList.toArray(new String[0]);

            scenes.addAll(buildMany(sql, args));
        }

        return scenes;

    }

    @Override
    public List<ScenePairView> getScenePairsForLanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        if (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {
            return new ArrayList<>();
        }
        return buildMany(SELECT_BY_LANGUAGE_PAIR, new String[]{primaryLanguageCode, targetLanguageCode});
    }

    @Override
    public List<ScenePairView> getScenePairsForLanguagePairAndStatus(String primaryLanguageCode, String targetLanguageCode, FileStatus fileStatus) {
        // A null status means no status filter, so the call falls back to the plain language-pair
        // query.
        if (fileStatus == null) {
            return getScenePairsForLanguagePair(primaryLanguageCode, targetLanguageCode);
        }

        if (StringUtils.isBlank(primaryLanguageCode) || StringUtils.isBlank(targetLanguageCode)) {
            return new ArrayList<>();
        }
        // Only the target file status is matched; the primary file status plays no part in this
        // filter.
        return buildMany(SELECT_SCENES_BY_LANGUAGE_PAIR_AND_STATUS, new String[]{primaryLanguageCode, targetLanguageCode, fileStatus.getNaturalKey()});
    }

}
