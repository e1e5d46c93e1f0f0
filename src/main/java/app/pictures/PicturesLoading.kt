package app.pictures

/**
 * The Pictures screen before its first load has finished: no ReadyState has been built yet, and
 * refreshPicturesScreen treats the next load as the first one.
 */
object PicturesLoading : ScreenMarker
