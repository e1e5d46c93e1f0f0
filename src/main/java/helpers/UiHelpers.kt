/*
 * Gathers top-level helpers: Long-packed durations (value shifted left, unit flag in the lowest
 * bit) with an ISO-8601-style parser, a recursive byte-string trie writer, reflection helpers for
 * erasures, class literals and annotation arguments, HTML-to-AnnotatedString conversion, and
 * Compose widgets for the phrases and downloads screens. parseDuration turns each component into
 * raw nanoseconds through saturatedDurationOf or durationOf, which switch to the millisecond form
 * when nanoseconds would not fit. PhrasesScreenContent turns the view model's state into loading,
 * error or loaded layouts and wires view-model and activity methods into PhrasesScreenActions.
 * getHelpIcon and renderShadowBitmap keep what they build in mutable globals.
 */
package helpers

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import org.burnoutcrew.reorderable.detectReorder
import androidx.compose.foundation.text.selection.drawSelectionHandle
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import content.ContentError
import content.ContentListType
import data.PhrasesRepository
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.launch
import language.LanguageItemActions
import localization.LocalizedStrings
import app.downloads.StringKey
import logging.AppLogger
import main.MainActivity
import modalmessage.ModalMessageActions
import app.content2.LanguageItem
import navigation.DrawerItem
import phrases.DownloadedItemsTab
import phrases.PhrasesError
import phrases.PhrasesLoaded
import phrases.PhrasesLoading
import phrases.PhrasesScreenActions
import phrases.PhrasesTabContent
import phrases.PhrasesViewModel
import theme.AppIcons
import theme.AppTheme
import ui.IconSize
import ui.LoadingSpinner
import ui.ScreenContainer
import ui.ScreenSize
import ui.horizontalContentPadding
import kotlin.reflect.jvm.internal.impl.types.typeUtil.asTypeProjection

// ---------------------------------------------------------------------------
// Logic / Utility layer
// ---------------------------------------------------------------------------

// A raw duration keeps the value in the upper bits and the unit flag (0 = nanoseconds) in the lowest bit.
fun toRawDuration(l: Long): Long = l shl 1

fun getClassIdAt(nameResolver: kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver, index: Int): kotlin.reflect.jvm.internal.impl.name.ClassId =
    kotlin.reflect.jvm.internal.impl.name.ClassId.fromString(nameResolver.e(index), nameResolver.b(index))

/**
 * Reads a future that must already be complete without letting an interrupt abort the read. get is
 * retried after each InterruptedException, and the interrupt flag is set again on exit so callers
 * still see that an interrupt happened. An ExecutionException from a failed future propagates
 * unchanged, and the result value itself is discarded.
 */
