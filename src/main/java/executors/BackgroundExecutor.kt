package executors

import java.util.concurrent.Executor

/** The background executor under the name some callers use: [AppExecutors.background]. */
object BackgroundExecutor {
    @JvmStatic
    val instance: Executor
        get() = AppExecutors.background
}
