package app.pictures

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/** material3's Snackbar for one snackbar of the picture collection screen (ScreenLambda kind 0). */
@Composable
fun CollectionSnackbar(data: SnackbarData) {
    Snackbar(data)
}
