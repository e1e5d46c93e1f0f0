package app.grammar

import android.app.Activity
import android.content.ContextWrapper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.core.LanguageSettingsMigrator
import app.core.ObserveFlagsAction
import app.core.SpotlightHelper
import kotlinx.coroutines.delay
import org.jw.jwlanguage.data.model.AppStringKey
import org.koin.java.KoinJavaComponent

/** The settings store behind the view model's ContentRepository. */
private val GrammarViewModel.settingsStore: LanguageSettingsMigrator
    get() = (voiceHolder as Lazy<*>).value as LanguageSettingsMigrator

/** Records that a sentence was played aloud, which retires the sentence audio spotlight. */
suspend fun GrammarViewModel.monitorSpeech() {
    with(settingsStore) {
        context.dataStore.edit { it[sentencesAudioPlayedKey] = true }
    }
}

/**
 * After a sentence change, points the user at the sentence audio (tap the target text) unless a
 * sentence was already played. Waits until the change's highlight has faded (2500 + 500 ms).
 */
suspend fun GrammarViewModel.announceSentence(targetTextView: TextView) {
    delay(3500)
    if (settingsStore.readSentencesAudioPlayed()) return
    var context = targetTextView.context
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    val activity = context as? Activity ?: return
    val spotlightHelper = KoinJavaComponent.get<ObserveFlagsAction>(ObserveFlagsAction::class.java) as SpotlightHelper
    spotlightHelper.showWhenVisible(activity, targetTextView, AppStringKey.GRAMMAR_HELP_AUDIO)
}
