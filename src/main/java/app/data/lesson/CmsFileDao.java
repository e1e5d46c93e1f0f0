package app.data.lesson;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.FileType;

import app.content2.ChallengeSessionMetric;
import app.content2.ElementMetric;
import app.content2.ElementTypeLookup;
import app.content2.FileInfo;
import app.db.sqlite.SqliteHelpers;
import challenge.ChallengeType;
import timber.log.Timber;

/**
 * Queries of the CmsFile table (publication database) and of the ChallengeSessionMetric and
 * ElementMetric tables (user database). kind names the table the instance is made for, as the
 * callers pass it: 2 challenge-session metrics, 6 element metrics, anything else the publication
 * tables.
 */
public final class CmsFileDao extends BaseDao {

    /** Every column of CmsFile in the order fromCursor reads them. */
    public static final String SELECT_ALL = "select cmsFileId, fileId, versionNbr, fileStatus, filePurpose, fileType, remoteUrl, localUrl, fileName, fileSize, width, height, label, modifiedDatetime, downloadId, languageCode from CmsFile";
    public static final String SELECT_WHERE = SELECT_ALL + " where ";
    public static final String QUERY_BY_ID = SELECT_WHERE + "cmsFileId = ?";
    public static final String QUERY_BY_CMS_ID = SELECT_WHERE + "fileId = ?";
    public static final String QUERY_BY_FILE_TYPE = SELECT_WHERE + "fileType = ? and versionNbr = ?";
    /** The newest version's row first: an update's language file over the one it updates. */
    public static final String QUERY_BY_PURPOSE = SELECT_WHERE + "filePurpose = ? and languageCode = ? order by versionNbr desc";
    public static final String QUERY_STATUS_BY_ID = "select fileStatus from CmsFile where cmsFileId = ?";
    public static final String SELECT_BY_STATUS = SELECT_WHERE + "fileStatus = ?";

    /** CmsFile rows by purpose (WebLinkIcon...). */
    public static final String DEFAULT_QUERY = SELECT_WHERE + "filePurpose = ?";
    public static final String SELECT_AUDIO = SELECT_WHERE + "languageCode = ? and fileId = ? and filePurpose = ?";
    public static final String SELECT_BY_PURPOSE_VERSION_LANGUAGE = SELECT_WHERE + "filePurpose = ? and versionNbr = ? and languageCode = ?";
    public static final String SELECT_BY_KEY_AND_URL = SELECT_WHERE + "fileId = ? and remoteUrl = ?";
    public static final String SELECT_BY_NAME_AND_PURPOSE = SELECT_WHERE + "fileId = ? and filePurpose = ?";
    /** How many CmsFile rows have the purpose, language and status. */
    public static final String FILE_COUNT_QUERY = "select count(*) from CmsFile where filePurpose = ? and languageCode = ? and fileStatus = ?";

