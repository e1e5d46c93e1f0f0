/*
 * Turns one language's CMS element JSON into element-language rows, each marked insert, update or
 * delete against what the database already holds for that language code. The returned object's
 * transformJson loads the stored rows for the language once, then walks the incoming entries by
 * element id. For each entry it merges new fields over the stored ones and, when a cache manager
 * was supplied, queues an audio file replacement if the element's audio id changed. The rows are
 * collected into a set.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.model.PendingFileReplacement
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.ElementLanguage
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FilePurpose

@ExperimentalSerializationApi
internal interface CmsLanguageElementTransformer {
  fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageElementTransformation

  companion object {
    /**
     * Passing no cache manager still yields the same rows; it only skips queuing audio
     * replacements.
     */
    fun createInstance(
      database: SQLiteDatabase,
      cacheManagerForContentUpdates: CacheManager? = null
    ): CmsLanguageElementTransformer {
      return object : CmsLanguageElementTransformer {
        override fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageElementTransformation {
          val elementLanguages = mutableSetOf<ElementLanguage>()
          val languageCode = cmsLanguageFileJsonModel.languageCode
          val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(database, false)
          // Keyed by element id, so each incoming entry is matched to its stored row with one map
          // lookup instead of a query per element.
          val existingElementLanguages = PublicationDaoFactory.getElementLanguageDAO(database, false).getAllElementLanguages(languageCode)

          // If the language or its element map is null, the loop is skipped and an empty
          // transformation is returned.
          cmsLanguageFileJsonModel.cmsLanguage?.languageElementsByElementId?.let { languageElementsByElementId ->
            val iterator = languageElementsByElementId.entries.iterator()
            while (iterator.hasNext()) {
              val (elementId, languageElement) = iterator.next()
              val existingElementLanguage = existingElementLanguages[elementId]
              // A null element value in the JSON means removal; otherwise the element is an update
              // when a row exists and an insert when none does.
              var crudType = when {
                languageElement == null -> CrudType.DELETE
                existingElementLanguage != null -> CrudType.UPDATE
                else -> CrudType.INSERT
              }

              if (crudType == CrudType.DELETE) {
                // A delete for an element with no stored row adds nothing, since there is nothing
                // to remove.
                existingElementLanguage?.let {
                  val existingLanguageElement = existingElementLanguage.copy(crudType = CrudType.DELETE)
                  elementLanguages.add(existingLanguageElement)
                }
              } else {
                // Each field falls back to the stored value only when the incoming one is null, so
                // a partial update keeps old fields: new text null with stored text "A" gives "A".
                val textContent = languageElement?.textContent ?: existingElementLanguage?.textContent
                val secondaryTextContent = languageElement?.secondaryTextContent ?: existingElementLanguage?.secondaryTextContent
                val romanizedTextContent = languageElement?.romanizedTextContent ?: existingElementLanguage?.romanizedTextContent
                val audioId = languageElement?.audioId ?: existingElementLanguage?.audioFileId
                val auxiliaryTextContent = languageElement?.auxiliaryTextContent ?: existingElementLanguage?.auxiliaryTextContent
                val romanizedAuxiliaryTextContent = languageElement?.romanizedAuxiliaryTextContent ?: existingElementLanguage?.romanizedAuxiliaryTextContent
                val elementLanguage = ElementLanguage(
                  elementId,
                  languageCode,
                  textContent,
                  secondaryTextContent,
                  romanizedTextContent,
                  audioId,
                  auxiliaryTextContent,
                  romanizedAuxiliaryTextContent,
                  crudType
                )
                elementLanguages.add(elementLanguage)
              }

              // Only if a cache manager for content updates was given
              cacheManagerForContentUpdates?.let { cacheManager ->
                val existingAudioId = if (existingElementLanguage?.audioFileId.isNullOrBlank()) null else existingElementLanguage.audioFileId
                // Blank audio ids are treated as absent on both sides so they never trigger a
                // replacement.
                val newAudioId = if (languageElement?.audioId.isNullOrBlank()) null else languageElement.audioId

                // A replacement needs both an old and a new id that differ; adding audio where
                // none existed queues nothing.
                if (!existingAudioId.isNullOrBlank() && !newAudioId.isNullOrBlank() && existingAudioId != newAudioId) {
                  // The stored file is found by the old audio id, and only the first match is
                  // used.
                  cmsFileDAO.getCmsFilesByLanguageCodeAndFileIdAndPurpose(languageCode, existingAudioId, FilePurpose.AUDIO)?.let { cmsFileMap ->
                    cmsFileMap.values.firstOrNull()?.let { cmsFile ->
                      val pendingFileReplacement = PendingFileReplacement(
                        EntityType.ELEMENT,
                        elementId,
                        FilePurpose.AUDIO,
                        cmsFile.cmsFileId,
                        newAudioId,
                        languageCode
                      )

                      // The replacement records the old file's CMS id and the new audio id.
                      cacheManager.pendingFileUpdateCache.add(pendingFileReplacement)
                    }
                  }
                }
              }
            }
          }
          return CmsLanguageElementTransformation(elementLanguages = elementLanguages.toSet())
        }
      }
    }
  }
}
