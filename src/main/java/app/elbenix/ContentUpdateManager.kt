/*
 * ContentUpdateManager holds the content version and update state in state flows and writes each
 * change to the content repository's DataStore before it updates the in-memory flow. Its
 * collaborators are Koin Lazy holders that are only resolved when a getter reads them.
 * Construction blocks until the version-state observer has run. The two install methods push CMS
 * files through an ArchiveDownloadPipeline, one entry per file ID. A changed update state also
 * launches LanguageSaveFlowCoroutine on the catalog's view model.
 */
package app.elbenix

import app.audio2.DatabaseHelperA
import app.bridge.ArchiveDownloadPipeline
import app.cache.InstallOptions
import app.content2.FileInfo
import app.content3.ArchiveFileStore
import app.content3.ValueSource
import app.core.AppDefaults
import app.core.ContentRepository
import app.core.LanguageSettingsMigrator
import app.core.LazyHolder
import app.core.SetEnumNameSuspend
import androidx.datastore.preferences.core.edit
import org.koin.java.KoinJavaComponent
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import app.job.JobOutcome
import app.job.JobOutcomeFactory
import app.job.LoggingConfig
import app.job.ParallelConfig
import timber.log.Timber
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import search.DatabaseProvider
import kotlin.time.Duration

class ContentUpdateManager : ContentInstaller {

    /**
     * Each holder is a Koin Lazy stored as Any, so nothing is resolved here. The getters below
     * cast it back and read value, which resolves it on first use.
     */
    private val catalogHolder: Any = KoinJavaComponent.inject<Any>(LazyHolder::class.java)
    private val contentRepositoryHolder: Any = KoinJavaComponent.inject<Any>(ContentRepository::class.java)
    private val contentSettingsHolder: Any = KoinJavaComponent.inject<Any>(AppDefaults::class.java)
    private val contentServiceHolder: Any = KoinJavaComponent.inject<Any>(DatabaseHelperA::class.java)
    private val contentStoreHolder: Any = KoinJavaComponent.inject<Any>(ArchiveFileStore::class.java)
    private val downloadHolder: Any = KoinJavaComponent.inject<Any>(InstallOptions::class.java)
    private val languageHolder: Any = KoinJavaComponent.inject<Any>(DatabaseProvider::class.java)
    private val fileSystemHolder: Any = KoinJavaComponent.inject<Any>(ValueSource::class.java)

    internal val contentVersion = MutableStateFlow<String?>(null)
    @JvmField val updateState = MutableStateFlow(ContentUpdateState.IDLE)

    /**
     * Insertion-ordered sets, so repeated IDs are kept once and in the order they were first
     * added.
     */
    val deletedDocumentIds = LinkedHashSet<String>()
    val deletedElementIds = LinkedHashSet<String>()
    val deletedSceneIds = LinkedHashSet<String>()

    init {
        // runBlocking holds the constructing thread until observeContentVersionState returns.
        runBlocking { StateObserverCoroutine(this@ContentUpdateManager).observeContentVersionState() }
    }

    override fun getContentVersion(): String? {
        return contentVersion.value
    }

    fun getUpdateState(): ContentUpdateState {
        return updateState.value
    }

    private fun getCatalog(): LazyHolder {
        return (catalogHolder as Lazy<*>).value as LazyHolder
    }

    internal fun getContentRepository(): ContentRepository {
        return (contentRepositoryHolder as Lazy<*>).value as ContentRepository
    }

    // The install phases read the other holders' values under these names.
    internal val manifestRepository: Any get() = (contentServiceHolder as Lazy<*>).value!!
    internal val cmsFileRepository: Any get() = (contentStoreHolder as Lazy<*>).value!!
    internal val cmsFileIndex: Any get() = (downloadHolder as Lazy<*>).value!!
    internal val searchIndexer: Any get() = (languageHolder as Lazy<*>).value!!
    internal val languageRepository: Any get() = (fileSystemHolder as Lazy<*>).value!!

    /**
     * Returns the same catalog object as getCatalog, reached by another name.
     */
    internal fun getDispatcherProvider(): LazyHolder = getCatalog()

