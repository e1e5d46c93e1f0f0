/*
 * Decodes one language's CMS JSON payload and passes the same decoded model and database to seven
 * per-entity transformers (categories, documents, elements, videos, scenes, sentences, sentence
 * tags), plus a file-level transformer. Their results are bundled into one
 * CmsLanguageJsonTransformation keyed by the file's language code. Only the element and video
 * transformers receive the optional cache manager, and only the file-level transformer uses the
 * content version. A null or blank payload returns early, before any transformer is built or the
 * database is touched. Deserialization time and transformation time are logged separately.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformation
import org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformer
import org.jw.mobile.android.core.jsonSerializerStrict
import timber.log.Timber

@ExperimentalSerializationApi
interface CmsLanguageJsonTransformer {
    fun transformJson(jsonPayload: String?): CmsLanguageJsonTransformation

    companion object {
        /**
         * The returned object captures the database, content version and cache manager. Each
         * transformJson call builds fresh sub-transformers, so no state carries over between
         * calls.
         */
        fun createInstance(
            database: SQLiteDatabase,
            cmsContentVersion: String,
            cacheManagerForContentUpdates: CacheManager? = null
        ): CmsLanguageJsonTransformer {
            return object : CmsLanguageJsonTransformer {
                override fun transformJson(jsonPayload: String?): CmsLanguageJsonTransformation {
                    // The same start-time variable is reused for both phases. It is reset after
                    // deserialization, so the second log line does not include decoding time.
                    var tms = System.currentTimeMillis()
                    // A null, empty or whitespace-only payload skips decoding. Anything else goes
                    // to the decoder, and no decoding exception is caught here, so it propagates
                    // to the caller.
                    val cmsLanguageFileJson: CmsLanguageFileJson? = if (jsonPayload.isNullOrBlank()) {
                        null
                    } else {
                        jsonSerializerStrict.decodeFromString<CmsLanguageFileJson>(jsonPayload)
                    }

                    if (cmsLanguageFileJson == null) {
                        // Only the language code is passed here. Every other field takes whatever
                        // default the result's constructor declares.
                        return CmsLanguageJsonTransformation("")
                    }

                    Timber.i("Took ${System.currentTimeMillis() - tms}[ms] to deserialize ${cmsLanguageFileJson.languageCode}.json")

                    tms = System.currentTimeMillis()
                    val cmsLanguageCategoryTransformation: CmsLanguageCategoryTransformation =
                        CmsLanguageCategoryTransformer
                            .createInstance(database)
                            .transformJson(cmsLanguageFileJson)

                    val cmsLanguageDocumentTransformation: CmsLanguageDocumentTransformation =
                        CmsLanguageDocumentTransformer
                            .createInstance(database)
                            .transformJson(cmsLanguageFileJson)

                    // The cache manager may be null. It is forwarded as is to the element and
                    // video transformers and to no others.
                    val cmsLanguageElementTransformation: CmsLanguageElementTransformation =
                        CmsLanguageElementTransformer
                            .createInstance(database, cacheManagerForContentUpdates)
                            .transformJson(cmsLanguageFileJson)

                    val cmsLanguageVideoTransformation: CmsLanguageVideoTransformation =
                        CmsLanguageVideoTransformer
                            .createInstance(database, cacheManagerForContentUpdates)
                            .transformJson(cmsLanguageFileJson)

                    val cmsLanguageSceneTransformation: CmsLanguageSceneTransformation =
                        CmsLanguageSceneTransformer
                            .createInstance(database)
                            .transformJson(cmsLanguageFileJson)

                    val cmsLanguageSentenceTransformation: CmsLanguageSentenceTransformation =
                        CmsLanguageSentenceTransformer
                            .createInstance(database)
                            .transformJson(cmsLanguageFileJson)

                    val cmsLanguageSentenceTagTransformation: CmsLanguageSentenceTagTransformation =
                        CmsLanguageSentenceTagTransformer
                            .createInstance(database)
                            .transformJson(cmsLanguageFileJson)

                    // The file-level transformation runs only when the decoded file has a
                    // cmsLanguage section. Without that section, an empty default transformation
                    // is used instead of failing.
                    val cmsFileJsonTransformation: CmsFileJsonTransformation =
                        cmsLanguageFileJson.cmsLanguage?.let { cmsFileJsonLanguage ->
                            CmsFileJsonTransformer
                                .createInstance(database, cmsContentVersion)
                                .transformJson(cmsFileJsonLanguage)
                        } ?: CmsFileJsonTransformation()

                    Timber.i("Took ${System.currentTimeMillis() - tms}[ms] to transform ${cmsLanguageFileJson.languageCode}.json")

                    // The arguments are positional, so their order must match the constructor's
                    // parameter order exactly.
                    return CmsLanguageJsonTransformation(
                        cmsLanguageFileJson.languageCode,
                        cmsLanguageCategoryTransformation,
                        cmsLanguageDocumentTransformation,
                        cmsLanguageElementTransformation,
                        cmsLanguageVideoTransformation,
                        cmsLanguageSceneTransformation,
                        cmsLanguageSentenceTransformation,
                        cmsLanguageSentenceTagTransformation,
                        cmsFileJsonTransformation
                    )
                }
            }
        }
    }
}
