/*
 * Builds carousel entries, each carrying an item type, an optional feature type, an id and two
 * text lines. Companion factories fill these from scene, element, document, featured-item and
 * learning-activity data, taking labels from LanguageState translations and data from
 * RepositoryFactory repositories or the metrics manager. createForFeaturedItem and
 * createForLeastUsedLearningActivity may return null instead of an item. Items sort by type, then
 * feature type, id, top text and bottom text.
 */
package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValuesBy

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey.*
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.LearningActivity
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.DelimitedStringUtil

data class CarouselItem(
    val carouselItemType: CarouselItemType,
    val featureType: FeatureType?,
    val uniqueId: String, /* Phrase=ElementId Document=DocumentId Feature=FeatureType key or SceneId Activity=LearningActivity name */
    val topText: String?,
    val bottomText: String?
) : Comparable<CarouselItem> {

    /**
     * Fields are compared in the listed order and the first difference decides. compareValuesBy
     * puts null before non-null. Enums compare by declaration order, so FEATURE items come before
     * ELEMENT, DOCUMENT and ACTIVITY items.
     */
    override operator fun compareTo(other: CarouselItem): Int {
        return compareValuesBy(
            this, other,
            CarouselItem::carouselItemType,
            CarouselItem::featureType,
            CarouselItem::uniqueId,
            CarouselItem::topText,
            CarouselItem::bottomText)
    }

    companion object {

        /**
         * Builds a scene tile with the translated scene header on top and the scene's name below,
         * keyed by scene id.
         */
        fun createForFeatureScenes(scenePairView: ScenePairView): CarouselItem {
            return CarouselItem(
                CarouselItemType.FEATURE,
                FeatureType.SCENES,
                scenePairView.sceneId,
                LanguageState.getTranslatedString(SCENE_HEADER),
                scenePairView.sceneName
            )
        }

        /**
         * Keyed by the SENTENCES natural key, so the id is a constant that does not depend on
         * data.
         */
        fun createForFeatureSentences(): CarouselItem {
            return CarouselItem(
                CarouselItemType.FEATURE,
                FeatureType.SENTENCES,
                FeatureType.SENTENCES.naturalKey,
                LanguageState.getTranslatedString(COMMON_GRAMMAR),
                LanguageState.getTranslatedString(COMMON_GRAMMAR_DESCRIPTION)
            )
        }

        /**
         * Picks the ids and texts by featureType. A feature type that no branch below handles
         * leaves all three strings empty, so the call yields null.
         */
        fun createForFeaturedItem(featuredItem: FeaturedItem): CarouselItem? {
            val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
            val targetLanguageCode = LanguageState.getTargetLanguageCode()
            // Empty defaults mark a failure: a branch that finds no data leaves them blank, and
            // the final check turns that into null.
            var uniqueId = ""
            var topText = ""
            var bottomText = ""

            if (featuredItem.featureType == FeatureType.SCENES) {
                // Tries a scene never opened first, then the least accessed scene, then a random
                // one. Each elvis step runs only when the earlier call gives null, and firstOrNull
                // gives null for an empty list.
                val sceneView =
                    RepositoryFactory.sceneRepository.getUnaccessedScenes().firstOrNull() ?:
                    RepositoryFactory.sceneRepository.getLeastAccessedScene() ?:
                    RepositoryFactory.sceneRepository.getRandomScene()
                if (sceneView == null) {
                    // leave the topText/bottomText strings blank
                } else {
                    uniqueId = sceneView.sceneId
                    topText = LanguageState.getTranslatedString(SCENE_HEADER)
                    bottomText = sceneView.sceneName
                }
            } else if (featuredItem.featureType == FeatureType.SENTENCES) {
                uniqueId = FeatureType.SENTENCES.naturalKey
                topText = LanguageState.getTranslatedString(COMMON_GRAMMAR)
                bottomText = LanguageState.getTranslatedString(COMMON_GRAMMAR_DESCRIPTION)
            }  else if (featuredItem.featureType == FeatureType.PICTURES) {
                uniqueId = FeatureType.PICTURES.naturalKey
                topText = LanguageState.getTranslatedString(COMMON_PICTURES)
                bottomText = LanguageState.getTranslatedString(HOME_FEATURE_DESCRIPTION_PICTURES)
            } else if (featuredItem.featureType == FeatureType.NEW_LANGUAGES) {
                val languageNames = arrayListOf<String>()
                // entityId packs several language codes into one delimited string. Codes for which
                // the repository returns no target language are skipped.
                for (targetLanguageCodeValue in DelimitedStringUtil.parseStrings(featuredItem.entityId)) {
                    val targetLanguage = RepositoryFactory.languageRepository.getTargetLanguage(primaryLanguageCode, targetLanguageCodeValue)
                    targetLanguage?.let {
                        languageNames.add(targetLanguage.targetLanguageNameOrEmpty)
                    }
                }
                if (languageNames.isEmpty()) {
                    // leave the topText/bottomText strings blank
                } else {
                    uniqueId = FeatureType.NEW_LANGUAGES.naturalKey
                    // Chooses the singular or plural header by count. For example, two resolved
                    // names, German and Spanish, give the plural header and the bottom text
                    // German, Spanish after sorting.
                    topText = LanguageState.getTranslatedString(if (languageNames.size == 1) NEW_LANGUAGE else NEW_LANGUAGES)
                    bottomText = languageNames.sorted().joinToString(separator = ", ")
                }
            } else if (featuredItem.featureType == FeatureType.NEW_CONTENT_DOCUMENT) {
                val documentPair = RepositoryFactory.documentRepository.getDocumentPair(featuredItem.entityId, primaryLanguageCode, targetLanguageCode)
                if (documentPair == null) {
                    // leave the topText/bottomText strings blank
                } else {
                    // The id and name are asserted non-null, so a found pair that lacks either
                    // throws rather than returning null.
                    uniqueId = documentPair.documentId!!
                    topText = LanguageState.getTranslatedString(NEW_CATEGORY)
                    bottomText = documentPair.documentName!!
                }
            } else if (featuredItem.featureType == FeatureType.NEW_CONTENT_DOCUMENT_UPDATED) {
                val documentPair = RepositoryFactory.documentRepository.getDocumentPair(featuredItem.entityId, primaryLanguageCode, targetLanguageCode)
                if (documentPair == null) {
                    // leave the topText/bottomText strings blank
                } else {
                    uniqueId = documentPair.documentId!!
                    // Picture books get the new-pictures header and other documents get the
                    // new-phrases header.
                    topText =
                        if (documentPair.pictureBook)
                             LanguageState.getTranslatedString(NEW_PICTURES)
                        else LanguageState.getTranslatedString(NEW_PHRASES)
                    bottomText = documentPair.documentName!!
                }
            }

            // All three strings must be non-blank. A blank translation alone, such as an empty
            // COMMON_GRAMMAR string, turns the whole tile into null.
            return if (uniqueId.isNotBlank() && topText.isNotBlank() && bottomText.isNotBlank()) {
                CarouselItem(
                    CarouselItemType.FEATURE,
                    featuredItem.featureType,
                    uniqueId,
                    topText,
                    bottomText
                )
            } else null
        }

        /**
         * Puts the target-language text on top and the primary-language text below. The element id
         * must be non-null or the call throws.
         */
        fun createForElement(elementPairView: ElementPairView): CarouselItem = CarouselItem(
            CarouselItemType.ELEMENT,
            null,
            elementPairView.elementId!!,
            elementPairView.targetTextContent,
            elementPairView.primaryTextContent
        )

        fun createForDocument(documentPairView: DocumentPairView): CarouselItem = CarouselItem(
            CarouselItemType.DOCUMENT,
            null,
            documentPairView.documentId!!,
            null,
            documentPairView.documentName!!
        )

        /**
         * Gives the same id and texts as the PICTURES branch of createForFeaturedItem.
         */
        fun createForFeaturePictures(): CarouselItem = CarouselItem(
            CarouselItemType.FEATURE,
            FeatureType.PICTURES,
            FeatureType.PICTURES.naturalKey,
            LanguageState.getTranslatedString(COMMON_PICTURES),
            LanguageState.getTranslatedString(HOME_FEATURE_DESCRIPTION_PICTURES)
        )

        /**
         * Gives null when metrics report no least-used challenge type, or when that type maps to
         * no learning activity.
         */
        fun createForLeastUsedLearningActivity(): CarouselItem? =
            DataManagerFactory.metricsManager.getLeastUsedChallengeType()?.let {
                LearningActivity.getLearningActivityForChallengeType(it)?.let {
                    createForLearningActivity(it)
                }
            }

        /**
         * Keyed by the activity's name, with the label and description translated through the
         * activity's string key names.
         */
        private fun createForLearningActivity(learningActivity: LearningActivity): CarouselItem {
            return CarouselItem(
                CarouselItemType.ACTIVITY,
                null,
                learningActivity.name,
                LanguageState.getTranslatedString(learningActivity.appStringKeyName),
                LanguageState.getTranslatedString(learningActivity.appStringKeyDescription)
            )
        }
    }
}
