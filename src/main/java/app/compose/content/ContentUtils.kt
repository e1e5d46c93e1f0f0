package app.compose.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.ui2.DeckPreviewRow
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset

// File and text helpers that the app calls as app.compose.content.ContentUtils.*.
object ContentUtils {
    @JvmStatic
    fun readStreamAsString(stream: InputStream, charset: Charset): String =
        stream.bufferedReader(charset).use { it.readText() }

    @JvmStatic
    fun readFileAsString(path: String, charset: Charset): String = File(path).readText(charset)

    @JvmStatic
    fun readFileText(file: File): String = file.readText()

    @JvmStatic
    fun writeStringToFile(file: File, text: String) = file.writeText(text)

    /** True when [file] is there on disk. */
    @JvmStatic
    fun checkFile(file: File): Boolean = file.exists()

    /** Creates the folders above [file] when they are missing. */
    @JvmStatic
    fun ensureParentDirectory(file: File) {
        file.parentFile?.mkdirs()
    }

    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** Puts each argument in place of the next "%s" of [template]; arguments left over are appended in brackets. */
    @JvmStatic
    fun formatMessage(template: String, vararg args: Any?): String =
        com.google.common.base.Strings.lenientFormat(template, *args)

    // Composables that the compiled code calls as ContentUtils.*; their bodies were not kept, so
    // each is the plainest one that shows what it is handed and sends its actions.

    /** A user collection: its row (app.ui2.DeckPreviewRow: icon, label, phrase count); a tap sends it to [onOpen]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun userCollectionPreview(preview: app.deck.DeckPreview, onOpen: (app.deck.DeckPreview) -> Unit) {
        androidx.constraintlayout.compose.ConstraintLayout(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().clickable { onOpen(preview) }.padding(vertical = 8.dp),
        ) {
            DeckPreviewRow(preview)
        }
    }

    @JvmStatic
    @androidx.compose.runtime.Composable
    fun renderDeckPreview(preview: app.deck.DeckPreview, onOpen: (app.deck.DeckPreview) -> Unit) = userCollectionPreview(preview, onOpen)

    /** The status of a content item in words, with a check box for selection. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun contentStatusRow(dictionary: app.downloads.LocalizedStringDictionary, state: app.downloads.ContentState, selected: Boolean, onSelect: (Boolean) -> Unit) {
        androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(8.dp)) {
            androidx.compose.material3.Checkbox(checked = selected, onCheckedChange = onSelect)
            androidx.compose.material3.Text(text = state.contentKey.toString())
        }
    }

    /** A queued content item: its key and the words for "queued", with a check box for selection. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun inProgressRow(dictionary: app.downloads.LocalizedStringDictionary, state: app.downloads.QueuedContentState, selected: Boolean, onSelect: (Boolean) -> Unit) {
        androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(8.dp)) {
            androidx.compose.material3.Checkbox(checked = selected, onCheckedChange = onSelect)
            androidx.compose.material3.Text(text = state.contentKey.toString())
            androidx.compose.material3.LinearProgressIndicator(modifier = androidx.compose.ui.Modifier.padding(start = 8.dp))
        }
    }

    /** A download in progress: its key and bar; a tap sends the state to [onClick]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun downloadProgressRow(dictionary: app.downloads.LocalizedStringDictionary, state: app.downloads.DownloadingContentState, highPriority: Boolean, onClick: (Any?) -> Unit, progress: Float) {
        androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth().clickable { onClick(state) }.padding(8.dp)) {
            androidx.compose.material3.Text(text = state.contentKey.toString())
            androidx.compose.material3.LinearProgressIndicator(progress = { progress }, modifier = androidx.compose.ui.Modifier.padding(start = 8.dp))
        }
    }

    /** The state of a content item in a button; a tap sends the state to [onAction]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun contentStatusContent(dictionary: app.downloads.LocalizedStringDictionary, state: app.downloads.ContentState, highPriority: Boolean = false, onAction: (Any?) -> Unit) {
        androidx.compose.material3.TextButton(onClick = { onAction(state) }) {
            androidx.compose.material3.Text(text = state.contentKey.toString())
        }
    }

    /** The elements in a column with the given paddings and spacing (dp); a tap sends an element to [onClick]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ElementItemsList(modifier: androidx.compose.ui.Modifier, topPadding: Float, bottomPadding: Float, spacing: Float, items: kotlinx.collections.immutable.ImmutableList<app.downloads2.ElementItem>, onClick: (app.downloads2.ElementItem) -> Unit) {
        androidx.compose.foundation.lazy.LazyColumn(
            modifier = modifier,
            contentPadding = androidx.compose.foundation.layout.PaddingValues(top = topPadding.dp, bottom = bottomPadding.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(spacing.dp),
        ) {
            items(items.size) { i ->
                val item = items[i]
                androidx.compose.material3.Text(text = item.primaryText ?: "", modifier = androidx.compose.ui.Modifier.fillMaxWidth().clickable { onClick(item) })
            }
        }
    }
}
