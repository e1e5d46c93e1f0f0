package app.ui

/** The tabs of the home screen (ReadyState.selectedTab): all content, or the downloaded content. */
enum class DownloadStatus {
    All,
    Downloaded,
}
