package app.ui;

/**
 * The home carousel's source, as Koin hands it out (app.di binds RecommendationBuilder under this
 * type). HomeSectionLoader reads the carousel items through it.
 */
public interface RecommendationSource {
    /** At most five suggestions for the home carousel. */
    kotlinx.collections.immutable.ImmutableList buildRecommendations();
}