@Throws(ExecutionException::class)
fun getUninterruptibly(future: java.util.concurrent.Future<*>) {
    // Checking isDone first means get cannot block here, so the loop repeats only because of
    // interrupts. A pending future fails at once with IllegalStateException.
    if (!future.isDone) {
        throw IllegalStateException("Future was expected to be done: $future")
    }
    var interrupted = false
    try {
        while (true) {
            try {
                future.get()
                return
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        // Restored in finally, so the flag survives even when get throws ExecutionException or
        // CancellationException.
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

/**
 * Cache for getHelpIcon; null until its first call.
 */
var cachedIconTwo: ImageVector? = null
/**
 * Builds a 24 by 24 help icon once and keeps it in cachedIconTwo for later calls. autoMirror makes
 * Compose flip the icon in right-to-left layouts.
 */
fun getHelpIcon(): ImageVector {
    // Later calls return the same instance without rebuilding the path.
    cachedIconTwo?.let { return it }
    val icon = ImageVector.Builder(
        name = "AutoMirrored.Filled.Help",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // First subpath: a circle of radius 10 around (12, 12), drawn as one curve plus three
            // that each mirror the previous control point.
            moveTo(12.0f, 2.0f)
            curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            close()
            // Second subpath: the 2 by 2 square spanning (11, 17) to (13, 19).
            moveTo(13.0f, 19.0f)
            horizontalLineToRelative(-2.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(2.0f)
            close()
            // Third subpath: the curved stroke above the square, whose stem ends at y 15.
            moveTo(15.07f, 11.25f)
            lineToRelative(-0.9f, 0.92f)
            curveTo(13.45f, 12.9f, 13.0f, 13.5f, 13.0f, 15.0f)
            horizontalLineToRelative(-2.0f)
            verticalLineToRelative(-0.5f)
            curveToRelative(0.0f, -1.1f, 0.45f, -2.1f, 1.17f, -2.83f)
            lineToRelative(1.24f, -1.26f)
            curveToRelative(0.37f, -0.36f, 0.59f, -0.86f, 0.59f, -1.41f)
            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
            lineTo(8.0f, 9.0f)
            curveToRelative(0.0f, -2.21f, 1.79f, -4.0f, 4.0f, -4.0f)
            reflectiveCurveToRelative(4.0f, 1.79f, 4.0f, 4.0f)
            curveToRelative(0.0f, 0.88f, -0.36f, 1.68f, -0.93f, 2.25f)
            close()
        }
    }.build()
    cachedIconTwo = icon
    return icon
}

var cachedIconOne: ImageVector? = null
/**
 * Returns the class a type erases to on the JVM. A type without a classifier makes it throw
 * KotlinReflectionInternalError.
 */
fun getJvmErasure(type: KType): KClass<*> {
    val classifier = type.classifier
        ?: throw kotlin.reflect.jvm.internal.KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
    return classifierToJvmErasure(classifier)
}

/**
 * A KClass is its own erasure. A type parameter erases to the erasure of one of its upper bounds,
 * found recursively, and any other classifier throws. Example: for T : Number the bound is a
 * class, so Number::class comes back. For T : Comparable<T> the only bound is an interface, so the
 * fallback picks that first bound and Comparable::class comes back.
 */
fun classifierToJvmErasure(classifier: KClassifier): KClass<*> {
    if (classifier is KClass<*>) {
        return classifier
    }
    if (classifier !is KTypeParameter) {
        throw kotlin.reflect.jvm.internal.KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds = classifier.upperBounds
    // Prefer the first bound that is a real class, not an interface or annotation.
    val bound = upperBounds.firstOrNull {
        val descriptor = (it as kotlin.reflect.jvm.internal.KTypeImpl).a.G().r() as? kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
        descriptor != null && descriptor.h() != kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.INTERFACE && descriptor.h() != kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.ANNOTATION_CLASS
    } ?: upperBounds.firstOrNull()
    // Both firstOrNull calls return null only for an empty bound list, which yields Any::class.
    return if (bound != null) getJvmErasure(bound) else Any::class
}

fun getParameterName(nameResolver: kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver, index: Int): kotlin.reflect.jvm.internal.impl.name.Name = kotlin.reflect.jvm.internal.impl.name.Name.guessByFirstCharacter(nameResolver.a(index))

fun getReceiverValue(lazyValue: kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue, property: KProperty<*>): Any? = lazyValue.c()

var helpIcon: ImageVector? = null

// ---------------------------------------------------------------------------
// HTML rendering
// ---------------------------------------------------------------------------

/**
 * Parses an HTML string into an [androidx.compose.ui.text.AnnotatedString] for display in Compose.
 * Uses [android.text.Html.fromHtml] under the hood.
 */
@Composable
fun annotatedHtmlText(html: String): AnnotatedString {
    // Density is read here because the remember calculation block is not composable and cannot
    // read composition locals.
    val density = LocalDensity.current
    // Keyed on html, so parsing and span conversion rerun only when the input string changes.
    return remember(html) {
        // FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH separates paragraphs with a single newline. The
        // SpannableString wrapper provides the getSpans, getSpanStart and getSpanEnd lookups used
        // below.
        val spannable = SpannableString(Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH))
        val builder = AnnotatedString.Builder()
        // Only android.text.Annotation spans whose key is inlineContentId become inline content.
        // Their value becomes the inline content id, and the text they cover is kept as the
        // alternate text.
        val inlineAnnotations = spannable.getSpans(0, spannable.length, android.text.Annotation::class.java)
            .filter { it.key == "inlineContentId" }
        // Without inline annotations the plain text is copied whole. Styles are still added by the
        // loop further down.
        if (inlineAnnotations.isEmpty()) {
            builder.append(spannable.toString())
        } else {
            var lastEnd: Int? = null
            // Walks the annotations in the order getSpans returns them. For each one it appends
            // the plain text since the previous annotation, then a placeholder. Example for "Hi
            // [x] you" with an annotation over 3 to 6: "Hi " is appended, then a placeholder with
            // alternate text "[x]", and lastEnd becomes 6.
            for (annotation in inlineAnnotations) {
                val spanStart = spannable.getSpanStart(annotation)
                val spanEnd = spannable.getSpanEnd(annotation)
                if (spanStart != 0) {
                    builder.append(spannable.subSequence(lastEnd ?: 0, spanStart).toString())
                }
                val alternateText = spannable.subSequence(spanStart, spanEnd).toString()
                // appendInlineContent appends the alternate text itself, so the builder keeps the
                // same length and character positions as spannable. That is what lets the style
                // loop reuse the span offsets unchanged.
                builder.appendInlineContent(annotation.value, alternateText)
                lastEnd = spanEnd
            }
            // The text after the last annotation, " you" in the example above, is added once the
            // loop ends.
            if (lastEnd != null && lastEnd < spannable.length) {
                builder.append(spannable.subSequence(lastEnd, spannable.length).toString())
            }
        }
        // Second pass: every span of any type is mapped to a SpanStyle and applied over the same
        // start and end offsets it had in the spannable.
        for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            val style = when (span) {
                is StyleSpan -> when (span.style) {
                    // The style values are the Typeface constants: 0 NORMAL, 1 BOLD, 2 ITALIC and
                    // 3 BOLD_ITALIC. Any other value maps to null and is skipped.
                    0 -> SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal)
                    1 -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal)
                    2 -> SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic)
                    3 -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    else -> null
                }
                is TypefaceSpan -> SpanStyle(
                    fontFamily = when (span.family) {
                        "sans-serif" -> FontFamily.SansSerif
                        "serif" -> FontFamily.Serif
                        "monospace" -> FontFamily.Monospace
                        "cursive" -> FontFamily.Cursive
                        else -> FontFamily.Default
                    },
                )
                is BulletSpan -> {
                    // Bullets are only logged, and the empty SpanStyle leaves the item text
                    // unstyled.
                    AppLogger.log("StringResources", "BulletSpan not supported yet")
                    SpanStyle()
                }
                is AbsoluteSizeSpan -> {
                    val size = span.size
                    // span.dip tells whether size is in dp or in pixels, and density turns either
                    // into sp. For example, 16 with dip true becomes 16.dp converted to sp, while
                    // 16 with dip false is 16 px converted to sp.
                    SpanStyle(fontSize = with(density) { if (span.dip) size.dp.toSp() else size.toSp() })
                }
                is RelativeSizeSpan -> SpanStyle(fontSize = span.sizeChange.em)
                is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                is SuperscriptSpan -> SpanStyle(baselineShift = BaselineShift(0.5f))
                is SubscriptSpan -> SpanStyle(baselineShift = BaselineShift(-0.5f))
                is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
                else -> SpanStyle()
            }
            // Only unknown StyleSpan values produce null. Every other span, including the inline
            // annotations and unmatched types, adds a style; empty ones have no visible effect.
            if (style != null) {
                builder.addStyle(style, spanStart, spanEnd)
            }
        }
        builder.toAnnotatedString()
    }
}

// ---------------------------------------------------------------------------
// String and name utilities
// ---------------------------------------------------------------------------

/**
 * Interleaves the characters of [s] and [s1], starting with [s];
 * [s] may be at most one character longer than [s1].
 */
