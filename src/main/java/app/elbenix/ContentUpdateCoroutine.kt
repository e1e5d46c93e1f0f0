package app.elbenix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import timber.log.Timber

/**
 * The steps of one content update install run ([ContentUpdateWorkflow.executeAsync]): the run
 * is skipped unless updates are ready, stops without internet or without the disk space the
 * update needs, asks before downloading over a metered connection (and skips it in the
 * background), then runs the two install phases.
 */
class ContentUpdateCoroutine(
    private val workflow: ContentUpdateWorkerDependency,
    private val background: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) {

    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope?): Flow<InstallOutcome> = flow {
        val manager = workflow.contentUpdateManager
        val state = manager.getUpdateState()
        if (state != ContentUpdateState.UPDATES_READY && state != ContentUpdateState.UPDATES_READY_FOR_USER_TO_INSTALL) {
            Timber.d("No content updates to install in state $state")
            emit(InstallSkippedResult())
            return@flow
        }

        val network = workflow.cellularMonitor.getCurrentState()
        if (!network.isConnected()) {
            emit(NoInternetAbort())
            return@flow
        }

        val sizeMBs = workflow.settings.readContentUpdateSize()
        val freeMBs = workflow.context.filesDir.usableSpace / (1024L * 1024L)
        if (freeMBs < sizeMBs.toLong()) {
            emit(InsufficientDiskSpaceAbort(sizeMBs.toLong()))
            return@flow
        }

        if (!network.hasStealthyInternet) {
            if (background) {
                emit(InstallSkippedResult())
                return@flow
            }
            workflow.workflowStage = MutableStateFlow(AwaitingStage)
            emit(OverCellularConfirmation(sizeMBs))
            if (workflow.workflowStage.first { it != AwaitingStage } is DeclineStage) {
                return@flow
            }
            workflow.confirmed.await()
        }

        val outcome = try {
            val finalState = InstallPhase1Coroutine(manager).startInstallPhase1()
            if (finalState == ContentUpdateState.INSTALL_PHASE_2_FINISHED) InstallSucceeded() else GenericError()
        } catch (e: Exception) {
            Timber.e(e)
            UnknownError()
        }
        // The run has ended, installed or not: back to IDLE (as the older InstallContentUpdatesUiTask ends), so later checks run.
        manager.setUpdateState(ContentUpdateState.IDLE)
        emit(outcome)
    }
}
