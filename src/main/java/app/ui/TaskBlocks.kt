package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine bodies of the home tasks, for the Java callers that launch them
 * (BuildersKt.launch(scope, context, start, TaskBlocks.block(new XTask(...)))): the Kotlin task
 * classes are plain classes with a suspend invoke, while compiled code built them as
 * 4-argument suspend lambdas (the trailing Continuation argument is dropped). Only the tasks of
 * the App closure are listed; add an overload when another task joins.
 */
object TaskBlocks {
    @JvmStatic fun block(task: ApplyStateTask): suspend CoroutineScope.() -> Unit = { task() }
    @JvmStatic fun block(task: LaunchStateTask): suspend CoroutineScope.() -> Unit = { task() }
    @JvmStatic fun block(task: RefreshLoopTask): suspend CoroutineScope.() -> Unit = { task() }
    @JvmStatic fun block(task: RegisterContentTask): suspend CoroutineScope.() -> Unit = { task(this) }
    @JvmStatic fun block(task: ReloadCatalogTask): suspend CoroutineScope.() -> Unit = { task() }
    @JvmStatic fun block(task: SetOfflineStateTask): suspend CoroutineScope.() -> Unit = { task() }
    @JvmStatic fun block(task: StartVideoTask): suspend CoroutineScope.() -> Unit = { task() }
}
