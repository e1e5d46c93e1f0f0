package app.content

/**
 * The two tabs of the words-and-phrases screen: every phrase category, or only what is
 * downloaded. ReadyDownloadedScreenState.selectedTab holds one of them.
 */
enum class PhrasesTab {
    All,
    Downloaded,
}
