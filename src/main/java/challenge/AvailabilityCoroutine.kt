package challenge

import app.core.ContentRepository
import app.core.ItemFlagWriter
import app.core.LanguageSettingsMigrator
import app.ui.common.UiHelpers
import org.koin.java.KoinJavaComponent

/**
 * If the challenge's [ChallengeType] is still available (see [BookLookup.isAvailable]),
 * runs an [ItemFlagWriter] for it on the repository's language settings store.
 */
suspend fun Challenge.availabilityCoroutine() {
    // Nothing is written once the type has been viewed.
    if (BookLookup.isAvailable(challengeType)) {
        // The registered ContentRepository must also be a LanguageSettingsMigrator, or this cast
        // throws.
        val repo = KoinJavaComponent.get<ContentRepository>(ContentRepository::class.java) as LanguageSettingsMigrator
        UiHelpers.runSuspendAction(
            repo.getLanguageSettingsStore(repo.getContext()),
            ItemFlagWriter(repo, challengeType, null),
        )
    }
}
