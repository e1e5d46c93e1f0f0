package app.metrics

import app.data.lesson.ContentEntityMetricDao
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric
import org.jw.jwlanguage.data.model.publication.EntityType

/**
 * The use counts of documents (ContentEntityMetric rows of type DOCUMENT) in a target language.
 */
class ContentMetricRepository {
    private fun documentMetrics(languageCode: String?): List<ContentEntityMetric> {
        if (languageCode.isNullOrBlank()) return emptyList()
        return ContentEntityMetricDao(null, true, 0)
            .queryList(ContentEntityMetricDao.SELECT_BY_TYPE_LANGUAGE, arrayOf(EntityType.DOCUMENT.naturalKey, languageCode))
    }

    /** Up to [limit] documents, the most opened first. */
    fun getMostStudied(languageCode: String?, limit: Int): List<ContentEntityMetric> =
        documentMetrics(languageCode).sortedByDescending { it.accessCount }.take(limit)

    /** Up to [limit] documents, the most recently opened first; a negative [limit] (the callers' -1) means all. */
    fun getRecent(languageCode: String?, limit: Int): List<ContentEntityMetric> =
        documentMetrics(languageCode).let { if (limit < 0) it else it.take(limit) }
}
