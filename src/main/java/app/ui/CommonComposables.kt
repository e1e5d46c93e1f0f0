@file:JvmName("CommonComposables")

package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Shared composables that the compiled code calls as app.ui.CommonComposables.*; their bodies were
// not kept, so each is the plainest composable that shows what it is handed.

/** A button with [text]; a tap calls [onClick]. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text = text) }
}

/**
 * [text] in [textStyle] between an optional leading and trailing icon, each drawn in a box of
 * [iconSize] dp; [contentDescription] is read out in place of the text when given.
 */
@Composable
fun LabeledText(
    text: String,
    textStyle: TextStyle? = null,
    enabled: Boolean = true,
    contentDescription: String? = null,
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    iconSize: Float = 24f,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (leadingIcon != null) Row(modifier = Modifier.size(iconSize.dp)) { leadingIcon() }
        val style = textStyle ?: LocalTextStyle.current
        Text(
            text = text,
            style = if (enabled) style else style.copy(color = style.color.copy(alpha = 0.38f)),
            modifier = Modifier.padding(horizontal = 4.dp).let { m ->
                if (contentDescription != null) m.semantics { this.contentDescription = contentDescription } else m
            },
        )
        if (trailingIcon != null) Row(modifier = Modifier.size(iconSize.dp)) { trailingIcon() }
    }
}
