/*
 * Supplies coroutine dispatchers for blocking IO, CPU-bound work, the main thread and unconfined
 * execution, each defaulting to the matching kotlinx Dispatchers value, so an implementation can
 * override any one of them.
 */
package org.jw.mobile.android.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface CoroutineDispatcherProvider {
    companion object {
        // A new provider using the default dispatchers on each access
        val instance: CoroutineDispatcherProvider
            get() = object : CoroutineDispatcherProvider {}
    }

    open fun io(): CoroutineDispatcher {
        return Dispatchers.IO
    }
    open fun default(): CoroutineDispatcher {
        return Dispatchers.Default
    }
    open fun main(): CoroutineDispatcher {
        return Dispatchers.Main
    }
    open fun unconfined(): CoroutineDispatcher {
        return Dispatchers.Unconfined
    }
}
