@file:JvmName("ComposeUiUtilKt")
@file:JvmMultifileClass

package app.ui.util

import app.util.OptionalValue
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlin.math.roundToInt

// Helpers that the compiled code calls as app.ui.util.ComposeUiUtilKt.*.

/** [value] as an OptionalValue; null gives OptionalValue.EMPTY. */
fun wrapValueOrNull(value: Any?): OptionalValue = if (value == null) OptionalValue.EMPTY else OptionalValue(value)

fun roundToIntValue(value: Float): Int = value.roundToInt()

fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

/**
 * A channel of [capacity]; [onBufferOverflow] null means SUSPEND. [mask] is the compiled default-argument
 * mask of the callers (bit 2: overflow not given).
 */
fun createChannel(capacity: Int, onBufferOverflow: BufferOverflow?, onUndeliveredElement: ((Any?) -> Unit)?, mask: Int): Channel<Any?> =
    Channel(capacity, if (mask and 2 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow, onUndeliveredElement)