    /**
     * An empty list returns an empty outcome without building a pipeline. Otherwise IO parallelism
     * equals the file count, so 5 files allow up to 5 concurrent downloads, all bounded by timeout
     * converted to milliseconds.
     */
    suspend fun installCommonContent(files: List<FileInfo>, timeout: Duration): JobOutcome {
        if (files.isEmpty()) {
            return JobOutcomeFactory.createEmpty()
        }
        val parallelConfig = ParallelConfig(Dispatchers.IO.limitedParallelism(files.size), timeout.inWholeMilliseconds)
        val loggingConfig = LoggingConfig("ContentUpdates-InstallCommonContent")
        val pipeline = ArchiveDownloadPipeline(parallelConfig, 11, loggingConfig)
        // Keyed by the cmsFileId string. If two files share an ID, the later one replaces the
        // earlier value but keeps the first one's position in the map.
        val list = files.map { it.cmsFileId.toString() to it }.toMap(LinkedHashMap())
        val outcome = pipeline.execute(list, CmsFileDownloadLambda(2, null))
        JobOutcome.logOutcome(outcome)
        return outcome
    }

    /**
     * Same steps as installCommonContent; only the logging tag differs.
     */
    suspend fun installLanguageContent(files: List<FileInfo>, timeout: Duration): JobOutcome {
        if (files.isEmpty()) {
            return JobOutcomeFactory.createEmpty()
        }
        val parallelConfig = ParallelConfig(Dispatchers.IO.limitedParallelism(files.size), timeout.inWholeMilliseconds)
        val loggingConfig = LoggingConfig("ContentUpdates-InstallLanguageContent")
        val pipeline = ArchiveDownloadPipeline(parallelConfig, 11, loggingConfig)
        val list = files.map { it.cmsFileId.toString() to it }.toMap(LinkedHashMap())
        val outcome = pipeline.execute(list, CmsFileDownloadLambda(2, null))
        JobOutcome.logOutcome(outcome)
        return outcome
    }

    override fun getUpdateStateFlow(): ContentUpdateStateFlow {
        // Exposes a read-only view, so callers can observe updateState but cannot set it directly.
        return ContentUpdateStateFlow(updateState.asStateFlow(), 0)
    }

    /**
     * The new version is persisted first, then set in memory. The compareAndSet loop retries until
     * it succeeds, so the flow ends up holding newVersion even if another writer changes it
     * between the read and the set.
     */
    override suspend fun setContentVersion(newVersion: String) {
        val s = getContentRepository() as LanguageSettingsMigrator
        with(s) { s.context.dataStore.edit { it[s.contentVersionKey] = newVersion } }
        Timber.i("Content version is now: $newVersion")
        while (true) {
            val current = contentVersion.value
            if (contentVersion.compareAndSet(current, newVersion)) {
                break
            }
        }
    }

    /**
     * Writes to DataStore only when the stored state differs from newState. changed becomes true
     * if either the stored or the in-memory state differed. For example, stored IDLE, memory IDLE
     * and newState IDLE means no write, no log and no launch.
     */
    override suspend fun setUpdateState(newState: ContentUpdateState) {
        val s = getContentRepository() as LanguageSettingsMigrator
        var changed = s.readContentUpdateState() != newState
        if (changed) {
            @Suppress("UNCHECKED_CAST")
            with(s) { s.context.dataStore.edit(SetEnumNameSuspend(s, newState, null) as suspend (MutablePreferences) -> Unit) }
        }
        if (getUpdateState() != newState) {
            changed = true
            while (true) {
                val current = updateState.value
                if (updateState.compareAndSet(current, newState)) {
                    break
                }
            }
        }
        if (changed) {
            Timber.i("Content update state is now: $newState")
            val coroutine = LanguageSaveFlowCoroutine(newState, this, null)
            // The coroutine is launched and not awaited, so setUpdateState returns before
            // LanguageSaveFlowCoroutine finishes.
            getCatalog().getViewModel().launch(block = coroutine)
        }
    }
}
