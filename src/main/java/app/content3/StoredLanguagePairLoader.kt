package app.content3

import app.core.LanguageSettingsMigrator
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

/**
 * The live part of the held-out LanguageBootstrapJob: publishes the stored primary and target
 * language codes (the settings' primaryLanguageId and targetLanguageId, which LanguageFileAction
 * writes after a language install) in [repository] when Koin builds it at start.
 */
class StoredLanguagePairLoader(private val repository: LanguageRepository) {

    fun run() {
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        runBlocking {
            repository.languageCodeFlow.value = settings.readPrimaryLanguageId()
            repository.regionCodeFlow.value = settings.readTargetLanguageId()
        }
    }
}
