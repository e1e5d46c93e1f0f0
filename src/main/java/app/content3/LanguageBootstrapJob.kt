/*
 * Loads the primary and target language ids and publishes them, together with their language pair,
 * to the repository's flows. A blank primary id is replaced by the device language, which is saved
 * through the settings store and logged. The time taken and the current thread name are logged at
 * the end.
 */
package app.content3

class LanguageBootstrapJob(
  private val repository: LanguageRepository,
) {

  suspend fun run() {
    val startTime = System.nanoTime()
    val contentRepository: ContentRepository = repository.localeCache.value
    val languageCode: String = contentRepository.readPrimaryLanguageId()

    // Blank covers both an empty id and one made only of whitespace.
    val managedLanguageCode: String = if (languageCode.isBlank()) {
      val defaultLanguageCode: String = repository.resolveDeviceLanguage(true)
      val contentRepository2: ContentRepository = repository.localeCache.value
      val context = contentRepository2.getContext()
      val settingsStore: LanguageSettingsStore =
        contentRepository2.getLanguageSettingsStore(context)
      // Saving the chosen code through the settings store writes the device default back to the
      // language settings.
      runSuspendAction(settingsStore, Action { setLanguageCode(defaultLanguageCode) })
      Timber.e(
        "Initializing primary language to '$defaultLanguageCode' based on the device locale '${AppSupportKt.getDisplayLocale()}'"
      )
      defaultLanguageCode
    } else {
      languageCode
    }

    val contentRepository3: ContentRepository = repository.localeCache.value
    val targetLanguageCode: String = contentRepository3.readTargetLanguageId()

    repository.languageCodeFlow.value = managedLanguageCode
    // The target language id is the value written to regionCodeFlow.
    repository.regionCodeFlow.value = targetLanguageCode
    // If no pair matches the two codes, the flow receives an empty OptionalValue instead of a
    // pair.
    repository.currentLanguagePairFlow.value = OptionalValue.wrapValueOrNull(
      repository.findLanguagePair(managedLanguageCode, targetLanguageCode)
    )

    val durationMs: Double = MathUtils.round((System.nanoTime() - startTime) / 1000000.0)
    val thread: Thread = Thread.currentThread()
    // toInt truncates the rounded milliseconds, so 12.9 is logged as 12.
    Timber.e("Took " + durationMs.toInt() + "[ms] to bootstrap on thread " + thread.getName())
  }
}
