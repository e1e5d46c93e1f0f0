package app.pictures

/**
 * The two tabs of the pictures screen: every scene and picture document, or only what is
 * downloaded. ReadyState.selectedTab holds one of them; PicturesViewModel picks one by ordinal.
 */
enum class PicturesTab {
    All,
    Downloaded,
}
