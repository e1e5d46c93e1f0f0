package app.elbenix

import app.audio2.ManifestRepository
import app.cache.CmsFileIndex
import app.cache.InstallOptions
import app.content3.LanguageRepository
import app.core.AppEnvironment
import app.core.CmsFileStorage
import app.core.ContentRepository
import app.core.LanguageSettingsMigrator
import app.network.CatalogService
import app.network.CellularMonitor
import org.jw.mobile.android.core.CoroutineDispatcherProvider
import org.koin.java.KoinJavaComponent
import java.io.File
import java.util.concurrent.Callable

/**
 * A step of the content update (manifest install, pending file updates, merge): call() runs it on
 * the calling thread and returns whether it succeeded. The services the steps share are resolved
 * from Koin on first use.
 */
abstract class ContentUpdateTaskBase : Callable<Boolean> {

    val updateManager: ContentUpdateManager by lazy { KoinJavaComponent.get(ContentUpdateManager::class.java) }
    val manifestRepository: ManifestRepository by lazy { KoinJavaComponent.get(ManifestRepository::class.java) }
    val settingsHolder: Lazy<LanguageRepository> = KoinJavaComponent.inject(LanguageRepository::class.java)
    val catalogService: Lazy<CatalogService> = KoinJavaComponent.inject(CatalogService::class.java)
    val cellularMonitor: CellularMonitor by lazy { KoinJavaComponent.get(CellularMonitor::class.java) }
    val environment: AppEnvironment by lazy { KoinJavaComponent.get(AppEnvironment::class.java) }

    /** The stored settings, bound in Koin under ContentRepository. */
    val languageSettings: LanguageSettingsMigrator by lazy { getContentRepository() as LanguageSettingsMigrator }

    val dispatcherProvider: CoroutineDispatcherProvider = CoroutineDispatcherProvider.instance
    val dispatchers: CoroutineDispatcherProvider
        get() = dispatcherProvider

    /** Where a downloaded manifest is written: the temp directory, under the manifest's file name. */
    val stateLazy: Lazy<String> = lazy { getFileStorage().tempDirectory + File.separator + manifest().manifestFileName() }

    fun manifest(): ManifestRepository = manifestRepository

    fun getContentRepository(): ContentRepository = KoinJavaComponent.get(ContentRepository::class.java)

    fun getFileIndex(): CmsFileIndex = KoinJavaComponent.get(CmsFileIndex::class.java)

    fun getFileStorage(): CmsFileStorage = KoinJavaComponent.get(CmsFileStorage::class.java)

    fun getInstallOptions(): InstallOptions = KoinJavaComponent.get(InstallOptions::class.java)

    /** The step itself; true when it succeeded. */
    abstract fun run(): Boolean

    /** Whether the step needs the network. */
    open fun isOnline(): Boolean = false

    override fun call(): Boolean = run()
}
