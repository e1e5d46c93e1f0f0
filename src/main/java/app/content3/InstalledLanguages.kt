package app.content3

import org.jw.jwlanguage.data.repository.RepositoryFactory

/** The codes of the languages whose content is installed on the device. */
fun LanguageRepository.installedLanguageCodes(): Set<String> =
    RepositoryFactory.languageRepository.getInstalledLanguageCodes()
