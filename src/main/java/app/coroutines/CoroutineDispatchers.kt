package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// kotlinx.coroutines builders as the compiled code calls them (app.coroutines.CoroutineDispatchers.*),
// with the default-argument mask the compiler passed.
object CoroutineDispatchers {
    /** launch; [mask] bit 1 = no context given, bit 2 = no start given. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block,
        )

    /** withContext, called from compiled suspend code with its continuation. */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { kotlinx.coroutines.withContext(context, block) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** Runs [block] on [dispatcher] and waits for its result (called from code that is not suspending). */
    @JvmStatic
    fun withDispatcher(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Any?): Any? =
        runBlocking(dispatcher, block)
}
