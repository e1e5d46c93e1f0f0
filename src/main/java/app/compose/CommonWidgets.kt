@file:JvmName("CommonWidgets")
@file:JvmMultifileClass

package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Small composables that the app's compiled code calls (R8 had put them in Glide's package,
// as com.bumptech.glide.c_2.*); their bodies were not kept, so each is the plainest composable that shows what
// its callers hand it.

/**
 * Progress indicator with an optional label under it (the "updating" state of the home screen and
 * the sheet preview). [compact] pads the indicator; [centered] centres the column.
 */
@Composable
fun LabeledProgressIndicator(modifier: Modifier? = null, label: String? = null, compact: Boolean = false, centered: Boolean = false) {
    Column(
        modifier = modifier ?: Modifier,
        horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        CircularProgressIndicator(modifier = if (compact) Modifier.padding(4.dp) else Modifier)
        if (label != null) {
            Text(text = label)
        }
    }
}

/** A line of text inset by [leftPadding] and [topPadding] (in dp). */
@Composable
fun InsetText(modifier: Modifier, leftPadding: Float, topPadding: Float, text: String) {
    Text(text = text, modifier = modifier.padding(start = leftPadding.dp, top = topPadding.dp))
}

/** An icon button: [icon] tinted with [tint] (packed Color value, 0 for the theme's). */
@Composable
fun TintedIconButton(modifier: Modifier? = null, icon: ImageVector, tint: Long = 0L, contentDescription: String?, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier ?: Modifier) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = if (tint == 0L) LocalContentColor.current else Color(tint.toULong()),
        )
    }
}
