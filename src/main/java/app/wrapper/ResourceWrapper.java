/*
 * Holds four general slots (primary, flag, secondary, tertiary) whose types and meaning are set by
 * whichever constructor built the instance, and each method casts the slots back to the types its
 * matching constructor stored. A method called on an instance built by a different constructor
 * therefore fails with a ClassCastException. The roles include an editor for DiskCache and
 * SnapshotEditor entries, an HTTP exchange wrapped around a call and a ResponseCodec, a
 * Spatializer capability check, a per-slot activity tracker, a cached string preference and a
 * cache writer that schedules one flush task at a time. The largest role, loadContent, decodes a
 * language JSON file, compares each section with the rows already in SQLite and returns insert,
 * update and delete sets, and it can queue media downloads and log the changes it found.
 */
package app.wrapper;

import actions.BoundAction;

import audio.OverlayHolder;

import binding.ScopeBinder;
import binding.ScopeObserver;

import cache.ConcurrentCache;

import checks.Preconditions;

import cmsfile.CmsFileJsonFactory;
import app.transform.CmsFileJsonTransformation;
import cmsfile.KeyedCmsFileJson;

import app.cms.language.LanguageCategoriesJson;
import app.cms.language.LanguageDocumentsJson;
import app.cms.language.LanguageElementJson;
import cmsjson.LanguageScenesJson;
import cmsjson.LanguageSentenceTagsJson;
import cmsjson.LanguageVideoJson;

import collections.CollectionMapper;
import collections.CollectionUtils;
import collections.EmptyMap;
import collections.EmptySet;
import collections.ListUtils;
import collections.MapUtils;

import app.insets.JsonConfigKt;

import app.content2.CategoryLanguage;
import content.CmsFileInfo;
import content.CrudType;
import app.content2.DocumentLanguage;
import app.content2.ElementLanguage;
import content.EntityType;
import app.content2.FilePurpose;
import app.content2.SceneLanguage;
import app.content2.SentenceTagLanguage;
import app.content2.VideoLanguage;

import app.data.lesson.BaseDao;
import app.data.lesson.CategoryLanguageDao;
import app.data.lesson.CmsFileDao;
import app.data.lesson.ElementLanguageDao;
import app.data.lesson.VideoLanguageDao;

import diskcache.CacheEntry;
import diskcache.DiskCache;

import downloads.DownloadItem;

import fileutil.FileHelper;

import formatting.ConstraintDebug;

import httpcodec.BodyPayload;
import httpcodec.ConnectionHandle;
import httpcodec.ResponseCodec;

import httpcore.HttpRequest;
import httpcore.HttpResponse;

import app.cache.CmsFileIndex;
import app.cache.InstallOptions;

import app.coroutine.dispatch.LambdaDispatcher;

import logging.Log;

import matrix.MatrixHolder;

import media.SearchResultType;

import mediautil.AudioUtils;

import prefs.LanguageStateProvider;

import requests.RequestDispatcher;

import scope.ScopeOwner;

import app.welbetor.LanguageSyncStore;

import snapshot.EditorStore;
import snapshot.SnapshotEditor;
import snapshot.SnapshotEntry;

import app.analytics.AnalyticsSortComparator;

import streams.StreamSource;

import strings.StringUtils;

import app.support.work.AppSupportKt;

import tasks.CmsFileJsonTransformationDefaults;
import tasks.TaskExecutor;

import text.StringBuilderUtil;

import textutil.StringChecks;

import cms.language.transform.CmsLanguageCategoryTransformation;
import cms.language.transform.CmsLanguageDocumentTransformation;
import cms.language.transform.CmsLanguageElementTransformation;
import cms.language.transform.CmsLanguageJsonTransformation;
import cms.language.transform.CmsLanguageSceneTransformation;
import cms.language.transform.CmsLanguageSentenceTagTransformation;
import cms.language.transform.CmsLanguageSentenceTransformation;
import cms.language.transform.CmsLanguageVideoTransformation;
import cms.language.transform.JsonTransformationDefaults;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.net.Uri;
import android.opengl.Matrix;

import com.google.android.gms.internal.measurement.U1_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson;
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageJson;

/**
 * Every constructor, including both branches of the kind switch, must assign the final primary
 * slot exactly once. The other slots may stay null or false when a role does not use them.
 */
public final class ResourceWrapper implements JsonTransformationDefaults {

    /**
     * Holds the main object of the role: a Uri, an array, a cache or snapshot entry, a
     * Spatializer, the call, a preference key, a ScopeBinder, the cache reference or the database.
     */
    public final Object primary;

    /**
     * Its meaning depends on the role. It is the closed state for snapshot edits, the
     * pending-changes marker for pollStateChanges, the failure-seen marker for exchanges, the
     * loaded marker for preferences, immersive support for a Spatializer, the large-cache choice
     * for the dispatcher role and the log-changes switch for loadContent.
     */
    public boolean flag;

    /**
     * Second slot of the role: for example the written-slot array of an editor, the previous
     * states of the tracker, the cached preference value, the pending flush task or the install
     * options.
     */
    public Object secondary;

    /**
     * Usually the owner or collaborator the role reports to (the DiskCache, the SnapshotEditor,
     * the ResponseCodec, the preference provider, the dispatcher), or the change-code array, or
     * the content version string.
     */
    public Object tertiary;

    /**
     * Stores the Uri and the two strings as given, along with the flag. The final boolean argument
     * is not stored.
     */
    public ResourceWrapper(Uri uri, String second, String third, boolean flag, boolean unused) {
        this.primary = uri;
        this.secondary = second;
        this.tertiary = third;
        this.flag = flag;
    }

    public ResourceWrapper(int kind, boolean unused) {
        // Kind 6 builds two 16-float arrays, the size of an android.opengl.Matrix 4x4 matrix,
        // together with a MatrixHolder, and leaves flag false. Any other kind builds a lock object
        // and two empty lists and sets flag to true.
        switch (kind) {
            case 6:
                this.primary = new float[16];
                this.secondary = new float[16];
                this.tertiary = new MatrixHolder();
                return;
            default:
                this.primary = new Object();
                this.secondary = new ArrayList<>();
                this.tertiary = new ArrayList<>();
                this.flag = true;
                return;
        }
    }

    /**
     * Creates parallel arrays of the same length for pollStateChanges: counts in primary, last
     * seen active states in secondary and change codes in tertiary. Flag starts false, so polling
     * returns null until something sets flag.
     */
    public ResourceWrapper(int size) {
        this.primary = new long[size];
        this.secondary = new boolean[size];
        this.tertiary = new int[size];
    }