fun interleave(s: String, s1: String): String {
    // diff must be 0 or 1, so s is the same length as s1 or one character longer. Examples: "ace"
    // and "bd" give "abcde", "ab" and "cd" give "acbd", and "a" and "bc" throw.
    val diff = s.length - s1.length
    if (diff < 0 || diff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val sb = StringBuilder(s.length + s1.length)
    for (i in s.indices) {
        sb.append(s[i])
        // Guards the final step when s is one longer, because its last character has no partner.
        if (s1.length > i) {
            sb.append(s1[i])
        }
    }
    return sb.toString()
}

/**
 * If the identifier of [methodName] starts with [prefix] followed by a character that is not a
 * lowercase ASCII letter, returns the name with the prefix replaced by [addPrefix], or with the
 * prefix removed and the leading capitals lowercased. Returns null otherwise.
 */
fun removePrefixAndDecapitalize(
    methodName: kotlin.reflect.jvm.internal.impl.name.Name,
    prefix: String,
    removePrefix: Boolean = true,
    addPrefix: String? = null,
): kotlin.reflect.jvm.internal.impl.name.Name? {
    // When methodName.x is true, no renaming is attempted.
    if (methodName.x) {
        return null
    }
    val identifier = methodName.h()
    // The prefix must be present and followed by at least one more character. With prefix "get",
    // the name "get" alone returns null.
    if (!identifier.startsWith(prefix) || identifier.length == prefix.length) {
        return null
    }
    val charAfterPrefix = identifier[prefix.length]
    // A lowercase letter after the prefix means the prefix starts a longer word, as in "getter",
    // so null is returned. Digits, underscores and capitals pass.
    if (charAfterPrefix in 'a'..'z') {
        return null
    }
    // addPrefix wins over removePrefix. With prefix "get" and addPrefix "is", "getFoo" becomes
    // "isFoo" with no case change.
    if (addPrefix != null) {
        return kotlin.reflect.jvm.internal.impl.name.Name.identifier(addPrefix + identifier.removePrefix(prefix))
    }
    // With removePrefix false and no addPrefix, the original name is returned once the prefix
    // checks pass.
    if (!removePrefix) {
        return methodName
    }
    var name = identifier.removePrefix(prefix)
    if (name.isNotEmpty() && name[0] in 'A'..'Z') {
        // A run of capitals is treated as an acronym: every capital is lowercased except the last
        // one before a lowercase letter, which starts the next word. Example: "getURLValue" leaves
        // "URLValue". The first non-capital is at index 4, so end is 3, giving "url" + "Value" =
        // "urlValue". An all-capital rest such as "URL" becomes "url".
        if (name.length != 1 && name[1] in 'A'..'Z') {
            val firstNonUpperCase = (0..name.lastIndex).firstOrNull { name[it] !in 'A'..'Z' }
            name = if (firstNonUpperCase != null) {
                val end = firstNonUpperCase - 1
                kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(name.substring(0, end)) + name.substring(end)
            } else {
                kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(name)
            }
        } else {
            // With a single leading capital only that letter is lowercased, so "getName" gives
            // "name".
            val first = name[0]
            if (first in 'A'..'Z') {
                name = first.lowercaseChar() + name.substring(1)
            }
        }
    }
    // Returns null when kotlin.reflect.jvm.internal.impl.name.Name.u rejects the resulting name.
    return if (kotlin.reflect.jvm.internal.impl.name.Name.u(name)) kotlin.reflect.jvm.internal.impl.name.Name.identifier(name) else null
}

// ---------------------------------------------------------------------------
// Trie serialization helpers
// ---------------------------------------------------------------------------

fun writeTrieLevel(
    nodeOffset: Long,
    node: okio.Buffer,
    byteStringOffset: Int,
    byteStrings: ArrayList<okio.ByteString>,
    fromIndex: Int,
    toIndex: Int,
    indexes: ArrayList<Int>,
) {
    // Writes one trie node for byteStrings[fromIndex until toIndex] through node.P, with its child
    // nodes after it. The range must be non-empty, and each string's h() must be at least
    // byteStringOffset. Bytes are grouped only when neighbours match, so the range must be sorted
    // to keep strings that share a byte at this offset adjacent.
    require(fromIndex < toIndex)
    for (i in fromIndex until toIndex) {
        require(byteStrings[i].h() >= byteStringOffset)
    }
    var from = fromIndex
    var fromValue = byteStrings[from]
    val toValue = byteStrings[toIndex - 1]
    var prefixIndex = -1
    // A string whose h() equals the offset ends at this node. Its index goes into prefixIndex and
    // it is left out of the choices below; otherwise prefixIndex stays -1.
    if (byteStringOffset == fromValue.h()) {
        prefixIndex = indexes[from]
        from++
        fromValue = byteStrings[from]
    }
    // Given the sorted range, comparing the first and last strings suffices: if their bytes at the
    // offset match, every string between them matches too.
    if (fromValue.y(byteStringOffset) != toValue.y(byteStringOffset)) {
        // Several distinct bytes follow: write a select node.
        var selectChoiceCount = 1
        for (i in from + 1 until toIndex) {
            if (byteStrings[i - 1].y(byteStringOffset) != byteStrings[i].y(byteStringOffset)) {
                selectChoiceCount++
            }
        }
        // This node's header is two values (the choice count and prefixIndex), one byte per choice
        // and one entry per choice. So the children start 2 + selectChoiceCount * 2 positions past
        // nodeOffset plus node.x / 4. With 3 choices that is 8 positions on.
        val childNodesOffset = node.x / 4 + nodeOffset + 2 + selectChoiceCount * 2
        // A positive count marks a select node. Scan nodes below write a negated count instead.
        node.P(selectChoiceCount)
        node.P(prefixIndex)
        for (i in from until toIndex) {
            val rangeByte = byteStrings[i].y(byteStringOffset)
            if (i == from || rangeByte != byteStrings[i - 1].y(byteStringOffset)) {
                // Each distinct byte is written once, masked to 0..255 so bytes above 0x7F are not
                // stored as negative numbers.
                node.P(rangeByte.toInt() and 0xff)
            }
        }
        // Children go into a separate buffer because their positions must be written in this
        // node's entries before the children themselves can follow. The buffer is passed to node.L
        // once all entries are written.
        val childNodes = okio.Buffer()
        var rangeStart = from
        while (rangeStart < toIndex) {
            val rangeByte = byteStrings[rangeStart].y(byteStringOffset)
            var rangeEnd = toIndex
            for (i in rangeStart + 1 until toIndex) {
                if (rangeByte != byteStrings[i].y(byteStringOffset)) {
                    rangeEnd = i
                    break
                }
            }
            // A choice holding a single string that ends right after this byte needs no child
            // node, so its indexes value is written directly. Otherwise the entry is the child's
            // position, negated, and the child is written recursively one byte deeper.
            if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].h()) {
                node.P(indexes[rangeStart])
            } else {
                node.P((childNodes.x / 4 + childNodesOffset).toInt() * -1)
                writeTrieLevel(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes)
            }
            rangeStart = rangeEnd
        }
        node.L(childNodes)
    } else {
        // All remaining strings share the next bytes: write a scan node.
        val min = minOf(fromValue.h(), toValue.h())
        // Counts how many bytes, starting at the offset, the first and last strings share, capped
        // at the shorter of the two. Example: "abcd" and "abxy" at offset 0 give 2, so the node
        // scans "ab".
        var scanByteCount = 0
        var i = byteStringOffset
        while (i < min && fromValue.y(i) == toValue.y(i)) {
            scanByteCount++
            i++
        }
        // The header here is the negated count, prefixIndex, scanByteCount bytes and one entry, so
        // children start 2 + scanByteCount + 1 positions past this node.
        val childNodesOffset = node.x / 4 + nodeOffset + 2 + scanByteCount + 1L
        node.P(-scanByteCount)
        node.P(prefixIndex)
        val end = byteStringOffset + scanByteCount
        for (j in byteStringOffset until end) {
            node.P(fromValue.y(j).toInt() and 0xff)
        }
        // With one string left, the scanned bytes must reach its end, which check enforces, and
        // the entry is that string's index. With several strings, the entry is a negated child
        // position and recursion continues at offset end.
        if (from + 1 == toIndex) {
            check(end == byteStrings[from].h())
            node.P(indexes[from])
        } else {
            val childNodes = okio.Buffer()
            node.P((childNodes.x / 4 + childNodesOffset).toInt() * -1)
            writeTrieLevel(childNodesOffset, childNodes, end, byteStrings, from, toIndex, indexes)
            node.L(childNodes)
        }
    }
}

