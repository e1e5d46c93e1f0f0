/*
 * Declares the metrics store for learning progress and content use. It records events such as
 * accesses, installs, collection creation and challenge sessions, either as hook calls or as
 * direct metric inserts. It then answers queries over element rankings, progress, least-accessed
 * content and challenge-type usage. Most queries are scoped by a language symbol and capped by a
 * maxNumResults or numSessions count.
 */
package org.jw.jwlanguage.data.manager;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetricKey;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementMetric;
import org.jw.jwlanguage.data.model.publication.ElementMetricKey;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FeatureMetric;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.data.model.user.Deck;

public interface MetricsManager
{
    /**
     * The ascending flag sets the direction of the returned list. numChallenges sets how many
     * challenges each average spans.
     */
    List<String> getAverageRankingChanges(String languageSymbol, boolean ascending, int numChallenges);
    List<String> getAverageRankingChangesVelocity(String languageSymbol, boolean ascending, boolean rankingsOverlap, int numChallenges);
    /**
     * Returns a boxed Float, so a null result is possible and unboxing it straight to float would
     * throw.
     */
    Float getCurrentRanking(String key, String languageSymbol);
    Map<String, Float> getCurrentRankings(Set<String> keys, String languageSymbol);
    /**
     * Rankings are passed as Float values, so matching them depends on exact float equality.
     */
    List<ElementMetric> getLatestElementMetricsForRanking(String languageSymbol, Set<Float> rankings);
    ElementMetric getLatestElementMetric(String key, String languageSymbol);
    Map<String, ElementMetric> getLatestElementMetrics(Set<String> keys, String languageSymbol);
    /**
     * This overload takes no language symbol, so each ElementPairView must carry the language used
     * for lookup.
     */
    Map<String, ElementMetric> getLatestElementMetrics(Set<ElementPairView> elements);
    /**
     * Returns an integer progress value for each key. calculateOverallProgress below folds the
     * same kind of key set into one int.
     */
    Map<String, Integer> calculateElementProgress(Set<String> keys, String languageSymbol);
    Map<String, Integer> calculateElementProgress(Set<ElementPairView> elements);
    int calculateOverallProgress(Set<String> keys, String languageSymbol);
    Float getAverageRankingChange(String key, String languageSymbol);
    /**
     * maxNumResults caps the list length, both here and in getHardestElements.
     */
    List<String> getEasiestElements(String languageSymbol, int maxNumResults);
    List<String> getHardestElements(String languageSymbol, int maxNumResults);

    /**
     * Takes a deck key together with a pair symbol. collectionAccessed takes only the pair symbol.
     */
    void collectionCreated(String deckKey, String pairSymbol);
    void collectionAccessed(String pairSymbol);
    void deleteCollectionMetricsForDecks(List<String> deckKeysInCollection);
    /**
     * Each cleanup method takes the keys of elements, scenes or documents that no longer exist, so
     * their metrics can be removed.
     */
    void cleanUpDeletedElements(Set<String> keys);
    void cleanUpDeletedScenes(Set<String> keys);
    void cleanUpDeletedDocuments(Set<String> keys);

    void insertElementMetric(ElementMetric elementMetric);
    /**
     * Batch counterpart of insertElementMetric, taking a list instead of one metric.
     */
    void insertElementMetrics(List<ElementMetric> elementMetrics);
    void insertContentEntityMetrics(List<ContentEntityMetric> metrics);

    void insertChallengeSessionMetric(ChallengeSessionMetric challengeSessionMetric);
    void insertChallengeSessionMetrics(List<ChallengeSessionMetric> challengeSessionMetrics);

    /**
     * The general form takes an EntityType and a set of shown document ids. The methods below are
     * fixed to one kind of entity and take only a language and a limit.
     */
    List<ContentEntityMetric> getLeastAccessedEntities(EntityType entityType, Set<String> shownDocIds, String languageSymbol, int maxNumResults);
    List<ContentEntityMetric> getRecentlyAccessedDocuments(String languageSymbol, int maxNumResults);
    List<ContentEntityMetric> getLeastAccessedScenes(String languageSymbol, int maxNumResults);
    List<ContentEntityMetric> getLeastAccessedDocuments(String languageSymbol, int maxNumResults);
    List<ContentEntityMetric> getLeastAccessedCollections(String languageSymbol, int maxNumResults);
    List<ContentEntityMetric> getLeastAccessedPictureDocuments(String languageSymbol, int maxNumResults);
    List<ContentEntityMetric> getLeastAccessedPictureElements(String languageSymbol, int maxNumResults);
    /**
     * Unlike the least-accessed queries, the unaccessed queries take no result limit.
     */
    List<DocumentPairView> getUnaccessedPictureDocuments(String languageSymbol);
    Set<String> getUnaccessedPictureElements(String languageSymbol);
    List<ScenePairView> getUnaccessedScenes(String languageSymbol);

    /**
     * numSessions limits how many sessions' metrics come back.
     */
    List<ChallengeSessionMetric> getAllChallengeMetrics(int numSessions);

    List<ElementMetric> getAllElementMetrics(int numSessions);

    /**
     * Returns the metric keys as sets, so each key appears at most once.
     */
    Set<ChallengeSessionMetricKey> getAllChallengeMetricKeys();

    Set<ElementMetricKey> getAllElementMetricKeys();
    Set<ContentEntityMetricKey> getAllContentEntityMetricKeys();
    List<ContentEntityMetric> getAllContentEntityMetrics();

    void printRankingMetrics(Deck deck);

    ChallengeType getLeastUsedChallengeType();
    /**
     * Takes a challenge type to leave out and returns the least-used type among the rest.
     */
    ChallengeType getLeastUsedChallengeTypeExcluding(ChallengeType lessUsedChallengeType);

    Map<ChallengeType, ChallengeSessionMetric> getChallengeMetricHistoryByChallengeTypeForDeck(String deckKey);
    List<ChallengeSessionMetric> getLatestMetricsForChallengeType(ChallengeType type, int nbrOfSessions);

    /**
     * Returns a long count of whole days for one challenge type.
     */
    long getNbrOfDaysSinceLastChallengeOfType(ChallengeType type);
    int getRecommendedNbrChallengesPerSession(ChallengeType type);

    FeatureMetric getFeatureMetric(FeatureType type, String languageSymbol);

    /**
     * Access hooks take only the key. Install and uninstall hooks also take the primary language
     * symbol.
     */
    void elementAccessed(String elementKey);
    void documentInstalled(String primarySymbol, String key);
    void documentAccessed(String key);
    void sceneInstalled(String primarySymbol, String key);
    void sceneAccessed(String key);

    void documentUninstalled(String primarySymbol, String key);


}
