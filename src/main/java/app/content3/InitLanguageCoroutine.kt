/*
 * Clears the region, sets the current language (null becomes empty) and returns the available
 * languages.
 */
package app.content3

internal class InitLanguageCoroutine(
    private val viewModel: LanguageRepository,
    private val language: String?,
) {

    suspend fun run(): Any? {
        viewModel.setRegion("")
        viewModel.setCurrentLanguage(language.orEmpty())
        return viewModel.availableLanguages
    }

}