/**
 * Parses an ISO-8601-style duration such as "PT1H30M" or "-P2DT0.5S" into the raw form described
 * at toRawDuration. Only D may appear before T, and only H, M and S after it. Each component is
 * converted with saturatedDurationOf, or with durationOf for a seconds fraction, and added to
 * result. A leading '-' negates the total at the end. Errors are reported as
 * IllegalArgumentException.
 */
fun parseDuration(s: String): Long {
    val length = s.length
    if (length == 0) {
        throw IllegalArgumentException("The string is empty")
    }
    val firstChar = s[0]
    // An optional sign is skipped. Only '-' makes the result negative; '+' is accepted and
    // ignored.
    val start = if (firstChar == '+' || firstChar == '-') 1 else 0
    val isNegative = start > 0 && s.startsWith('-')
    if (length <= start) {
        throw IllegalArgumentException("No components")
    }
    if (s[start] != 'P') {
        throw IllegalArgumentException()
    }
    var index = start + 1
    // A bare "P" with nothing after it is rejected.
    if (index == length) {
        throw IllegalArgumentException()
    }
    var prevUnit: DurationUnit? = null
    var result = 0L
    var isTimeComponent = false
    while (index < length) {
        if (s[index] == 'T') {
            // A second T, or a T at the very end as in "PT", throws. Otherwise the loop continues
            // at the character after T.
            if (isTimeComponent || ++index == length) {
                throw IllegalArgumentException()
            }
            isTimeComponent = true
            continue
        }
        var end = index
        // The numeric part takes digits plus '+', '-' and '.', so signs inside a component reach
        // the number parser.
        while (end < s.length) {
            val c = s[end]
            if (c !in '0'..'9' && c !in "+-.") {
                break
            }
            end++
        }
        val component = s.substring(index, end)
        if (component.isEmpty()) {
            throw IllegalArgumentException()
        }
        val unitIndex = index + component.length
        // A number at the very end of the string, such as "PT5", has no unit character and throws.
        if (unitIndex < 0 || unitIndex > s.lastIndex) {
            throw IllegalArgumentException("Missing unit for value $component")
        }
        val unitChar = s[unitIndex]
        index = unitIndex + 1
        val unit = if (!isTimeComponent) {
            if (unitChar != 'D') {
                throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
            }
            DurationUnit.DAYS
        } else {
            when (unitChar) {
                'H' -> DurationUnit.HOURS
                'M' -> DurationUnit.MINUTES
                'S' -> DurationUnit.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
            }
        }
        // DurationUnit orders from NANOSECONDS up to DAYS, so each component must use a strictly
        // smaller unit than the one before it: D, then H, M, S. "PT30M1H" and a repeated unit as
        // in "PT1M2M" both throw.
        if (prevUnit != null && prevUnit <= unit) {
            throw IllegalArgumentException("Unexpected order of duration components")
        }
        val dotIndex = component.indexOf('.')
        // A fraction is split off only for seconds with digits before the dot. "PT1.5S" adds 1
        // second through saturatedDurationOf (raw 2000000000) and 0.5 second through durationOf
        // (raw 1000000000), giving 3000000000, which is 1500000000 ns shifted left.
        if (unit == DurationUnit.SECONDS && dotIndex > 0) {
            val wholePart = result + saturatedDurationOf(parseLongOrSaturate(component.substring(0, dotIndex)), unit)
            result = wholePart + durationOf(component.substring(dotIndex).toDouble(), unit)
        } else {
            result = result + saturatedDurationOf(parseLongOrSaturate(component), unit)
        }
        prevUnit = unit
    }
    if (isNegative) {
        // Negates only the value part and keeps the unit bit. Raw 10 (5 ns) becomes -10. Raw 11 (5
        // ms) gives 5 after the shift, -10 after shifting back, plus bit 1, so -9, which shifts
        // right to -5 with the bit still 1.
        result = ((-(result shr 1)) shl 1) + (result.toInt() and 1)
    }
    return result
}

// Same encoding as toRawDuration, with the unit flag set to milliseconds.
fun toRawDurationPlusOne(l: Long): Long = (l shl 1) + 1L

// ---------------------------------------------------------------------------
// Draw modifiers
// ---------------------------------------------------------------------------

fun withStateEffect(modifier: Modifier, state: org.burnoutcrew.reorderable.ReorderableState): Modifier =
    modifier.detectReorder(state)

/**
 * Adds a shadow graphics layer using elevation as dp, the given shape and clip, and the default
 * shadow colour for both colour arguments. With elevation zero or below and clip false, the
 * modifier comes back unchanged. clip defaults to true exactly when elevation is positive.
 */
fun shadowIfNeeded(
    p: Modifier,
    elevation: Float,
    shape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape(),
    clip: Boolean = elevation.compareTo(0f) > 0,
): Modifier {
    val shadowColor = androidx.compose.ui.graphics.DefaultShadowColor
    return if (elevation.compareTo(0f) > 0 || clip) {
        p.then(ShadowGraphicsLayerElement(Dp(elevation), shape, clip, shadowColor, shadowColor))
    } else {
        p
    }
}

// ---------------------------------------------------------------------------
// Duration helpers
// ---------------------------------------------------------------------------

