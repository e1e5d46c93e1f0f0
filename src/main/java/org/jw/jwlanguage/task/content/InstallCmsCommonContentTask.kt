/*
 * Applies one CMS common-content JSON payload to the publication database. The payload is
 * transformed once into per-entity change sets, and the sets are written in a fixed order:
 * languages, app strings, CMS files, categories, documents, scenes, sentence tags, sentences,
 * elements and videos. Each persist overload below splits its items by crudType and runs deletes,
 * then inserts, then updates, through DAOs built on the inherited database. When the app is
 * already installed, newly inserted languages, documents and elements also get featured items. The
 * scene and element steps clear and refill the app-wide sets of deleted IDs held on App.
 */
package org.jw.jwlanguage.task.content

import kotlinx.serialization.ExperimentalSerializationApi
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonAppStringTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonCategoryTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonDocumentTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonElementTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonJsonTransformer
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonLanguageTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonSceneTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonSentenceTagTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonSentenceTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonVideoTransformation
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.FeaturedItem
import timber.log.Timber

/**
 * Task to install the CMS common content.
 * This task is used to install the CMS common content into the database.
 */
@ExperimentalSerializationApi
class InstallCmsCommonContentTask(
    cmsFiles: MutableList<CmsFile>,
    databaseTransactionStrategy: DatabaseTransactionStrategy,
    cacheManagerForContentUpdates: CacheManager? = null
) : AbstractInstallCmsJsonContentTask(
    cmsFiles,
    databaseTransactionStrategy,
    cacheManagerForContentUpdates,
) {

    /**
     * Returns true only when the transformation and every persist call finish without throwing.
     * Any exception is logged and produces false, and this method does not undo writes already
     * made by earlier persist calls.
     */
    override fun persistJsonToDatabase(
        jsonPayload: String,
        cmsContentVersion: String,
    ): Boolean {
        var persistSuccessful = false
        // The transformer gets the content version from the caller and the cache manager from
        // DataManagerFactory.
        val transformer = CmsCommonJsonTransformer.createInstance(
            database = database,
            cmsContentVersion = cmsContentVersion,
            cacheManagerForContentUpdates = DataManagerFactory.cacheManager,
        )
        try {
            val jsonTransformation = transformer.transformJson(jsonPayload)
            // Kotlin picks each persist overload from the static type of the transformation passed
            // in, so the call sequence here is the order in which entity types reach the database.
            persist(jsonTransformation.languageTransformation)
            persist(jsonTransformation.appStringTransformation)
            persist(jsonTransformation.cmsFileTransformation)
            persist(jsonTransformation.categoryTransformation)
            persist(jsonTransformation.documentTransformation)
            persist(jsonTransformation.sceneTransformation)
            persist(jsonTransformation.sentenceTagTransformation)
            persist(jsonTransformation.sentenceTransformation)
            persist(jsonTransformation.elementTransformation)
            persist(jsonTransformation.videoTransformation)
            persistSuccessful = true
        } catch (e: Exception) {
            Timber.e(e)
        }
        return persistSuccessful
    }

    private fun persist(jsonTransformation: CmsCommonLanguageTransformation) {
        val languageDAO = PublicationDaoFactory.getLanguageDAO(database, false)
        val languageNameDAO = PublicationDaoFactory.getLanguageNameDAO(database, false)
        // Snapshot of the language keys taken before any change, so they can be compared with the
        // keys afterwards to find the languages this payload added.
        val existingTargetLanguagesBeforeContentUpdate = languageDAO.allLanguages.keys

        // Delete old
        languageNameDAO.deleteLanguageNames(jsonTransformation.languageNames.filter { languageName ->
            languageName.crudType == CrudType.DELETE }
        )
        // Language names are deleted before languages here and inserted after them below, so names
        // are removed first and added last.
        languageDAO.deleteLanguages(jsonTransformation.languages.filter { language ->
            language.crudType == CrudType.DELETE }
        )

        // Create New ones
        languageDAO.insertLanguages(jsonTransformation.languages.filter { language ->
            language.crudType == CrudType.INSERT }
        )
        // Inserts run after all deletes, so an ID deleted and re-inserted in the same payload goes
        // through as a fresh row rather than colliding with the old one.
        languageNameDAO.insertLanguageNames(jsonTransformation.languageNames.filter { language ->
            language.crudType == CrudType.INSERT }
        )

        // Update the data as needed
        languageDAO.updateLanguages(jsonTransformation.languages.filter { language ->
            language.crudType == CrudType.UPDATE }
        )
        languageNameDAO.updateLanguageNames(jsonTransformation.languageNames.filter { language ->
            language.crudType == CrudType.UPDATE }
        )

        // Featured items for new target languages installed after the initial App installation
        if (App.isAppInstalled() && existingTargetLanguagesBeforeContentUpdate.isNotEmpty()) {
            // Featured items for new target languages
            val allTargetLanguagesAfterContentUpdate = languageDAO.allLanguages.keys
            // Set difference keeps keys present after the update but absent before. For example,
            // before {1, 2} and after {2, 3} gives {3}. A deleted language never appears here. The
            // guard above skips this whole step when the table was empty beforehand or the app is
            // not yet installed, so an initial full load makes no featured item.
            val insertedTargetLanguageIds = allTargetLanguagesAfterContentUpdate.subtract(
                existingTargetLanguagesBeforeContentUpdate,
            )
            if (insertedTargetLanguageIds.isNotEmpty()) {
                // One featured item covers every new language at once. Unlike the other DAOs in
                // this class, this DAO is requested with null instead of the task's database.
                PublicationDaoFactory.getFeaturedItemDAO(
                    null,
                    true
                ).insertFeaturedItems(
                   listOf(FeaturedItem.createForNewLanguages(insertedTargetLanguageIds.toList()))
                )
                Timber.d("Created a featured item for new languages: ${StringUtils.join(insertedTargetLanguageIds, ", ")}")
            }
        }
    }

    /**
     * Every overload follows this pattern. The list is filtered once per crudType, so each item
     * goes to the DAO call for its own type, and an item whose crudType is not DELETE, INSERT or
     * UPDATE is not written at all.
     */
    private fun persist(jsonTransformation: CmsCommonAppStringTransformation) {
        val appStringDAO = PublicationDaoFactory
            .getAppStringDAO(database, false)

        appStringDAO.deleteAppStrings(jsonTransformation.appStrings.filter { appString ->
                appString.crudType == CrudType.DELETE
            }
        )
        appStringDAO.insertAppStrings(jsonTransformation.appStrings.filter { appString ->
                appString.crudType == CrudType.INSERT
            }
        )
        appStringDAO.updateAppStrings(jsonTransformation.appStrings.filter { appString ->
                appString.crudType == CrudType.UPDATE
            }
        )
    }

    /**
     * Categories use only the plain delete, insert and update sequence, with no side effects
     * outside the category DAO.
     */
    private fun persist(jsonTransformation: CmsCommonCategoryTransformation) {
        val categoryDAO = PublicationDaoFactory
            .getCategoryDAO(database, false)

        // Delete old
        categoryDAO.deleteCategories(
            jsonTransformation.categories.filter { category ->
                category.crudType == CrudType.DELETE
            }
        )

        // Create New ones
        categoryDAO.insertCategories(
            jsonTransformation.categories.filter { category ->
                category.crudType == CrudType.INSERT
            }
        )

        // Update the data as needed
        categoryDAO.updateCategories(
            jsonTransformation.categories.filter { category ->
                category.crudType == CrudType.UPDATE
            }
        )
    }

    /**
     * Besides the usual sequence, deleted document IDs go into App.contentUpdateDeletedElementIds,
     * and inserted documents may become featured items before updates run.
     */
    private fun persist(jsonTransformation: CmsCommonDocumentTransformation) {
        val documentDAO = PublicationDaoFactory
            .getDocumentDAO(database, false)

        // Delete old
        val documentsToDelete = jsonTransformation.documents.filter { document ->
            document.crudType == CrudType.DELETE
        }

        documentDAO.deleteDocuments(
            documentsToDelete
        )
        App.contentUpdateDeletedElementIds.addAll(documentsToDelete.map { document -> document.documentId })

        // Create new ones
        val newElements = jsonTransformation.documents.filter { document ->
            document.crudType == CrudType.INSERT
        }

        documentDAO.insertDocuments(
            newElements
        )

        //featuredItem
        if (App.isAppInstalled() && newElements.isNotEmpty()) {
            // Documents with a blank ID are dropped, and LinkedHashSet keeps one copy of items
            // that compare equal, in first-seen order. For example, inserted IDs a, blank, a, b
            // lead to items for a and b when equal IDs build equal items.
            val featuredItems = newElements.filter { it.documentId.isNotBlank() }.mapTo(LinkedHashSet()) { FeaturedItem.createForNewDocument(it.documentId) }.toList()

            // The check is needed because filtering blank IDs can empty a list that was non-empty
            // before.
            if (featuredItems.isNotEmpty()) {
                PublicationDaoFactory.getFeaturedItemDAO(null, true)
                    .insertFeaturedItems(featuredItems)
                Timber.d("Created ${featuredItems.size} featured items for new documents")
            }
        }

        // Update the data as needed
        documentDAO.updateDocuments(
            jsonTransformation.documents.filter { document ->
                document.crudType == CrudType.UPDATE
            }
        )
    }

    /**
     * Scenes and scene elements are handled together so their order can be fixed. Scene elements
     * are deleted before scenes, scenes are inserted before scene elements, and both get updated
     * last.
     */
    private fun persist(jsonTransformation: CmsCommonSceneTransformation) {
        val sceneDAO = PublicationDaoFactory
            .getSceneDAO(database, false)

        val sceneElementDAO = PublicationDaoFactory
            .getSceneElementDAO(database, false)

        // Delete old
        App.contentUpdateDeletedSceneIds.clear()
        // Only scene rows marked DELETE are collected here. Their IDs are published after the DAO
        // deletes succeed.
        val scenesToDelete = jsonTransformation.scenes.filter { scene -> scene.crudType == CrudType.DELETE }
        val sceneElementsToDelete = jsonTransformation.sceneElements.filter { sceneElement -> sceneElement.crudType == CrudType.DELETE }

        sceneElementDAO.deleteSceneElements(sceneElementsToDelete)
        sceneDAO.deleteScenes(scenesToDelete)

        // The set was cleared at the start of this method, so afterwards it holds exactly the
        // scene IDs this payload deleted, or nothing if none were deleted.
        App.contentUpdateDeletedSceneIds.addAll(scenesToDelete.map { scene -> scene.sceneId })

        // Create new ones
        sceneDAO.insertScenes(
            jsonTransformation.scenes.filter { scene ->
                scene.crudType == CrudType.INSERT
            }
        )

        sceneElementDAO.insertSceneElements(
            jsonTransformation.sceneElements.filter { sceneElement ->
                sceneElement.crudType == CrudType.INSERT
            }
        )

        // Update the data as needed
        sceneDAO.updateScenes(
            jsonTransformation.scenes.filter { scene ->
                scene.crudType == CrudType.UPDATE
            }
        )

        sceneElementDAO.updateSceneElements(
            jsonTransformation.sceneElements.filter { sceneElement ->
                sceneElement.crudType == CrudType.UPDATE
            }
        )
    }

    /**
     * Sentence tags run before sentences in persistJsonToDatabase, so tags inserted by this
     * payload exist when sentence tag associations are inserted in the next step.
     */
    private fun persist(jsonTransformation: CmsCommonSentenceTagTransformation) {
        val sentenceTagDAO = PublicationDaoFactory
            .getSentenceTagDAO(database, false)

        // Delete old
        sentenceTagDAO.deleteSentenceTags(
            sentenceTags = jsonTransformation.sentenceTags.filter { sentenceTag ->
                sentenceTag.crudType == CrudType.DELETE
            }
        )

        // Create New ones
        sentenceTagDAO.insertSentenceTags(
            sentenceTags = jsonTransformation.sentenceTags.filter { sentenceTag ->
                sentenceTag.crudType == CrudType.INSERT
            }
        )

        // Update the data as needed
        sentenceTagDAO.updateSentenceTags(
            sentenceTags = jsonTransformation.sentenceTags.filter { sentenceTag ->
                sentenceTag.crudType == CrudType.UPDATE
            }
        )
    }

    /**
     * Sentence tag associations only have delete and insert steps. An association marked UPDATE is
     * filtered out everywhere and never written.
     */
    private fun persist(jsonTransformation: CmsCommonSentenceTransformation) {
        val sentenceDAO = PublicationDaoFactory
            .getSentenceDAO(database, false)

        val sentenceTagAssociationDAO = PublicationDaoFactory
            .getSentenceTagAssociationDAO(database, false)

        // Associations are removed before any sentence is deleted, and new associations are added
        // only after new sentences are inserted.
        sentenceTagAssociationDAO.deleteSentenceTagAssociations(
            jsonTransformation.sentenceTagAssociations.filter { sentenceTagAssociation ->
                sentenceTagAssociation.crudType == CrudType.DELETE
            }
        )

        // Delete old
        sentenceDAO.deleteSentences(
            sentences = jsonTransformation.sentences.filter { sentence ->
                sentence.crudType == CrudType.DELETE
            }
        )

        // Create new ones
        sentenceDAO.insertSentences(
            sentences = jsonTransformation.sentences.filter { sentence ->
                sentence.crudType == CrudType.INSERT
            }
        )

        // Runs after insertSentences, so associations for sentences that are new in this payload
        // are written once those sentences exist.
        sentenceTagAssociationDAO.insertSentenceTagAssociations(
            jsonTransformation.sentenceTagAssociations.filter { sentenceTagAssociation ->
                sentenceTagAssociation.crudType == CrudType.INSERT
            }
        )

        // Update the data as needed
        sentenceDAO.updateSentences(
            sentences = jsonTransformation.sentences.filter { sentence ->
                sentence.crudType == CrudType.UPDATE
            }
        )
    }

    /**
     * Elements run after documents in persistJsonToDatabase, and the clear below starts
     * App.contentUpdateDeletedElementIds afresh for this step.
     */
    private fun persist(jsonTransformation: CmsCommonElementTransformation) {
        App.contentUpdateDeletedElementIds.clear()
        val elementDAO = PublicationDaoFactory
            .getElementDAO(database, false)

        // Delete old
        val elementsToDelete = jsonTransformation.elements.filter { element -> element.crudType == CrudType.DELETE }

        elementDAO.deleteElements(
            elementsToDelete
        )

        // After this call the set holds the element IDs deleted by this payload. An empty delete
        // list leaves it empty.
        App.contentUpdateDeletedElementIds.addAll(elementsToDelete.map { element ->
            element.elementId
        })

        // Create new ones
        val newElements = jsonTransformation.elements.filter { element -> element.crudType == CrudType.INSERT }

        elementDAO.insertElements(
            newElements
        )

        //featuredItem
        if (App.isAppInstalled() && newElements.isNotEmpty()) {
            // Same rule as for documents: blank element IDs are skipped and equal items are kept
            // once in first-seen order, so three inserts with IDs x, x and y give at most two
            // featured items.
            val featuredItems = newElements.filter { it.elementId.isNotBlank() }.mapTo(LinkedHashSet()) { FeaturedItem.createForNewElement(it.elementId) }.toList()

            if (featuredItems.isNotEmpty()) {
                // The featured item DAO is fetched with null instead of the task's database, as in
                // the language and document steps.
                PublicationDaoFactory.getFeaturedItemDAO(null, true)
                    .insertFeaturedItems(featuredItems)
                Timber.d("Created ${featuredItems.size} featured items for new elements")
            }
        }

        // Update the data as needed
        elementDAO.updateElements(
            jsonTransformation.elements.filter { element -> element.crudType == CrudType.UPDATE }
        )
    }

    /**
     * Videos come last in persistJsonToDatabase and follow the plain delete, insert and update
     * sequence with no featured items.
     */
    private fun persist(jsonTransformation: CmsCommonVideoTransformation) {
        val videoDAO = PublicationDaoFactory
            .getVideoDAO(database, false)

        // Delete old
        videoDAO.deleteVideos(
            jsonTransformation.videos.filter { video ->
                video.crudType == CrudType.DELETE
            }
        )

        // Create New ones
        videoDAO.insertVideos(
            jsonTransformation.videos.filter { video ->
                video.crudType == CrudType.INSERT
            }
        )

        // Update the data as needed
        videoDAO.updateVideos(
            jsonTransformation.videos.filter { video ->
                video.crudType == CrudType.UPDATE
            }
        )
    }
}
