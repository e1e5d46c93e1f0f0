@file:JvmName("GridSpans")

package app.pictures

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The span of a grid item that fills its whole line (a header or spacer item of a LazyVerticalGrid), boxed for the
 * span lambdas of ListItemSelector and ItemKeySelector.
 */
fun fullLineSpan(scope: LazyGridItemSpanScope): Any = GridItemSpan(scope.maxLineSpan)
