package org.jw.jwlanguage.task.content

import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageCategoryTransformation
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageDocumentTransformation
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageElementTransformation
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageJsonTransformer
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageSceneTransformation
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageSentenceTagTransformation
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageSentenceTransformation
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageVideoTransformation
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.CrudType
import timber.log.Timber

/**
 * Installs one language's CMS JSON payload by turning it into per-table change lists and applying
 * them through the publication DAOs; the constructor arguments are passed straight to
 * AbstractInstallCmsJsonContentTask.
 */
@ExperimentalSerializationApi
class InstallCmsLanguageContentTask(cmsFiles: MutableList<CmsFile>, databaseTransactionStrategy: DatabaseTransactionStrategy, cacheManagerForContentUpdates: CacheManager? = null) : AbstractInstallCmsJsonContentTask(cmsFiles, databaseTransactionStrategy, cacheManagerForContentUpdates) {
	/**
	 * Builds a transformer for this database and content version, converts the payload, warns
	 * about suspicious video rows, then applies each transformation in a fixed sequence. It
	 * returns true only if every step finishes; the first exception is logged, stops the remaining
	 * persist calls and yields false. Writes already made by earlier calls in the sequence are not
	 * undone here.
	 */
	override fun persistJsonToDatabase(jsonPayload: String, cmsContentVersion: String): Boolean {
		// The transformer takes its cache manager from DataManagerFactory, not from the
		// constructor's cacheManagerForContentUpdates.
		val cmsLanguageJsonTransformer = CmsLanguageJsonTransformer.createInstance(database, cmsContentVersion, DataManagerFactory.cacheManager)

		var success = true
		try {
			val jsonTransformation = cmsLanguageJsonTransformer.transformJson(jsonPayload)

			// warn on videoLanguage entries to be inserted or updated that have a blank videoId or videoFileId
			val videoLanguages = jsonTransformation.videoTransformation.videoLanguages.filter { it.crudType == CrudType.INSERT || it.crudType == CrudType.UPDATE }
			// This check only logs a warning; flagged rows still go to the video persist call
			// below. For example, a row with videoId "" or a null videoFileId logs one warning,
			// while DELETE rows are never checked.
			videoLanguages.filter { it.videoId.isBlank() || it.videoFileId.isNullOrBlank() }.forEach { videoLanguage ->
				Timber.w("VideoLanguage has an invalid videoId=${videoLanguage.videoId} or videoFileId=${videoLanguage.videoFileId}")
			}

			// Each call is matched to a persist overload by the static type of its argument. One
			// transformation's deletes, inserts and updates all finish before the next call
			// starts.
			persist(jsonTransformation.cmsFileTransformation)
			persist(jsonTransformation.categoryTransformation)
			persist(jsonTransformation.documentTransformation)
			persist(jsonTransformation.sceneTransformation)
			persist(jsonTransformation.sentenceTagTransformation)
			persist(jsonTransformation.sentenceTransformation)
			persist(jsonTransformation.elementTransformation)
			persist(jsonTransformation.videoTransformation)
		} catch (exception: Exception) {
			Timber.e(exception)
			// A failure is reported only through this flag and the log; the exception is not
			// rethrown.
			success = false
		}

		return success
	}

	/**
	 * Splits the rows by crudType and sends deletes first, then inserts, then updates; rows with
	 * any other crudType are skipped. For example, rows [DELETE a, INSERT b, UPDATE c] produce
	 * three DAO calls with one row each. A type with no rows still produces its DAO call, with an
	 * empty list.
	 */
	private fun persist(jsonTransformation: CmsLanguageCategoryTransformation) {
		val categoryLanguageDAO = PublicationDaoFactory.getCategoryLanguageDAO(database, false)
		categoryLanguageDAO.deleteCategoryLanguages(jsonTransformation.categoryLanguages.filter { it.crudType == CrudType.DELETE })
		categoryLanguageDAO.insertCategoryLanguages(jsonTransformation.categoryLanguages.filter { it.crudType == CrudType.INSERT })
		categoryLanguageDAO.updateCategoryLanguages(jsonTransformation.categoryLanguages.filter { it.crudType == CrudType.UPDATE })
	}

	/**
	 * Same delete, insert, update sequence as the category overload, applied to document
	 * languages.
	 */
	private fun persist(jsonTransformation: CmsLanguageDocumentTransformation) {
		val documentLanguageDAO = PublicationDaoFactory.getDocumentLanguageDAO(database, false)
		documentLanguageDAO.deleteDocumentLanguages(jsonTransformation.documentLanguages.filter { it.crudType == CrudType.DELETE })
		documentLanguageDAO.insertDocumentLanguages(jsonTransformation.documentLanguages.filter { it.crudType == CrudType.INSERT })
		documentLanguageDAO.updateDocumentLanguages(jsonTransformation.documentLanguages.filter { it.crudType == CrudType.UPDATE })
	}

	/**
	 * Same delete, insert, update sequence as the category overload, applied to scene languages.
	 */
	private fun persist(jsonTransformation: CmsLanguageSceneTransformation) {
		val sceneLanguageDAO = PublicationDaoFactory.getSceneLanguageDAO(database, false)
		sceneLanguageDAO.deleteSceneLanguages(jsonTransformation.sceneLanguages.filter { it.crudType == CrudType.DELETE })
		sceneLanguageDAO.insertSceneLanguages(jsonTransformation.sceneLanguages.filter { it.crudType == CrudType.INSERT })
		sceneLanguageDAO.updateSceneLanguages(jsonTransformation.sceneLanguages.filter { it.crudType == CrudType.UPDATE })
	}

