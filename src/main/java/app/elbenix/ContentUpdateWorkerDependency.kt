package app.elbenix

import android.content.Context
import app.core.LanguageSettingsMigrator
import app.core.LazyHolder
import app.network.CellularMonitor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The home screen reads the workflow under this name. */
typealias ContentUpdateRepository = ContentUpdateWorkerDependency

/**
 * The content update workflow Koin builds anew for each run (a factory, bound as
 * [ContentUpdateWorkflow]).
 */
class ContentUpdateWorkerDependency : ContentUpdateWorkflow, KoinComponent {

    /** Set when the run asks for confirmation; the screen moves it to Proceed or Decline. */
    lateinit var workflowStage: MutableStateFlow<WorkflowStage>

    internal val confirmed = CompletableDeferred<Unit>()

    val dispatchers: LazyHolder by lazy { get<LazyHolder>() }
    internal val contentUpdateManager: ContentUpdateManager by lazy { get<ContentUpdateManager>() }
    internal val cellularMonitor: CellularMonitor by lazy { get<CellularMonitor>() }
    internal val context: Context by lazy { get<Context>() }
    internal val settings: LanguageSettingsMigrator
        get() = contentUpdateManager.getContentRepository() as LanguageSettingsMigrator

    override fun executeAsync(background: Boolean): Flow<InstallOutcome> =
        ContentUpdateCoroutine(this, background, null).invoke(null).flowOn(dispatchers.io)

    override fun finish() {
        confirmed.complete(Unit)
    }
}
