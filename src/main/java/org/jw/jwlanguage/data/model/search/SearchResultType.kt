/*
 * Classifies search result rows as section headings, view-all links or content rows, and gives
 * each kind flags, a section display order and caps. The three computed properties map each
 * content type to its heading and view-all constant, and map a view-all constant back to its
 * content type. SearchResults uses the flags to group, cap and count its rows.
 */
package org.jw.jwlanguage.data.model.search

/**
 * Exactly one of heading, viewAll and content is true for each constant except SEARCH_FOR, which
 * has all three false. Every non-content constant uses -1 for contentDisplayOrder, suggestionLimit
 * and limit.
 */
enum class SearchResultType(
        val heading: Boolean,
        val viewAll: Boolean,
        val content: Boolean,
        val elementContent: Boolean,
        val contentDisplayOrder: Int,
        val audible: Boolean,
        val suggestionLimit: Int,
        val limit: Int) {

    /**
     * With every flag false, SearchResults never counts, groups or caps a SEARCH_FOR row.
     */
    SEARCH_FOR(false, false, false, false, -1, false, -1, -1),

    DOCUMENTS_HEADING(true, false, false, false, -1, false, -1, -1),
    PICTURE_ELEMENTS_HEADING(true, false, false, false, -1, false, -1, -1),
    SCENE_ELEMENTS_HEADING(true, false, false, false, -1, false, -1, -1),
    PHRASE_ELEMENTS_HEADING(true, false, false, false, -1, false, -1, -1),
    SENTENCE_PERMUTATIONS_HEADING(true, false, false, false, -1, false, -1, -1),

    VIEW_ALL_DOCUMENTS(false, true, false, false, -1, false, -1, -1),
    VIEW_ALL_PICTURE_ELEMENTS(false, true, false, false, -1, false, -1, -1),
    VIEW_ALL_SCENE_ELEMENTS(false, true, false, false, -1, false, -1, -1),
    VIEW_ALL_PHRASE_ELEMENTS(false, true, false, false, -1, false, -1, -1),
    VIEW_ALL_SENTENCE_PERMUTATIONS(false, true, false, false, -1, false, -1, -1),


    /**
     * contentDisplayOrder 0 to 4 fixes the order of sections in limitedSearchResults, and
     * suggestionLimit 5 caps the content rows shown per section there. elementContent marks the
     * three element kinds that getAllSearchResults groups by containing document.
     */
    DOCUMENT(false, false, true, false, 0, false, 5, 200),
    PICTURE_ELEMENT(false, false, true, true, 1, true, 5, 200),
    SCENE_ELEMENT(false, false, true, true, 2, true, 5, 200),
    PHRASE_ELEMENT(false, false, true, true, 3, true, 5, 200),
    SENTENCE_PERMUTATION(false, false, true, false, 4, true, 5, 200);

    /**
     * Yields null for headings, view-all constants and SEARCH_FOR, so a lookup that compares a row
     * type with this value finds nothing for them.
     */
    val headingForContentType: SearchResultType?
        get() = when (this) {
            DOCUMENT -> DOCUMENTS_HEADING
            PICTURE_ELEMENT -> PICTURE_ELEMENTS_HEADING
            SCENE_ELEMENT -> SCENE_ELEMENTS_HEADING
            PHRASE_ELEMENT -> PHRASE_ELEMENTS_HEADING
            SENTENCE_PERMUTATION -> SENTENCE_PERMUTATIONS_HEADING
            else -> null
        }

    val viewAllForContentType: SearchResultType?
        get() = when (this) {
            DOCUMENT -> VIEW_ALL_DOCUMENTS
            PICTURE_ELEMENT -> VIEW_ALL_PICTURE_ELEMENTS
            SCENE_ELEMENT -> VIEW_ALL_SCENE_ELEMENTS
            PHRASE_ELEMENT -> VIEW_ALL_PHRASE_ELEMENTS
            SENTENCE_PERMUTATION -> VIEW_ALL_SENTENCE_PERMUTATIONS
            else -> null
        }

    /**
     * This is the inverse of viewAllForContentType: for each view-all constant X,
     * X.contentTypeForViewAll.viewAllForContentType is X again.
     */
    val contentTypeForViewAll: SearchResultType?
        get() = when (this) {
            VIEW_ALL_DOCUMENTS -> DOCUMENT
            VIEW_ALL_PICTURE_ELEMENTS -> PICTURE_ELEMENT
            VIEW_ALL_SCENE_ELEMENTS -> SCENE_ELEMENT
            VIEW_ALL_PHRASE_ELEMENTS -> PHRASE_ELEMENT
            VIEW_ALL_SENTENCE_PERMUTATIONS -> SENTENCE_PERMUTATION
            else -> null
        }
}
