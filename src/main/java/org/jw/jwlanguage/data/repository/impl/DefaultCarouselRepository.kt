/*
 * Builds the ordered home-screen carousel in five stages. All featured items come first. Then,
 * only while fewer than five items are present, at most one item each is added from a least-used
 * feature, a picture element, a picture document and a learning-activity fallback. Featured items
 * are not capped, so the list can exceed five, and the later stages are then skipped. Two sets
 * carry state between stages: feature types already added stop stage two from repeating them, and
 * featured document ids stop stage four from showing the same document.
 */
package org.jw.jwlanguage.data.repository.impl

import java.util.Collections
import java.util.Random

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.publication.CarouselItem
import org.jw.jwlanguage.data.model.publication.FeatureType
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.CarouselRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * Repository for managing carousel content.
 * Provides carousel items for different screens and contexts.
 */
object DefaultCarouselRepository : CarouselRepository {

    override fun getCarouselItemsForHomeScreen(): List<CarouselItem> {
        val items = mutableListOf<CarouselItem>()
        
        val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        // Read once here and used to drop featured sentence items when no sentences are available.
        val hasSentences = RepositoryFactory.sentenceRepository.hasAvailableSentences()
        val addedFeatureTypes = mutableSetOf<FeatureType>()
        val alreadyAddedDocumentIds = mutableSetOf<String>()

        // 1. Add FeaturedItems first
        val featuredItems = RepositoryFactory.featuredItemRepository.getSortedFeaturedItems()
        for (featuredItem in featuredItems) {
            val carouselItem = CarouselItem.createForFeaturedItem(featuredItem)
            if (carouselItem != null) {
                val featureType = carouselItem.featureType
                if (featureType != null) {
                    // A skipped sentence item is not recorded in addedFeatureTypes, so stage two
                    // may still try SENTENCES, but it checks availability again there.
                    if (featureType == FeatureType.SENTENCES && !hasSentences) {
                        continue
                    }
                    items.add(carouselItem)
                    addedFeatureTypes.add(featureType)
                    // Track Documents
                    if (featureType == FeatureType.NEW_CONTENT_DOCUMENT || featureType == FeatureType.NEW_CONTENT_DOCUMENT_UPDATED) {
                        // The item's uniqueId is recorded and later compared against documentId in
                        // stage four to avoid a duplicate document.
                        alreadyAddedDocumentIds.add(carouselItem.uniqueId)
                    }
                }
            }
        }

        // 2. Add a single carousel item based on least used FeatureType (if under 5 items)
        if (items.size < 5) {
            // Use metrics-based logic: pick least used, not already present
            val featureMetrics = FeatureType.values()
                .mapNotNull { featureType ->
                    DataManagerFactory.metricsManager.getFeatureMetric(featureType, targetLanguageCode)
                }
                .sortedBy { it.accessCount }
                .toMutableList()

            var addedFeatureCarouselItem: CarouselItem? = null
            // Walks the metrics from the lowest accessCount upward and stops at the first feature
            // that yields an item. Feature types without a metric, types already added and
            // unhandled types are passed over. For example, with metrics SCENES 0 and PICTURES 3,
            // SCENES is tried first, and PICTURES is tried only if no scene is found.
            while (addedFeatureCarouselItem == null && featureMetrics.isNotEmpty()) {
                val leastUsed = featureMetrics.removeAt(0)
                if (addedFeatureTypes.contains(leastUsed.featureType)) continue
                when (leastUsed.featureType) {
                    FeatureType.PICTURES -> {
                        val pictureDocs = RepositoryFactory.documentRepository.getPictureDocumentPairsForLanguagePair(primaryLanguageCode, targetLanguageCode)
                        if (pictureDocs.isNotEmpty()) {
                            addedFeatureCarouselItem = CarouselItem.createForFeaturePictures()
                        }
                    }
                    FeatureType.SCENES -> {
                        val unaccessedScenes = RepositoryFactory.sceneRepository.getUnaccessedScenes()
                        val leastAccessedScene: ScenePairView? = if (unaccessedScenes.isNotEmpty()) {
                            // A random unaccessed scene is preferred. The least-accessed scene is
                            // used only when none are unaccessed.
                            Collections.shuffle(unaccessedScenes)
                            unaccessedScenes[Random().nextInt(unaccessedScenes.size)]
                        } else {
                            RepositoryFactory.sceneRepository.getLeastAccessedScene()
                        }
                        if (leastAccessedScene != null) {
                            addedFeatureCarouselItem = CarouselItem.createForFeatureScenes(leastAccessedScene)
                        }
                    }
                    FeatureType.SENTENCES -> {
                        if (RepositoryFactory.sentenceRepository.hasAvailableSentences()) {
                            addedFeatureCarouselItem = CarouselItem.createForFeatureSentences()
                        }
                    }
                    else -> { }
                }
            }
            if (addedFeatureCarouselItem != null) {
                items.add(addedFeatureCarouselItem)
            }
        }

        // 3. Add a single element (picture element) if under 5 items
        if (items.size < 5) {
            val elementRepository = RepositoryFactory.elementRepository
            val unaccessedPictureElements = elementRepository.getUnaccessedPictureElements().toMutableList()
            unaccessedPictureElements.shuffle()
            // Least-accessed elements are appended after the shuffled unaccessed ones, and the
            // random index spans the whole combined list. With 2 unaccessed and 8 least-accessed
            // elements, each of the 10 is equally likely to be picked.
            unaccessedPictureElements.addAll(elementRepository.getLeastAccessedPictureElements(-1))
            if (unaccessedPictureElements.isNotEmpty()) {
                val element = unaccessedPictureElements[Random().nextInt(unaccessedPictureElements.size)]
                items.add(CarouselItem.createForElement(element))
            }
        }
        
        // 4. Add a single picture Document if still under 5 items
        if (items.size < 5) {
            // Get least viewed picture document if needed
            val unaccessedPictureDocuments = RepositoryFactory.documentRepository.getUnaccessedPictureDocuments().toMutableList()
            unaccessedPictureDocuments.shuffle()
            unaccessedPictureDocuments.addAll(
                RepositoryFactory.documentRepository.getLeastAccessedPictureDocuments(-1)
            )
            val blacklistedDocuments = RepositoryFactory.documentRepository.getBlacklistedDocuments()
            // Blacklisted documents and documents already shown as featured items are removed
            // before a pick is made.
            val filteredDocuments = unaccessedPictureDocuments.filter {
                val documentId = it.documentId
                val isBlacklisted = blacklistedDocuments.contains(documentId)
                !isBlacklisted && !alreadyAddedDocumentIds.contains(documentId)
            }
            // firstOrNull takes the head of the list, so a shuffled unaccessed document wins over
            // any least-accessed one when both survive the filter.
            val documentPair = filteredDocuments.firstOrNull()
            if (documentPair != null) {
                items.add(CarouselItem.createForDocument(documentPair))
            }
        }
        
        // 5. Add learning activity fallback as final option (if under 5 items)
        if (items.size < 5) {
            // The fallback can return null, in which case the carousel stays shorter than five.
            CarouselItem.createForLeastUsedLearningActivity()?.let { items.add(it) }
        }
        
        // Returns a read-only copy so callers cannot alter the working list.
        return items.toList()
    }
}
