/*
 * Runs HomeViewModel under Robolectric and watches its uiState. In one test, the string resolver
 * fails to resolve, so the state must stay loading and nothing may reach the thread's uncaught
 * handler. In the other, a normal start must reach a ready state that asks for the notification
 * permission prompt. Each test cancels the view model's scope at the end so its coroutines stop.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.core.StringResolver
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.testing.awaitValue
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    @Test
    fun startupTasksAfterAFailedFirstRefreshDoNotCrash() {
        // The first refresh fails on the primary language's strings, so home stays loading.
        loadKoinModules(module { single<StringResolver> { error("no strings") } })
        val uncaught = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // Collects anything reaching this thread's uncaught handler so the test can assert that
        // nothing arrived; the earlier handler is restored in finally.
        thread.setUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            val viewModel = HomeViewModel(HomeScreenNavArgs(false, false, false))
            // Forty rounds of draining the main looper with 50 ms pauses give background work
            // about two seconds to post results back.
            for (i in 0 until 40) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(HomeScreenLoading, viewModel.uiState.value)
            assertEquals(emptyList<Throwable>(), uncaught)
            viewModel.viewModelScope.cancel()
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun aUserWithoutNotificationPermissionWhoWasNeverPromptedIsPrompted() {
        val viewModel = HomeViewModel(HomeScreenNavArgs(false, false, false))
        // Waits until uiState is a ready state requesting the prompt; the assertion message prints
        // the state that came back.
        val state = awaitValue({ viewModel.uiState.value }) { it is ReadyState && it.launchNotificationPermissionRequest }
        assertTrue("home state: $state", (state as ReadyState).launchNotificationPermissionRequest)
        viewModel.viewModelScope.cancel()
    }
}
