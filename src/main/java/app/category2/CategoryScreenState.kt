package app.category2

/**
 * State of the category screen: LoadingState until the first refresh, then ReadyState, or
 * ContentNotAvailableState when the category has nothing to show.
 */
interface CategoryScreenState
