/*
 * Declares storage for ElementMetric records per element id and language code. It has single and
 * batch inserts, latest-value lookups, history queries capped by an int, and ranking-change
 * summaries returned as Float or as Strings. There are also a key set, a full listing, and
 * deletion by element ids.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementMetric;
import org.jw.jwlanguage.data.model.publication.ElementMetricKey;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;

public interface ElementMetricDAO {

  void insertElementMetric(ElementMetric elementMetric);

  void insertElementMetrics(List<ElementMetric> elementMetrics);

  ElementMetric getLatestElementMetric(String elementId, String languageCode);

  Map<String, ElementMetric> getLatestElementMetrics(Set<String> elementIds, String languageCode);

  /**
   * The rankings to match are given as a Set of Float values, so duplicates collapse before the
   * call.
   */
  List<ElementMetric> getLatestElementMetricsForRanking(String languageCode, Set<Float> rankings);

  List<ElementMetric> getElementMetricHistory(String elementId, String languageCode, int maxHistory);

  /**
   * This history overload adds a ChallengeType filter; the other caps results with an int
   * maxHistory only.
   */
  List<ElementMetric> getElementMetricHistory(
      String elementId,
      String languageCode,
      ChallengeType challengeType,
      int numberOfRecordingsOnly);

  List<ElementMetric> getAllElementMetrics(int lastNumberOfRecordingsOnly);

  /**
   * The boxed Float return type can hold null, which a primitive float could not.
   */
  Float getAverageRankingChange(String elementId, String languageCode);

  List<String> getAverageRankingChanges(String languageCode, boolean grownOnly, int limit);

  /**
   * Like getAverageRankingChanges, this returns Strings rather than metric objects, but it takes
   * two boolean switches plus the int limit.
   */
  List<String> getAverageRankingChangesVelocity(String languageCode, boolean fastest, boolean growing, int limit);

  Set<ElementMetricKey> getAllElementMetricKeys();

  void deleteAllMetricsFor(List<String> elementIds);
}
