package app.coroutines

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * The screen layout of StartLearningBottomSheet on material3: a Scaffold (inside a navigation
 * drawer when there is drawer content) with a modal bottom sheet over it while [SheetState] is
 * shown, as the older library's ModalBottomSheetLayout around a Scaffold drew it.
 */
object SheetScaffold {
    /** A ScaffoldState with a closed drawer and an empty snackbar host, kept across recompositions. */
    @JvmStatic
    @Composable
    fun rememberScaffoldState(): ScaffoldState {
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val snackbarHostState = remember { SnackbarHostState() }
        return remember(drawerState, snackbarHostState) { ScaffoldState(drawerState, snackbarHostState) }
    }

    /**
     * [floatingActionButtonPosition] is the older library's FabPosition value: 0 start, 1 center,
     * anything else end. The sheet is composed while [sheetState] is visible or moving to a visible
     * value; dismissing it hides the sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun Layout(
        sheetState: SheetState,
        sheetContent: @Composable ColumnScope.(SheetState) -> Unit,
        modifier: Modifier,
        scaffoldState: ScaffoldState,
        topBar: @Composable () -> Unit,
        bottomBar: @Composable () -> Unit,
        snackbarHost: @Composable (SnackbarHostState) -> Unit,
        floatingActionButton: @Composable () -> Unit,
        floatingActionButtonPosition: Int,
        drawerContent: (@Composable ColumnScope.() -> Unit)?,
        drawerGesturesEnabled: Boolean,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        val fabPosition = when (floatingActionButtonPosition) {
            0 -> FabPosition.Start
            1 -> FabPosition.Center
            else -> FabPosition.End
        }
        val scaffold: @Composable () -> Unit = {
            Scaffold(
                modifier,
                topBar = topBar,
                bottomBar = bottomBar,
                snackbarHost = { snackbarHost(scaffoldState.snackbarHostState) },
                floatingActionButton = floatingActionButton,
                floatingActionButtonPosition = fabPosition,
                content = content,
            )
        }
        if (drawerContent != null) {
            ModalNavigationDrawer(
                drawerContent = { ModalDrawerSheet(content = drawerContent) },
                drawerState = scaffoldState.drawerState,
                gesturesEnabled = drawerGesturesEnabled,
                content = scaffold,
            )
        } else {
            scaffold()
        }
        if (sheetState.isVisible || sheetState.targetValue != SheetValue.Hidden) {
            ModalBottomSheet(onDismissRequest = { scope.launch { sheetState.hide() } }, sheetState = sheetState) {
                sheetContent(sheetState)
            }
        }
    }
}
