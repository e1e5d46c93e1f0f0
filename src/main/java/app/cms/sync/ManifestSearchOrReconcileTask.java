/*
 * Runs, according to kind, either one of eight full-text searches or the reconciliation of one CMS
 * manifest version. Search kinds 0 to 7 hold a language code in subject, the query text in query
 * and the exact-search flag in flag. For those kinds, call builds the matching search table, runs
 * it and turns any exception into a logged empty SearchPage. Kind 8 holds a CmsManifestVersion in
 * subject and a lazily injected settings host in query. For kind 8, flag chooses mergeStagedFiles
 * or mergeForward, and call returns a Pair of the version and a success Boolean. Both merge paths
 * record the version's merge state through the lazily injected manifest repository.
 */
package app.cms.sync;

import kotlin.io.FilesKt;

import app.analytics.AnalyticsSortComparator;
import app.audio2.AudioInjections;
import app.audio2.DatabaseHelperA;
import app.audio2.ManifestRepository;
import app.compose.content.ContentUtils;
import org.jw.jwlanguage.data.model.publication.FileType;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.SceneTypeLookup;
import app.content3.ContentRepository4;
import app.content3.ServiceRegistry;
import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;
import app.database.AppDatabase;
import app.deck.ManifestMergeState;
import app.insets.FileSizeKt;
import app.search.fts.DocumentSearchTable;
import app.search.fts.ElementVariantTable;
import app.search.fts.RomanizedPhraseTable;




import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.user.CmsManifest;
import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

import kotlin.Lazy;


/**
 * Callable that, depending on its kind, either runs one of the full-text searches (kinds 0 to 7)
 * for a language and query, or (kind 8) reconciles a CMS manifest version's files with the
 * CmsFile records in the database. Reconciliation is skipped for the current manifest version.
 */
public final class ManifestSearchOrReconcileTask implements Callable {
    /**
     * Holds the search text for kinds 0 to 7. For kind 8 it holds a Lazy of the SettingsKeysHost,
     * which is resolved only inside mergeStagedFiles.
     */
    public final Object query;
    /**
     * Holds the language code for kinds 0 to 7 and the CmsManifestVersion for kind 8; each branch
     * casts it to the type its kind expects.
     */
    public final Comparable subject;
    /**
     * For kinds 0 to 7 it is passed to search as the exact-search argument. For kind 8 it is
     * isLatestVersion: true selects mergeStagedFiles and false selects mergeForward.
     */
    public final boolean flag;
    /**
     * Set once at construction; it selects the branch of call and so also decides what query and
     * subject hold.
     */
    public final int kind;

    /**
     * Builds the reconciliation task with kind fixed to 8. Because inject returns a Lazy, the
     * settings host is not looked up until it is first needed.
     */
    public ManifestSearchOrReconcileTask(CmsManifestVersion cmsManifestVersion, boolean isLatestVersion) {
        this.kind = 8;
        Intrinsics.checkNotNullParameter(cmsManifestVersion, "cmsManifestVersion");
        this.subject = cmsManifestVersion;
        this.flag = isLatestVersion;
        this.query = org.koin.java.KoinJavaComponent.inject(SettingsKeysHost.class);
    }

