package app.galdara

import app.core.ViewModelState
import org.jw.jwlanguage.data.model.user.AppSettingType
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that stores the given playback order in the settings.
 */
internal class PlaybackOrderSuspendLambda(
    private val viewModel: GaldaRaViewModel,
    private val orderValue: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The settings are kept by the content loader.
        val repo = viewModel.contentLoader as ViewModelState
        // orderValue is saved as given, with no range check.
        repo.saveSetting(
            AppSettingType.PLAYBACK_ORDER,
            orderValue
        )
    }
}
