/*
 * Reloads the languages, then sets the current language pair to the lookup result for the given
 * two codes, or to null.
 */
package app.content3

import app.ui.util.wrapValueOrNull
import kotlinx.coroutines.flow.update

internal class ApplyLanguagePairCoroutine(
    private val viewModel: LanguageRepository,
    private val pair: Pair<String, String>,
) {
    suspend fun run() {
        viewModel.refreshLanguages()
        viewModel.currentLanguagePairFlow.update {
            viewModel.findLanguagePair(pair.first, pair.second).wrapValueOrNull()
        }
    }
}
