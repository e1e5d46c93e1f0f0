/*
 * Declares storage for ContentEntityMetric records. It has single and batch insert and update,
 * batch delete, a full listing and a key set, and a lookup by int id or by EntityType, content id
 * and language. A least-accessed query covers a set of decks. Removal works by entity type and ids
 * or by a list of ids for decks.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey;
import org.jw.jwlanguage.data.model.publication.EntityType;

public interface ContentEntityMetricDAO {

  void insertContentEntityMetric(ContentEntityMetric contentEntityMetric);

  void updateContentEntityMetric(ContentEntityMetric contentEntityMetric);

  void insertContentEntityMetrics(List<ContentEntityMetric> contentEntityMetrics);

  void updateContentEntityMetrics(List<ContentEntityMetric> contentEntityMetrics);

  void deleteContentEntityMetrics(List<ContentEntityMetric> contentEntityMetrics);

  List<ContentEntityMetric> getAllContentEntityMetrics();

  /**
   * Returns ContentEntityMetricKey values in a Set, so equal keys collapse to one entry.
   */
  Set<ContentEntityMetricKey> getAllContentEntityMetricKeys();

  ContentEntityMetric getContentEntityMetric(int contentEntityMetricId);

  /**
   * Narrows by EntityType and a language id string, with an int threshold passed alongside them.
   */
  List<ContentEntityMetric> getContentEntityMetricsByTypeAndLanguageId(
      EntityType type,
      String languageId,
      int threshold);

  /**
   * Combines an EntityType, a Set of deck ids, a language code and an int limit into one query
   * returning an ordered List.
   */
  List<ContentEntityMetric> getLeastAccessedEntities(
      EntityType entityType,
      Set<String> deckIds,
      String languageCode,
      int limit);

  ContentEntityMetric getContentEntityMetricByTypeAndIdAndLanguage(
      EntityType type,
      String contentId,
      String languageId);

  void deleteAllMetricsFor(
      EntityType entityType,
      List<String> ids);

  void deleteAllMetricsForDecks(List<String> entityIds);
}
