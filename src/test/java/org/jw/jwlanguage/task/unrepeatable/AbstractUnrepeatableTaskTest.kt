package org.jw.jwlanguage.task.unrepeatable

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.model.user.UserPreference
import org.robolectric.RobolectricTestRunner

/** An unrepeatable task does its work once, even when two calls start at nearly the same time. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class AbstractUnrepeatableTaskTest {

    private val lock = ReentrantLock()
    private var works = 0

    private inner class CountingTask(private val beforeLock: () -> Unit) : AbstractUnrepeatableTask() {
        override val userPreference = UserPreference.URT_FLASHCARD_RANKINGS_MIGRATED
        override val reentrantLock = lock
        override fun requiresInternet() = false
        override fun requiresManifest() = false
        override fun requiresUserDatabase(): Boolean {
            beforeLock()
            return false
        }
        override fun doWork(): Boolean {
            works++
            return true
        }
    }

    @Test
    fun aCallThatFindsTheTaskNewRunsNoSecondTimeOnceAnotherCompletedIt() {
        val first = CountingTask {}
        // The second call has found the task NEW; before it takes the lock, the first runs to the end on another thread.
        val second = CountingTask { thread { first.call() }.join() }
        assertTrue(second.call()!!)
        assertEquals(1, works)
    }
}
