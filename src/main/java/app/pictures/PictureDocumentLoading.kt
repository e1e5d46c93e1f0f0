package app.pictures

import app.content.UiState

/** The picture document screen's state until its first refresh ends (PictureDocumentViewModel). */
data object PictureDocumentLoading : UiState