fun durationFromLongMillis(l: Long): Long =
    if (l in -4611686018426L..4611686018426L) {
        // Multiplying by 1000000 keeps these millisecond values within the nanosecond range that
        // durationOf uses (4611686018426 ms is 4611686018426000000 ns), so they are stored in
        // nanosecond form. For example, 5 ms becomes 5000000 ns, raw 10000000.
        toRawDuration(l * 1000000)
    } else {
        // Larger values stay in milliseconds with the flag bit set. They are clamped to ±(2^62 −
        // 1) so the left shift cannot overflow a Long.
        toRawDurationPlusOne(l.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }

/**
 * Converts a possibly fractional amount of unit to nanoseconds as a Double and rounds it. If the
 * result fits the nanosecond range it is stored that way: 0.5 SECONDS is 500000000 ns, raw
 * 1000000000. Otherwise the value is converted to milliseconds instead and handed to
 * durationFromLongMillis, which clamps it. An infinite value rounds to Long.MAX_VALUE or MIN_VALUE
 * and so takes the millisecond path; NaN fails the require.
 */
fun durationOf(value: Double, unit: DurationUnit): Long {
    val valueInNs = kotlin.time.convertDurationUnit(value, unit, DurationUnit.NANOSECONDS)
    require(!valueInNs.isNaN()) { "Duration value cannot be NaN." }
    val nanos = valueInNs.roundToLong()
    return if (nanos in -4611686018426999999L..4611686018426999999L) {
        toRawDuration(nanos)
    } else {
        durationFromLongMillis(kotlin.time.convertDurationUnit(value, unit, DurationUnit.MILLISECONDS).roundToLong())
    }
}

/**
 * Units up to SECONDS convert an Int straight to nanoseconds. Even Int.MAX_VALUE seconds is about
 * 2.1e18 ns, below the nanosecond range limit, so no saturation check is needed. Larger units can
 * exceed that limit and go through saturatedDurationOf.
 */
fun durationOfInt(i1: Int, unit: DurationUnit): Long =
    if (unit <= DurationUnit.SECONDS) {
        toRawDuration(DurationUnit.NANOSECONDS.toTimeUnit().convert(i1.toLong(), unit.toTimeUnit()))
    } else {
        saturatedDurationOf(i1.toLong(), unit)
    }

/**
 * Encodes a whole amount of unit. maxNsInUnit is the nanosecond bound expressed in unit and
 * truncated; for SECONDS it is 4611686018, so up to that many seconds are stored as nanoseconds.
 * Beyond it the amount is converted to milliseconds, where TimeUnit.convert itself saturates at
 * Long.MIN_VALUE or MAX_VALUE. The result is then clamped to ±(2^62 − 1) and stored with the
 * millisecond flag.
 */
fun saturatedDurationOf(l: Long, unit: DurationUnit): Long {
    val maxNsInUnit = unit.toTimeUnit().convert(4611686018426999999L, DurationUnit.NANOSECONDS.toTimeUnit())
    if (l in -maxNsInUnit..maxNsInUnit) {
        return toRawDuration(DurationUnit.NANOSECONDS.toTimeUnit().convert(l, unit.toTimeUnit()))
    }
    return toRawDurationPlusOne(
        TimeUnit.MILLISECONDS.convert(l, unit.toTimeUnit()).coerceIn(-4611686018427387903L, 4611686018427387903L),
    )
}

/**
 * Puts i1 in the high 32 bits and i2 in the low 32. Masking i2 stops a negative value's sign
 * extension from overwriting i1. Example: packInts(3, -1) is 0x00000003FFFFFFFF.
 */
fun packInts(i1: Int, i2: Int): Long {
    return (i2.toLong() and 0xFFFFFFFFL) or (i1.toLong() shl 32)
}

/**
 * Reads every argument of annotation by invoking each declared method of annotationClass
 * reflectively, then passes it to visitor according to its runtime class. Class values go through
 * classIdOf, values in TYPES_ELIGIBLE_FOR_SIMPLE_VISIT go as they are, and enum constants go by
 * class id and name. Nested annotations get a visitor from p and a recursive call, and arrays are
 * handled element by element. Any other value throws UnsupportedOperationException. visitor.n()
 * runs after all arguments, and each array visitor's n() after its elements.
 */
fun visitAnnotationArguments(visitor: kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor, annotation: Annotation, annotationClass: Class<*>) {
    for (method in annotationClass.declaredMethods) {
        val value: Any
        try {
            // A method that cannot be accessed is skipped. The !! turns a null result into a
            // NullPointerException.
            value = method.invoke(annotation)!!
        } catch (_: IllegalAccessException) {
            continue
        }
        val name = kotlin.reflect.jvm.internal.impl.name.Name.identifier(method.name)
        val valueClass: Class<*> = value.javaClass
        if (valueClass == Class::class.java) {
            visitor.o(name, classIdOf(value as Class<*>))
        } else if (kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.TYPES_ELIGIBLE_FOR_SIMPLE_VISIT.contains(valueClass)) {
            visitor.A(name, value)
        } else if (Enum::class.java.isAssignableFrom(valueClass)) {
            // An enum constant with its own body is an instance of an anonymous subclass whose
            // isEnum is false. Its enclosingClass is the enum type, so both cases share one class
            // id.
            val enumClass = if (valueClass.isEnum) valueClass else valueClass.enclosingClass!!
            visitor.w(name, kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectClassUtilKt.getClassId(enumClass), kotlin.reflect.jvm.internal.impl.name.Name.identifier((value as Enum<*>).name))
        } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
            // Annotation instances are runtime proxies, and the single interface they implement is
            // the annotation type. The recursive call reads that type's methods.
            val nestedClass = valueClass.interfaces.single() as Class<*>
            val nestedVisitor = visitor.p(kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectClassUtilKt.getClassId(nestedClass), name)
            if (nestedVisitor != null) {
                visitAnnotationArguments(nestedVisitor, value as Annotation, nestedClass)
            }
        } else {
            if (!valueClass.isArray) {
                throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
            }
            // When x returns null the whole array is skipped, including its n() call.
            val arrayVisitor = visitor.x(name)
            if (arrayVisitor != null) {
                val componentType = valueClass.componentType
                if (componentType.isEnum) {
                    val enumClassId = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectClassUtilKt.getClassId(componentType)
                    for (element in value as Array<*>) {
                        arrayVisitor.D0(enumClassId, kotlin.reflect.jvm.internal.impl.name.Name.identifier((element as Enum<*>).name))
                    }
                } else if (componentType == Class::class.java) {
                    for (element in value as Array<*>) {
                        arrayVisitor.l0(classIdOf(element as Class<*>))
                    }
                } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                    for (element in value as Array<*>) {
                        // Each annotation element gets its own visitor, built from the component
                        // type's class id. A null visitor skips that element only.
                        val elementVisitor = arrayVisitor.y(kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectClassUtilKt.getClassId(componentType))
                        if (elementVisitor != null) {
                            visitAnnotationArguments(elementVisitor, element as Annotation, componentType)
                        }
                    }
                } else {
                    for (element in value as Array<*>) {
                        arrayVisitor.G0(element)
                    }
                }
                arrayVisitor.n()
            }
        }
    }
    visitor.n()
}

/**
 * Reverses packInts: the high 32 bits give the width and the low 32 the height. Each half is read
 * back as a signed Int before becoming a Float, so packInts(3, -1) unpacks to Size(3, -1).
 */
fun unpackFromLong(packedValue: Long): androidx.compose.ui.geometry.Size =
    androidx.compose.ui.geometry.Size((packedValue shr 32).toInt().toFloat(), (packedValue and 0xffffffffL).toInt().toFloat())

/**
 * Parses a decimal Long but returns Long.MIN_VALUE or Long.MAX_VALUE for digit strings longer than
 * 16 digits. Example: "12345678901234567" (17 digits) gives Long.MAX_VALUE, and the same with a
 * leading '-' gives Long.MIN_VALUE. "+42" drops the plus and gives 42.
 */
fun parseLongOrSaturate(s: String): Long {
    val length = s.length
    val startIndex = if (length > 0 && s[0] in "+-") 1 else 0
    // More than 16 digits may overflow a Long, so saturate instead of parsing.
    if (length - startIndex > 16) {
        // A non-digit among them, such as '.', skips saturation and leaves the string to toLong,
        // which throws NumberFormatException.
        if ((startIndex..s.lastIndex).all { s[it] in '0'..'9' }) {
            return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
        }
    }
    return (if (s.startsWith("+")) s.drop(1) else s).toLong()
}