    /**
     * Editor for one DiskCache entry. When the entry is not yet readable, a written marker is kept
     * for each of the cache's valueCount values. For a readable entry secondary stays null, which
     * is why getFile touches it only when the entry is not readable.
     */
    public ResourceWrapper(DiskCache diskCache, CacheEntry cacheEntry) {
        this.tertiary = diskCache;
        this.primary = cacheEntry;
        this.secondary = cacheEntry.readable ? null : new boolean[diskCache.valueCount];
    }

    /**
     * Editor for one snapshot entry with a two-element written array. getReadable indexes this
     * array, so only the indexes 0 and 1 work.
     */
    public ResourceWrapper(SnapshotEditor snapshotEditor, SnapshotEntry snapshotEntry) {
        this.tertiary = snapshotEditor;
        this.primary = snapshotEntry;
        this.secondary = new boolean[2];
    }

    /**
     * Flag is true when the Spatializer reports any immersive level other than 0, which is
     * SPATIALIZER_IMMERSIVE_LEVEL_NONE on Android.
     */
    public ResourceWrapper(Spatializer spatializer) {
        this.primary = spatializer;
        this.flag = spatializer.getImmersiveAudioLevel() != 0;
    }

    /**
     * Exchange role: primary is the call that is told about completion and failures, secondary the
     * exchange finder and tertiary the codec used for all reads and for connection lookups.
     */
    public ResourceWrapper(ProgressHolder call, ExchangeFinder finder, ResponseCodec responseCodec) {
        this.primary = call;
        this.secondary = finder;
        this.tertiary = responseCodec;
    }

    /**
     * Preference role: the key is checked for null before it is stored. Flag stays false, so the
     * first getPreferenceValue reads from SharedPreferences.
     */
    public ResourceWrapper(LanguageStateProvider languageStateProvider, String key) {
        this.tertiary = languageStateProvider;
        Preconditions.checkNotNull(key);
        this.primary = key;
    }

    public ResourceWrapper(ScopeOwner scopeOwner, ScopeBinder scopeBinder) {
        // The ScopeObserver receives this wrapper before secondary and primary are assigned, so
        // both slots are still null while the observer is being constructed.
        this.tertiary = new ScopeObserver(0, this);
        this.secondary = scopeOwner;
        this.primary = scopeBinder;
    }

    /**
     * Cache-writer role. Secondary holds the pending flush task, with null meaning none is queued.
     * The mark on primary records that additions have not yet been flushed.
     */
    public ResourceWrapper(RequestDispatcher dispatcher, boolean large) {
        this.tertiary = dispatcher;
        this.secondary = new AtomicReference<>(null);
        this.flag = large;
        // A large writer gets a ConcurrentCache of 8192 and any other writer one of 1024. The mark
        // starts false because the new cache holds nothing.
        ConcurrentCache concurrentCache = new ConcurrentCache(large ? 8192 : 1024);
        this.primary = new AtomicMarkableReference<>(concurrentCache, false);
    }

    /**
     * Importer role for loadContent. The install options may be null, which turns off download
     * queuing, and the content version is handed to the file transformation.
     */
    public ResourceWrapper(SQLiteDatabase database, InstallOptions installOptions, boolean logChanges, String cmsContentVersion) {
        this.primary = database;
        this.secondary = installOptions;
        this.flag = logChanges;
        this.tertiary = cmsContentVersion;
    }

    /** Writes into {@code matrix} a rotation about the y axis taken from the x/z part of {@code rotation}. */
    public static void extractYawMatrix(float[] matrix, float[] rotation) {
        // Starts from the identity so that row and column 1 and the translation stay at their
        // identity values. Only the four x/z entries are then overwritten.
        Matrix.setIdentityM(matrix, 0);
        float m10 = rotation[10];
        float m8 = rotation[8];
        // Length of the (m8, m10) pair, entries 8 and 10 of a column-major 4x4 matrix. Dividing
        // both by it gives a unit cosine and sine. If both are zero, the division gives NaN in
        // float arithmetic.
        float sqrt = (float) Math.sqrt((m8 * m8) + (m10 * m10));
        // Worked example: m8 = 3 and m10 = 4 give sqrt = 5, so matrix[0] and matrix[10] become
        // 0.8, matrix[2] becomes 0.6 and matrix[8] becomes -0.6. With m8 = 0 and m10 = 1 the
        // result stays the identity.
        float cos = matrix[0] = rotation[10] / sqrt;
        float sin = rotation[8];
        matrix[2] = sin / sqrt;
        // Index 2 (row 2, column 0) receives +sin and index 8 (row 0, column 2) receives -sin,
        // because android.opengl.Matrix stores matrices in column-major order.
        matrix[8] = -sin / sqrt;
        matrix[10] = cos;
    }

    public void abort() throws IOException {
        // Hands this editor back to its DiskCache with the success flag set to false.
        DiskCache.completeEdit((DiskCache) this.tertiary, this, false);
    }

    public IOException complete(boolean responseDone, boolean requestDone, IOException iOException) {
        // The failure is recorded first, so that flag is set and the connection is told before the
        // call runs its completion handling.
        if (iOException != null) {
            trackFailure(iOException);
        }
        ProgressHolder call = (ProgressHolder) this.primary;
        // The two done flags are passed to the call with requestDone first and responseDone
        // second, the reverse of this method's parameter order. The returned exception is whatever
        // the call decides to surface.
        return call.callDoneWithIOException(this, requestDone, responseDone, iOException);
    }

    public boolean canSpatialize(SearchResultType format, OverlayHolder attributes) {
        int channels;
        int channelCount = format.channelCount;
        // An "audio/eac3-joc" format reporting 16 channels is checked as a 12-channel layout.
        // Every other format uses its own channel count.
        if ("audio/eac3-joc".equals(format.mimeType) && channelCount == 16) {
            channels = 12;
        } else {
            channels = channelCount;
        }
        // The channel mask is derived from the chosen count through AudioUtils.channelMask, with
        // encoding 2 on the builder.
        AudioFormat.Builder channelMask = new AudioFormat.Builder()
                .setEncoding(2)
                .setChannelMask(AudioUtils.channelMask(channels));
        int sampleRate = format.sampleRate;
        // A sample rate of -1 is not applied, so the builder keeps its default rate in that case.
        if (sampleRate != -1) {
            channelMask.setSampleRate(sampleRate);
        }
        // Asks the Spatializer held in primary whether these attributes and this format can be
        // spatialized.
        return ((Spatializer) this.primary).canBeSpatialized((AudioAttributes) attributes.getPlatformAttributes().audioAttributes, channelMask.build());
    }

