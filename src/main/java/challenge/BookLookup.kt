package challenge

import app.core.ContentRepository
import app.core.LanguageSettingsMigrator
import org.koin.java.KoinJavaComponent

/**
 * Lookup helpers for [ChallengeType].
 */
object BookLookup {
    /** Finds the [ChallengeType] whose natural key matches [naturalKey], ignoring case. */
    @JvmStatic
    fun findByNaturalKey(naturalKey: String): ChallengeType? =
        ChallengeType.entries.firstOrNull { it.key.equals(naturalKey, ignoreCase = true) }

    /**
     * A challenge type is available when [LanguageSettingsMigrator.readChallengeTypeViewed]
     * reports it as not viewed yet.
     */
    suspend fun isAvailable(challengeType: ChallengeType): Boolean {
        // The ContentRepository is looked up from Koin on every call and must also implement
        // LanguageSettingsMigrator, or the cast throws ClassCastException.
        val repo: ContentRepository = KoinJavaComponent.get(ContentRepository::class.java)
        return !(repo as LanguageSettingsMigrator).readChallengeTypeViewed(challengeType)
    }
}
