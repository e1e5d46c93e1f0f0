package app.coroutines

import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Stable

/**
 * What the app's sheet screens keep for their Scaffold: the navigation drawer and the snackbar
 * host (the older material library's ScaffoldState, which material3 no longer has).
 */
@Stable
class ScaffoldState(@JvmField val drawerState: DrawerState, @JvmField val snackbarHostState: SnackbarHostState)

