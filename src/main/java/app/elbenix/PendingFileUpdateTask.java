/*
 * Loads the staged common-content JSON of one manifest version, parses it into CMS file records,
 * and adds a pending update for each record to the install options. run calls loadContentDatabase,
 * then createPendingUpdates. A null result from loading (no COMMON_CONTENT record, no staged file,
 * or blank content) counts as success with nothing queued. Each record's download flag depends on
 * its crud type and purpose. Updates are checked against the database ids for that purpose,
 * fetched once per purpose and kept in requiredIdsByPurpose. Inserts are compared with one of
 * three lazily loaded cached records or accepted outright for some purposes.
 */
package app.elbenix;

import app.audio2.AudioInjections;
import app.cache.InstallOptions;
import app.cache.CmsFileIndex;
import app.compose.content.ContentUtils;
import org.jw.jwlanguage.data.model.publication.CrudType;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content3.ArchiveFileStore;
import app.content3.ServiceRegistry;
import app.data.lesson.CmsFileDao;
import app.downloads.ContentEntityMetricComparisonKeys;
import app.welbetor.CmsCommonJsonTransformation;
import app.welbetor.ContentDatabaseCompanion;
import app.welbetor.ContentDatabaseFactory;
import app.database.AppDatabase;
import app.transform.CmsCommonJsonParser;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

public final class PendingFileUpdateTask extends ContentUpdateTaskBase {

    public final CmsManifestVersion manifestVersion;

    /**
     * Ids from the database for each purpose, filled on the first UPDATE record of that purpose
     * and reused for the rest of this task instance.
     */
    public final LinkedHashMap<FilePurpose, Set<Integer>> requiredIdsByPurpose;

    public final Lazy cachedFileOne;

    public final Lazy cachedFileTwo;

    public final Lazy cachedFileThree;

    public PendingFileUpdateTask(CmsManifestVersion cmsManifestVersion) {
        this.manifestVersion = cmsManifestVersion;
        this.requiredIdsByPurpose = new LinkedHashMap<>();
        LazyKt.lazy(CachedCmsFileLookups.DISCARDED_FILE_ONE);
        LazyKt.lazy(CachedCmsFileLookups.DISCARDED_FILE_TWO);
        // Each of these is evaluated at most once, on the first INSERT record whose purpose
        // ordinal selects it.
        this.cachedFileOne = LazyKt.lazy(CachedCmsFileLookups.CACHED_FILE_ONE);
        this.cachedFileTwo = LazyKt.lazy(CachedCmsFileLookups.CACHED_FILE_TWO);
        this.cachedFileThree = LazyKt.lazy(CachedCmsFileLookups.CACHED_FILE_THREE);
    }

