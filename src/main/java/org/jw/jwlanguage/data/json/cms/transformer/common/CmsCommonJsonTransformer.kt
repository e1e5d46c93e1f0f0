package org.jw.jwlanguage.data.json.cms.transformer.common

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformer
import org.jw.mobile.android.core.jsonSerializerStrict
import timber.log.Timber

@ExperimentalSerializationApi
interface CmsCommonJsonTransformer {
    /**
     * A null or blank payload yields an all-default result instead of an error. Malformed JSON is
     * not caught here, so the decode exception reaches the caller.
     */
    fun transformJson(jsonPayload: String?): CmsCommonJsonTransformation
    companion object {
        /**
         * The cache manager is optional and is passed only to the category, document, element,
         * video and scene transformers.
         */
        fun createInstance(
            database: SQLiteDatabase,
            cmsContentVersion: String,
            cacheManagerForContentUpdates: CacheManager? = null
        ): CmsCommonJsonTransformer {

            return object : CmsCommonJsonTransformer {
                override fun transformJson(jsonPayload: String?): CmsCommonJsonTransformation {

                    val overallStartTime = System.currentTimeMillis()
                    val commonJson: CmsCommonJson? = if (jsonPayload.isNullOrBlank()) null else jsonSerializerStrict.decodeFromString(jsonPayload)
                    // Reached for a null or blank payload, or for one that decodes to JSON null.
                    // It returns the empty defaults and logs no timings.
                    if (commonJson == null)
                        return CmsCommonJsonTransformation()

                    //log deserialize time
                    Timber.i("Took ${System.currentTimeMillis().minus(overallStartTime)}[ms] to deserialize common.json")

                    // Restarted here so the transform log below leaves out deserialization time.
                    val startTime = System.currentTimeMillis()
                    // Each transformer runs in turn against the same database and receives the
                    // whole decoded commonJson.
                    val languageTransformation = CmsCommonLanguageTransformer.createInstance(database).transformJson(
                        cmsCommonJsonModel = commonJson
                    )
                    val appStringTransformation = CmsCommonAppStringTransformer.createInstance(database).transformJson(commonJson)
                    val categoryTransformation = CmsCommonCategoryTransformer.createInstance(
                        database = database,
                        cacheManagerForContentUpdates = cacheManagerForContentUpdates
                    ).transformJson(commonJson)
                    val documentTransformation = CmsCommonDocumentTransformer.createInstance(
                        database = database,
                        cacheManagerForContentUpdates = cacheManagerForContentUpdates
                    ).transformJson(commonJson)
                    val elementTransformation = CmsCommonElementTransformer.createInstance(
                        database = database,
                        cacheManagerForContentUpdates = cacheManagerForContentUpdates
                    ).transformJson(commonJson)
                    val videoTransformation = CmsCommonVideoTransformer.createInstance(
                        database = database,
                        cacheManagerForContentUpdates = cacheManagerForContentUpdates
                    ).transformJson(commonJson)
                    val sceneTransformation = CmsCommonSceneTransformer.createInstance(
                        database = database,
                        cacheManagerForContentUpdates = cacheManagerForContentUpdates
                    ).transformJson(commonJson)
                    val sentenceTransformation = CmsCommonSentenceTransformer.createInstance(database).transformJson(commonJson)
                    val sentenceTagTransformation = CmsCommonSentenceTagTransformer.createInstance(database).transformJson(commonJson)
                    // cmsContentVersion is passed through unchanged as this transformer's
                    // cmsContentVersion.
                    val cmsFileTransformation = CmsFileJsonTransformer.createInstance(
                        database = database,
                        cmsContentVersion = cmsContentVersion
                    ).transformJson(cmsCommonJsonModel = commonJson)
                    Timber.i("Took ${System.currentTimeMillis().minus(startTime)}[ms] to transform common.json")
                    // Each field is filled from the transformer of the same name, so none is left
                    // at its default.
                    return CmsCommonJsonTransformation(
                        languageTransformation = languageTransformation,
                        appStringTransformation = appStringTransformation,
                        categoryTransformation = categoryTransformation,
                        documentTransformation = documentTransformation,
                        elementTransformation = elementTransformation,
                        videoTransformation = videoTransformation,
                        sceneTransformation = sceneTransformation,
                        sentenceTransformation = sentenceTransformation,
                        sentenceTagTransformation = sentenceTagTransformation,
                        cmsFileTransformation = cmsFileTransformation
                    )
                }
            }
        }
    }
}
