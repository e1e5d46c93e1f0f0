package app.content

/** The user collection screen's state while its collection is being read (SearchViewModel). */
data object CollectionLoading : CollectionUiState
