package app.pictures

/** The picture collection screen's state while its collection is being read (ElementsViewModel). */
data object PictureCollectionLoading : CollectionUiState
