/*
 * Gets the worker dependency from Koin and stores it on the owner. Builds a ContentUpdateCoroutine
 * from it and sends the resulting flow through a HomeScreenEventHandler for each install outcome.
 */
package app.ui

import app.elbenix.ContentUpdateCoroutine
import app.elbenix.ContentUpdateWorkerDependency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.core.component.get

class LoadSettingsTask(
    private val scope: CoroutineScope,
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        val settingsRepository = owner.get<ContentUpdateWorkerDependency>()
        owner.preferences = settingsRepository

        val updateCoroutine = ContentUpdateCoroutine(
            settingsRepository,
            false,
            null
        )

        // Only building the flow waits here, on the dependency's IO dispatcher; its values arrive
        // later.
        val contentVersionsFlow = withContext(settingsRepository.dispatchers.io) {
            updateCoroutine.invoke(this)
        }

        val collector = HomeScreenEventHandler(owner, null) as Any as suspend (app.elbenix.InstallOutcome) -> Unit
        val onEachFlow = contentVersionsFlow.onEach(collector)
        // launchIn returns at once, so invoke ends before any outcome arrives. Collection runs in
        // scope on the owner's IO dispatcher.
        onEachFlow.flowOn(owner.dispatchers.io).launchIn(scope)
    }
}
