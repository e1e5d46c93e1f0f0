/*
 * Holds three fixed download request outcomes, with no fields or logic.
 */
package org.jw.jwlanguage.data.model.ui

enum class DownloadRequestStatus {
    CAN_DOWNLOAD, ASK_ABOUT_CELLULAR, NOT_CONNECTED
}
