@file:JvmName("ListComposables")

package app.lists

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A titled list: [title] (in [color], a packed Color value, 0 for the theme's) over its [items];
 * a tap calls [onClick] and a long press [onLongClick]. [selected] shows the title in bold.
 * Its body was not kept; this is the plainest list over what it is handed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun listContent(
    modifier: Modifier = Modifier,
    title: String,
    items: List<*>,
    onClick: () -> Unit,
    color: Long = 0L,
    selected: Boolean = false,
    onLongClick: (() -> Unit)? = null,
) {
    Column(modifier = modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(16.dp)) {
        Text(
            text = title,
            color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
            fontWeight = if (selected) FontWeight.Bold else null,
        )
        for (item in items) Text(text = item.toString())
    }
}