/**
 * Finds a bring-into-view parent for node, using defaultBringIntoViewParent when the j lookup
 * returns null, and passes it the value from s together with a lambda that returns bounds. Nothing
 * happens while node.w_3.I is false, and the same check is repeated before the parent lookup.
 */
suspend fun requestBringIntoView(node: androidx.compose.ui.node.DelegatableNode, bounds: androidx.compose.ui.geometry.Rect?) {
    if (!(node as androidx.compose.ui.Modifier.Node).w_3.I) {
        return
    }
    val coordinates = androidx.compose.ui.node.DelegatableNodeKt.s(node)
    val parent: androidx.compose.foundation.relocation.BringIntoViewParent? = if (!(node as androidx.compose.ui.Modifier.Node).w_3.I) {
        null
    } else {
        (androidx.compose.ui.node.DelegatableNodeKt.j(node, androidx.compose.foundation.relocation.BringIntoViewResponderNode.L) as androidx.compose.foundation.relocation.BringIntoViewParent?) ?: androidx.compose.foundation.relocation.defaultBringIntoViewParent(node)
    }
    parent?.p(coordinates) { bounds }
}

/**
 * Chooses one of three views for the downloaded-items tab. When tab.selectedDetail holds a value,
 * tab.languages and that detail go to a.a_2.b. When enabled is true, a centred Column is shown.
 * Otherwise r6.u0_2.a receives the selected and total counts as Ints with the selection, delete
 * and select-all callbacks, followed by a grid of items from downloadedItems.
 */
@Composable
fun DownloadedItemsContent(tab: DownloadedItemsTab, callbacks: PhrasesScreenActions, enabled: Boolean) {
    val detail = tab.selectedDetail.value
    if (detail != null) {
        a.a_2.b(tab.languages, detail)
    } else if (enabled) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
        }
    } else {
        r6.u0_2.a(
            tab.languages,
            ContentListType.DownloadedItems,
            null,
            null,
            tab.selectedCount.value.toInt(),
            tab.totalCount.value.toInt(),
            tab.items,
            callbacks.toggleSelectionMode,
            null,
            null,
            callbacks.onDeleteSelectedContent,
            callbacks.onSelectAll,
        )
        // A fixed single-column grid with 1 dp gaps and small padding on the sides and bottom, but
        // none on top.
        LazyVerticalGrid(
            columns = androidx.compose.foundation.lazy.grid.GridCells.Fixed(1),
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.small,
                top = 0.dp,
                end = AppTheme.dimensions.small,
                bottom = AppTheme.dimensions.small,
            ),
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            downloadedItems(tab, callbacks)
        }
    }
}

/**
 * Computes horizontal padding from screenSize and passes the item header and onNavigate to
 * G9.l_2.b. It then lists the tab's items lazily with that padding.
 */
@Composable
fun ContentRow(item: PhrasesTabContent, callbacks: PhrasesScreenActions, screenSize: ScreenSize?) {
    val horizontalPadding = horizontalContentPadding(screenSize)
    G9.l_2.b(null, 0f, 0f, 0f, item.header, callbacks.onNavigate)
    LazyColumn {
        phrasesTabItems(item, callbacks, horizontalPadding)
    }
}

/**
 * One drawer row. The whole full-width row is clickable and calls onClick with item. The same
 * callback is also passed, with the item's icon and title, to c_2.i. The title text follows,
 * styled as bodyMedium in the onBackground colour.
 */
@Composable
fun DownloadButton(item: DrawerItem, title: String, onClick: (DrawerItem) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .padding(horizontal = AppTheme.dimensions.medium),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        com.bumptech.glide.c_2.i(Modifier, item.icon(), AppTheme.colors.onBackground, title, { onClick(item) })
        Text(
            title,
            modifier = Modifier.padding(start = AppTheme.dimensions.small),
            style = (androidx.compose.material3.TypographyKt.getLocalTypography().current as androidx.compose.material3.Typography).bodyMedium.copy(color = AppTheme.colors.onBackground, fontWeight = R0.k.A),
        )
    }
}

/**
 * Shows LoadingSpinner at the top-start of a full-width row with small padding.
 * PhrasesScreenContent uses it while the state is PhrasesLoading.
 */
@Composable
fun LoadingIndicator() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(AppTheme.dimensions.small),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        verticalAlignment = androidx.compose.ui.Alignment.Top,
    ) {
        LoadingSpinner(76)
    }
}

/**
 * Icon, text and tint all follow isOnline: the download icon with the accent tint when online, and
 * the no-internet icon with the inactive tint otherwise. The localized text is passed as the
 * icon's content description, so accessibility services read it rather than showing it.
 */
@Composable
fun DownloadStatusIcon(strings: LocalizedStrings, isOnline: Boolean) {
    val icon = if (isOnline) AppIcons.Download else AppIcons.NoInternet
    val text = strings.get(if (isOnline) StringKey.COMMON_DOWNLOAD else StringKey.NO_INTERNET)
    val modifier = Modifier.size(IconSize, IconSize)
    val tint = if (isOnline) AppTheme.colors.accent else AppTheme.colors.inactive
    Icon(icon, text, modifier, tint)
}

/**
 * Read-only dropdown. The text field shows itemLabel(selected) and anchors a menu that lists every
 * item through itemLabel. Choosing an item calls onSelect and then closes the menu. The component
 * keeps no selection of its own, so the caller must update selected for the field to change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectableItemList(
    modifier: Modifier,
    title: String,
    items: List<Any?>,
    selected: Any?,
    onSelect: (Any?) -> Unit,
    itemLabel: (Any?) -> String,
) {
    // The menu's open state is remembered across recompositions and starts closed.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded.value, { expanded.value = it }, modifier) {
        TextField(
            value = itemLabel(selected),
            onValueChange = {},
            readOnly = true,
            label = { Text(title) },
            modifier = modifier.menuAnchor(),
        )
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(itemLabel(item)) },
                    onClick = {
                        onSelect(item)
                        expanded.value = false
                    },
                )
            }
        }
    }
}

/**
 * A spacer sized to the text selection handle that draws a handle on itself; iconVisible and
 * isLeft are passed through to drawSelectionHandle.
 */
@Composable
fun ToggleRow(modifier: Modifier, iconVisible: () -> Boolean, isLeft: Boolean) {
    Spacer(modifier.size(androidx.compose.foundation.text.selection.HandleWidth, androidx.compose.foundation.text.selection.HandleHeight).drawSelectionHandle(iconVisible, isLeft))
}

/**
 * Passes the add-to-collection icon, tint, onClick and the COLLECTION_ADD_TO text from the
 * primary-language strings to c_2.i.
 */
@Composable
fun LocalizedIconButton(
    modifier: Modifier = Modifier,
    primaryLanguageLocalizedStrings: LocalizedStrings,
    onClick: () -> Unit,
    tint: Color,
) {
    com.bumptech.glide.c_2.i(
        modifier,
        AppIcons.AddToCollection,
        tint,
        primaryLanguageLocalizedStrings.get(StringKey.COLLECTION_ADD_TO),
        onClick,
    )
}

