/*
 * Lists carousel tile kinds, each carrying a constant naturalKey string; like any enum, values
 * compare by declaration order.
 */
package org.jw.jwlanguage.data.model.publication

enum class CarouselTileType(val naturalKey: String) {
    FEATURE_PICTURES("featurePictures"),
    FEATURE_SCENES("featureScenes"),
    FEATURE_SENTENCES("featureGrammar"),
    NEW_LANGUAGES("newLanguages"),
    DOCUMENT_ADDED("documentAdded"),
    DOCUMENT_UPDATED("documentUpdated"),
    DOCUMENT_FEATURED("documentFeatured"),
    PHRASE_FEATURED("phraseFeatured"),
    ACTIVITY("activity")
}
