/*
 * Lazy Koin injections for the audio code, created once in the static initializer and held as
 * Object, so each accessor casts to kotlin.Lazy before reading. A Lazy resolves its binding from
 * Koin on its first getValue and then keeps that instance for the life of the class. getDatabase
 * instead asks Koin on every call, so it follows whichever Koin is running.
 */
package app.audio2;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import search.DatabaseProvider;

public abstract class AudioInjections {
    public static final Object databaseDefinition;
    public static final Object sequenceDefinition;
    public static final Object settingsDefinition;
    public static final Object preferencesDefinition;
    public static final Object challengeDefinition;
    public static final Object itemDefinition;
    /** The audio-sequence repository by its Koin-bound interface (the same ZentaBexRepository singleton). */
    public static final Object collectionDefinition;

    /** Resolved from the running Koin on each call, so a restarted Koin (a new App) hands out its own databases. */
    public static ElementMetricDao getDatabase() {
        return (ElementMetricDao) KoinJavaComponent.get(ElementMetricDao.class);
    }

    public static ElementMetricStore getPreferences() {
        return (ElementMetricStore) ((Lazy) preferencesDefinition).getValue();
    }

    public static DatabaseProvider getCollection() {
        // Reads itemDefinition, the DatabaseProvider injection; collectionDefinition is a separate
        // DetailsBinding lazy.
        return (DatabaseProvider) ((Lazy) itemDefinition).getValue();
    }

    static {
        databaseDefinition = KoinJavaComponent.inject(ElementMetricDao.class);
        sequenceDefinition = KoinJavaComponent.inject(ZentaBexRepository.class);
        settingsDefinition = KoinJavaComponent.inject(ManifestRepository.class);
        preferencesDefinition = KoinJavaComponent.inject(ElementMetricStore.class);
        challengeDefinition = KoinJavaComponent.inject(ChallengeManager.class);
        itemDefinition = KoinJavaComponent.inject(DatabaseProvider.class);
        collectionDefinition = KoinJavaComponent.inject(DetailsBinding.class);
    }
}