    public void commitEdit(boolean success) {
        SnapshotEditor snapshotEditor = (SnapshotEditor) this.tertiary;
        // The check and the close happen under the editor's lock, so two callers cannot both see
        // the editor as open.
        synchronized (snapshotEditor) {
            boolean closed = this.flag;
            if (!closed) {
                // Completes the edit only while this wrapper is still the entry's current editor.
                // If the entry has moved on to another editor, this one is just marked closed.
                if (Objects.equals(((SnapshotEntry) this.primary).currentEditor, this)) {
                    SnapshotEditor.completeEdit(snapshotEditor, this, success);
                }
                // Closed in both cases, so a second commitEdit or a later getReadable throws
                // "editor is closed".
                this.flag = true;
            } else {
                throw new IllegalStateException("editor is closed");
            }
        }
    }

    public StreamSource getReadable(int index) {
        StreamSource streamSource;
        SnapshotEditor snapshotEditor = (SnapshotEditor) this.tertiary;
        synchronized (snapshotEditor) {
            if (!this.flag) {
                ((boolean[]) this.secondary)[index] = true;
                StreamSource file = (StreamSource) ((SnapshotEntry) this.primary).files.get(index);
                EditorStore editorStore = snapshotEditor.store;
                // When the store has no file at that path yet, a sink is opened on it and passed
                // to FileHelper.markDirty, and only after that is the path returned.
                if (!editorStore.exists(file)) {
                    FileHelper.markDirty(editorStore.sink(file));
                }
                streamSource = file;
            } else {
                throw new IllegalStateException("editor is closed");
            }
        }
        return streamSource;
    }

    public StringBase getConnection() {
        StringBase realConnection;
        ConnectionHandle connection = ((ResponseCodec) this.tertiary).connection();
        // Only a connection of type StringBase is accepted. Any other connection type, or null,
        // ends in the IllegalStateException below.
        if (connection instanceof StringBase) {
            realConnection = (StringBase) connection;
        } else {
            realConnection = null;
        }
        if (realConnection != null) {
            return realConnection;
        }
        throw new IllegalStateException("no connection for CONNECT tunnels");
    }

    public File getFile() {
        File file;
        synchronized (((DiskCache) this.tertiary)) {
            CacheEntry cacheEntry = (CacheEntry) this.primary;
            // Only the entry's current editor may fetch the file. A stale editor gets an
            // IllegalStateException.
            if (cacheEntry.editor == this) {
                // Secondary is non-null only for entries that were not readable when this editor
                // was created, which is exactly the case this check covers.
                if (!cacheEntry.readable) {
                    ((boolean[]) this.secondary)[0] = true;
                }
                // Always returns the first dirty file, and mkdirs makes sure the cache directory
                // exists before the caller writes to it.
                file = cacheEntry.dirtyFiles[0];
                ((DiskCache) this.tertiary).directory.mkdirs();
            } else {
                throw new IllegalStateException();
            }
        }
        return file;
    }

    /**
     * Returns, per slot, 1 if it became active, 2 if it became inactive and 0 if unchanged,
     * or null when nothing was marked as changed since the last call.
     */
    public int[] pollStateChanges() {
        synchronized (this) {
            // Flag works as a "something changed" marker. When it is false, nothing is computed
            // and the method returns null.
            if (this.flag) {
                long[] counts = (long[]) this.primary;
                int index = 0;
                for (long count : counts) {
                    int state = 1;
                    // A slot counts as active when its count is above 0. The change code is 1 when
                    // the slot turns active, 2 when it turns inactive and 0 when it is unchanged.
                    boolean active = count > 0L;
                    boolean[] previous = (boolean[]) this.secondary;
                    if (active != previous[index]) {
                        int[] changes = (int[]) this.tertiary;
                        if (!active) {
                            state = 2;
                        }
                        changes[index] = state;
                    } else {
                        ((int[]) this.tertiary)[index] = 0;
                    }
                    // Worked example: counts [3, 0, 0] with previous [false, false, true] give
                    // codes [1, 0, 2] and leave previous as [true, false, false].
                    previous[index] = active;
                    index++;
                }
                this.flag = false;
                // Flag is cleared so that the next poll returns null until it is set again. A
                // clone is returned so callers cannot change the internal code array.
                return ((int[]) this.tertiary).clone();
            }
        }
        return null;
    }

    public BodyPayload openResponseBody(HttpRequest response) throws IOException {
        ResponseCodec responseCodec = (ResponseCodec) this.tertiary;
        try {
            // The Content-Type header may be missing, in which case the payload gets a null type.
            String contentType = response.headers.get("Content-Type");
            if (contentType == null) {
                contentType = null;
            }
            long contentLength = responseCodec.reportedContentLength(response);
            // The codec's body source is wrapped in a BodySource tied to this exchange and to the
            // reported content length, then passed to d_2.n before the BodyPayload is built.
            return new BodyPayload(contentType, contentLength, com.bumptech.glide.d_2.n(new BodySource(this, responseCodec.openResponseBodySource(response), contentLength)), 0);
        } catch (IOException iOException) {
            // Read failures are recorded on the exchange and the connection, then rethrown
            // unchanged.
            trackFailure(iOException);
            throw iOException;
        }
    }

