package app.ui

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.downloads.ContentState
import app.downloads2.DocumentCard
import app.theme.AppTheme
import org.jw.jwlanguage.data.model.ContentKey

// The inside of a document card (the R8-merged ContentSlotLambda drew it as its case 8 and its
// default body, for CommonHelpers.renderContentKey): the document's logo across the card's width,
// and under it, inset by the theme's padding, the title with the content's status and the
// secondary action.

/** The content of [card]'s card, as the composable lambda that a card takes as its content (Java callers). */
fun documentCardContent(
    contentKey: ContentKey,
    card: DocumentCard,
    title: String,
    contentState: ContentState?,
    onSecondary: Any?,
): @Composable () -> Unit = { DocumentCardContent(contentKey, card, title, contentState, onSecondary) }

/** The logo of [card] (its placeholder colour while there is none), then its title, status and secondary action. */
@Composable
fun DocumentCardContent(contentKey: ContentKey, card: DocumentCard, title: String, contentState: ContentState?, onSecondary: Any?) {
    val colors = AppTheme.colors(currentComposer)
    val spacing = AppTheme.currentPadding(currentComposer)
    Column(modifier = Modifier.fillMaxWidth()) {
        ContentLogo(card.logoFileUri, title, Color(colors.placeholderColor.toULong()))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = spacing.horizontal.dp, vertical = spacing.vertical.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            when {
                contentState == null -> {}
                contentState.isDownloading() -> CircularProgressIndicator(modifier = Modifier.padding(4.dp))
                contentState.isInstalled() -> Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
                else -> {}
            }
            IconButton(onClick = {
                @Suppress("UNCHECKED_CAST")
                (onSecondary as? Function1<Any?, Any?>)?.invoke(contentKey)
            }) {
                Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
            }
        }
    }
}

/** A content logo read from its file [uri], filling the width at 16:9; the placeholder colour while it is missing. */
@Composable
fun ContentLogo(uri: Uri?, description: String?, placeholder: Color) {
    val bitmap = remember(uri) { uri?.path?.let { path -> runCatching { BitmapFactory.decodeFile(path) }.getOrNull() } }
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(placeholder)) {
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = description,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            )
        }
    }
}
