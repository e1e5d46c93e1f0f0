package org.jw.jwlanguage.data.model.publication

/**
 * Defines the valid file download status within the context of downloads. This is used to define state in order to
 * perform operations on files as needed.
 */

enum class FileStatus(val naturalKey: String, val isActive: Boolean, val isDownloadable: Boolean, val isInstallable: Boolean) {
    AVAILABLE("AVAILABLE", false, true, false),
    PENDING_DOWNLOAD("PENDING_DOWNLOAD", false, true, false),
    WAITING_TO_DOWNLOAD("WAITING_TO_DOWNLOAD", true, true, false),
    DOWNLOADING("DOWNLOADING", true, true, false),
    /**
     * Only DOWNLOADED and READY_FOR_INSTALL are installable. No status is both downloadable and
     * installable.
     */
    DOWNLOADED("DOWNLOADED", true, false, true),
    READY_FOR_INSTALL("READY_FOR_INSTALL", true, false, true),
    INSTALLING("INSTALLING", true, true, false),
    INSTALLED("INSTALLED", false, false, false),
    PENDING_DELETE("PENDING_DELETE", false, false, false),
    MERGED_FORWARD("MERGED_FORWARD", false, false, false),
    IGNORED("IGNORED", false, false, false),
    ERROR("ERROR", false, true, false),
    UNKNOWN("UNKNOWN", false, false, false);

    /**
     * The statuses a download is shown in progress for (DOWNLOADING through INSTALLING), whose
     * content state carries a download progress.
     */
    @JvmField
    val tracksProgress: Boolean = name in setOf("DOWNLOADING", "DOWNLOADED", "READY_FOR_INSTALL", "INSTALLING")

    companion object {

        /**
         * The list of the active statuses that are appropriate to be used when filtering download entities by status.
         */
        val activeStatuses: List<FileStatus> = FileStatus.values().filter { it.isActive }

        /**
         * Returns a enumerated value that matches the supplied natural key or unknown if there is no match.
         * @param naturalKey The natural key of the data to find.
         * @return The download status that matches or the one that represents unknown.
         */
        fun valueOfNaturalKey(naturalKey: String?): FileStatus {
            FileStatus.values().forEach {
                if (it.naturalKey == naturalKey) return it
            }
            return UNKNOWN
        }
    }
}
