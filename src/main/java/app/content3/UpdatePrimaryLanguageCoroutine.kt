/*
 * Switches the primary language code. It returns early when the code is unchanged, then persists
 * the new code through the settings store and updates the code flow. Next it reapplies the
 * language pair with the current region on the default context. An analytics event is sent only
 * when both the old code and the region are non-blank.
 */
package app.content3

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.ui.common.UiHelpers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class UpdatePrimaryLanguageCoroutine(
    private val viewModel: LanguageRepository,
    private val newCode: String,
) {

    suspend fun run() {
        val oldCode = viewModel.languageCodeFlow.value
        // Equal codes, including both being empty, return before any write, flow update or event.
        if (oldCode == newCode) return

        Timber.e("Updating primary language code to '$newCode'")
        val repository = viewModel.localeCache.value
        UiHelpers.runSuspendAction(
            repository.languageSettingsStore,
            SetPrimaryLanguageAction(repository, newCode),
        )

        viewModel.languageCodeFlow.update { newCode }
        withContext(viewModel.primaryScope.default) {
            ApplyLanguagePairCoroutine(
                viewModel = viewModel,
                pair = newCode to viewModel.regionCodeFlow.value
            ).run()
        }

        // No event is sent on first-time setup; for example, changing the old code "" to "es"
        // tracks nothing.
        if (oldCode.isNotBlank() && viewModel.regionCode.isNotBlank()) {
            viewModel.analytics.value.track(
                event = AnalyticsEvent(
                    eventType = AnalyticsEventType.LanguagePrimaryChanged,
                    parameters = mapOf(
                        "oldLanguageCode" to oldCode,
                        "newLanguageCode" to newCode,
                    )
                )
            )
        }
    }

}
