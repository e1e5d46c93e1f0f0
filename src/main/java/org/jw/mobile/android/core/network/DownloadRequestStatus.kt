/*
 * Lists the three states a download request can resolve to.
 */
package org.jw.mobile.android.core.network

enum class DownloadRequestStatus {
    Disconnected,
    CanDownload,
    PromptUser
}
