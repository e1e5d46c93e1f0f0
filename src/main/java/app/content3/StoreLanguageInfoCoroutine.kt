/*
 * Loads a localized language item for a language pair and publishes it into the repository's
 * flows. The loader gets the looked-up pair plus flags that compare the target code with the
 * current codes and installed languages. If the lookup or the fetch returns null, the run ends and
 * nothing changes. The item is added to the primary map under its own code, and it may then
 * replace the fallback and user language items.
 */
package app.content3

import app.content2.LanguageItem
import app.downloads.LanguagePair
import app.util2.CommonHelpers
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.update

internal class StoreLanguageInfoCoroutine(
    private val viewModel: LanguageRepository,
    private val info: LanguagePair,
) {
    suspend fun run() {
        val loader = LanguageInfoLoader(
            info = LanguageRepository.queryLanguagePair(info) ?: return,
            isPrimary = viewModel.isLanguageCode(info.targetLanguageCode),
            isTarget = viewModel.isRegionCode(info.targetLanguageCode),
            isInstalled = info.targetLanguageCode in viewModel.installedLanguages,
            hasTutor = !viewModel.isRegionCode(info.targetLanguageCode),
            hasSupport = viewModel.currentLanguage != info.targetLanguageCode,
            translations = viewModel.languageRepo.value.getTranslations(viewModel.currentLanguage),
        )

        val localizedInfo = loader.fetchLocalizedLanguage() ?: return
        val loadedCode = localizedInfo.languageCode

        // Builds the new map from the current value inside the update and publishes it as a fresh
        // ConcurrentHashMap.
        // Publish a thread-safe copy of the updated map.
        viewModel.primaryFlow.update { current ->
            val updatedMap = CommonHelpers.withEntry(current, loadedCode, localizedInfo)
            ConcurrentHashMap<String, LanguageItem>().apply { putAll(updatedMap) }
        }

        // The two checks are independent, so a code that matches both the language and the region
        // updates both flows.
        if (viewModel.isLanguageCode(loadedCode)) {
            viewModel.fallbackLanguageFlow.update {
                localizedInfo
            }
        }

        if (viewModel.isRegionCode(loadedCode)) {
            viewModel.userLanguageFlow.update {
                localizedInfo
            }
        }
    }
}