    public HttpResponse readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            HttpResponse builder = ((ResponseCodec) this.tertiary).readResponseHeaders(expectContinue);
            // The codec may return null, and that null is passed straight to the caller. Otherwise
            // the builder is linked to this exchange and given a close callback that is also built
            // around this exchange.
            if (builder != null) {
                builder.exchange = this;
                builder.onClose = new LambdaDispatcher(22, this);
            }
            return builder;
        } catch (IOException iOException) {
            trackFailure(iOException);
            throw iOException;
        }
    }

    public boolean put(String key, String value) {
        synchronized (this) {
            // The add and the setting of the mark happen together under this wrapper's lock. If
            // the cache rejects the pair, false is returned and nothing is scheduled.
            if (!((ConcurrentCache) ((AtomicMarkableReference) this.primary).getReference()).tryAdd(key, value)) {
                return false;
            }
            AtomicMarkableReference reference = (AtomicMarkableReference) this.primary;
            // Marks the cache as having unflushed additions while keeping the same cache instance.
            reference.set((ConcurrentCache) reference.getReference(), true);
        }
        BoundAction task = new BoundAction(2, this);
        AtomicReference atomicReference = (AtomicReference) this.secondary;
        // At most one flush task is pending. Only the thread whose compareAndSet moves the slot
        // from null to its task goes on to submit that task. A thread that finds another task
        // already there returns at once, because that task will see this addition. The loop
        // retries only while the slot reads null again.
        while (!atomicReference.compareAndSet(null, task)) {
            if (atomicReference.get() != null) {
                return true;
            }
        }
        ((TaskExecutor) ((RequestDispatcher) this.tertiary).executor).submit(task);
        return true;
    }

    public void trackFailure(IOException iOException) {
        // Marks the exchange as failed before the connection is told, so anything reading flag
        // afterwards sees the failure.
        this.flag = true;
        ((ResponseCodec) this.tertiary).connection().trackFailure((ProgressHolder) this.primary, iOException);
    }

    public CmsLanguageJsonTransformation loadContent(String json) {
        // Start time for the deserialization timing that is logged below.
        long timeMillis = System.currentTimeMillis();
        Cursor cursor = null;
        CmsLanguageFileJson cmsLanguageFileJson;
        // Null or blank input is never decoded and is treated the same as a file that decoded to
        // null.
        if (json != null && !StringUtils.isBlank(json)) {
            cmsLanguageFileJson = (CmsLanguageFileJson) JsonConfigKt.jsonFormat.decode(json, CmsLanguageFileJson.Companion.serializer());
        } else {
            cmsLanguageFileJson = null;
        }
        if (cmsLanguageFileJson == null) {
            // Without a decoded file the result has an empty language code and an empty set in
            // every section. The sentence and file parts use their no-argument constructors.
            // Nothing is read from the database in this case.
            EmptySet empty = EmptySet.INSTANCE;
            CmsLanguageCategoryTransformation emptyCategories = new CmsLanguageCategoryTransformation(empty);
            CmsLanguageDocumentTransformation emptyDocuments = new CmsLanguageDocumentTransformation(empty);
            CmsLanguageElementTransformation emptyElements = new CmsLanguageElementTransformation(empty);
            CmsLanguageVideoTransformation emptyVideos = new CmsLanguageVideoTransformation(empty);
            CmsLanguageSceneTransformation emptyScenes = new CmsLanguageSceneTransformation(empty);
            CmsLanguageSentenceTransformation emptySentences = new CmsLanguageSentenceTransformation();
            CmsLanguageSentenceTagTransformation emptyTags = new CmsLanguageSentenceTagTransformation(empty);
            CmsFileJsonTransformation emptyFiles = new CmsFileJsonTransformation();
            return new CmsLanguageJsonTransformation("", emptyCategories, emptyDocuments, emptyElements, emptyVideos, emptyScenes, emptySentences, emptyTags, emptyFiles);
        }
        // The logged time covers only the JSON decode, because the start time was taken before
        // decoding.
        StringBuilder builder = StringBuilderUtil.build(System.currentTimeMillis() - timeMillis, "Took ", "[ms] to deserialize ");
        String languageCode = cmsLanguageFileJson.languageCode;
        Log.logger.log(StringBuilderUtil.join(builder, languageCode, ".json"));
        // A second timer, covering the comparison with the database and the building of the
        // transformations.
        long transformStart = System.currentTimeMillis();
        SQLiteDatabase database = (SQLiteDatabase) this.primary;

        // Categories
        Set categoryLanguages = new LinkedHashSet<>();
        BaseDao categoryDao = new CategoryLanguageDao(database, false, 0);
        TreeMap existingCategories = new TreeMap<>();
        try {
            // Loads the stored category names for this language, keyed by category id, into a
            // sorted map. On a query error the error is logged and the map keeps whatever rows
            // were read before it, and the cursor is always closed.
            cursor = categoryDao.database.rawQuery(CategoryLanguageDao.SELECT_BY_LANGUAGE, new String[]{languageCode});
            while (cursor.moveToNext()) {
                String categoryId = cursor.getString(0);
                String name = cursor.getString(1);
                existingCategories.put(categoryId, new CategoryLanguage(categoryId, languageCode, name, (CrudType) null));
            }
        } catch (Exception e) {
            Log.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        CrudType insert = CrudType.INSERT;
        CrudType update = CrudType.UPDATE;
        CrudType delete = CrudType.DELETE;
        CmsLanguageJson languageJson = cmsLanguageFileJson.language;
        if (languageJson != null) {
            LanguageCategoriesJson categoriesJson = languageJson.categories;
            if (categoriesJson != null) {
                Map categories = categoriesJson.categories;
                if (categories != null) {
                    // Each section below follows the same rule: a null JSON value means delete, a
                    // value for a stored id means update, and a value for an unknown id means
                    // insert. Example: {"c1": null} with c1 stored gives DELETE, {"c2": "Food"}
                    // with c2 stored gives UPDATE, and {"c9": "New"} with c9 not stored gives
                    // INSERT.
                    for (Map.Entry entry : (Set<Map.Entry>) categories.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        CategoryLanguage existing = (CategoryLanguage) existingCategories.get(key);
                        CrudType crudType;
                        if (value == null) {
                            crudType = delete;
                        } else if (existing != null) {
                            crudType = update;
                        } else {
                            crudType = insert;
                        }
                        if (crudType == delete) {
                            // A delete for an id with no stored row is dropped. The delete record
                            // carries the stored id, language and name rather than values from the
                            // JSON.
                            if (existing != null) {
                                categoryLanguages.add(new CategoryLanguage(existing.categoryId, existing.languageCode, existing.name, delete));
                            }
                        } else {
                            categoryLanguages.add(new CategoryLanguage(key, languageCode, value, crudType));
                        }
                    }
                }
            }
        }
        // Each section's linked set keeps the JSON entry order before it is passed to
        // CollectionUtils.toSet and wrapped in its transformation.
        Set categorySet = CollectionUtils.toSet(categoryLanguages);
        CmsLanguageCategoryTransformation categoryTransformation = new CmsLanguageCategoryTransformation(categorySet);

        // Documents
        Set documentLanguages = new LinkedHashSet<>();
        CmsFileDao documentDao = AppSupportKt.documentLanguageDao(database, false);
        String documentLanguageCode = cmsLanguageFileJson.languageCode;
        // Stored document rows for this language, looked up by document id.
        TreeMap existingDocuments = documentDao.selectByLanguage(documentLanguageCode);
        if (languageJson != null) {
            LanguageDocumentsJson documentsJson = languageJson.documents;
            if (documentsJson != null) {
                Map documents = documentsJson.documents;
                if (documents != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) documents.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        DocumentLanguage existing = (DocumentLanguage) existingDocuments.get(key);
                        CrudType crudType;
                        if (value == null) {
                            crudType = delete;
                        } else if (existing != null) {
                            crudType = update;
                        } else {
                            crudType = insert;
                        }
                        String status;
                        // A stored status and position are kept on update. A new document gets
                        // status "AVAILABLE" and position 0, so the JSON supplies only the name.
                        if (existing == null || (status = existing.status) == null) {
                            status = "AVAILABLE";
                        }
                        Integer position;
                        int positionValue;
                        if (existing != null && (position = existing.position) != null) {
                            positionValue = position;
                        } else {
                            positionValue = 0;
                        }
                        DocumentLanguage change;
                        if (crudType == delete) {
                            if (existing != null) {
                                change = new DocumentLanguage(existing.documentId, existing.languageCode, existing.name, existing.status, existing.position, delete);
                            } else {
                                change = null;
                            }
                        } else {
                            Integer boxedPosition = positionValue;
                            change = new DocumentLanguage(key, documentLanguageCode, value, status, boxedPosition, crudType);
                        }
                        if (change != null) {
                            documentLanguages.add(change);
                        }
                    }
                }
            }
        }
        Set documentSet = CollectionUtils.toSet(documentLanguages);
        CmsLanguageDocumentTransformation documentTransformation = new CmsLanguageDocumentTransformation(documentSet);

        // Elements
        Set elementLanguages = new LinkedHashSet<>();
        CmsFileDao fileDao = AppSupportKt.cmsFileDao(database, false);
        ElementLanguageDao elementDao = AppSupportKt.elementLanguageDao(database, false);
        TreeMap existingElements = new TreeMap<>();
        String elementLanguageCode = cmsLanguageFileJson.languageCode;
        // Stored elements are loaded only when the language code is not empty. With an empty code
        // every non-null element becomes an insert.
        if (!StringChecks.isEmpty(elementLanguageCode)) {
            for (ElementLanguage element : (ArrayList<ElementLanguage>) elementDao.queryList(ElementLanguageDao.SELECT_BY_LANGUAGE, new String[]{elementLanguageCode})) {
                existingElements.put(element.elementId, element);
            }
        }
        // Null install options turn off download queuing for elements and for videos.
        InstallOptions installOptions = (InstallOptions) this.secondary;
        if (languageJson != null) {
            Map elements = languageJson.elements;
            if (elements != null) {
                for (Map.Entry entry : (Set<Map.Entry>) elements.entrySet()) {
                    String key = (String) entry.getKey();
                    LanguageElementJson value = (LanguageElementJson) entry.getValue();
                    ElementLanguage existing = (ElementLanguage) existingElements.get(key);
                    CrudType crudType;
                    if (value == null) {
                        crudType = delete;
                    } else if (existing != null) {
                        crudType = update;
                    } else {
                        crudType = insert;
                    }
                    ElementLanguage change;
                    if (crudType == delete) {
                        if (existing != null) {
                            change = new ElementLanguage(existing.elementId, existing.languageCode, existing.text, existing.transliteration, existing.phonetic, existing.audioFileName, existing.imageFileName, existing.note, delete);
                        } else {
                            change = null;
                        }
                    } else {
                        String text;
                        // Each field is merged on its own. A null field in the JSON keeps the
                        // stored value, or null for a new element. Example: stored text "Hi" with
                        // JSON text null and note "x" keeps text "Hi" and sets note "x".
                        if (value == null || (text = value.text) == null) {
                            if (existing != null) {
                                text = existing.text;
                            } else {
                                text = null;
                            }
                        }
                        String transliteration;
                        if (value == null || (transliteration = value.transliteration) == null) {
                            if (existing != null) {
                                transliteration = existing.transliteration;
                            } else {
                                transliteration = null;
                            }
                        }
                        String phonetic;
                        if (value == null || (phonetic = value.phonetic) == null) {
                            if (existing != null) {
                                phonetic = existing.phonetic;
                            } else {
                                phonetic = null;
                            }
                        }
                        String audioFileName;
                        if (value == null || (audioFileName = value.audioFileName) == null) {
                            if (existing != null) {
                                audioFileName = existing.audioFileName;
                            } else {
                                audioFileName = null;
                            }
                        }
                        String imageFileName;
                        if (value == null || (imageFileName = value.imageFileName) == null) {
                            if (existing != null) {
                                imageFileName = existing.imageFileName;
                            } else {
                                imageFileName = null;
                            }
                        }
                        String note;
                        if (value == null || (note = value.note) == null) {
                            if (existing != null) {
                                note = existing.note;
                            } else {
                                note = null;
                            }
                        }
                        change = new ElementLanguage(key, elementLanguageCode, text, transliteration, phonetic, audioFileName, imageFileName, note, crudType);
                    }
                    if (change != null) {
                        elementLanguages.add(change);
                    }
                    // The download check runs for every JSON entry, including deletes and entries
                    // whose stored row is missing. Those cases have no old or no new name and fall
                    // through without queuing.
                    if (installOptions != null) {
                        // Queue a download when the element's audio file name changed.
                        String oldAudio;
                        if (existing != null) {
                            oldAudio = existing.audioFileName;
                        } else {
                            oldAudio = null;
                        }
                        String oldAudioFileName;
                        // A blank stored audio name counts as no name.
                        if (oldAudio != null && !StringUtils.isBlank(oldAudio) && existing != null) {
                            oldAudioFileName = existing.audioFileName;
                        } else {
                            oldAudioFileName = null;
                        }
                        String newAudio;
                        if (value != null) {
                            newAudio = value.audioFileName;
                        } else {
                            newAudio = null;
                        }
                        String newAudioFileName;
                        if (newAudio != null && !StringUtils.isBlank(newAudio) && value != null) {
                            newAudioFileName = value.audioFileName;
                        } else {
                            newAudioFileName = null;
                        }
                        // A download is queued only when both the old and the new audio names are
                        // non-blank and differ. Example: "a1.mp3" changing to "a2.mp3" queues a
                        // download, while a new element or an unchanged name does not.
                        if (oldAudioFileName != null && !StringUtils.isBlank(oldAudioFileName) && newAudioFileName != null && !StringUtils.isBlank(newAudioFileName) && !oldAudioFileName.equals(newAudioFileName)) {
                            ConcurrentSkipListMap audioFiles = new ConcurrentSkipListMap<>();
                            if (!StringChecks.isEmpty(elementLanguageCode) && !StringChecks.isEmpty(oldAudioFileName)) {
                                String[] args = {elementLanguageCode, oldAudioFileName, "Audio"};
                                // Looks up the audio file rows matching this language and the old
                                // file name under the "Audio" kind. Rows without a sort key are
                                // skipped.
                                for (CmsFileInfo file : (ArrayList<CmsFileInfo>) fileDao.queryFiles(CmsFileDao.SELECT_AUDIO, args)) {
                                    if (StringChecks.isNotEmpty(file.sortKey)) {
                                        audioFiles.put(file.sortKey, file);
                                    }
                                }
                            }
                            if (!audioFiles.isEmpty()) {
                                // The skip-list map is sorted by key, so the file with the
                                // smallest sort key supplies the file id.
                                CmsFileInfo file = (CmsFileInfo) CollectionUtils.firstOrNull((Iterable) audioFiles.values());
                                if (file != null) {
                                    // Downloads are keyed by the new file name, so a later element
                                    // that also points to that name replaces this entry.
                                    DownloadItem downloadItem = new DownloadItem(EntityType.ELEMENT, key, FilePurpose.AUDIO, file.fileId, newAudioFileName, elementLanguageCode);
                                    ((CmsFileIndex) installOptions).downloads.put(newAudioFileName, downloadItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        Set elementSet = CollectionUtils.toSet(elementLanguages);
        CmsLanguageElementTransformation elementTransformation = new CmsLanguageElementTransformation(elementSet);

        // Videos
        Set videoLanguages = new LinkedHashSet<>();
        CmsFileDao videoFileDao = AppSupportKt.cmsFileDao(database, false);
        VideoLanguageDao videoDao = AppSupportKt.videoLanguageDao(database, false);
        String videoLanguageCode = cmsLanguageFileJson.languageCode;
        // Stored video rows for this language, looked up by video id.
        TreeMap existingVideos = videoDao.selectByLanguage(videoLanguageCode);
        if (languageJson != null) {
            Map videos = languageJson.videos;
            if (videos != null) {
                for (Map.Entry entry : (Set<Map.Entry>) videos.entrySet()) {
                    String key = (String) entry.getKey();
                    LanguageVideoJson value = (LanguageVideoJson) entry.getValue();
                    VideoLanguage existing = (VideoLanguage) existingVideos.get(key);
                    CrudType crudType;
                    if (value == null) {
                        crudType = delete;
                    } else if (existing != null) {
                        crudType = update;
                    } else {
                        crudType = insert;
                    }
                    int fileId;
                    // The file id comes only from a stored row, so a new video keeps id 0 and
                    // never passes the fileId > 0 download check below.
                    if (existing != null) {
                        fileId = existing.fileId;
                    } else {
                        fileId = 0;
                    }
                    if (crudType == delete) {
                        if (existing != null) {
                            // A delete copies the stored row, including its file id. A delete for
                            // a video that is not stored is dropped.
                            videoLanguages.add(new VideoLanguage(existing.fileId, existing.videoId, existing.languageCode, existing.title, existing.videoFileName, delete));
                        }
                    } else {
                        String title;
                        // Title and file name follow the same per-field merge as elements: a null
                        // in the JSON keeps the stored value.
                        if (value == null || (title = value.title) == null) {
                            if (existing != null) {
                                title = existing.title;
                            } else {
                                title = null;
                            }
                        }
                        String videoFileName;
                        if (value == null || (videoFileName = value.videoFileName) == null) {
                            if (existing != null) {
                                videoFileName = existing.videoFileName;
                            } else {
                                videoFileName = null;
                            }
                        }
                        videoLanguages.add(new VideoLanguage(fileId, key, videoLanguageCode, title, videoFileName, crudType));
                    }
                    // The same rename rule as for element audio: both names non-blank and
                    // different, with the file row found by its numeric id.
                    if (installOptions != null && fileId > 0) {
                        // Queue a download when the video's file name changed.
                        String oldVideo;
                        if (existing != null) {
                            oldVideo = existing.videoFileName;
                        } else {
                            oldVideo = null;
                        }
                        String oldVideoFileName;
                        if (oldVideo != null && !StringUtils.isBlank(oldVideo) && existing != null) {
                            oldVideoFileName = existing.videoFileName;
                        } else {
                            oldVideoFileName = null;
                        }
                        String newVideo;
                        if (value != null) {
                            newVideo = value.videoFileName;
                        } else {
                            newVideo = null;
                        }
                        String newVideoFileName;
                        if (newVideo != null && !StringUtils.isBlank(newVideo) && value != null) {
                            newVideoFileName = value.videoFileName;
                        } else {
                            newVideoFileName = null;
                        }
                        if (oldVideoFileName != null && !StringUtils.isBlank(oldVideoFileName) && newVideoFileName != null && !StringUtils.isBlank(newVideoFileName) && !oldVideoFileName.equals(newVideoFileName)) {
                            CmsFileInfo file;
                            if (fileId < 1) {
                                file = null;
                            } else {
                                String[] args = {Integer.toString(fileId)};
                                // Looks up the file row by its id, which is passed to the query as
                                // a decimal string.
                                file = videoFileDao.queryFile(CmsFileDao.SELECT_BY_ID, args);
                            }
                            if (file != null) {
                                DownloadItem downloadItem = new DownloadItem(EntityType.VIDEO, key, FilePurpose.VIDEO, file.fileId, newVideoFileName, videoLanguageCode);
                                ((CmsFileIndex) installOptions).downloads.put(newVideoFileName, downloadItem);
                            }
                        }
                    }
                }
            }
        }
        Set videoSet = CollectionUtils.toSet(videoLanguages);
        CmsLanguageVideoTransformation videoTransformation = new CmsLanguageVideoTransformation(videoSet);

        // Scenes
        Set sceneLanguages = new LinkedHashSet<>();
        BaseDao sceneDao = AppSupportKt.sceneLanguageDao(database, false);
        TreeMap existingScenes = new TreeMap<>();
        String sceneQuery = CmsFileDao.SELECT_SCENES_BY_LANGUAGE;
        String[] sceneArgs = new String[1];
        // The language code fills the only query argument and is also used for new scene rows.
        String sceneLanguageCode = sceneArgs[0] = cmsLanguageFileJson.languageCode;
        ArrayList sceneList = new ArrayList<>();
        Cursor sceneCursor = null;
        try {
            // Reads stored scenes row by row through CmsFileDao.fromCursor. An error is logged and
            // the scenes read so far are kept, and the cursor is always closed.
            sceneCursor = sceneDao.database.rawQuery(sceneQuery, sceneArgs);
            while (sceneCursor.moveToNext()) {
                sceneList.add(CmsFileDao.fromCursor(sceneCursor));
            }
        } catch (Exception e) {
            Log.error(e);
        } finally {
            if (sceneCursor != null) {
                sceneCursor.close();
            }
        }
        // Indexes the stored scenes by scene id for the lookups below.
        for (SceneLanguage scene : (ArrayList<SceneLanguage>) sceneList) {
            existingScenes.put(scene.sceneId, scene);
        }
        if (languageJson != null) {
            LanguageScenesJson scenesJson = languageJson.scenes;
            if (scenesJson != null) {
                Map scenes = scenesJson.scenes;
                if (scenes != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) scenes.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        SceneLanguage existing = (SceneLanguage) existingScenes.get(key);
                        CrudType crudType;
                        if (value == null) {
                            crudType = delete;
                        } else if (existing != null) {
                            crudType = update;
                        } else {
                            crudType = insert;
                        }
                        String status;
                        // Scenes use the same defaults as documents: an update keeps the stored
                        // status and position, and an insert gets "AVAILABLE" and 0.
                        if (existing == null || (status = existing.status) == null) {
                            status = "AVAILABLE";
                        }
                        Integer position;
                        int positionValue;
                        if (existing != null && (position = existing.position) != null) {
                            positionValue = position;
                        } else {
                            positionValue = 0;
                        }
                        if (crudType == delete) {
                            if (existing != null) {
                                sceneLanguages.add(new SceneLanguage(existing.sceneId, existing.languageCode, existing.name, existing.status, existing.position, delete));
                            }
                        } else {
                            Integer boxedPosition = positionValue;
                            sceneLanguages.add(new SceneLanguage(key, sceneLanguageCode, value, status, boxedPosition, crudType));
                        }
                    }
                }
            }
        }
        Set sceneSet = CollectionUtils.toSet(sceneLanguages);
        CmsLanguageSceneTransformation sceneTransformation = new CmsLanguageSceneTransformation(sceneSet);

        // Sentences
        CmsLanguageSentenceTransformation sentenceTransformation = new LanguageSyncStore(database).collectLanguageChanges(cmsLanguageFileJson);

        // Sentence tags
        Set tagLanguages = new LinkedHashSet<>();
        TreeMap existingTags = new TreeMap<>();
        // Stored tags are queried only for a non-empty language code. Each row gives the id,
        // language and name in columns 0 to 2.
        if (!StringChecks.isEmpty(languageCode)) {
            String tagQuery = CmsFileDao.SELECT_TAGS_BY_LANGUAGE;
            String[] tagArgs = {languageCode};
            ArrayList tagList = new ArrayList<>();
            Cursor tagCursor = null;
            try {
                tagCursor = database.rawQuery(tagQuery, tagArgs);
                while (tagCursor.moveToNext()) {
                    String tagId = tagCursor.getString(0);
                    String tagLanguageCode = tagCursor.getString(1);
                    String name = tagCursor.getString(2);
                    tagList.add(new SentenceTagLanguage(tagId, tagLanguageCode, name, (CrudType) null));
                }
            } catch (Exception e) {
                Log.error(e);
            } finally {
                if (tagCursor != null) {
                    tagCursor.close();
                }
            }
            for (SentenceTagLanguage tag : (ArrayList<SentenceTagLanguage>) tagList) {
                existingTags.put(tag.tagId, tag);
            }
        }
        if (languageJson != null) {
            LanguageSentenceTagsJson tagsJson = languageJson.sentenceTags;
            if (tagsJson != null) {
                Map tags = tagsJson.tags;
                if (tags != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) tags.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        SentenceTagLanguage existing = (SentenceTagLanguage) existingTags.get(key);
                        CrudType crudType;
                        if (value == null) {
                            crudType = delete;
                        } else if (existing != null) {
                            crudType = update;
                        } else {
                            crudType = insert;
                        }
                        // Tags follow the category rule exactly: deletes copy the stored row, and
                        // inserts and updates take the name from the JSON.
                        if (crudType == delete) {
                            if (existing != null) {
                                tagLanguages.add(new SentenceTagLanguage(existing.tagId, existing.languageCode, existing.name, delete));
                            }
                        } else {
                            tagLanguages.add(new SentenceTagLanguage(key, languageCode, value, crudType));
                        }
                    }
                }
            }
        }
        Set tagSet = CollectionUtils.toSet(tagLanguages);
        CmsLanguageSentenceTagTransformation tagTransformation = new CmsLanguageSentenceTagTransformation(tagSet);

        // Files
        CmsFileJsonTransformation fileTransformation;
        // Without a language block the file part is an empty transformation. With one, even a
        // missing files map is passed on as an empty map.
        if (languageJson != null) {
            String cmsContentVersion = (String) this.tertiary;
            // The file defaults receive the database, the code 14 and the content version from
            // tertiary.
            CmsFileJsonTransformationDefaults fileDefaults = new CmsFileJsonTransformationDefaults(database, 14, cmsContentVersion);
            Map files = languageJson.files;
            Map fileMap;
            if (files != null) {
                int size = files.size();
                ArrayList fileJsons = new ArrayList<>(size);
                for (Map.Entry entry : (Set<Map.Entry>) files.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    // Each raw file entry is turned into a keyed file JSON by CmsFileJsonFactory,
                    // using the entry's key.
                    fileJsons.add(CmsFileJsonFactory.create(value, key));
                }
                // The map is sized from the entry count but never below 16. A LinkedHashMap keeps
                // the JSON order, keyed by each file JSON's own key.
                int capacity = MapUtils.mapCapacity(CollectionMapper.collectionSizeOrDefault(fileJsons, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                fileMap = new LinkedHashMap<>(initialCapacity);
                for (Object fileJson : fileJsons) {
                    fileMap.put(((KeyedCmsFileJson) fileJson).key, fileJson);
                }
            } else {
                fileMap = EmptyMap.INSTANCE;
            }
            fileTransformation = fileDefaults.transformFiles(fileMap);
        } else {
            fileTransformation = new CmsFileJsonTransformation();
        }
        // Logs the time taken by the comparison and transformation steps, measured from the second
        // timer.
        Log.logger.log("Took " + (System.currentTimeMillis() - transformStart) + "[ms] to transform " + languageCode + ".json");

        // Flag enables change logging for documents, scenes and elements only. Categories, videos,
        // tags, sentences and files are never logged here.
        if (this.flag) {
            ArrayList currentDocuments = new ArrayList<>();
            // Only entries whose language code equals the file's code are listed, sorted with
            // AnalyticsSortComparator(8).
            for (Object item : (Iterable) documentTransformation.documentLanguages) {
                if (Objects.equals(((DocumentLanguage) item).languageCode, languageCode)) {
                    currentDocuments.add(item);
                }
            }
            Iterable sortedDocuments = (Iterable) CollectionUtils.sortedWith(currentDocuments, new AnalyticsSortComparator(8));
            ArrayList documentChanges = new ArrayList<>();
            for (DocumentLanguage document : (Iterable<DocumentLanguage>) sortedDocuments) {
                ArrayList lines = new ArrayList<>();
                // The label is built from the document's name, " (", its id and ")" through P.n
                // and StringBuilderUtil.join.
                String label = StringBuilderUtil.join(com.google.android.gms.internal.measurement.P.n(document.name, " ("), document.documentId, ")");
                String line = "";
                CrudType crudType = document.crudType;
                // An entry with no CRUD type leaves the line empty. Blank lines are then skipped,
                // so such entries never appear in the log.
                if (crudType != null) {
                    switch (crudType) {
                        case INSERT:
                            line = com.google.android.gms.internal.measurement.P.v("Document added:     ", label);
                            break;
                        case UPDATE:
                            line = com.google.android.gms.internal.measurement.P.v("Document updated:   ", label);
                            break;
                        case DELETE:
                            line = com.google.android.gms.internal.measurement.P.v("Document deleted:   ", label);
                            break;
                        default:
                            break;
                    }
                }
                if (!StringUtils.isBlank(line)) {
                    lines.add(line);
                }
                // Each entry's lines are flattened into the section list, which the code below
                // joins into one log message.
                ListUtils.addAll(documentChanges, (Iterable) CollectionUtils.flatten(lines));
            }
            // Writes one message for the section: the lines joined with a newline and tab, or a
            // "No incoming ... changes" notice when the list is empty.
            if (!documentChanges.isEmpty()) {
                Log.logger.log(ConstraintDebug.format("Incoming document changes for '", languageCode, "':\n\t",
                        CollectionUtils.joinToString(documentChanges, "\n\t", null, null, null, 62)));
            } else {
                Log.logger.log(StringBuilderUtil.concat("No incoming document changes for '", languageCode, "'"));
            }

            ArrayList currentScenes = new ArrayList<>();
            // Scenes are logged in the same way as documents, filtered by language and sorted with
            // AnalyticsSortComparator(9).
            for (Object item : (Iterable) sceneTransformation.sceneLanguages) {
                if (Objects.equals(((SceneLanguage) item).languageCode, languageCode)) {
                    currentScenes.add(item);
                }
            }
            Iterable sortedScenes = (Iterable) CollectionUtils.sortedWith(currentScenes, new AnalyticsSortComparator(9));
            ArrayList sceneChanges = new ArrayList<>();
            for (SceneLanguage scene : (Iterable<SceneLanguage>) sortedScenes) {
                ArrayList lines = new ArrayList<>();
                String label = StringBuilderUtil.join(com.google.android.gms.internal.measurement.P.n(scene.name, " ("), scene.sceneId, ")");
                String line = "";
                CrudType crudType = scene.crudType;
                if (crudType != null) {
                    switch (crudType) {
                        case INSERT:
                            line = com.google.android.gms.internal.measurement.P.v("Scene added:     ", label);
                            break;
                        case UPDATE:
                            line = com.google.android.gms.internal.measurement.P.v("Scene updated:   ", label);
                            break;
                        case DELETE:
                            line = com.google.android.gms.internal.measurement.P.v("Scene deleted:   ", label);
                            break;
                        default:
                            break;
                    }
                }
                if (!StringUtils.isBlank(line)) {
                    lines.add(line);
                }
                ListUtils.addAll(sceneChanges, (Iterable) CollectionUtils.flatten(lines));
            }
            if (!sceneChanges.isEmpty()) {
                Log.logger.log(ConstraintDebug.format("Incoming scene changes for '", languageCode, "':\n\t",
                        CollectionUtils.joinToString(sceneChanges, "\n\t", null, null, null, 62)));
            } else {
                Log.logger.log(StringBuilderUtil.concat("No incoming scene changes for '", languageCode, "'"));
            }

            ArrayList currentElements = new ArrayList<>();
            // Elements are labelled with their text and id and sorted with
            // AnalyticsSortComparator(10). The filter and message format match the other sections.
            for (Object item : (Iterable) elementTransformation.elementLanguages) {
                if (Objects.equals(((ElementLanguage) item).languageCode, languageCode)) {
                    currentElements.add(item);
                }
            }
            Iterable sortedElements = (Iterable) CollectionUtils.sortedWith(currentElements, new AnalyticsSortComparator(10));
            ArrayList elementChanges = new ArrayList<>();
            for (ElementLanguage element : (Iterable<ElementLanguage>) sortedElements) {
                ArrayList lines = new ArrayList<>();
                String label = StringBuilderUtil.join(com.google.android.gms.internal.measurement.P.n(element.text, " ("), element.elementId, ")");
                String line = "";
                CrudType crudType = element.crudType;
                if (crudType != null) {
                    switch (crudType) {
                        case INSERT:
                            line = com.google.android.gms.internal.measurement.P.v("Element added:      ", label);
                            break;
                        case UPDATE:
                            line = com.google.android.gms.internal.measurement.P.v("Element updated:    ", label);
                            break;
                        case DELETE:
                            line = com.google.android.gms.internal.measurement.P.v("Element deleted:    ", label);
                            break;
                        default:
                            break;
                    }
                }
                if (!StringUtils.isBlank(line)) {
                    lines.add(line);
                }
                ListUtils.addAll(elementChanges, (Iterable) CollectionUtils.flatten(lines));
            }
            if (!elementChanges.isEmpty()) {
                Log.logger.log(ConstraintDebug.format("Incoming element changes for '", languageCode, "':\n\t",
                        CollectionUtils.joinToString(elementChanges, "\n\t", null, null, null, 62)));
            } else {
                Log.logger.log(StringBuilderUtil.concat("No incoming element changes for '", languageCode, "'"));
            }
        }
        String resultLanguageCode = cmsLanguageFileJson.languageCode;
        // The transformations are built whether or not logging ran, and the language code is the
        // one from the decoded file.
        return new CmsLanguageJsonTransformation(resultLanguageCode, categoryTransformation, documentTransformation, elementTransformation, videoTransformation, sceneTransformation, sentenceTransformation, tagTransformation, fileTransformation);
    }

    public U1_2 createLongField(String key, long defaultValue) {
        // Boxes the default and passes it to U1_2 together with this wrapper, the key and kind
        // code 1. The string and boolean variants below use codes 2 and 0.
        Long value = Long.valueOf(defaultValue);
        Object obj = U1_2.g;
        return new U1_2(this, key, value, 1);
    }

    public U1_2 createStringField(String key, String defaultValue) {
        Object obj = U1_2.g;
        return new U1_2(this, key, defaultValue, 2);
    }

    public U1_2 createBooleanField(String key, boolean defaultValue) {
        Boolean value = Boolean.valueOf(defaultValue);
        Object obj = U1_2.g;
        return new U1_2(this, key, value, 0);
    }

    public String getPreferenceValue() {
        // SharedPreferences is read only on the first call. The result is cached, including null
        // for a missing key, and later calls return it without reading again.
        if (!this.flag) {
            this.flag = true;
            this.secondary = ((LanguageStateProvider) this.tertiary).getPreferences().getString((String) this.primary, null);
        }
        return (String) this.secondary;
    }

    public void setPreferenceValue(String value) {
        // Writes through apply and also stores the value in the cache. SharedPreferences updates
        // its in-memory copy at once, so a later first read still sees this value.
        SharedPreferences.Editor edit = ((LanguageStateProvider) this.tertiary).getPreferences().edit();
        edit.putString((String) this.primary, value);
        edit.apply();
        this.secondary = value;
    }
}
