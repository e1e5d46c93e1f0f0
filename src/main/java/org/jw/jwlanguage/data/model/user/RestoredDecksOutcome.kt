/*
 * Collects the counts and language codes from a backup restore and turns them into translated user
 * messages. While restoring, callers bump the deck and skipped-phrase counters and add each
 * affected language code. Afterwards, successMessage and skippedPhrasesMessage combine that state
 * with the current LanguageState and ContentState to pick a template and fill its placeholders.
 * The language sets are concurrent sorted sets, so adds can come from several threads and
 * duplicates are dropped.
 */
package org.jw.jwlanguage.data.model.user

import java.util.concurrent.ConcurrentSkipListSet

import kotlin.comparisons.compareValuesBy

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * The language sets are declared in the body, so the generated equals, hashCode and copy cover
 * only the three constructor properties.
 */
data class RestoredDecksOutcome(
    var fileContentVersion: String? = null,
    var nbrDecksRestored: Int = 0,
    var nbrPhrasesSkipped: Int = 0
) : Comparable<RestoredDecksOutcome> {
    private val primaryLanguages: MutableSet<String> = ConcurrentSkipListSet()
    private val targetLanguages: MutableSet<String> = ConcurrentSkipListSet()

    /**
     * Orders by fileContentVersion first, then by deck count, then by skipped count. A null
     * version sorts before any string, and versions compare as strings, so "10" sorts before "9".
     */
    override operator fun compareTo(other: RestoredDecksOutcome): Int {
        return compareValuesBy(this, other,
            { it.fileContentVersion },
            { it.nbrDecksRestored },
            { it.nbrPhrasesSkipped })
    }

    fun incrementNbrDecksRestored() {
       this.nbrDecksRestored++
    }

    fun incrementNbrPhrasesSkipped() {
       this.nbrPhrasesSkipped++
    }

    /**
     * Returns the live field rather than a copy, so codes added later show up in a set the caller
     * already holds.
     */
    fun getAffectedPrimaryLanguages(): Set<String> =
            primaryLanguages

    fun addAffectedPrimaryLanguage(primaryLanguageCode: String) {
        primaryLanguages.add(primaryLanguageCode)
    }

    fun getAffectedTargetLanguages(): Set<String> = targetLanguages

    fun addAffectedTargetLanguage(targetLanguageCode: String) {
        targetLanguages.add(targetLanguageCode)
    }

    val successMessage: String?
        get() {
            val nbrTargetLanguages = targetLanguages.size
            val currentTargetLanguageCode =  LanguageState.getTargetLanguageCode()
            val containsCurrent = targetLanguages.contains(currentTargetLanguageCode)

            // Yields null unless at least one deck was restored and at least one target language
            // was recorded.
            if (nbrDecksRestored >= 1 && nbrTargetLanguages >= 1) {
                // The language name is only looked up when all decks belong to a single target language
                var targetLanguageName = ""
                val currentPrimaryLanguageCode = LanguageState.getPrimaryLanguageCode()
                // When the name stays empty, the branches below fall back to the template that
                // names no language.
                if (targetLanguages.size == 1 && !currentPrimaryLanguageCode.isBlank()) {
                    val targetLanguage = RepositoryFactory.languageRepository.getTargetLanguage(currentPrimaryLanguageCode, targetLanguages.iterator().next())
                    if (targetLanguage != null) targetLanguageName = targetLanguage.targetLanguageNameOrEmpty
                }

                // With 3 decks in one language that is not the current target, this gives
                // PLURAL_OTHER_LANGUAGE with {0}=3 and {1}=the name. With 3 decks across 2
                // languages, it gives PLURAL_MULTIPLE_LANGUAGES with {0}=3 and {1}=2.
                return if (nbrDecksRestored == 1) {
                    if (containsCurrent || StringUtils.isBlank(targetLanguageName)) LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_SINGULAR)
                    else {
                        val message = LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_SINGULAR_OTHER_LANGUAGE)
                        message.replace("{0}", targetLanguageName)
                    }
                } else if (nbrTargetLanguages == 1) {
                    if (containsCurrent || StringUtils.isBlank(targetLanguageName)) LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_PLURAL)
                            .replace("{0}", nbrDecksRestored.toString())
                    else LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_PLURAL_OTHER_LANGUAGE)
                            .replace("{0}", nbrDecksRestored.toString())
                            .replace("{1}", targetLanguageName)
                }
                else LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_PLURAL_MULTIPLE_LANGUAGES)
                        .replace("{0}", nbrDecksRestored.toString())
                        .replace("{1}", nbrTargetLanguages.toString())
            }

            return null
        }

    val skippedPhrasesMessage:String?
        get() {
            // A message appears only when phrases were skipped, ContentState judges the backup's
            // version to be a future one, and updates are available. Every other case yields null.
            if (nbrPhrasesSkipped > 0) {
                val isFutureVersion = fileContentVersion != null && ContentState.isFutureVersion(fileContentVersion!!)
                val hasUpdatesAvailable = ContentState.hasState(ContentUpdateState.UPDATES_AVAILABLE)
                if (isFutureVersion && hasUpdatesAvailable) {
                    if (nbrPhrasesSkipped == 1) {
                        return LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_PHRASES_SKIPPED_SINGULAR)
                    } else {
                        return LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_PHRASES_SKIPPED_PLURAL)
                                .replace("{0}", nbrPhrasesSkipped.toString())
                    }
                }
            }
            return null
        }
}