/**
 * Makes the whole constrained layout clickable, reporting languageItem to
 * actions.onLanguageItemClick. The content itself comes from LanguageItemLayout.
 */
@Composable
fun LanguageItemRow(
    modifier: Modifier,
    primaryLanguageLocalizedStrings: LocalizedStrings,
    selected: Boolean,
    languageItem: LanguageItem,
    actions: LanguageItemActions,
) {
    ConstraintLayout(modifier.clickable { actions.onLanguageItemClick(languageItem) }) {
        LanguageItemLayout(languageItem, selected, primaryLanguageLocalizedStrings)
    }
}

/**
 * Places a selection handle in a popup beside its text offset. pointsToStart is true for
 * left-to-right text with uncrossed handles, or right-to-left text with crossed ones. The start
 * handle uses it as is and the end handle inverts it. So in uncrossed left-to-right text the start
 * handle gets isLeft true and the end handle false, and crossing swaps them. isLeft picks TopRight
 * or TopLeft alignment and also feeds the semantics and the content.
 */
@Composable
fun DirectionalRow(
    offsetProvider: androidx.compose.foundation.text.selection.OffsetProvider,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
    minTouchTargetSize: DpSize = DpSize.Unspecified,
    modifier: Modifier,
) {
    val pointsToStart = direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
        direction == ResolvedTextDirection.Rtl && handlesCrossed
    val isLeft = if (isStartHandle) pointsToStart else !pointsToStart
    val alignment: Alignment = if (isLeft) androidx.compose.ui.AbsoluteAlignment.TopRight else androidx.compose.ui.AbsoluteAlignment.TopLeft
    val semanticsModifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(modifier, false, androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$SelectionHandle$semanticsModifier$1$1`(offsetProvider, isStartHandle, isLeft))
    val viewConfiguration = androidx.compose.ui.platform.LocalViewConfiguration.current as androidx.compose.ui.platform.ViewConfiguration
    ContentItemFrame(offsetProvider, alignment) {
        SelectionHandleContent(viewConfiguration, minTouchTargetSize, isLeft, semanticsModifier, offsetProvider)
    }
}

/**
 * The delete-confirmation flag is remembered here and starts false, so it persists across
 * recompositions while PhrasesLoadedLayout receives it.
 */
@Composable
fun PhrasesLoadedContent(state: PhrasesLoaded, callbacks: PhrasesScreenActions, screenSize: ScreenSize?) {
    val showDeleteConfirmation = remember { mutableStateOf(false) }
    ScreenContainer(false) {
        PhrasesLoadedLayout(state, callbacks, showDeleteConfirmation, screenSize)
    }
}

/**
 * Screen entry point. When a MainActivity is found from the context, view-model modal messages are
 * shown through activity.showModalMessage and screen-size changes update a remembered state. The
 * collected uiState then picks the content: LoadingIndicator, M7.G_2.b with the languages, message
 * and error, or PhrasesLoadedContent with an actions bundle. Any other state renders nothing.
 */
@Composable
fun PhrasesScreenContent(viewModel: PhrasesViewModel) {
    // Without a MainActivity, the observer and size tracking are skipped and screenSize stays
    // null. The activity-based actions do nothing through their safe calls, while refresh still
    // runs with a null activity.
    val activity = L2.q_2.S(LocalContext.current) as? MainActivity
    if (activity != null) {
        // One observer while this screen is shown, removed when it leaves.
        androidx.compose.runtime.DisposableEffect(viewModel, activity) {
            val observer = androidx.lifecycle.Observer(activity::showModalMessage)
            viewModel.modalMessages.observe(activity, observer)
            onDispose { viewModel.modalMessages.removeObserver(observer) }
        }
    }
    val initialScreenSize = if (activity == null) null else ScreenSize.current(activity)
    // Seeded from the activity's current size and replaced by each ObserveChanges callback.
    // Because it is remembered, recomposition does not reset it to the initial size.
    val screenSize = remember { mutableStateOf(initialScreenSize) }
    if (activity != null) {
        org.koin.java.KoinJavaComponent.get(PhrasesRepository::class.java, null, null, 6)
        ScreenSize.ObserveChanges(activity, kotlinx.coroutines.Dispatchers.Main, "PhrasesScreen", false) { screenSize.value = it }
    }
    when (val uiState = viewModel.uiState.collectAsState().value) {
        is PhrasesLoading -> LoadingIndicator()
        is PhrasesError -> M7.G_2.b(
            uiState.languages,
            uiState.message.value as String,
            uiState.error.value as ContentError,
        )
        is PhrasesLoaded -> {
            // Refresh runs in this scope, which is cancelled when the loaded content leaves
            // composition.
            val scope = rememberCoroutineScope()
            PhrasesLoadedContent(
                uiState,
                PhrasesScreenActions(
                    { activity?.onBackPressedDispatcher?.onBackPressed() },
                    { scope.launch { viewModel.refresh(activity) } },
                    { destination: Any? -> activity?.navigateTo(destination) },
                    { activity?.openSettings() },
                    viewModel::onDownloadContent,
                    viewModel::onDownloadAllContent,
                    viewModel::onSelectedTabChanged,
                    { viewModel.onSearch() },
                    viewModel::toggleSelectionMode,
                    viewModel::onSelectAll,
                    viewModel::onContentSelectionChanged,
                    viewModel::onDeleteSelectedContent,
                    ModalMessageActions(
                        viewModel::onSnackbarAction,
                        { viewModel.onSnackbarDismissed() },
                        viewModel::onDismissConfirmationWithPositiveAnswer,
                        viewModel::onDismissConfirmationWithNegativeAnswer,
                        { viewModel.onModalMessageDismissed() },
                    ),
                ),
                screenSize.value,
            )
        }
        else -> {}
    }
}

/**
 * Renders each drawer item lazily as a DownloadButton titled with item.title. Tapping any row
 * calls onItemSelected with that item.
 */
@Composable
fun NavigationDrawerContent(navigationDrawerItems: kotlinx.collections.immutable.ImmutableList<DrawerItem>, onItemSelected: (DrawerItem) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = androidx.compose.ui.Alignment.Companion.getStart(),
    ) {
        items(navigationDrawerItems) { item ->
            DownloadButton(item, item.title, onItemSelected)
        }
    }
}

/**
 * Shows content in a popup placed by a HandlePositionProvider built from alignment and
 * positionProvider.
 */
@Composable
fun ContentItemFrame(
    positionProvider: androidx.compose.foundation.text.selection.OffsetProvider,
    alignment: Alignment,
    content: @Composable () -> Unit,
) {
    // Keyed on both inputs, so the provider is rebuilt only when alignment or positionProvider
    // changes.
    val popupPositionProvider = remember(alignment, positionProvider) { androidx.compose.foundation.text.selection.HandlePositionProvider(alignment, positionProvider) }
    androidx.compose.ui.window.Popup(popupPositionProvider, null, androidx.compose.ui.window.PopupProperties(false, true, true, 1, true, false), content)
}

/**
 * Base type with three abstract callbacks: an Int selection, a typeface change, and a system-bar
 * style change on a window and view. onWindowAttached does nothing unless overridden.
 */
abstract class UiHelpersBase {
    abstract fun onItemSelected(value: Int)
    abstract fun onTypefaceChanged(typeface: Typeface, flag: Boolean)
    abstract fun onLayoutChanged(
        firstStyle: androidx.activity.SystemBarStyle,
        secondStyle: androidx.activity.SystemBarStyle,
        window: Window,
        view: View,
        firstFlag: Boolean,
        secondFlag: Boolean,
    )
    open fun onWindowAttached(window: Window) {}
}

/**
 * Builds a substitution that replaces each type constructor taken from from's u() entries with the
 * projection built from the entry at the same position in to. zip pairs entries by position, so if
 * the lists differ in length the extra entries are left out of the map.
 */
fun mapTypeParameters(from: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, to: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor): kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution {
    from.u().size
    to.u().size
    val fromConstructors = from.u().map { it.H() }
    val toProjections = to.u().map { it.o().asTypeProjection() }
    return kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution.createByConstructorsMap(fromConstructors.zip(toProjections).toMap(), false)
}

/**
 * Draws into a shared Alpha8 bitmap held in HandleImageCache and returns it. The needed side is
 * twice the radius rounded up, so radius 5.5 needs 12 pixels. The returned bitmap can be larger
 * than that when an earlier call cached a bigger one. The CanvasDrawScope is created once and kept
 * in the same cache.
 */
fun renderShadowBitmap(drawScope: androidx.compose.ui.draw.CacheDrawScope, radius: Float): androidx.compose.ui.graphics.ImageBitmap {
    val size = ceil(radius).toInt() * 2
    var bitmap = androidx.compose.foundation.text.selection.HandleImageCache.imageBitmap
    var canvas = androidx.compose.foundation.text.selection.HandleImageCache.canvas
    var canvasDrawScope = androidx.compose.foundation.text.selection.HandleImageCache.canvasDrawScope
    // The cached bitmap is reused while it is large enough.
    if (bitmap == null || canvas == null || size > bitmap.a.width || size > bitmap.a.height) {
        bitmap = androidx.compose.ui.graphics.ImageBitmap(size, size, androidx.compose.ui.graphics.ImageBitmapConfig.Alpha8)
        androidx.compose.foundation.text.selection.HandleImageCache.imageBitmap = bitmap
        canvas = androidx.compose.ui.graphics.Canvas(bitmap)
        androidx.compose.foundation.text.selection.HandleImageCache.canvas = canvas
    }
    if (canvasDrawScope == null) {
        canvasDrawScope = androidx.compose.ui.graphics.drawscope.CanvasDrawScope()
        androidx.compose.foundation.text.selection.HandleImageCache.canvasDrawScope = canvasDrawScope
    }
    val layoutDirection = drawScope.w.layoutDirection
    val bitmapSize = androidx.compose.ui.geometry.Size(bitmap.a.width.toFloat(), bitmap.a.height.toFloat())
    val drawParams = canvasDrawScope.w
    // The shared scope's parameters a, b, c and d are saved, then pointed at drawScope, its layout
    // direction, the cached canvas and the bitmap size for this drawing. They are restored
    // afterwards, so the scope is left as it was found.
    val previousDensity = drawParams.a
    val previousLayoutDirection = drawParams.b
    val previousCanvas = drawParams.c
    val previousSize = drawParams.d
    drawParams.a = drawScope
    drawParams.b = layoutDirection
    drawParams.c = canvas
    drawParams.d = bitmapSize
    canvas.j()
    androidx.compose.ui.graphics.drawscope.DrawScope.s0(canvasDrawScope, androidx.compose.ui.graphics.Color.Black, canvasDrawScope.c(), 0.0f, null, 58)
    androidx.compose.ui.graphics.drawscope.DrawScope.s0(canvasDrawScope, androidx.compose.ui.graphics.ColorKt.Color(4278190080L), androidx.compose.ui.geometry.Size(radius, radius), 0.0f, null, 120)
    androidx.compose.ui.graphics.drawscope.DrawScope.q0(canvasDrawScope, androidx.compose.ui.graphics.ColorKt.Color(4278190080L), radius, androidx.compose.ui.geometry.Offset(radius, radius), null, 120)
    canvas.h()
    drawParams.a = previousDensity
    drawParams.b = previousLayoutDirection
    drawParams.c = previousCanvas
    drawParams.d = previousSize
    return bitmap
}

/**
 * Describes a Java class as a class literal: the class id of its innermost component plus the
 * number of array levels around it. Arrays are unwrapped first, so String[][] gives dimensions 2
 * around java.lang.String.
 */
fun classIdOf(klass: Class<*>): kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue {
    var currentClass = klass
    var dimensions = 0
    while (currentClass.isArray) {
        dimensions++
        currentClass = currentClass.componentType
    }
    if (currentClass.isPrimitive) {
        // Primitive void maps to Kotlin's Unit.
        if (currentClass == Void.TYPE) {
            return kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue(kotlin.reflect.jvm.internal.impl.name.ClassId.topLevel(kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.unit.toSafe()), dimensions)
        }
        val primitiveType = kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType.get(currentClass.name).n()
        // A primitive inside an array is folded into the id taken from z, which drops one level:
        // int[][] is reported as 1 dimension around that id. A bare primitive uses y with its
        // dimensions unchanged.
        if (dimensions > 0) {
            return kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue(kotlin.reflect.jvm.internal.impl.name.ClassId.topLevel((primitiveType.z as kotlin.Lazy).value as kotlin.reflect.jvm.internal.impl.name.FqName), dimensions - 1)
        }
        return kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue(kotlin.reflect.jvm.internal.impl.name.ClassId.topLevel((primitiveType.y as kotlin.Lazy).value as kotlin.reflect.jvm.internal.impl.name.FqName), dimensions)
    }
    val classId = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectClassUtilKt.getClassId(currentClass)
    // Java classes with a Kotlin counterpart in JavaToKotlinClassMap, such as java.lang.String for
    // kotlin.String, use the Kotlin id. Others keep their Java id.
    val mappedClassId = kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(classId.asSingleFqName()) as kotlin.reflect.jvm.internal.impl.name.ClassId?
    return kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue(mappedClassId ?: classId, dimensions)
}

/**
 * Combines two annotation sets. If either one is empty the other is returned unchanged; otherwise
 * the result is a CompositeAnnotations with first before second.
 */
fun plusSearchPath(first: kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations, second: kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations): kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations =
    when {
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations(first, second)
    }
