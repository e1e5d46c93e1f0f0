@file:JvmName("FileSizeFormatter")
@file:JvmMultifileClass

package app.compose.content

import android.net.Uri
import androidx.media3.datasource.DataSpec
import app.search.SearchEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.math.BigDecimal
import java.math.RoundingMode

// Helpers that the compiled code calls as app.compose.content.FileSizeFormatter.*. Each list
// helper takes the list a caller has just built and hands it on as an immutable list.

fun toImmutableList(items: Iterable<*>): ImmutableList<Any?> = items.toImmutableList()

fun toList(items: Iterable<*>): ImmutableList<Any?> = items.toImmutableList()

fun toDateRange(items: Iterable<*>): ImmutableList<Any?> = items.toImmutableList()

fun dateRangeOf(items: Iterable<*>): ImmutableList<Any?> = items.toImmutableList()

fun toStateFlow(items: Iterable<*>): ImmutableList<Any?> = items.toImmutableList()

/** Key of a search row: its result type, entity type and entity id. */
fun keyOf(entity: SearchEntity): String =
    "${entity.searchResultType.name}_${entity.entityType?.name}_${entity.entityId}"

/** Size in megabytes (1 MB = 1,048,576 bytes); the caller picks the scale it shows. */
fun toMegabytes(bytes: Long): BigDecimal =
    BigDecimal.valueOf(bytes).divide(BigDecimal.valueOf(1_048_576L), 6, RoundingMode.HALF_UP)

/** Data spec of an incoming RTP stream on [port] of any local address. */
fun createDataSpec(port: Int): DataSpec = DataSpec(Uri.parse("rtp://0.0.0.0:$port"))

fun checkIndex(index: Int, size: Int): Int {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    return index
}

fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
}
