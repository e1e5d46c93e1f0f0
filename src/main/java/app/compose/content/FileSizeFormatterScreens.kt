@file:JvmName("FileSizeFormatter")
@file:JvmMultifileClass

package app.compose.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.downloads.ContentState
import app.downloads.DownloadingContentState
import app.downloads.LocalizedStringDictionary
import org.jw.jwlanguage.data.model.AppStringKey

// Composables that the compiled code calls as app.compose.content.FileSizeFormatter.*; their bodies
// were not kept, so each is the plainest one that shows what it is handed and sends its actions.

/** Progress of a download in its row: label and bar. */
@Composable
fun downloadIndicator(dictionary: LocalizedStringDictionary, state: DownloadingContentState, index: Int, progress: Float) {
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Text(text = dictionary.getLocalizedString(AppStringKey.COMMON_DOWNLOADING))
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.padding(start = 8.dp).fillMaxWidth())
    }
}

/** The content's file line; a tap sends the content key to [onContentKeySelected]. */
@Composable
fun renderFileInfo(
    modifier: Modifier,
    dictionary: LocalizedStringDictionary,
    contentState: ContentState,
    extra: Any?,
    onContentKeySelected: (Any?) -> Unit,
) {
    Text(
        text = contentState.contentKey.toString(),
        modifier = modifier.clickable { onContentKeySelected(contentState.contentKey) },
    )
}
