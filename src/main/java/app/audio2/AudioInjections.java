package app.audio2;

import kotlin.Lazy;
import search.DatabaseProvider;

/**
 * Definitions are Lazy and resolved on their first getter call. A resolved value of another type
 * fails with ClassCastException at the cast.
 */
public abstract class AudioInjections {
    public static final Object databaseDefinition;
    public static final Object sequenceDefinition;
    public static final Object settingsDefinition;
    public static final Object preferencesDefinition;
    public static final Object challengeDefinition;
    public static final Object itemDefinition;

    public static ElementMetricDao getDatabase() {
        return (ElementMetricDao) ((Lazy) databaseDefinition).getValue();
    }

    public static PreferenceStore getPreferences() {
        return (PreferenceStore) ((Lazy) preferencesDefinition).getValue();
    }

    public static DatabaseProvider getCollection() {
        return (DatabaseProvider) ((Lazy) itemDefinition).getValue();
    }

    static {
        databaseDefinition = p5.a_2.G(ElementMetricDao.class, null, 6);
        sequenceDefinition = p5.a_2.G(SequenceStore.class, null, 6);
        settingsDefinition = p5.a_2.G(DetailsBinding.class, null, 6);
        preferencesDefinition = p5.a_2.G(PreferenceStore.class, null, 6);
        challengeDefinition = p5.a_2.G(ChallengeCreator.class, null, 6);
        itemDefinition = p5.a_2.G(DatabaseProvider.class, null, 6);
    }
}
