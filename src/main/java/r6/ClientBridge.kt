@file:JvmName("ClientBridge")

package r6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ElementType
import app.downloads.ContentState
import app.downloads.LocalizedStringDictionary
import org.jw.jwlanguage.data.model.AppStringKey

// Collection sheet sections that the compiled code calls as r6.ClientBridge.*; their bodies were not
// kept, so each is the plainest section that shows what it is handed and sends its actions.

/** Header of a collection section: its kind and place ("2 / 5"), with its actions. */
@Composable
fun renderCollectionSection(
    dictionary: LocalizedStringDictionary,
    contentKind: ElementType,
    position: Int,
    total: Int,
    onContentKeySelected: (Any?) -> Unit,
    headerAction: () -> Unit,
    iconAction: () -> Unit,
    languageAction: () -> Unit,
    deleteAction: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = headerAction).padding(8.dp)) {
        Text(text = "$contentKind  ${position + 1} / $total")
        TextButton(onClick = deleteAction) { Text(text = dictionary.getLocalizedString(AppStringKey.COMMON_DELETE)) }
    }
}

/** One item of a collection section: its content key and place; a tap sends the key to [onContentKeySelected]. */
@Composable
fun renderCollectionItem(
    dictionary: LocalizedStringDictionary,
    contentKind: ElementType,
    contentState: ContentState,
    onContentKeySelected: (Any?) -> Unit,
    position: Int,
    total: Int? = null,
    enabled: Boolean = true,
    onClose: ((Any?) -> Unit)? = null,
    headerAction: (() -> Unit)? = null,
    iconAction: (() -> Unit)? = null,
    languageAction: (() -> Unit)? = null,
    deleteAction: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = enabled) { onContentKeySelected(contentState.contentKey) }
            .padding(8.dp),
    ) {
        Text(text = contentState.contentKey.toString())
        if (total != null) Text(text = "${position + 1} / $total")
    }
}
