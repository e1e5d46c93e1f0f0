/*
 * Switches the target language code by the same steps as the primary change. It returns early when
 * the code is unchanged, persists the new code through the settings store and updates the region
 * flow. It then reapplies the pair with the current language code on the default context and
 * tracks a change event.
 */
package app.content3

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.ui.common.UiHelpers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class UpdateTargetLanguageCoroutine(
    private val viewModel: LanguageRepository,
    private val newCode: String,
) {

    suspend fun run() {
        val oldCode = viewModel.regionCodeFlow.value
        if (oldCode == newCode) return

        Timber.e("Updating target language code to '$newCode'")
        val repository = viewModel.localeCache.value
        UiHelpers.runSuspendAction(
            repository.languageSettingsStore,
            SetTargetLanguageAction(repository, newCode),
        )

        viewModel.regionCodeFlow.update { newCode }
        withContext(viewModel.primaryScope.default) {
            ApplyLanguagePairCoroutine(
                viewModel = viewModel,
                pair = viewModel.languageCodeFlow.value to newCode,
            ).run()
        }

        // Unlike the primary change, this event is always sent; a blank old code is reported as
        // "(none)", so changing "" to "fr" logs "(none)" to "fr".
        viewModel.analytics.value.track(
            event = AnalyticsEvent(
                eventType = AnalyticsEventType.LanguageTargetChanged,
                parameters = mapOf(
                    "oldLanguageCode" to oldCode.ifBlank { "(none)" },
                    "newLanguageCode" to newCode,
                )
            )
        )
    }

}
