package app.category2

/** The category screen before its first refresh has finished. */
object LoadingState : CategoryScreenState
