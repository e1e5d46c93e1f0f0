package app.pictures

/**
 * State of a picture collection screen (ReadyCollectionState once a collection is loaded); it
 * declares no members.
 */
interface CollectionUiState
