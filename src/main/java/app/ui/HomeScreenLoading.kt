package app.ui

/** The home screen's state before its first refresh has built a [ReadyState]. */
object HomeScreenLoading : ItemMarker
