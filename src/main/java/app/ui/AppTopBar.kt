package app.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The app's top bar (the decompiled screens' top-bar call): the title on one line, a back arrow
 * (described by backLabel) when showBack is set, and the screen's actions. The back arrow calls
 * onBack, or without one hands the press to the activity's back dispatcher. elevation is in dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("DEPRECATION")
@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier? = null,
    showBack: Boolean = false,
    backLabel: String? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
    elevation: Float = 0f,
    onBack: (() -> Unit)? = null
) {
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        modifier = (modifier ?: Modifier).shadow(elevation.dp),
        navigationIcon = {
            if (showBack) {
                IconButton(onClick = { onBack?.invoke() ?: dispatcherOwner?.onBackPressedDispatcher?.onBackPressed() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = backLabel)
                }
            }
        },
        actions = { actions?.invoke(this) }
    )
}