    /**
     * Adds a pending update for every record, whether a download is required or not, and returns
     * the number of records processed. A record is marked PENDING_DOWNLOAD only when it needs a
     * download.
     */
    public final int createPendingUpdates(CmsCommonJsonTransformation jsonTransformation) {
        Lazy cachedOne;
        Lazy cachedTwo;
        Lazy cachedThree;
        Set<FileInfo> cmsFiles = (Set) jsonTransformation.cmsFileTransformation.getCmsFiles();
        for (FileInfo fileInfo : cmsFiles) {
            CrudType crudType = fileInfo.crudType;
            CrudType insertType = CrudType.INSERT;
            CrudType updateType = CrudType.UPDATE;
            boolean required = false;
            // Records with crud types other than INSERT and UPDATE skip all checks and are added
            // with required false.
            if (crudType == insertType || crudType == updateType) {
                FilePurpose unknownPurpose = FilePurpose.UNKNOWN;
                FilePurpose filePurpose = fileInfo.filePurpose;
                // UNKNOWN purpose is never required, for inserts as well as updates.
                if (filePurpose == unknownPurpose) {
                    timber.log.Timber.Forest.d("Skipping isDownloadRequired evaluation for CmsFile '" + fileInfo.displayName + "' because its filePurpose is '" + filePurpose + "'");
                } else if (crudType == updateType) {
                    int cmsFileId = fileInfo.cmsFileId;
                    // An UPDATE without a positive primary key cannot be matched against the id
                    // set, so it stays not required.
                    if (cmsFileId < 1) {
                        timber.log.Timber.Forest.d("Can't determine if a file download is required, because the crud type is '" + crudType + "' but the record doesn't have a primary key: " + fileInfo);
                    } else if (cmsFileId >= 1) {
                        Map<FilePurpose, Set<Integer>> map = this.requiredIdsByPurpose;
                        Set<Integer> set = map.get(filePurpose);
                        // Only the first UPDATE record of a purpose queries the database, and the
                        // result is stored for later records.
                        if (set == null) {
                            CmsFileDao dao = AppDatabase.wrapDatabase(null, true);
                            FileStatus.Companion statusCompanion = FileStatus.Companion;
                            set = kotlin.collections.CollectionsKt.toMutableSet(dao.getIdsByPurpose(filePurpose));
                            map.put(filePurpose, set);
                        }
                        // For example, with the set {5, 9} for this purpose, a record with id 9 is
                        // required and one with id 6 is not.
                        required = set.contains(cmsFileId);
                    }
                } else {
                    // INSERT records go by purpose ordinal. Ordinals 0 and 1 are never required;
                    // 2, 3 and 4 are compared with the first, second and third cached record; 8
                    // and 9 are always required; any other ordinal is not required.
                    int ordinal = filePurpose.ordinal();
                    if (ordinal != 0 && ordinal != 1) {
                        int ownerRevision = fileInfo.maxProgress;
                        int ownerId = fileInfo.progress;
                        CrudType recordCrudType = fileInfo.crudType;
                        if (ordinal == 2) {
                            if (recordCrudType == insertType) {
                                cachedOne = this.cachedFileOne;
                                FileInfo cachedFile = (FileInfo) cachedOne.getValue();
                                // The record is required only when the cached record exists and
                                // both its progress and maxProgress equal this record's. For
                                // example, with progress 7 and maxProgress 3 on both, it is
                                // required; if maxProgress differs, it is not.
                                if (cachedFile != null && cachedFile.progress == ownerId) {
                                    FileInfo cachedFileAgain = (FileInfo) cachedOne.getValue();
                                    if (cachedFileAgain != null && cachedFileAgain.maxProgress == ownerRevision) {
                                        required = true;
                                    }
                                }
                            }
                        } else if (ordinal == 3) {
                            if (recordCrudType == insertType) {
                                cachedTwo = this.cachedFileTwo;
                                FileInfo cachedFile = (FileInfo) cachedTwo.getValue();
                                if (cachedFile != null && cachedFile.progress == ownerId) {
                                    FileInfo cachedFileAgain = (FileInfo) cachedTwo.getValue();
                                    if (cachedFileAgain != null && cachedFileAgain.maxProgress == ownerRevision) {
                                        required = true;
                                    }
                                }
                            }
                        } else if (ordinal != 4) {
                            if (ordinal == 8 || ordinal == 9) {
                                required = true;
                            }
                        } else if (recordCrudType == insertType) {
                            cachedThree = this.cachedFileThree;
                            FileInfo cachedFile = (FileInfo) cachedThree.getValue();
                            if (cachedFile != null && cachedFile.progress == ownerId) {
                                FileInfo cachedFileAgain = (FileInfo) cachedThree.getValue();
                                if (cachedFileAgain != null && cachedFileAgain.maxProgress == ownerRevision) {
                                    required = true;
                                }
                            }
                        }
                    }
                }
            }
            if (required) {
                // The copy replaces the record, so the pending update below carries the
                // PENDING_DOWNLOAD status.
                fileInfo = FileInfo.copy(fileInfo, null, FileStatus.PENDING_DOWNLOAD, null, 131063);
            }
            InstallOptions installOptions = getInstallOptions();
            ContentEntityMetricComparisonKeys pendingFileUpdate = new ContentEntityMetricComparisonKeys(fileInfo, required);
            ((CmsFileIndex) installOptions).add(pendingFileUpdate);
        }
        return cmsFiles.size();
    }

    /**
     * Returns the parsed transformation for this manifest version, or null when its COMMON_CONTENT
     * record, the staged file on disk, or non-blank content is missing. The file is read with the
     * platform default charset and parsed against the scene database and this task's install
     * options.
     */
    public final CmsCommonJsonTransformation loadContentDatabase() throws FileNotFoundException {
        String versionNumber = this.manifestVersion.getVersionNumber();
        ((ArchiveFileStore) ServiceRegistry.getDeckDao()).getClass();
        FileInfo file = AppDatabase.wrapDatabase(null, true).findFile(FilePurpose.COMMON_CONTENT, versionNumber);
        if (file == null) {
            return null;
        }
        File contentDatabaseAbsoluteFilePath = new File(getFileStorage().buildCachePath(file));
        if (!contentDatabaseAbsoluteFilePath.exists()) {
            return null;
        }
        Charset defaultCharset = Charset.defaultCharset();
        String stagedContent = ContentUtils.readFileAsString(contentDatabaseAbsoluteFilePath.getAbsolutePath(), defaultCharset);
        if (kotlin.text.StringsKt.isBlank(stagedContent)) {
            return null;
        }
        ContentDatabaseFactory contentDatabaseFactory = ContentDatabaseCompanion.Companion;
        SQLiteDatabase database = AudioInjections.getDatabase().getSceneDatabase(true);
        InstallOptions installOptions = getInstallOptions();
        contentDatabaseFactory.getClass();
        return new CmsCommonJsonParser(database, installOptions, versionNumber).parse(stagedContent);
    }

    /**
     * Any exception from loading, parsing or queuing is logged and reported as false; a null load
     * result returns true without queuing anything.
     */
    @Override
    public final boolean run() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            CmsCommonJsonTransformation loadContentDatabase = loadContentDatabase();
            if (loadContentDatabase == null) {
                return true;
            }
            int createPendingUpdates = createPendingUpdates(loadContentDatabase);
            timber.log.Timber.Forest.i("Took " + (System.currentTimeMillis() - currentTimeMillis) + "[ms] to create " + createPendingUpdates + " PendingFileUpdates");
            return true;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            return false;
        }
    }
}
