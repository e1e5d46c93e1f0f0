/*
 * Holds the shared publication lists (languages, strings, categories, documents, scenes,
 * sentences, tags, elements, videos, files) parsed from JSON, each of which may be null. Instances
 * are built only through the companion factory because the constructor is private. Ordering looks
 * only at list sizes, never at contents.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.json.publication.model.FileIdJson

data class CommonJson private constructor (
    var languages: List<CommonLanguageJson>?,
    var appStrings: List<CommonAppStringJson>?,
    var categories: List<CommonCategoryJson>?,
    var documents: List<CommonDocumentJson>?,
    var scenes: List<CommonSceneJson>?,
    var sentences: List<CommonSentenceJson>?,
    var tags: List<CommonTagJson>?,
    var elements: List<CommonElementJson>?,
    var videos: List<CommonVideoJson>?,
    var files: List<FileIdJson>?) : Comparable<CommonJson> {

    companion object {
        /**
         * Passes the given lists straight to the private constructor, with no checks or copying.
         */
        fun create(
            languages: List<CommonLanguageJson>?,
            appStrings: List<CommonAppStringJson>?,
            categories: List<CommonCategoryJson>?,
            documents: List<CommonDocumentJson>?,
            scenes: List<CommonSceneJson>?,
            sentences: List<CommonSentenceJson>?,
            tags: List<CommonTagJson>?,
            elements: List<CommonElementJson>?,
            videos: List<CommonVideoJson>?,
            files: List<FileIdJson>?
        ): CommonJson? {
            return CommonJson(
                languages,
                appStrings,
                categories,
                documents,
                scenes,
                sentences,
                tags,
                elements,
                videos,
                files
            )
        }
    }

    /**
     * Compares sizes field by field in declared order, and the first difference decides. For
     * example, 3 languages against 5 is negative whatever follows, and equal sizes fall through to
     * appStrings. A null list sorts before any list, even an empty one.
     */
    override fun compareTo(other: CommonJson) =
        compareValuesBy(this, other,
            { it.languages?.size },
            { it.appStrings?.size },
            { it.categories?.size },
            { it.documents?.size },
            { it.scenes?.size },
            { it.sentences?.size },
            { it.tags?.size },
            { it.elements?.size },
            { it.videos?.size },
            { it.files?.size }
        )
}
