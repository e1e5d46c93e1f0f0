@file:JvmName("FileSizeFormatter")
@file:JvmMultifileClass

package app.compose.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Composables that the compiled code calls as app.compose.content.FileSizeFormatter.*; their bodies
// were not kept, so each is the plainest one that shows what it is handed and sends its actions.

/** Cancel and confirm buttons in a row, right-aligned. */
@Composable
fun actionButtons(
    modifier: Modifier? = null,
    dismissText: String,
    dismissEnabled: Boolean,
    onDismiss: () -> Unit,
    confirmText: String,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
) {
    Row(modifier = (modifier ?: Modifier).fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onDismiss, enabled = dismissEnabled) { Text(text = dismissText) }
        TextButton(onClick = onConfirm, enabled = confirmEnabled) { Text(text = confirmText) }
    }
}

/** The same row as [actionButtons], as the dialogs call it. */
@Composable
fun DialogButtonRow(
    modifier: Modifier? = null,
    dismissText: String,
    dismissEnabled: Boolean,
    onDismiss: () -> Unit,
    confirmText: String,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
) = actionButtons(modifier, dismissText, dismissEnabled, onDismiss, confirmText, confirmEnabled, onConfirm)

/** A menu entry: its text, marked when selected; a tap calls [onClick]. */
@Composable
fun MenuItem(
    scope: Any?,
    text: String,
    isSelected: Boolean,
    icon: () -> Unit,
    contentDescription: String?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = { Text(text = if (isSelected) "✓ $text" else text) },
        onClick = onClick,
        enabled = enabled,
    )
}

/** A divider line; [color] is a packed Color value, 0 for the theme's colour. */
@Composable
fun leadingDecoration(modifier: Modifier? = null, thickness: Float = 1f, color: Long = 0L, startIndent: Float = 0f) {
    HorizontalDivider(
        modifier = (modifier ?: Modifier).padding(start = startIndent.dp),
        thickness = thickness.dp,
        color = if (color == 0L) Color.LightGray else Color(color.toULong()),
    )
}

