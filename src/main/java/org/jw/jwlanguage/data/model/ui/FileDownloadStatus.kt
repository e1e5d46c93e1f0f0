/*
 * Holds whether a connection exists alongside a file's status.
 */
package org.jw.jwlanguage.data.model.ui

import org.jw.jwlanguage.data.model.publication.FileStatus

data class FileDownloadStatus(
    val isConnected: Boolean,
    val fileStatus: FileStatus,
)
