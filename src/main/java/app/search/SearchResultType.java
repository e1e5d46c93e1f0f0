/*
 * Kinds of row in the search list. Ten heading and view-all rows have every number set to -1. Five
 * result kinds, DOCUMENT through SENTENCE_PERMUTATION, have typeIndex 0 to 4, minQueryLength 5 and
 * maxResults 200. isElement is set only for the picture, scene and phrase element kinds, and
 * toHeading maps each result kind to its section heading.
 */
package app.search;

public enum SearchResultType {
    DOCUMENTS_HEADING(false, -1, -1, -1),
    PICTURE_ELEMENTS_HEADING(false, -1, -1, -1),
    SCENE_ELEMENTS_HEADING(false, -1, -1, -1),
    PHRASE_ELEMENTS_HEADING(false, -1, -1, -1),
    SENTENCE_PERMUTATIONS_HEADING(false, -1, -1, -1),
    VIEW_ALL_DOCUMENTS(false, -1, -1, -1),
    VIEW_ALL_PICTURE_ELEMENTS(false, -1, -1, -1),
    VIEW_ALL_SCENE_ELEMENTS(false, -1, -1, -1),
    VIEW_ALL_PHRASE_ELEMENTS(false, -1, -1, -1),
    VIEW_ALL_SENTENCE_PERMUTATIONS(false, -1, -1, -1),
    DOCUMENT(false, 0, 5, 200),
    PICTURE_ELEMENT(true, 1, 5, 200),
    SCENE_ELEMENT(true, 2, 5, 200),
    PHRASE_ELEMENT(true, 3, 5, 200),
    SENTENCE_PERMUTATION(false, 4, 5, 200);
    
    public final boolean isElement;
    public final int maxResults;
    public final int minQueryLength;
    public final int typeIndex;

    /**
     * The argument order (isElement, typeIndex, minQueryLength, maxResults) differs from the field
     * declaration order; DOCUMENT(false, 0, 5, 200) gives typeIndex 0, minQueryLength 5 and
     * maxResults 200.
     */
    SearchResultType(boolean isElement, int typeIndex, int minQueryLength, int maxResults) {
        this.isElement = isElement;
        this.typeIndex = typeIndex;
        this.minQueryLength = minQueryLength;
        this.maxResults = maxResults;
    }

    public final SearchResultType toHeading() {
        // Switches on ordinal, so ordinals 10 to 14 must stay DOCUMENT through
        // SENTENCE_PERMUTATION; inserting or reordering constants would change the mapping, and
        // headings and view-all rows get null.
        switch (ordinal()) {
            case 10:
                return DOCUMENTS_HEADING;
            case 11:
                return PICTURE_ELEMENTS_HEADING;
            case 12:
                return SCENE_ELEMENTS_HEADING;
            case 13:
                return PHRASE_ELEMENTS_HEADING;
            case 14:
                return SENTENCE_PERMUTATIONS_HEADING;
            default:
                return null;
        }
    }
}