    /** Marks the version's files as merged forward and deletes its staging directory. */
    public void mergeForward() {
        CmsManifestVersion cmsManifestVersion = (CmsManifestVersion) this.subject;
        String versionNumber = cmsManifestVersion.getVersionNumber();
        ContentRepository4 deckDao = ServiceRegistry.getDeckDao();
        FileType.Companion cmsFileCompanion = FileType.Companion;
        // The version's JSON file records are read only to gather their ids; nothing on disk is
        // touched until the staging directory is removed.
        Iterable<FileInfo> jsonItems = deckDao.findJsonItems(versionNumber);
        // collectionSizeOrDefault presizes the list to the iterable's size when it is a
        // Collection, and to 10 otherwise.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(jsonItems, 10));
        Iterator it = jsonItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else {
                arrayList.add(Integer.valueOf(((FileInfo) it.next()).cmsFileId));
            }
        }
        // Duplicates are removed before sorting, so ids [7, 3, 7] become [3, 7] and each record
        // receives a single status update.
        List list = kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.CollectionsKt.distinct(arrayList));
        ServiceRegistry.getDeckDao().updateStatus(list, FileStatus.MERGED_FORWARD);
        // The version's state is written only after its files are marked, so both database changes
        // happen before the directory is deleted.
        DatabaseHelperA databaseHelperA = (DatabaseHelperA) ((Lazy) AudioInjections.settingsDefinition).getValue();
        ((ManifestRepository) databaseHelperA).updateVersionState(versionNumber, ManifestMergeState.MERGED_FORWARD);
        String stagingDirectoryPath = cmsManifestVersion.stagingDirectoryPath.getValue();
        File updatesDir = new File(stagingDirectoryPath);
        // deleteRecursively returns false if any entry could not be removed. The failure is only
        // logged, so the version stays recorded as merged forward and call still reports success.
        boolean deleteDirectoryRecursively = FilesKt.deleteRecursively(updatesDir);
        if (!deleteDirectoryRecursively) {
            timber.log.Timber.Forest logger2 = timber.log.Timber.Forest;
            RuntimeException exception = new RuntimeException("Failed to clean staging (updates) directory: " + updatesDir);
            logger2.e(exception);
        }
    }

    /**
     * Moves the staged ".merged" files into place, inserts or updates the matching CmsFile records
     * and logs a warning when files on disk and records in the database differ in number.
     */
    public void mergeStagedFiles() {
        CmsManifestVersion cmsManifestVersion = (CmsManifestVersion) this.subject;
        String versionNumber = cmsManifestVersion.getVersionNumber();
        ContentRepository4 deckDao = ServiceRegistry.getDeckDao();
        FileType.Companion cmsFileCompanion = FileType.Companion;
        Iterable<FileInfo> jsonItems = deckDao.findJsonItems(versionNumber);
        Iterator it = jsonItems.iterator();
        // deleteFile is called on each of the version's existing JSON records before the staged
        // files are moved into place.
        while (it.hasNext()) {
            ((FileInfo) it.next()).deleteFile();
        }
        File updatesDir = new File(cmsManifestVersion.stagingDirectoryPath.getValue());
        File[] fileArrayListFiles = null;
        // listFiles is called only on a directory, so a missing path, a plain file or a failed
        // listing all leave the array null.
        if (updatesDir.isDirectory()) {
            fileArrayListFiles = updatesDir.listFiles();
        }
        // Without a staging listing, the version is marked ERROR and the method returns normally,
        // so call still reports success for it.
        if (fileArrayListFiles == null) {
            DatabaseHelperA databaseHelperA = (DatabaseHelperA) ((Lazy) AudioInjections.settingsDefinition).getValue();
            ManifestMergeState manifestMergeState = ManifestMergeState.ERROR;
            ((ManifestRepository) databaseHelperA).updateVersionState(versionNumber, manifestMergeState);
            timber.log.Timber.Forest logger2 = timber.log.Timber.Forest;
            RuntimeException exception = new RuntimeException(("Updated manifest version " + versionNumber + " with status: ERROR"));
            logger2.e(exception);
            return;
        }
        ArrayList arrayList = new ArrayList();
        // Only entries whose absolute path ends exactly in ".merged" are collected; the check is
        // case-sensitive.
        for (File file : fileArrayListFiles) {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            if (kotlin.text.StringsKt.endsWith(absolutePath, ".merged", false)) {
                arrayList.add(file);
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            File file2 = (File) it2.next();
            String absolutePath2 = file2.getAbsolutePath();
            Intrinsics.checkNotNull(absolutePath2);
            // For example, ".../lesson.json.merged" is renamed to ".../lesson.json".
            String newPath = kotlin.text.StringsKt.removeSuffix(absolutePath2, (CharSequence) ".merged");
            File newFile = new File(newPath);
            // Any entry already at the target path is deleted first so the rename does not collide
            // with it.
            if (newFile.exists()) {
                ContentUtils.deleteRecursively(newFile);
            }
            // A failed rename throws, and call catches it and reports false. Files renamed before
            // it stay renamed, and the version's state is left as it was.
            if (!file2.renameTo(newFile)) {
                throw new RuntimeException(("Could not rename file: " + file2.getAbsolutePath() + "" + newFile.getAbsolutePath()));
            }
        }
        // arrayList2 gathers existing records to re-point at this version; arrayList3 gathers new
        // records to insert.
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        // The directory is listed again so the renamed files are seen under their final names.
        // Every entry is processed, not only the renamed ones.
        File[] fileArrayListFiles2 = updatesDir.listFiles();
        if (fileArrayListFiles2 != null) {
            // Entries are visited in the order set by AnalyticsSortComparator(5).
            List<File> listFiles = (List<File>) kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.ArraysKt.asList(fileArrayListFiles2), new AnalyticsSortComparator(5));
            for (File file3 : listFiles) {
                // Each file's local URL, produced by the settings host, is the key used to find
                // its CmsFile record.
                SettingsKeysHost settingsKeysHost = (SettingsKeysHost) ((Lazy) this.query).getValue();
                String strLocalUrl = ((CmsFileStorage) settingsKeysHost).toLocalUrl(file3);
                FileInfo item = ServiceRegistry.getDeckDao().findByLocalUrl(strLocalUrl);
                // When no record exists, a new one is built for this version. If the build returns
                // null, the failure is logged and the file gets no record.
                if (item == null) {
                    FileInfo fileInfoBuildContentItem = ServiceRegistry.getDeckDao().buildContentItem(file3, versionNumber, true);
                    if (fileInfoBuildContentItem != null) {
                        arrayList3.add(fileInfoBuildContentItem);
                    } else {
                        timber.log.Timber.Forest logger22 = timber.log.Timber.Forest;
                        Exception exception2 = new Exception(("Failed to create a CmsFile for JSON file: '" + FileSizeKt.stripAppPath(file3) + "'"));
                        logger22.e(exception2);
                    }
                } else if (!Intrinsics.areEqual(item.versionNbr, versionNumber)) {
                    FileInfo itemToUpdate = FileInfo.copy(item, versionNumber, null, null, 131067);
                    arrayList2.add(itemToUpdate);
                }
            }
        }
        // Inserts and updates each go through one batch call, which is skipped when there is
        // nothing to write.
        if (!arrayList3.isEmpty()) {
            ServiceRegistry.getDeckDao().getClass();
            AppDatabase.wrapDatabase(null, true).insertAll(arrayList3);
            timber.log.Timber.Forest logger23 = timber.log.Timber.Forest;
            String str2 = ("Inserted " + arrayList3.size() + " new CmsFile records");
            logger23.d(str2);
        }
        if (!arrayList2.isEmpty()) {
            ServiceRegistry.getDeckDao().getClass();
            AppDatabase.wrapDatabase(null, true).updateAll(arrayList2);
            timber.log.Timber.Forest logger24 = timber.log.Timber.Forest;
            String str3 = ("Updated " + arrayList2.size() + " existing CmsFile records");
            logger24.d(str3);
        }
        // The version is marked MERGED as soon as the records are written and before the
        // consistency check below, so a mismatch there only logs.
        DatabaseHelperA databaseHelperA2 = (DatabaseHelperA) ((Lazy) AudioInjections.settingsDefinition).getValue();
        ManifestMergeState manifestMergeState2 = ManifestMergeState.MERGED;
        ((ManifestRepository) databaseHelperA2).updateVersionState(versionNumber, manifestMergeState2);
        timber.log.Timber.Forest logger25 = timber.log.Timber.Forest;
        String str4 = ("Updated manifest version " + versionNumber + " with status: MERGED");
        logger25.d(str4);
        // The disk side lists every entry in the staging directory, strips the app path and sorts
        // the result; a failed listing gives an empty list.
        File[] fileArrayListFiles3 = updatesDir.listFiles();
        List filesOnDisk = kotlin.collections.CollectionsKt.emptyList();
        if (fileArrayListFiles3 != null) {
            ArrayList arrayList4 = new ArrayList(fileArrayListFiles3.length);
            for (File file4 : fileArrayListFiles3) {
                arrayList4.add(FileSizeKt.stripAppPath(file4));
            }
            filesOnDisk = kotlin.collections.CollectionsKt.sorted(arrayList4);
        }
        ContentRepository4 deckDao2 = ServiceRegistry.getDeckDao();
        FileType.Companion cmsFileCompanion2 = FileType.Companion;
        Iterable<FileInfo> jsonItems2 = deckDao2.findJsonItems(versionNumber);
        // The database side takes the localUrl of each of the version's JSON records and drops
        // nulls.
        ArrayList arrayList5 = new ArrayList();
        Iterator it3 = jsonItems2.iterator();
        while (true) {
            if (!it3.hasNext()) {
                break;
            }
            FileInfo cmsFile = (FileInfo) it3.next();
            String localUrl = cmsFile.localUrl;
            if (localUrl != null) {
                arrayList5.add(localUrl);
            }
        }
        List filesInDatabase = kotlin.collections.CollectionsKt.sorted(arrayList5);
        // Only the counts are compared, so two lists of equal length but with different names
        // raise no warning. On a mismatch, for example 3 files on disk and 2 records, both lists
        // are logged in full, one per line, because a limit of -1 disables truncation.
        if (filesInDatabase.size() != filesOnDisk.size()) {
            timber.log.Timber.Forest logger26 = timber.log.Timber.Forest;
            StringBuilder sb = new StringBuilder("WARNING! For manifest version ");
            sb.append(versionNumber);
            sb.append(" there's a discrepancy between the number of files on the file system (");
            sb.append(filesOnDisk.size());
            sb.append(") and the number of CmsFile records in the database (");
            int size = filesInDatabase.size();
            logger26.i(sb.append(size).append(")").toString());
            logger26.i(filesInDatabase.size() + " CmsFiles in database for manifest version " + versionNumber + "\n\t" + kotlin.collections.CollectionsKt.joinToString((Iterable) filesInDatabase, "\n\t", "", "", -1, "...", null));
            logger26.i(filesOnDisk.size() + " JSON files on disk for manifest version " + versionNumber + "\n\t" + kotlin.collections.CollectionsKt.joinToString((Iterable) filesOnDisk, "\n\t", "", "", -1, "...", null));
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String string2;
        Object objSearch;
        String pair;
        Object objSearch2;
        Object objSearch3;
        String pair2;
        Object objSearch4;
        Object objSearch5;
        String pair3;
        String string;
        Object result4;
        // Kinds 0 and 7 use DocumentSearchTable with variants 0 and 1, and kind 1 uses
        // RomanizedPhraseTable. Kinds 2 to 6 use ElementVariantTable with variants 0, 2, 1, 4 and
        // 3. Each one passes null as the last search argument.
        switch (this.kind) {
            case 0:
                String str = (String) this.query;
                string2 = str;
                String str2 = (String) this.subject;
                try {
                    objSearch = new DocumentSearchTable(str2, 0).search(string2, this.flag, null);
                } catch (Exception e) {
                    timber.log.Timber.Forest logger2 = timber.log.Timber.Forest;
                    logger2.e(e, "Exception when searching document content with query '" + string2 + "' for language '" + str2 + "'");
                    objSearch = new SearchPage(kotlin.collections.CollectionsKt.emptyList(), 0);
                }
                return objSearch;
            case 1:
                String str3 = (String) this.query;
                pair = str3;
                String str4 = (String) this.subject;
                try {
                    objSearch2 = new RomanizedPhraseTable(str4).search(pair, this.flag, null);
                } catch (Exception e2) {
                    timber.log.Timber.Forest logger22 = timber.log.Timber.Forest;
                    logger22.e(e2, "Exception when searching phrase element romanized content with query '" + pair + "' for language '" + str4 + "'");
                    objSearch2 = new SearchPage(kotlin.collections.CollectionsKt.emptyList(), 0);
                }
                return objSearch2;
            case 2:
                String str5 = (String) this.query;
                pair2 = str5;
                String str6 = (String) this.subject;
                try {
                    objSearch3 = new ElementVariantTable(str6, 0).search(pair2, this.flag, null);
                } catch (Exception e3) {
                    timber.log.Timber.Forest logger23 = timber.log.Timber.Forest;
                    logger23.e(e3, "Exception when searching phrase element content with query '" + pair2 + "' for language '" + str6 + "'");
                    objSearch3 = new SearchPage(kotlin.collections.CollectionsKt.emptyList(), 0);
                }
                return objSearch3;
            case 3:
                String str7 = (String) this.query;
                pair3 = str7;
                String str8 = (String) this.subject;
                try {
                    objSearch4 = new ElementVariantTable(str8, 2).search(pair3, this.flag, null);
                } catch (Exception e4) {
                    timber.log.Timber.Forest logger24 = timber.log.Timber.Forest;
                    logger24.e(e4, "Exception when searching picture element romanized content with query '" + pair3 + "' for language '" + str8 + "'");
                    objSearch4 = new SearchPage(kotlin.collections.CollectionsKt.emptyList(), 0);
                }
                return objSearch4;
            case 4:
                String str9 = (String) this.query;
                string = str9;
                String str10 = (String) this.subject;
                try {
                    result4 = new ElementVariantTable(str10, 1).search(string, this.flag, null);
                } catch (Exception e5) {
                    timber.log.Timber.Forest logger25 = timber.log.Timber.Forest;
                    logger25.e(e5, "Exception when searching picture element content with query '" + string + "' for language '" + str10 + "'");
                    result4 = new SearchPage(kotlin.collections.CollectionsKt.emptyList(), 0);
                }
                return result4;
            case 5:
                String str11 = (String) this.query;
                pair = str11;
                String str12 = (String) this.subject;
                try {
                    objSearch2 = new ElementVariantTable(str12, 4).search(pair, this.flag, null);
                } catch (Exception e6) {
                    timber.log.Timber.Forest logger26 = timber.log.Timber.Forest;
                    logger26.e(e6, "Exception when searching scene element romanized content with query '" + pair + "' for language '" + str12 + "'");
                    objSearch2 = new SearchPage(kotlin.collections.CollectionsKt.emptyList(), 0);
                }
                return objSearch2;
            case 6:
                String str13 = (String) this.query;
                pair2 = str13;
                String str14 = (String) this.subject;
                try {
                    objSearch3 = new ElementVariantTable(str14, 3).search(pair2, this.flag, null);
                } catch (Exception e7) {
                    timber.log.Timber.Forest logger27 = timber.log.Timber.Forest;
                    logger27.e(e7, "Exception when searching scene element content with query '" + pair2 + "' for language '" + str14 + "'");
                    objSearch3 = new SearchPage(kotlin.collections.CollectionsKt.emptyList(), 0);
                }
                return objSearch3;
            case 7:
                String str15 = (String) this.query;
                pair3 = str15;
                String str16 = (String) this.subject;
                try {
                    objSearch5 = new DocumentSearchTable(str16, 1).search(pair3, this.flag, null);
                } catch (Exception e8) {
                    timber.log.Timber.Forest logger28 = timber.log.Timber.Forest;
                    logger28.e(e8, "Exception when searching sentence permutation content with query '" + pair3 + "' for language '" + str16 + "'");
                    objSearch5 = new SearchPage(kotlin.collections.CollectionsKt.emptyList(), 0);
                }
                return objSearch5;
            // Kind 8 and any kind outside 0 to 7 land here, and subject must then be a
            // CmsManifestVersion, as the kind-8 constructor stores it.
            default:
                CmsManifestVersion cmsManifestVersion = (CmsManifestVersion) this.subject;
                Exception e;
                try {
                    boolean isCurrentVersion = cmsManifestVersion.isCurrentVersion();
                    String versionNumber = cmsManifestVersion.getVersionNumber();
                    try {
                        // The current version is never reconciled, and skipping it counts as
                        // success.
                        if (isCurrentVersion) {
                            timber.log.Timber.Forest logger29 = timber.log.Timber.Forest;
                            String str18 = "Skipping reconciliation of current manifest version " + versionNumber;
                            logger29.d(str18);
                            return new Pair(cmsManifestVersion, Boolean.TRUE);
                        }
                        // Only the merge step is timed; the manifest reload below falls outside
                        // the measured span.
                        long jCurrentTimeMillis = System.currentTimeMillis();
                        if (this.flag) {
                            mergeStagedFiles();
                        } else {
                            mergeForward();
                        }
                        long jCurrentTimeMillis2 = System.currentTimeMillis();
                        // The manifest is reloaded so the version's stored record can be logged
                        // after the merge. A missing manifest, version map or entry logs "null".
                        CmsManifest cmsManifestLoadManifest = ((ManifestRepository) ((DatabaseHelperA) ((Lazy) AudioInjections.settingsDefinition).getValue())).loadManifest();
                        Map map;
                        CmsManifestVersion cmsManifestVersion2 = (cmsManifestLoadManifest == null || (map = cmsManifestLoadManifest.getManifestVersionsByVersionNumber()) == null) ? null : (CmsManifestVersion) map.get(versionNumber);
                        timber.log.Timber.Forest logger210 = timber.log.Timber.Forest;
                        String str19 = "Took " + (jCurrentTimeMillis2 - jCurrentTimeMillis) + "[ms] to reconcile manifest version: " + cmsManifestVersion2;
                        logger210.d(str19);
                        return new Pair(cmsManifestVersion, Boolean.TRUE);
                    } catch (Exception e9) {
                        e = e9;
                        timber.log.Timber.Forest logger211 = timber.log.Timber.Forest;
                        logger211.e(e);
                        return new Pair(cmsManifestVersion, Boolean.FALSE);
                    }
                } catch (Exception e10) {
                    e = e10;
                }
                timber.log.Timber.Forest.e(e);
                return new Pair(cmsManifestVersion, Boolean.FALSE);
        }
    }

    /**
     * Builds a search task and accepts any int as kind. Kinds 1, 3 and 5 check only query for
     * null, so languageCode may be null for them; every other kind checks both.
     */
    public ManifestSearchOrReconcileTask(int kind, String languageCode, String query, boolean exactSearch) {
        this.kind = kind;
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(query, "query");
                this.subject = languageCode;
                this.query = query;
                this.flag = exactSearch;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                Intrinsics.checkNotNullParameter(query, "query");
                this.subject = languageCode;
                this.query = query;
                this.flag = exactSearch;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(query, "query");
                this.subject = languageCode;
                this.query = query;
                this.flag = exactSearch;
                return;
            case 4:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                Intrinsics.checkNotNullParameter(query, "query");
                this.subject = languageCode;
                this.query = query;
                this.flag = exactSearch;
                return;
            case 5:
                Intrinsics.checkNotNullParameter(query, "query");
                this.subject = languageCode;
                this.query = query;
                this.flag = exactSearch;
                return;
            case 6:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                Intrinsics.checkNotNullParameter(query, "query");
                this.subject = languageCode;
                this.query = query;
                this.flag = exactSearch;
                return;
            case 7:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                Intrinsics.checkNotNullParameter(query, "query");
                this.subject = languageCode;
                this.query = query;
                this.flag = exactSearch;
                return;
            default:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                Intrinsics.checkNotNullParameter(query, "query");
                this.subject = languageCode;
                this.query = query;
                this.flag = exactSearch;
                return;
        }
    }
}
