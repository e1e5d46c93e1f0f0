package app.content

/** The phrase document screen's state before its first refresh has finished (PhraseDocumentViewModel). */
data object PhraseDocumentLoading : UiState
