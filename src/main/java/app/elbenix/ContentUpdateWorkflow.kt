package app.elbenix

import kotlinx.coroutines.flow.Flow

/**
 * One run of installing the content updates that are ready, as the home screen (not in the
 * background) and CheckForContentUpdatesWorker (in the background) start it. The outcomes come
 * as a flow; a run that needs the user's confirmation to download over a metered connection
 * waits for it ([ContentUpdateWorkerDependency.workflowStage], then [finish]).
 */
interface ContentUpdateWorkflow {
    fun executeAsync(background: Boolean): Flow<InstallOutcome>

    /** The user accepted the download: the waiting run goes on to install. */
    fun finish()
}

/** Where a run that asked for confirmation stands. */
sealed interface WorkflowStage

/** The confirmation was asked for and not yet answered. */
object AwaitingStage : WorkflowStage

/** The user accepted the download over the metered connection. */
object ProceedStage : WorkflowStage

/** The user declined the download; the run ends without installing. */
object DeclineStage : WorkflowStage
