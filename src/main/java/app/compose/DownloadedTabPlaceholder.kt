package app.compose

/** What the Downloaded tab shows in place of its groups when nothing is downloaded. */
object DownloadedTabPlaceholder
