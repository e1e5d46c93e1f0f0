package app.ui

import kotlinx.collections.immutable.ImmutableList

/**
 * The type Koin also binds RecommendationBuilder under (KoinModules): the home screen's
 * suggestions, built from the learner's progress.
 */
interface RecommendationSource {
    /** The suggested items, in the order the home screen shows them. */
    fun buildRecommendations(): ImmutableList<*>
}
