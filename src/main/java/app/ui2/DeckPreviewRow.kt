package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.coroutines.BottomSheetKt
import app.deck.DeckPreview
import app.theme.AppTheme
import app.theme.GrammarIcons
import app.theme.typography.titleMedium

/**
 * One deck in a list: a round icon (picture book or deck) at the start, then the deck's label
 * (up to three lines) over its phrase count (one line), in a ConstraintLayout.
 */
@Composable
fun ConstraintLayoutScope.DeckPreviewRow(deck: DeckPreview) {
    val (iconRef, textRef) = createRefs()
    Box(
        modifier = Modifier
            .size(BottomSheetKt.iconSize.dp)
            .clip(CircleShape)
            .background(Color(AppTheme.currentColors(androidx.compose.runtime.currentComposer).iconBackground.toULong()), RectangleShape)
            .constrainAs(iconRef) {
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
        contentAlignment = Alignment.Center,
    ) {
        // The deck label is both the icon's content description and the title.
        Icon(
            imageVector = if (deck.isPictureBook) GrammarIcons.pictureBookIcon else GrammarIcons.deckIcon,
            contentDescription = deck.label,
            modifier = Modifier.size(BottomSheetKt.iconPadding.dp, BottomSheetKt.iconPadding.dp),
            tint = Color.White,
        )
    }
    Column(
        modifier = Modifier.constrainAs(textRef) {
            start.linkTo(iconRef.end, 16.dp)
            end.linkTo(parent.end)
            top.linkTo(iconRef.top)
            bottom.linkTo(iconRef.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        },
    ) {
        Text(deck.label, overflow = TextOverflow.Ellipsis, maxLines = 3, style = titleMedium())
        // The phrase count is shown under the title, at 12 sp on a 16 sp line, in the caption
        // text colour.
        Text(
            deck.formattedPhraseCount,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = Color(AppTheme.currentColors(androidx.compose.runtime.currentComposer).captionText.toULong()),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            ),
        )
    }
}

/**
 * The content of the ConstraintLayout that shows [deck], for callers that lay the
 * ConstraintLayout out themselves: marks [contentTracker] so the layout is measured again, resets
 * [scope], and draws the row.
 */
fun deckPreviewRowContent(contentTracker: MutableState<Unit>, scope: ConstraintLayoutScope, deck: DeckPreview): @Composable () -> Unit = {
    contentTracker.value = Unit
    scope.reset()
    scope.DeckPreviewRow(deck)
}
