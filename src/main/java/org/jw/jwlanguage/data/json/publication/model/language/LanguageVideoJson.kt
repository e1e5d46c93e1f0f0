/*
 * Holds one video record for a language, with a CRUD type, an optional caption and an optional
 * video file id. The constructor is private, so instances come only from the two create overloads.
 * Attribute names the keys, and compareTo sorts by videoId alone.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import org.jw.jwlanguage.data.model.publication.CrudType

data class LanguageVideoJson private constructor(
    var languageCode: String,
    var videoId: String,
    var crudType: CrudType,
    var caption: String?,
    var videoFileId: String?
) : Comparable<LanguageVideoJson> {
    companion object {
        fun create(
            languageCode: String,
            videoId: String,
            crudType: CrudType
        ): LanguageVideoJson? {

            // In this overload, caption and videoFileId start as null.
            return LanguageVideoJson(
                languageCode,
                videoId,
                crudType,
                null,
                null
            )
        }

        fun create(
            languageCode: String,
            videoId: String,
            crudType: CrudType,
            caption: String?,
            videoFileId: String?
        ): LanguageVideoJson? {
            return LanguageVideoJson(
                languageCode,
                videoId,
                crudType,
                caption,
                videoFileId
            )
        }
    }

    enum class Attribute(val attributeName: String) {
        LANGUAGE_CODE("languageCode"),
        VIDEO_ID("videoId"),
        CAPTION("caption"),
        VIDEO_FILE_ID("videoFileId")
    }

    override fun compareTo(other: LanguageVideoJson): Int {
        // languageCode is ignored, so the same videoId in two languages compares as 0.
        return compareValues(videoId, other.videoId)
    }
}
