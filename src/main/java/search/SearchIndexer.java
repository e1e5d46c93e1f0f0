/*
 * Manages one SQLite search database per language, kept as a file in the cache directory, and
 * queues their rebuilds in the background. getDatabase turns a language code into a file path and
 * reuses one SearchDatabaseHelper per path from databaseHelpers, while getTokenizer picks the
 * full-text tokenizer string from the catalog's per-language flag and locales. scheduleRebuild
 * sends the distinct language codes and a timeout to RebuildSearchDatabasesWorker through
 * WorkManager, but only when the lazily read search flag is true. The Context, the cache directory
 * and that flag are all resolved on first use through Koin.
 */
package search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker;

import app.data.lesson.BaseDao;
import app.database.ContentDao;

import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;

import kotlin.Lazy;
import kotlin.Lazy;
import timber.log.Timber;
import app.content2.Language;

import androidx.work.Data;

public final class SearchIndexer implements DatabaseProvider {
    public static final SearchIndexCompanion Companion = new SearchIndexCompanion();
    /** The language's ICU-tokenizer flag (publication database); bound: languageCode. */
    /** The time a rebuild is given, passed to the work as timeoutSeconds: 3 minutes, as the older per-language rebuild task had. */
    public static final long REBUILD_TIMEOUT_MS = 180_000L;
    public static final String LANGUAGE_FLAG = "select useIcuTokenizer from Language where languageCode = ?";
    /**
     * Read on the first getDatabase or scheduleRebuild call; Koin must be started by then or
     * DependencyProvider throws.
     */
    public final Lazy appContext;
    public final Object languageRepository;
    public final Object pathProvider;
    /**
     * Keyed by full file path; an entry is added the first time a path is requested and never
     * removed, so later calls reuse the same helper.
     */
    public final LinkedHashMap databaseHelpers;
    /**
     * The flag is computed once, on the first isEnabled call.
     */
    public final Lazy searchEnabled;

    public SearchIndexer() {
        this.appContext = kotlin.LazyKt.lazy(DependencyProvider.contextProvider);
        this.languageRepository = org.koin.java.KoinJavaComponent.inject(ValueSource.class);
        this.pathProvider = org.koin.java.KoinJavaComponent.inject(app.core.ServiceConnectionOwner.class);
        this.databaseHelpers = new LinkedHashMap();
        this.searchEnabled = kotlin.LazyKt.lazy(DependencyProvider.flagProvider);
    }

    /**
     * Returns the tokenizer argument for a full-text table: for example a code flagged 1 whose
     * first locale is "en-US" gives "icu en-US", and every other case, including blank codes,
     * query errors and blank locales, gives "unicode61".
     */
    public final String getTokenizer(String languageCode) {
        ((LanguageRepository) (ValueSource) ((Lazy) this.languageRepository).getValue()).getClass();
        String locale = null;
        Cursor cursor = null;
        BaseDao catalogDatabase = new ContentDao(null, true);
        // The ICU tokenizer is only used when the catalog marks the language with 1
        boolean icuEnabled = false;
        if (!org.apache.commons.lang3.StringUtils.isBlank(languageCode)) {
            try {
                cursor = catalogDatabase.database.rawQuery(LANGUAGE_FLAG, new String[]{languageCode});
                if (cursor.moveToNext()) {
                    // Only the first matching row is read; any value other than 1 leaves ICU off.
                    icuEnabled = cursor.getInt(0) == 1;
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (icuEnabled) {
            Language language = new ContentDao(null, true).findLanguage(languageCode);
            if (language != null) {
                Set locales = language.bcp47Locales;
                if (locales != null) {
                    // Takes the first locale in the set's iteration order.
                    locale = (String) kotlin.collections.CollectionsKt.firstOrNull((Iterable) locales);
                }
                if (locale != null && !org.apache.commons.lang3.StringUtils.isBlank(locale)) {
                    return "icu " + locale;
                }
            }
        }
        return "unicode61";
    }

    /**
     * Null or blank codes return null. Otherwise the file is <cache dir>/AppSearch_<code>.sqlite,
     * e.g. "en" gives <cache dir>/AppSearch_en.sqlite. writable picks the writable or readable database.
     */
    public final SQLiteDatabase getDatabase(String languageCode, boolean writable) {
        String path;
        if (languageCode != null && !org.apache.commons.lang3.StringUtils.isBlank(languageCode)) {
            path = ((CmsFileStorage) ((Lazy) this.pathProvider).getValue()).getCacheDirectory() + File.separator + "AppSearch_" + languageCode + ".sqlite";
        } else {
            path = null;
        }
        if (path == null || org.apache.commons.lang3.StringUtils.isBlank(path)) {
            return null;
        }
        LinkedHashMap linkedHashMap = this.databaseHelpers;
        // Building a helper does not open the file; it is opened by the get*Database call below,
        // which throws if the database cannot be opened.
        Object helper = linkedHashMap.get(path);
        if (helper == null) {
            Context context = (Context) this.appContext.getValue();
            SearchDatabaseHelper searchDatabaseHelper = new SearchDatabaseHelper(context, path);
            linkedHashMap.put(path, searchDatabaseHelper);
            helper = searchDatabaseHelper;
        }
        return writable ? ((SQLiteOpenHelper) helper).getWritableDatabase() : ((SQLiteOpenHelper) helper).getReadableDatabase();
    }

    public final boolean isEnabled() {
        return ((Boolean) this.searchEnabled.getValue()).booleanValue();
    }

    public final void scheduleRebuild(Set languageCodes) {
        // Both guards return quietly; isEnabled is only read when the set is non-empty.
        if (languageCodes.isEmpty() || !isEnabled()) {
            return;
        }
        Object workerCompanion = RebuildSearchDatabasesWorker.Companion;
        List list = kotlin.collections.CollectionsKt.toList((Iterable) kotlin.collections.CollectionsKt.distinct((Iterable) languageCodes));
        workerCompanion.getClass();
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance((Context) this.appContext.getValue());
        androidx.work.OneTimeWorkRequest.Builder workRequestBuilderBase = new androidx.work.OneTimeWorkRequest.Builder(RebuildSearchDatabasesWorker.class).addTag("RebuildSearchDatabasesWork");
        HashMap hashMap = new HashMap();
        // toArray into String[] throws ArrayStoreException if the set holds a non-String element.
        hashMap.put("languageCodes", (String[]) ((Collection) list).toArray(new String[0]));
        // 180,000 ms becomes 180 seconds, stored as a Long.
        hashMap.put("timeoutSeconds", java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(REBUILD_TIMEOUT_MS));
        Data inputData = new Data.Builder().putAll(hashMap).build();
        workRequestBuilderBase.setInputData(inputData);
        // Each call enqueues a separate request tagged RebuildSearchDatabasesWork; nothing merges
        // it with work already queued.
        workManager.enqueue(workRequestBuilderBase.build());
    }
}
