/*
 * Kinds of update, each with a fixed string key. The keys do not always follow the constant names,
 * since FEATURE_SENTENCES carries featureGrammar.
 */
package app.content2;

public enum UpdateType {
    FEATURE_PICTURES("featurePictures"),

    FEATURE_SCENES("featureScenes"),

    FEATURE_SENTENCES("featureGrammar"),

    NEW_LANGUAGES("newLanguages"),

    DOCUMENT_ADDED("documentAdded"),

    DOCUMENT_UPDATED("documentUpdated"),

    DOCUMENT_FEATURED("documentFeatured"),

    PHRASE_FEATURED("phraseFeatured"),

    ACTIVITY("activity");

    public final String key;

    UpdateType(String key) {
        this.key = key;
    }
}
