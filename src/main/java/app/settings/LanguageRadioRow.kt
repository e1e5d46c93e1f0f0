package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content2.LanguageItem
import app.theme.AppTheme

/**
 * One language row of a radio list (the content of UiHelpers.RadioButtonList for LanguageItems):
 * the name over the native name, each on one line ending in an ellipsis, with the item spacing
 * above and below. What RadioButtonListContent (PRIMARY and TARGET, which draw the same) drew as
 * Compose-compiler output.
 */
@Composable
fun ColumnScope.LanguageRadioRow(item: Any?) {
    val it = item as LanguageItem
    val spacing = AppTheme.currentPadding(currentComposer)
    Spacer(Modifier.height(spacing.itemSpacing.dp))
    Text(
        it.languageName,
        Modifier.padding(end = spacing.contentPadding.dp),
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium,
    )
    Text(
        it.languageNativeName,
        Modifier.padding(end = spacing.contentPadding.dp),
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(spacing.itemSpacing.dp))
}