    // The language rows the content install writes, bound in the order the installer binds them.
    public static final String INSERT_SCENE_LANGUAGE = "replace into SceneLanguage(sceneId, languageCode, sceneName, fileStatus, fileSize) values (?, ?, ?, ?, ?)";
    public static final String UPDATE_SCENE_LANGUAGE = "update SceneLanguage set sceneName = ?, fileStatus = ?, fileSize = ? where sceneId = ? and languageCode = ?";
    public static final String DELETE_SCENE_LANGUAGE = "delete from SceneLanguage where sceneId = ? and languageCode = ?";
    public static final String INSERT_DOCUMENT_LANGUAGE = "replace into DocumentLanguage(documentId, languageCode, documentName, fileStatus, fileSize) values (?, ?, ?, ?, ?)";
    public static final String UPDATE_DOCUMENT_LANGUAGE = "update DocumentLanguage set documentName = ?, fileStatus = ?, fileSize = ? where documentId = ? and languageCode = ?";
    public static final String DELETE_DOCUMENT_LANGUAGE = "delete from DocumentLanguage where documentId = ? and languageCode = ?";
    public static final String SENTENCE_QUERY = "select sentenceId, sentenceOrder, gettingStarted from Sentence where sentenceId = ?";
    public static final String SENTENCE_LANGUAGES_QUERY = "select sentenceId, languageCode, sentenceName from SentenceLanguage where languageCode = ?";
    public static final String INSERT_SENTENCE_LANGUAGE = "replace into SentenceLanguage(sentenceId, languageCode, sentenceName) values (?, ?, ?)";
    public static final String DELETE_SENTENCE_LANGUAGE = "delete from SentenceLanguage where sentenceId = ? and languageCode = ?";
    public static final String INSERT_SENTENCE_CONTROL = "replace into SentenceControl(sentenceId, languageCode, controlCoordinate) values (?, ?, ?)";
    public static final String INSERT_SENTENCE_CONTROL_VALUE = "replace into SentenceControlValue(sentenceId, languageCode, controlCoordinate, controlValueCoordinate, controlValueText, controlValueHelpText) values (?, ?, ?, ?, ?, ?)";
    public static final String SELECT_TAGS_BY_LANGUAGE = "select tagId, languageCode, tagName from SentenceTagLanguage where languageCode = ?";
    public static final String INSERT_SENTENCE_TAG_LANGUAGE = "replace into SentenceTagLanguage(tagId, languageCode, tagName) values (?, ?, ?)";
    public static final String UPDATE_SENTENCE_TAG_LANGUAGE = "update SentenceTagLanguage set tagName = ? where tagId = ? and languageCode = ?";
    public static final String DELETE_SENTENCE_TAG_LANGUAGE = "delete from SentenceTagLanguage where tagId = ? and languageCode = ?";

    public static final String SELECT_ALL_CHALLENGE_SESSION_METRICS = "select challengeSessionMetricId, entityType, entityId, languageCode, challengeSessionType, completedDatetime, duration, nbrCorrect, nbrIncorrect, nbrChallengesCompleted, nbrChallengesViewed, nbrChallengesTotal from ChallengeSessionMetric";
    public static final String SESSIONS_BY_TYPE = SELECT_ALL_CHALLENGE_SESSION_METRICS + " where challengeSessionType = ? order by completedDatetime desc limit ?";
    public static final String SELECT_ALL_ELEMENT_METRICS = "select elementMetricId, elementId, languageCode, challengeType, rankingDatetime, rankingDuration, rankingChange, ranking from ElementMetric";
    /** The newest metric of each element and language; callers add the where and group by. */
    public static final String SELECT_LATEST = "select LatestRecordsForLanguage.elementMetricId, LatestRecordsForLanguage.elementId, LatestRecordsForLanguage.languageCode, LatestRecordsForLanguage.challengeType, max(LatestRecordsForLanguage.rankingDatetime), LatestRecordsForLanguage.rankingDuration, LatestRecordsForLanguage.rankingChange, LatestRecordsForLanguage.ranking from (select * from ElementMetric where languageCode = ?) as LatestRecordsForLanguage";

    /** Completed challenge sessions per challenge type (user database). */
    public static final String SESSION_COUNTS_BY_TYPE = "select challengeSessionType, count(*) from ChallengeSessionMetric group by challengeSessionType";

    // The search rebuild's queries (RebuildSearchDatabasesRoutine); each takes the language code
    // except ALL_CATALOG_KEYS.
    /** The scene keys that have a row in the given language (publication database). */
    public static final String CONTENT_KEYS_BY_LANGUAGE = "select sceneId from SceneLanguage where languageCode = ?";
    /** How many sentence tags (the tutorial chapters) have a name in the given language. */
    public static final String COUNT_TUTORIALS = "select count(*) from SentenceTagLanguage where languageCode = ?";
    /** How many sentences (the tutorial lessons) have a name in the given language. */
    public static final String COUNT_TUTORIAL_SENTENCES = "select count(*) from SentenceLanguage where languageCode = ?";
    /** Every element id used by a scene, without a language filter. */
    public static final String ALL_CATALOG_KEYS = "select distinct elementId from SceneElement where elementId is not null";