	/**
	 * Same delete, insert, update sequence as the category overload, applied to sentence tag
	 * languages.
	 */
	private fun persist(jsonTransformation: CmsLanguageSentenceTagTransformation) {
		val sentenceTagLanguageDAO = PublicationDaoFactory.getSentenceTagLanguageDAO(database, false)
		sentenceTagLanguageDAO.deleteSentenceTagLanguages(jsonTransformation.sentenceTagLanguages.filter { it.crudType == CrudType.DELETE })
		sentenceTagLanguageDAO.insertSentenceTagLanguages(jsonTransformation.sentenceTagLanguages.filter { it.crudType == CrudType.INSERT })
		sentenceTagLanguageDAO.updateSentenceTagLanguages(jsonTransformation.sentenceTagLanguages.filter { it.crudType == CrudType.UPDATE })
	}

	/**
	 * Applies sentence languages together with their controls, control values and permutations.
	 * Only sentence languages are split by crudType; the other three are given as explicit insert
	 * collections and as sentence-id sets whose rows are all removed.
	 */
	private fun persist(jsonTransformation: CmsLanguageSentenceTransformation) {
		val languageCode = jsonTransformation.languageCode
		val sentenceLanguagesToDelete = jsonTransformation.sentenceLanguages.filter { it.crudType == CrudType.DELETE }
		val sentenceLanguagesToInsert = jsonTransformation.sentenceLanguages.filter { it.crudType == CrudType.INSERT }
		val sentenceLanguagesToUpdate = jsonTransformation.sentenceLanguages.filter { it.crudType == CrudType.UPDATE }
		val sentenceControlsToInsert = jsonTransformation.sentenceControlsToInsert
		val sentencePermutationsToInsert = jsonTransformation.sentencePermutationsToInsert

		val sentenceLanguageDAO = PublicationDaoFactory.getSentenceLanguageDAO(database, false)
		val sentenceControlDAO = PublicationDaoFactory.getSentenceControlDAO(database, false)
		val sentenceControlValueDAO = PublicationDaoFactory.getSentenceControlValueDAO(database, false)
		val sentencePermutationDAO = PublicationDaoFactory.getSentencePermutationDAO(database, false)

		// The bulk deletes are keyed by languageCode plus sentence ids, so they remove every
		// matching row for that language, not only listed rows. They run in the order
		// permutations, control values, controls, sentence languages.
		sentencePermutationDAO.deleteSentencePermutations(languageCode, jsonTransformation.sentenceIdsForWhichAllPermutationsShouldBeDeleted)
		sentenceControlValueDAO.deleteSentenceControlValues(languageCode, jsonTransformation.sentenceIdsForWhichAllControlsAndAllControlValuesShouldBeDeleted)
		// Control values and controls are removed using the same id set, with values removed
		// first.
		sentenceControlDAO.deleteSentenceControls(languageCode, jsonTransformation.sentenceIdsForWhichAllControlsAndAllControlValuesShouldBeDeleted)
		sentenceLanguageDAO.deleteSentenceLanguages(sentenceLanguagesToDelete)
		// The inserts run in the reverse of the delete order: sentence languages, controls,
		// control values, permutations.
		sentenceLanguageDAO.insertSentenceLanguages(sentenceLanguagesToInsert)
		sentenceControlDAO.insertSentenceControls(sentenceControlsToInsert.toList())
		sentenceControlValueDAO.insertSentenceControlValues(jsonTransformation.sentenceControlValuesToInsert)
		sentencePermutationDAO.insertSentencePermutations(sentencePermutationsToInsert.toList())
		// Sentence language updates run last, after all deletes and inserts for this language.
		sentenceLanguageDAO.updateSentenceLanguages(sentenceLanguagesToUpdate)
	}

	/**
	 * Same delete, insert, update sequence as the category overload, applied to element languages.
	 */
	private fun persist(jsonTransformation: CmsLanguageElementTransformation) {
		val elementLanguageDAO = PublicationDaoFactory.getElementLanguageDAO(database, false)
		elementLanguageDAO.deleteElementLanguages(jsonTransformation.elementLanguages.filter { it.crudType == CrudType.DELETE })
		elementLanguageDAO.insertElementLanguages(jsonTransformation.elementLanguages.filter { it.crudType == CrudType.INSERT })
		elementLanguageDAO.updateElementLanguages(jsonTransformation.elementLanguages.filter { it.crudType == CrudType.UPDATE })
	}

	/**
	 * Same delete, insert, update sequence as the category overload, applied to video languages,
	 * including rows that were flagged in the warning above.
	 */
	private fun persist(jsonTransformation: CmsLanguageVideoTransformation) {
		val videoLanguageDAO = PublicationDaoFactory.getVideoLanguageDAO(database, false)
		videoLanguageDAO.deleteVideoLanguages(jsonTransformation.videoLanguages.filter { it.crudType == CrudType.DELETE })
		videoLanguageDAO.insertVideoLanguages(jsonTransformation.videoLanguages.filter { it.crudType == CrudType.INSERT })
		videoLanguageDAO.updateVideoLanguages(jsonTransformation.videoLanguages.filter { it.crudType == CrudType.UPDATE })
	}
}
