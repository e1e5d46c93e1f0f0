/*
 * Five constants, each naming a primary kind of suggestion.
 */
package app.search2;

public enum SuggestionKind {
    PRIMARY_DOCUMENTS,
    PRIMARY_PICTURE_ELEMENTS,
    PRIMARY_PHRASE_ELEMENTS,
    PRIMARY_SCENE_ELEMENTS,
    PRIMARY_SENTENCE_PERMUTATIONS
}
