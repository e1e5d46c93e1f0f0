/*
 * Declares storage for ChallengeSessionMetric records. It covers single and batch inserts, lookups
 * by entity type, entity id, language code and ChallengeType, and deck-scoped queries for used and
 * unused types and for the oldest and newest entry. It also has aggregates over a ChallengeType
 * with an int threshold. Deletion works either by EntityType plus ids or by deck ids alone.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetricKey;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;

public interface ChallengeSessionMetricDAO {

  void insertChallengeSessionMetric(ChallengeSessionMetric challengeSessionMetric);

  void insertChallengeSessionMetrics(List<ChallengeSessionMetric> challengeSessionMetrics);

  /**
   * One metric is addressed by four parts together: an EntityType, an entity id string, a language
   * code and a ChallengeType.
   */
  ChallengeSessionMetric getChallengeMetric(
      EntityType entityType,
      String entityId,
      String languageCode,
      ChallengeType challengeType);

  /**
   * Both deck type queries return a Set, so each ChallengeType appears at most once in either
   * result.
   */
  Set<ChallengeType> getUsedChallengeTypesForDeck(String deckId);

  Set<ChallengeType> getUnusedChallengeTypes(String deckId);

  ChallengeSessionMetric getOldestForDeck(String deckId);

  ChallengeSessionMetric getNewestForDeck(String deckId);

  int getAverageQuitThreshold(ChallengeType challengeType, int threshold);

  Map<ChallengeType, Integer> getChallengeTypeCounts();

  List<ChallengeSessionMetric> getNewestChallengeSessions(
      ChallengeType challengeType,
      int threshold);

  List<ChallengeSessionMetric> getAbortedChallengeSessions(
      ChallengeType challengeType,
      int threshold);

  ChallengeSessionMetric getChallengeMetricForDeck(String deckId, ChallengeType challengeType);

  /**
   * The result is keyed by ChallengeType, so a deck yields at most one metric per type here.
   */
  Map<ChallengeType, ChallengeSessionMetric> getChallengeMetricHistoryByChallengeTypeForDeck(String deckId);

  Set<ChallengeSessionMetricKey> getAllChallengeMetricKeys();

  List<ChallengeSessionMetric> getAllChallengeMetrics(int lastNumberOfRecordingsOnly);

  /**
   * This delete is scoped by EntityType, while deleteAllMetricsForDecks takes only a list of ids.
   */
  void deleteAllMetricsFor(
      EntityType entityType,
      List<String> ids);

  void deleteAllMetricsForDecks(List<String> deckIds);
}
