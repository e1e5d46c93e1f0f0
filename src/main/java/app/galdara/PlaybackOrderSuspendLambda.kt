package app.galdara

import app.deck.AppSettingKey
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that stores the given playback order in the view model's settings repository.
 */
internal class PlaybackOrderSuspendLambda(
    private val viewModel: GaldaRaViewModel,
    private val orderValue: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.settingsRepository
        // orderValue is saved as given, with no range check.
        repo.saveSetting(
            AppSettingKey.PLAYBACK_ORDER,
            orderValue
        )
    }
}
