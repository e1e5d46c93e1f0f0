package org.jw.jwlanguage.data.model.publication

import java.util.Locale

/**
 * Defines the purpose of downloaded items, each identified by a natural key and flagged as to whether it is an image.
 *
 * Note that there are different types for different content, including images, audio and video.
 */
enum class FilePurpose(val naturalKey: String, val isImage: Boolean) {
    CATEGORY_LOGO("CategoryLogo", true),
    CATEGORY_ICON("CategoryIcon", true),
    DOCUMENT_LOGO("DocumentLogo", true),
    SCENE_LOGO("SceneLogo", true),
    VIDEO_LOGO("VideoLogo", true),
    WEB_LINK_ICON("WebLinkIcon", true),
    AUDIO("Audio", false),
    VIDEO("Video", false),
    PICTURE("ElementPicture", true),
    SCENE("Scene", true),
    COMPLETE_ARCHIVE("Client_CompleteArchive", false),
    UPDATE_ARCHIVE("Client_UpdateArchive", false),
    COMMON_CONTENT("Client_CommonContent", false),
    LANGUAGE_CONTENT("Client_LanguageContent", false),
    UNKNOWN("Unknown", false);

    companion object {

        /**
         * Match is exact and case-sensitive. A null or unmatched key yields UNKNOWN, never null.
         */
        fun valueOfNaturalKey(naturalKey: String?): FilePurpose {
            FilePurpose.values().forEach {
                if (it.naturalKey == naturalKey) return it
            }
            return UNKNOWN
        }

        /**
         * Deduces the file type of the file at the supplied URL based on its file extension. If not possible to determine, `null` will be
         * returned.
         *
         * @param url The URL of the file to deduce the type for
         *
         * @return The deduced file type, otherwise `null` if not able to be deduced
         */
        fun deduceFilePurpose(url: String): FilePurpose? {
            // An empty or whitespace-only URL returns null without checking extensions.
            if (url.isNotBlank()) {
                // Lowercasing with a fixed locale keeps the result independent of the device
                // locale. Extensions then match in any case, e.g. "CLIP.MP3" gives AUDIO.
                val urlLowercase = url.lowercase(Locale.ENGLISH)
                // Only the end of the URL is tested, so a URL with a query string after the
                // extension yields null.
                return if (urlLowercase.endsWith(FileType.MP3.naturalKey) || urlLowercase.endsWith(FileType.AAC.naturalKey)) {
                    AUDIO
                } else if (urlLowercase.endsWith("mp4")) {
                    VIDEO
                } else if (urlLowercase.endsWith(FileType.SVGZ.naturalKey) || urlLowercase.endsWith(FileType.SVG.naturalKey)) {
                    PICTURE
                } else {
                    null
                }
            }
            return null
        }
    }
}
