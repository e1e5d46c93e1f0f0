/*
 * Repository over the CMS file table. It builds FileInfo records for local files, looks records up
 * by id, CMS id, local URL, language or version, and reads and writes install status. It also
 * keeps two cached maps, one for document files and one for scene files, from file id to the local
 * File. Its dependencies are injected as Koin lazies. The constructor starts StateRefreshCoroutine
 * on the LazyHolder view-model scope. Every database method here creates its own CmsFileDao. The
 * cached maps are filled on the first getter call; CacheWarmupAction resets and refills them and
 * then sets readyState to true.
 */
package app.content3;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.data.model.user.CmsManifest;
import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

import app.audio2.DatabaseHelperA;
import app.audio2.ManifestRepository;
import org.jw.jwlanguage.data.model.publication.FileType;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.ElementTypeLookup;
import app.content2.FileSupport;
import app.content2.SceneTypeLookup;
import app.core.LazyHolder;
import app.data.lesson.BaseDao;
import app.data.lesson.CmsFileDao;
import app.data.lesson.SceneDao;
import app.db.sqlite.SqliteHelpers;
import app.support.work.AppSupportKt;
import org.koin.java.KoinJavaComponent;
import app.util.OptionalValue;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ContentRepository4 implements ArchiveFileStore, KoinComponent {
    public final Object contentDbStore;
    public final String commonFileName;
    /**
     * Map from file id to OptionalValue of the local File; it starts empty and is only ever
     * replaced, never changed in place.
     */
    public Object documentFiles;
    public final Object languageStore;
    public final Object manifestStore;
    /**
     * Resolved from ProviderFactory.FALSE_FLOW on first access; CacheWarmupAction casts its value
     * to MutableStateFlow and sets it to true.
     */
    public final kotlin.Lazy readyState;
    public Object sceneFiles;
    public final Object sceneStore;

    public ContentRepository4() {
        kotlin.LazyThreadSafetyMode lazyThreadMode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        // inject returns lazies, so no dependency is looked up here; only languageStore is
        // resolved inside this constructor, when the coroutine is launched.
        this.languageStore = KoinJavaComponent.inject(LazyHolder.class);
        this.manifestStore = KoinJavaComponent.inject(DatabaseHelperA.class);
        this.sceneStore = KoinJavaComponent.inject(MediaRepository.class);
        this.contentDbStore = KoinJavaComponent.inject(ContentRepository.class);
        // Both caches start as the same empty map, and the getters read empty as "not loaded yet".
        Map emptyMap = MapsKt.emptyMap();
        this.documentFiles = emptyMap;
        this.sceneFiles = emptyMap;
        this.commonFileName = "common.json";
        this.readyState = LazyKt.lazy(ProviderFactory.FALSE_FLOW);
        // The launch comes last, so every field is already assigned when StateRefreshCoroutine can
        // first see this repository.
        BuildersKt.launch(((LazyHolder) ((kotlin.Lazy) this.languageStore).getValue()).getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateRefreshCoroutine(this, null));
    }

    /**
     * Records with a null or blank fileId are dropped first. Each remaining record maps its fileId
     * to the File at its built data path, or to OptionalValue.EMPTY when that path is blank. If a
     * fileId repeats, the later record's value wins but the key keeps its first position. Example:
     * records ("a", path "/d/a.json") and ("", any path) give {"a" → File("/d/a.json")}.
     */
    public static final LinkedHashMap indexByFileName(ArrayList arrayList) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            String fileId = ((FileInfo) obj).fileId;
            if (fileId != null && !StringsKt.isBlank(fileId)) {
                arrayList2.add(obj);
            }
        }
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            FileInfo fileInfo = (FileInfo) it.next();
            String fileId = fileInfo.fileId;
            String filePath = FileSupport.getSettingsKeysHost(FileInfo.Companion).buildDataPath(fileInfo);
            OptionalValue wrapValueOrNull = !StringsKt.isBlank(filePath)
                    ? new OptionalValue(new File(filePath))
                    : OptionalValue.EMPTY;
            linkedHashMap.put(fileId, wrapValueOrNull);
        }
        return linkedHashMap;
    }

    /**
     * Returns null for a null or missing file, a null or blank version, or an extension that
     * FileType does not recognize (that case is logged). The remote directory comes from the
     * stored manifest's entry for versionNumber, and isUpdate picks the subfolder.
     */
    public final FileInfo buildContentItem(File file, String versionNumber, boolean isUpdate) {
        if (file == null || !file.exists() || versionNumber == null || StringsKt.isBlank(versionNumber)) {
            return null;
        }
        ManifestRepository manifestRepository = (ManifestRepository) (DatabaseHelperA) ((kotlin.Lazy) this.manifestStore).getValue();
        manifestRepository.getClass();
        CmsManifest manifest = manifestRepository.loadManifest();
        CmsManifestVersion cmsManifestVersion = null;
        String remoteDirectory = null;
        if (manifest != null) {
            Map map = manifest.getManifestVersionsByVersionNumber();
            if (map != null) {
                cmsManifestVersion = (CmsManifestVersion) map.get(versionNumber);
            }
        }
        if (cmsManifestVersion != null) {
            remoteDirectory = cmsManifestVersion.getRemoteDirectory();
        }
        // isUpdate selects the remote subfolder: "updates" when true, "complete" otherwise.
        String directoryName = isUpdate ? "updates" : "complete";
        String fileName = file.getName();
        // Splits at the last dot. "scene.mp4" gives base "scene" and extension "mp4"; a name with
        // no dot, such as "readme", gives "readme" for both parts.
        String remotePathValue = StringsKt.substringBeforeLast(fileName, ".", fileName);
        String result = StringsKt.substringAfterLast(fileName, ".", fileName);
        FileType.Companion.getClass();
        FileType fileCategory = SceneTypeLookup.fromValue(result);
        if (fileCategory == FileType.UNKNOWN) {
            Timber.e(new RuntimeException("Unrecognized file type for file extension '" + result + "'"));
            return null;
        }
        String separator = File.separator;
        // Example: with remoteDirectory "v2", isUpdate false and file "common.json", the result is
        // "v2/complete/common.json" where the separator is "/". The value fills both path fields.
        String remotePathResult = remoteDirectory + separator + directoryName + separator + fileName;
        // An exact, case-sensitive match with "common.json" marks the file as COMMON_CONTENT. In
        // that case the base name field is left null, while every other file stores its base name.
        boolean isCommon = Intrinsics.areEqual(this.commonFileName, fileName);
        FilePurpose category = isCommon
                ? FilePurpose.COMMON_CONTENT
                : FilePurpose.LANGUAGE_CONTENT;
        long length = file.length();
        // The new record has id 0, status READY_FOR_INSTALL and the file's current length in
        // bytes.
        return new FileInfo(0,
                null, versionNumber, FileStatus.READY_FOR_INSTALL, category,
                fileCategory, remotePathResult, remotePathResult, fileName, length, 0, 0,
                null, null, 0, isCommon ? null : remotePathValue, null);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * An empty map counts as not loaded, so if there are no document rows, every call queries the
     * database again.
     */
    public final Map getDocumentFiles() {
        if (((Map) this.documentFiles).isEmpty()) {
            this.documentFiles = indexByFileName(new CmsFileDao(null, true, 0).getFilesByType("Document"));
        }
        return (Map) this.documentFiles;
    }

    /**
     * Same lazy rule as getDocumentFiles, for records of type "Scene".
     */
    public final Map getSceneFiles() {
        if (((Map) this.sceneFiles).isEmpty()) {
            this.sceneFiles = indexByFileName(new CmsFileDao(null, true, 0).getFilesByType("Scene"));
        }
        return (Map) this.sceneFiles;
    }

    /**
     * Routing depends on the declaration order of the content-type enum. Ordinals 1 and 4 ask the
     * media repository for missing files, ordinal 6 asks the content repository for pending files,
     * and any other ordinal gives an empty list. Reordering that enum changes which source each
     * type uses.
     */
    public final List getItemsFor(ContentKey contentKey) {
        int ordinal = contentKey.getContentType().ordinal();
        return (ordinal == 1 || ordinal == 4) ? ((ContentRepository2) (MediaRepository) ((kotlin.Lazy) this.sceneStore).getValue()).getMissingFiles(contentKey) : ordinal != 6 ? CollectionsKt.emptyList() : ((ContentRepository3) (ContentRepository) ((kotlin.Lazy) this.contentDbStore).getValue()).getPendingFiles(contentKey);
    }

    /**
     * A null id, or an id of 0 or below, returns null without a query; otherwise the first row
     * matching QUERY_BY_ID is returned.
     */
    public final FileInfo findItemById(Integer itemId) {
        if (itemId == null || itemId <= 0) {
            return null;
        }
        CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
        if (itemId >= 1) {
            String[] strArr = {Integer.toString(itemId)};
            return wrapDatabase.querySingle(CmsFileDao.QUERY_BY_ID, strArr);
        }
        return null;
    }

    /**
     * A null or empty cmsId returns null without a query, while a blank but non-empty value is
     * still queried.
     */
    public final FileInfo findItemByCmsId(String cmsId) {
        CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
        return !org.apache.commons.lang3.StringUtils.isEmpty(cmsId) ? wrapDatabase.querySingle(CmsFileDao.QUERY_BY_CMS_ID, new String[] { cmsId}) : null;
    }

    /** The file stored under the local URL, or null (also for an empty one). */
    public final FileInfo findByLocalUrl(String localUrl) {
        CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
        return !org.apache.commons.lang3.StringUtils.isEmpty(localUrl) ? wrapDatabase.querySingle(CmsFileDao.SELECT_WHERE + "localUrl = ?", new String[] { localUrl}) : null;
    }

    /**
     * A null or empty list gives an empty list. Otherwise the ids are queried in chunks and the
     * results are joined in chunk order. Example: 2500 ids make chunks of 999, 999 and 502, which
     * means three queries.
     */
    public final ArrayList findItemsByCmsIds(List list) {
        CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            // Query in chunks to stay below the SQLite bound-parameter limit
            Iterator it = ((ArrayList) CollectionsKt.chunked(list, 999)).iterator();
            while (it.hasNext()) {
                List chunk = (List) it.next();
                String columnInClause = SqliteHelpers.buildIntInClause("cmsFileId", chunk);
                String query = CmsFileDao.SELECT_WHERE + columnInClause;
                arrayList.addAll(wrapDatabase.queryList(query, SqliteHelpers.toStringArray(chunk)));
            }
        }
        return arrayList;
    }

    /**
     * An empty versionNumber returns a new empty list before any query; otherwise only json-type records are
     * matched.
     */
    public final ArrayList findJsonItems(String versionNumber) {
        FileType.Companion.getClass();
        CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
        if (org.apache.commons.lang3.StringUtils.isEmpty(versionNumber)) {
            return new ArrayList();
        }
        String[] strArr = {"json", versionNumber};
        return wrapDatabase.queryList(CmsFileDao.QUERY_BY_FILE_TYPE, strArr);
    }

    /**
     * A null or blank id, a record that is not found, or a record that is not ready each give
     * EMPTY. Otherwise the File at the record's data path is returned, and whether it exists on
     * disk is not checked.
     */
    public final OptionalValue getFileByCmsId(String cmsId) {
        if (cmsId == null || StringsKt.isBlank(cmsId)) {
            return OptionalValue.EMPTY;
        }
        FileInfo fileInfo = new CmsFileDao(null, true, 0).findFile(cmsId);
        if (fileInfo == null || !fileInfo.isReady()) {
            return OptionalValue.EMPTY;
        }
        return new OptionalValue(new File(FileSupport.getSettingsKeysHost(FileInfo.Companion).buildDataPath(fileInfo)));
    }

    /**
     * A null or empty code returns null; otherwise the lookup uses purpose
     * "Client_LanguageContent" together with the code.
     */
    public final FileInfo findLanguageContentItem(String languageCode) {
        CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
        return org.apache.commons.lang3.StringUtils.isEmpty(languageCode)
            ? null
            : wrapDatabase.querySingle(CmsFileDao.QUERY_BY_PURPOSE, new String[]{"Client_LanguageContent", languageCode});
    }

    /**
     * itemId is unboxed, so it must not be null. Only a stored INSTALLED status gives true. Ids below
     * 1, a missing row or a logged query error all give false.
     */
    public final boolean isInstalledById(Integer itemId) {
        FileStatus fileStatus = FileStatus.INSTALLED;
        Cursor cursor = null;
        Object status = null;
        BaseDao baseDao = new CmsFileDao(null, true, 0);
        int intValue = itemId;
        if (intValue >= 1) {
            try {
                // The cursor is closed in finally whether the query succeeds or throws.
                cursor = baseDao.database.rawQuery(CmsFileDao.QUERY_STATUS_BY_ID, new String[]{Integer.toString(intValue)});
                if (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    FileStatus.Companion.getClass();
                    status = ElementTypeLookup.fromValue(string);
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The == test also covers the cases where status was never set, because null never equals
        // INSTALLED.
        return fileStatus == status;
    }

    /**
     * An empty list gives false. Otherwise the result is true unless some status in the map
     * returned by getStatuses is not INSTALLED; only the entries in that map are checked.
     */
    public final boolean allInstalled(List list) {
        boolean z10 = true;
        FileStatus fileStatus = FileStatus.INSTALLED;
        CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
        if (!list.isEmpty()) {
            Iterator it = wrapDatabase.getStatuses(list).values().iterator();
            while (it.hasNext()) {
                if (((FileStatus) it.next()) != fileStatus) {
                    return false;
                }
            }
            return z10;
        }
        return false;
    }

    /**
     * A null or blank sceneId gives false. The scene's file id is read from SceneDao; a missing
     * row or a logged query error leaves it blank, which also gives false. Otherwise the result is
     * true only if a matching CMS record is installed and its data path is an existing regular
     * file.
     */
    public final boolean isSceneDownloaded(String sceneId) {
        boolean downloaded = false;
        if (sceneId != null && !StringsKt.isBlank(sceneId)) {
            ((ContentRepository3) (ContentRepository) ((kotlin.Lazy) this.contentDbStore).getValue()).getClass();
            Cursor cursorRawQuery = null;
            Object found = null;
            BaseDao sceneDatabase = new SceneDao(null, true, 1);
            boolean isEmpty = org.apache.commons.lang3.StringUtils.isEmpty(sceneId);
            String sceneFileId = "";
            if (!isEmpty) {
                try {
                    cursorRawQuery = sceneDatabase.database.rawQuery(SceneDao.selectSceneFileId, new String[]{sceneId});
                    if (cursorRawQuery.moveToNext()) {
                        sceneFileId = cursorRawQuery.getString(0);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                } finally {
                    if (cursorRawQuery != null) {
                        cursorRawQuery.close();
                    }
                }
            }
            if (!StringsKt.isBlank(sceneFileId)) {
                CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
                List fileIds = CollectionsKt.listOf(sceneFileId);
                // Null entries are skipped, and the loop stops at the first record that passes
                // both the status check and the disk check.
                for (Object obj : CollectionsKt.filterNotNull(wrapDatabase.findFiles(fileIds))) {
                    FileInfo fileInfo = (FileInfo) obj;
                    if (fileInfo.isInstalled() && new File(FileSupport.getSettingsKeysHost(FileInfo.Companion).buildDataPath(fileInfo)).isFile()) {
                        found = obj;
                        break;
                    }
                }
                if (found != null) {
                    downloaded = true;
                }
                return downloaded;
            }
            return downloaded;
        }
        return false;
    }

    /**
     * A null id, or an id of 0 or below, is ignored; a valid id is wrapped in a single-element
     * list.
     */
    public final void updateStatusById(Integer itemId, FileStatus fileStatus) {
        if (itemId == null || itemId <= 0) {
            return;
        }
        List fileIds = CollectionsKt.listOf(itemId);
        updateStatus(fileIds, fileStatus);
    }

    /**
     * An empty list returns before any DAO is created; the status is stored by its natural key.
     */
    public final void updateStatus(List list, FileStatus status) {
        if (list.isEmpty()) {
            return;
        }
        new CmsFileDao(null, true, 0).updateStatus(status.getNaturalKey(), list);
    }
}
