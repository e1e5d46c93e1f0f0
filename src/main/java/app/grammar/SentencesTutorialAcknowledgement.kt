package app.grammar

import androidx.datastore.preferences.core.edit
import app.core.ContentRepository
import app.core.LanguageSettingsMigrator
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.feature.grammar.GrammarActivity
import org.koin.java.KoinJavaComponent

/** Saves that the sentences tutorial was acknowledged, in the settings LanguageSettingsMigrator reads. */
internal suspend fun acknowledgeSentencesTutorial() {
    val settings = KoinJavaComponent.get<ContentRepository>(ContentRepository::class.java) as LanguageSettingsMigrator
    with(settings) {
        context.dataStore.edit { it[sentencesTutorialKey] = true }
    }
}

/** Run when the grammar tutorial dialog closes, whichever way (GrammarDismissListener). */
class ActivityLaunchCoroutine(@Suppress("UNUSED_PARAMETER") activity: GrammarActivity, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = acknowledgeSentencesTutorial()
}

/** Run before the help row of the tags list starts the sentences tutorial (CardClickListener). */
class ReloadCoroutine(@Suppress("UNUSED_PARAMETER") holder: SentenceTagViewHolder, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = acknowledgeSentencesTutorial()
}

/** Run before the help row of the sentences list starts the sentences tutorial (ButtonClickListener). */
class RefreshCoroutine(@Suppress("UNUSED_PARAMETER") holder: SentenceViewHolder, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = acknowledgeSentencesTutorial()
}