    /** A DAO on the publication database, for the catalog (scene element) queries. */
    public static CmsFileDao getDao() {
        return new CmsFileDao(null, true, 1);
    }

    public CmsFileDao(SQLiteDatabase database, boolean useTransactions, int kind) {
        super(database, useTransactions, (kind == 2 || kind == 6) ? 0 : 1);
    }

    /** A CmsFile row, read in SELECT_ALL's column order. */
    public static FileInfo fromCursor(Cursor cursor) {
        FileStatus status = ElementTypeLookup.fromValue(cursor.getString(3));
        return new FileInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                status != null ? status : FileStatus.UNKNOWN,
                FilePurpose.Companion.valueOfNaturalKey(cursor.getString(4)),
                FileType.Companion.valueOfNaturalKey(cursor.getString(5)),
                cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getLong(9),
                cursor.getInt(10), cursor.getInt(11), cursor.getString(12), cursor.getString(13),
                cursor.getInt(14), cursor.getString(15), null);
    }

    public final ArrayList<FileInfo> queryList(String sql, String[] args) {
        return readRows(sql, args, CmsFileDao::fromCursor);
    }

    /**
     * Each row the query gives, read by reader; a row the reader returns null for is skipped. A
     * failing query is logged and gives the rows read so far.
     */
    private <T> ArrayList<T> readRows(String sql, String[] args, Function<Cursor, T> reader) {
        ArrayList<T> rows = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                T row = reader.apply(cursor);
                if (row != null) {
                    rows.add(row);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    /** The first row the query gives, or null. */
    public final FileInfo querySingle(String sql, String[] args) {
        List<FileInfo> files = queryList(sql, args);
        return files.isEmpty() ? null : files.get(0);
    }

    public final ArrayList<FileInfo> getFilesByType(String fileType) {
        return queryList(SELECT_WHERE + "fileType = ?", new String[]{fileType});
    }

    /** The file with the given fileId (CMS id), or null. */
    public final FileInfo findFile(String fileId) {
        return querySingle(QUERY_BY_CMS_ID, new String[]{fileId});
    }

    /** The file of the given purpose in the given manifest version, or null. */
    public final FileInfo findFile(FilePurpose purpose, String versionNbr) {
        return querySingle(SELECT_WHERE + "filePurpose = ? and versionNbr = ?", new String[]{purpose.getNaturalKey(), versionNbr});
    }

    /** The files with the given fileIds (CMS ids); an empty list queries nothing. */
    public final List<FileInfo> findFiles(List<String> fileIds) {
        if (fileIds == null || fileIds.isEmpty()) {
            return new ArrayList<>();
        }
        return queryList(SELECT_WHERE + SqliteHelpers.buildStringInClause("fileId", fileIds), fileIds.toArray(new String[0]));
    }

    /** The status of each of the given cmsFileIds that has a row, by id. */
    public final Map<Integer, FileStatus> getStatuses(List<Integer> cmsFileIds) {
        LinkedHashMap<Integer, FileStatus> statuses = new LinkedHashMap<>();
        if (cmsFileIds == null || cmsFileIds.isEmpty()) {
            return statuses;
        }
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select cmsFileId, fileStatus from CmsFile where " + SqliteHelpers.buildIntInClause("cmsFileId", cmsFileIds), SqliteHelpers.toStringArray(cmsFileIds));
            while (cursor.moveToNext()) {
                statuses.put(cursor.getInt(0), ElementTypeLookup.fromValue(cursor.getString(1)));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statuses;
    }

    /** Sets the status of the given cmsFileIds; an empty list writes nothing. */
    public final void updateStatus(String fileStatus, List<Integer> cmsFileIds) {
        if (cmsFileIds == null || cmsFileIds.isEmpty()) {
            return;
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(fileStatus);
        for (String id : SqliteHelpers.toStringArray(cmsFileIds)) {
            args.add(id);
        }
        try {
            this.database.execSQL("update CmsFile set fileStatus = ? where " + SqliteHelpers.buildIntInClause("cmsFileId", cmsFileIds), args.toArray());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /** A new CmsFile row; the database assigns its cmsFileId (columns as fromCursor reads them). */
    public static final String INSERT_CMS_FILE = "replace into CmsFile(fileId, versionNbr, fileStatus, filePurpose, fileType, remoteUrl, localUrl, fileName, fileSize, width, height, label, modifiedDatetime, downloadId, languageCode) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    public static final String UPDATE_CMS_FILE = "update CmsFile set versionNbr = ?, fileStatus = ?, localUrl = ?, modifiedDatetime = ?, downloadId = ? where cmsFileId = ?";
    public static final String DELETE_CMS_FILE = "delete from CmsFile where cmsFileId = ?";
    /** The ids of the purpose's files whose status is not the given one. */
    public static final String SELECT_IDS_BY_PURPOSE_NOT_STATUS = "select cmsFileId from CmsFile where filePurpose = ? and fileStatus != ?";

    /** Inserts the files as new rows, each write in one transaction when useTransactions is set. */
    public final void insertAll(List<FileInfo> files) {
        if (files == null || files.isEmpty()) {
            return;
        }
        writeEach(INSERT_CMS_FILE, files, file -> new Object[]{file.fileId, file.versionNbr, file.fileStatus.getNaturalKey(), file.filePurpose.getNaturalKey(), file.fileType.getNaturalKey(), file.displayName, file.localUrl, file.remoteUrl, file.fileSize, file.progress, file.maxProgress, file.checksum, file.md5, file.groupCode, file.languageCode});
    }

    /** Writes the version, status, local URL, modified time and download id of each file's row. */
    public final void updateAll(List<FileInfo> files) {
        if (files == null || files.isEmpty()) {
            return;
        }
        writeEach(UPDATE_CMS_FILE, files, file -> new Object[]{file.versionNbr, file.fileStatus.getNaturalKey(), file.localUrl, file.md5, file.groupCode, file.cmsFileId});
    }

    /** Deletes the files' rows; files without a stored id (below 1) are logged and skipped. */
    public final void delete(List<FileInfo> files) {
        if (files == null || files.isEmpty()) {
            return;
        }
        ArrayList<FileInfo> stored = new ArrayList<>();
        for (FileInfo file : files) {
            if (file == null || file.cmsFileId < 1) {
                Timber.e(new RuntimeException("Skipped deleting CmsFile: " + file));
            } else {
                stored.add(file);
            }
        }
        writeEach(DELETE_CMS_FILE, stored, file -> new Object[]{file.cmsFileId});
    }

    private void writeEach(String sql, List<FileInfo> files, Function<FileInfo, Object[]> args) {
        try {
            if (this.useTransactions) {
                SqliteHelpers.beginTransaction(this.database);
            }
            for (FileInfo file : files) {
                this.database.execSQL(sql, args.apply(file));
            }
            if (this.useTransactions) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.useTransactions) {
                this.database.endTransaction();
            }
        }
    }

    /** The ids of the purpose's files that are not AVAILABLE (downloaded or installed at some point). */
    public final List<Integer> getIdsByPurpose(FilePurpose purpose) {
        return readRows(SELECT_IDS_BY_PURPOSE_NOT_STATUS, new String[]{purpose.getNaturalKey(), FileStatus.AVAILABLE.getNaturalKey()}, cursor -> cursor.getInt(0));
    }

    /** The stored status of a document in a language. */
    public static final String SELECT_DOCUMENT_STATUS = "select fileStatus from DocumentLanguage where documentId = ? and languageCode = ?";

    /** The status of the document in the language, or null when it has no row (publication database). */
    public final FileStatus getDocumentStatus(String documentId, String languageCode) {
        List<FileStatus> statuses = readRows(SELECT_DOCUMENT_STATUS, new String[]{documentId, languageCode}, cursor -> ElementTypeLookup.fromValue(cursor.getString(0)));
        return statuses.isEmpty() ? null : statuses.get(0);
    }

    /**
     * Deletes the challenge-session metrics (user database) of the entities, 998 ids a statement
     * so that with the entity type no statement binds more than 999 values.
     */
    public final void deleteByEntityType(EntityType entityType, List<String> entityIds) {
        if (entityIds == null || entityIds.isEmpty()) {
            return;
        }
        try {
            if (this.useTransactions) {
                SqliteHelpers.beginTransaction(this.database);
            }
            for (List<String> chunk : kotlin.collections.CollectionsKt.chunked(entityIds, 998)) {
                ArrayList<String> args = new ArrayList<>();
                args.add(entityType.getNaturalKey());
                args.addAll(chunk);
                this.database.delete("ChallengeSessionMetric", "entityType = ? and " + SqliteHelpers.buildStringInClause("entityId", chunk), args.toArray(new String[0]));
            }
            if (this.useTransactions) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.useTransactions) {
                this.database.endTransaction();
            }
        }
    }

    /** Challenge-session metrics, read in SELECT_ALL_CHALLENGE_SESSION_METRICS' column order. */
    public final ArrayList<ChallengeSessionMetric> query(String sql, String[] args) {
        return readRows(sql, args, CmsFileDao::sessionMetricFromCursor);
    }

    private static ChallengeSessionMetric sessionMetricFromCursor(Cursor cursor) {
        EntityType entityType = EntityType.Companion.valueOfNaturalKey(cursor.getString(1));
        ChallengeType sessionType = ChallengeType.fromKey(cursor.getString(4));
        if (entityType == null || sessionType == null || cursor.getString(2) == null || cursor.getString(3) == null) {
            return null;
        }
        return new ChallengeSessionMetric(cursor.getInt(0), entityType, cursor.getString(2), cursor.getString(3), sessionType, cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11));
    }

    /** Element metrics, read in SELECT_ALL_ELEMENT_METRICS' column order. */
    public final ArrayList<ElementMetric> queryMetrics(String sql, String[] args) {
        return readRows(sql, args, CmsFileDao::elementMetricFromCursor);
    }

    private static ElementMetric elementMetricFromCursor(Cursor cursor) {
        if (cursor.getString(1) == null || cursor.getString(2) == null) {
            return null;
        }
        return new ElementMetric(cursor.getInt(0), cursor.getString(1), cursor.getString(2), ChallengeType.fromKey(cursor.getString(3)), cursor.getString(4), cursor.getInt(5), cursor.getFloat(6), cursor.getFloat(7));
    }

    /**
     * How many challenge sessions of each type were completed, every ChallengeType present (0
     * when none). A failing query is logged and gives all zeros.
     */
    public final Map<ChallengeType, Integer> selectCategoryUsageFrequency() {
        LinkedHashMap<ChallengeType, Integer> counts = new LinkedHashMap<>();
        for (ChallengeType type : ChallengeType.values()) {
            counts.put(type, 0);
        }
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(SESSION_COUNTS_BY_TYPE, new String[0]);
            while (cursor.moveToNext()) {
                ChallengeType type = ChallengeType.fromKey(cursor.getString(0));
                if (type != null) {
                    counts.put(type, cursor.getInt(1));
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return counts;
    }

    /** The newest metric of each element (SELECT_LATEST with the caller's where clause). */
    public final ArrayList<ElementMetric> queryLatest(String sql, String[] args) {
        return queryMetrics(sql, args);
    }
}
