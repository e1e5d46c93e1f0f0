/*
 * Maps supported file kinds to string keys. Stored keys resolve back to an entry, with UNKNOWN as
 * the fallback, and URLs are classified by how they end.
 */
package org.jw.jwlanguage.data.model.publication

import java.util.Locale

/**
 * Supported file types on JWL
 */
enum class FileType(val naturalKey: String) {
    ZIP("zip"),
    JSON("json"),
    MP3("mp3"),
    AAC("aac"),
    VIDEO_MP4("video/mp4"),
    PNG("png"),
    JPG("jpg"),
    SVG("svg"),
    SVGZ("svgz"),
    GZ("gz"),
    HTML("html"),
    UNKNOWN("unknown");

    val isPng: Boolean
        get() = this == PNG

    val isSvg: Boolean
        get() = this == SVG || this == SVGZ

    val isVideo: Boolean
        get() = this == VIDEO_MP4

    companion object {
        fun valueOfNaturalKey(naturalKey: String?): FileType {
            // A null key or one that matches no entry yields UNKNOWN rather than null.
            return entries.find { it.naturalKey == naturalKey } ?: UNKNOWN
        }

        // deduce the file type of the given URL
        fun deduceFileType(url: String): FileType? {
            if (url.isBlank()) return null

            val extension = url.lowercase(Locale.ENGLISH)
            // Entries are tried in declaration order against the end of the lowercased URL. For
            // example, "clip.mp4" matches no key because VIDEO_MP4's key is "video/mp4", so the
            // fallback maps it to VIDEO_MP4.
            return entries
                .find { extension.endsWith(it.naturalKey) }
                ?: if (extension.endsWith("mp4")) VIDEO_MP4 else null
        }
    }
}
