@file:JvmName("b_2")

package android.support.v4.media.session

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content2.SuggestedItem

// Screen composables that the app's compiled code calls as android.support.v4.media.session.b_2.*;
// their bodies were not kept, so each is the plainest composable that shows what its callers hand it.

/**
 * One search-suggestion row: an icon of [iconSize] dp (the icon behind [iconUri] is not loaded;
 * a search glyph stands in), the [title] and the [subtitle]; a tap hands [item] to [onClick].
 */
@Composable
fun m(iconSize: Float, item: SuggestedItem, iconUri: Uri?, title: String, subtitle: String?, onClick: (SuggestedItem) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null, modifier = Modifier.size(iconSize.dp))
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            if (!subtitle.isNullOrEmpty()) {
                Text(text = subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
