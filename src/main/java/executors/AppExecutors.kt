package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The app's shared executors: one background thread, and the main thread. */
object AppExecutors {
    /** Runs tasks one after another on a single background thread, in the order given. */
    @JvmField
    val background: Executor = Executors.newSingleThreadExecutor { task ->
        Thread(task, "jwl-background").apply { isDaemon = true }
    }

    @JvmField
    val mainThread = MainThreadExecutor()
}

/** Posts tasks to the main thread's looper. */
class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    fun post(task: Runnable) {
        handler.post(task)
    }

    fun postDelayed(task: Runnable, delay: Long, unit: TimeUnit) {
        handler.postDelayed(task, unit.toMillis(delay))
    }
}
