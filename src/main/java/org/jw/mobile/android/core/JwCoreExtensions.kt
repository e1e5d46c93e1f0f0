/*
 * Extension helpers for Android views, strings, byte sizes, dates, executors, stack traces and
 * logcat, with no state shared between them. A few build on each other: compareToVersion pads both
 * sides through normalizeVersionString, convertBytesToMBs chains convertBytesToKBs into
 * convertKBsToMBsPrecisely, and the tagged formatForTimber prefixes the untagged one.
 * runInParallel shuts down the executor it is given, so each executor serves one call. The
 * stack-trace helpers always skip frames from this file's own facade class.
 */
package org.jw.mobile.android.core

import android.content.Context
import org.jw.jwlanguage.R
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import org.jw.mobile.android.core.model.ExecutorServiceOutcome
import timber.log.Timber

fun View.useBorderlessTransparentBackground() {
    val typedValue = TypedValue()
    // Passing true resolves references, so resourceId names the drawable behind the theme
    // attribute rather than the attribute itself.
    context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
    setBackgroundResource(typedValue.resourceId)
}

fun View.withOutlineBackground(backgroundFillColor: Int, cornerRadius: Float? = null,
                               strokeWidth: Float = 0f, strokeColor: Int = 0x0) {
    // A null cornerRadius falls back to the jw_corner_radius_circle dimension.
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(CornerFamily.ROUNDED, cornerRadius ?: resources.getDimension(R.dimen.jw_corner_radius_circle))
        .build()
    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shapeDrawable.fillColor = ColorStateList.valueOf(backgroundFillColor)
    shapeDrawable.strokeWidth = strokeWidth
    // A strokeColor of 0 leaves the drawable's stroke colour unset, although strokeWidth is still
    // applied.
    if (strokeColor != 0x0) {
        shapeDrawable.strokeColor = ColorStateList.valueOf(strokeColor)
    }
    background = shapeDrawable
}
/**
 * Returns an Int array containing the start, top, end, and bottom margins for the View.
 */
val View.margins: IntArray
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        // A view whose layout params are not MarginLayoutParams, or are null, gets four zeros.
        intArrayOf(marginStart, topMargin, marginEnd, bottomMargin)
    } ?: intArrayOf(0, 0, 0, 0)

/**
 * Pre-order depth-first walk that includes the receiver itself, e.g. a group with two leaf
 * children gives [group, child1, child2].
 */
fun View.getAllChildren(): List<View> {
    val views = mutableListOf<View>()
    views += this
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            views += child.getAllChildren()
        }
    }
    return views
}

fun View.applyParallax() {
    // With height 200 and top -100, translationY becomes 50 and alpha (200-100)/200 = 0.5, clamped
    // to the 0..1 range.
    translationY = -top / 2f
    alpha = ((this.height + this.top) / this.height.toFloat()).coerceIn(0f, 1f)
}

fun View.captureScreenshot(): Bitmap? {
    // Bitmap.createBitmap rejects zero sizes, so views not yet laid out return null.
    return if (this.width < 1 || this.height < 1) {
        null
    } else {
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888) // Use one of the other configs if this is not suitable

        // Send a request to draw it
        this.draw(Canvas(bitmap))
        bitmap
    }
}
fun ImageView.tintDrawable(@DrawableRes drawableResourceId: Int, @ColorRes colorResourceId: Int, alpha: Float? = null) {
    ContextCompat.getDrawable(context, drawableResourceId)?.let {
        // mutate gives this view its own drawable state, so the tint and alpha do not leak to
        // other users of the same resource.
        val drawable = DrawableCompat.wrap(it).mutate()
        setImageDrawable(drawable)
        DrawableCompat.setTint(drawable, colorResourceId)
        // Alpha is expected in 0..1 and is scaled to 0..255, e.g. 0.5 becomes 127 after
        // truncation.
        alpha?.let { theAlpha -> drawable.alpha = (theAlpha * 255).toInt() }
    }
}

/**
 * Each word is lowercased and then its first character titlecased, so "hELLO wORLD" becomes "Hello
 * World"; empty pieces from repeated separators are kept as they are.
 */
fun String.capitalizeWords(wordSeparator: String = " ", locale: Locale = Locale.getDefault()): String =
    split(wordSeparator).joinToString(wordSeparator) { theWord ->
        var normalizedWord = theWord.lowercase(locale)
        if (normalizedWord.isNotEmpty()) {
            val firstLetter: Char = normalizedWord[0]
            val prefix = if (firstLetter.isLowerCase()) firstLetter.titlecase(locale) else firstLetter.toString()
            normalizedWord = prefix + normalizedWord.substring(1)
        }
        normalizedWord
    }

fun String.compareToVersion(otherVersion: String): Int {
    // Blank strings sort before non-blank ones. Otherwise "1.10" vs "1.9" compares "   1  10" with
    // "   1   9", and '1' > ' ' ranks 1.10 higher; "1" sorts before "1.0" because it is a prefix.
    return when {
        this.isBlank() && !otherVersion.isBlank() -> -1
        !this.isBlank() && otherVersion.isBlank() -> 1
        this.isBlank() && otherVersion.isBlank() -> 0
        else -> normalizeVersionString(this).compareTo(normalizeVersionString(otherVersion))
    }
}

// Pads every dot-separated part to a fixed width so that versions compare as plain strings
private fun normalizeVersionString(version: String): String {
    // LITERAL makes "." a plain dot instead of the regex wildcard.
    return Pattern.compile(".", Pattern.LITERAL).split(version).joinToString("")
    { "%4s".format(it) }
}

/**
 * Parts that are not integers become null and parts after the third are dropped, so "2.x.5.1"
 * gives (2, null, 5).
 */
fun String?.parseVersionString(delimiter: Char = '.'): Triple<Int?, Int?, Int?> {
    return if (this.isNullOrBlank()) {
        Triple(null, null, null)
    } else {
        val elements = split(delimiter).map { it.toIntOrNull() }
        when (elements.size) {
            0 -> Triple(null, null, null)
            1 -> Triple(elements[0], null, null)
            2 -> Triple(elements[0], elements[1], null)
            else -> Triple(elements[0], elements[1], elements[2])
        }
    }
}

fun String.formatAsShortDateTime(dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME): String {
    return try {
        // A date-time parse is tried first; on failure the same formatter is used to parse a plain
        // date, and a second failure propagates. Only the localized short date is output, and any
        // time is dropped.
        val localDateTime = LocalDateTime.parse(this, dateTimeFormatter)
        localDateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
    } catch (ex: DateTimeParseException) {
        val localDate = LocalDate.parse(this, dateTimeFormatter)
        localDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
    }
}

fun java.util.Date.nbrDaysDifferenceFromToday(): Long {
    val todayInMillis = Calendar.getInstance().timeInMillis
    val thisDateInMillis = this.time
    // The difference is absolute, so past and future dates count alike, and toDays truncates, e.g.
    // 47 hours gives 1.
    val differenceInMillis = abs(todayInMillis - thisDateInMillis)
    return TimeUnit.MILLISECONDS.toDays(differenceInMillis)
}

fun Long.convertBytesToKBs(): Long {
    val small: Long = 1
    // Below 1 byte gives 0, 1..1023 gives 1, and larger values are divided by 1024 and truncated,
    // e.g. 1536 gives 1.
    return when {
        this < small -> 0
        this >= 1024 -> this / 1024
        else -> small
    }
}

/**
 * Bytes are divided by 1024 and then by 1000, e.g. 1,572,864 bytes gives 1536 KB and then 1.5.
 */
fun Long.convertBytesToMBs(): BigDecimal = convertBytesToKBs().convertKBsToMBsPrecisely()

fun Long.convertKBsToMBs(): BigDecimal = convertKBsToMBsPrecisely()

fun Long.convertKBsToMBsPrecisely(scale: Int = 1, roundingMode: Int = BigDecimal.ROUND_HALF_UP): BigDecimal =
    if (this < 1) {
        BigDecimal("0.0").setScale(scale, roundingMode)
    } else {
        // The quotient is rounded to the scale, e.g. 1550 gives 1.55, which rounds HALF_UP to 1.6.
        BigDecimal.valueOf(this).setScale(scale, roundingMode).divide(BigDecimal("1000.0"), scale, roundingMode)
    }

fun Float.roundMBsToPracticalValue(): Long = when {
    // Values from 0.1 up to 1 report 1, and values below 0.1 (including negatives) report 0;
    // larger values round to the nearest, e.g. 2.4 gives 2.
    this < .1f -> 0
    this < 1 -> 1
    else -> this.roundToLong()
}

fun Int.asPercentOf(denominator: Int): Int =
    (if (this > 0) this.toFloat() / denominator * 100 else 0f).roundToInt()

fun <T> ExecutorService.runInParallel(parallelTasks: Collection<Callable<T>>,
                                      totalTimeoutInSeconds: Long = 10L * parallelTasks.size): ExecutorServiceOutcome<T> {
    return try {
        val futures = mutableListOf<Future<T>>()

        for (parallelTask in parallelTasks) {
            futures.add(this.submit(parallelTask))
        }

        // shutdown stops new submissions, so awaitTermination returns true only once every
        // submitted task has finished within the timeout.
        this.shutdown()
        val timedOut = !this.awaitTermination(totalTimeoutInSeconds, TimeUnit.SECONDS)
        ExecutorServiceOutcome(futures, totalTimeoutInSeconds, timedOut)
    } finally {
        // shutdownNow interrupts any task still running after a timeout or an exception, leaving
        // the executor unusable afterwards.
        this.shutdownNow()
    }
}

/**
 * @param packageName the package where the caller is
 * @param ignoreClasses classes to ignore (this utility class is already implicitly included)
 * @return the first stack trace element that is from the given [packageName] and belongs neither to this utility
 * class nor to the [ignoreClasses] set
 */
fun Thread.getFirstStackTraceElement(packageName: String, ignoreClasses: Set<KClass<*>> = emptySet()): StackTraceElement? {
    // Build the collection of ignored classes by including this very class as the base
    val allIgnoredPackages = mutableSetOf<KClass<*>>().apply {
        // Class.forName runs outside the try, so renaming this file or its package would make it
        // throw. Ignored classes are matched by comparing each frame's className with their
        // qualified names.
        this.add(Class.forName("org.jw.mobile.android.core.JwCoreExtensionsKt").kotlin)
        this.addAll(ignoreClasses)
    }.map { it.qualifiedName }
    return try {
        // Only the first frame whose class starts with packageName and is not ignored is returned;
        // an exception while reading the trace yields null.
        this.stackTrace.firstOrNull { it.className.startsWith(packageName) && it.className !in allIgnoredPackages }
    } catch (ignore: Exception) {
        null
    }
}

/**
 * @param packageName the package where the caller is
 * @param ignoreClasses classes to ignore (this utility class is already implicitly included)
 * @return the stack trace that starts with the first element that is from the given [packageName] and not this function
 */
fun Thread.getStackTraceElementsAfter(packageName: String, ignoreClasses: Set<KClass<*>> = emptySet()): List<StackTraceElement> {
    // Build the collection of ignored classes by including this very class as the base
    val allIgnoredClasses = mutableSetOf<KClass<*>>().apply {
        this.add(Class.forName("org.jw.mobile.android.core.JwCoreExtensionsKt").kotlin)
        this.addAll(ignoreClasses)
    }.map { it.qualifiedName }
    return try {
        val stackTraceList = this.stackTrace.toList()
        val indexFound = stackTraceList.indexOfFirst { it.className.startsWith(packageName) && it.className !in allIgnoredClasses }
        // An index of 0 or -1 (no match) returns the whole trace; otherwise the trace starts at
        // the match, e.g. size 10 and index 3 keep the last 7 frames.
        if (indexFound > 0) {
            stackTraceList.takeLast(stackTraceList.size - indexFound)
        } else {
            stackTraceList
        }
    } catch (ignore: Exception) {
        emptyList()
    }
}

fun StackTraceElement.formatForLogging(): String {
    return "${className.substringAfterLast(".")}.$methodName $lineNumber: "
}

fun StackTraceElement.formatForTimber(tag: String): String {
    return "$tag ${this.formatForTimber()}"
}

fun StackTraceElement.formatForTimber(): String {
    // Produces "(Foo.kt:42).bar", the file:line form in parentheses.
    return "($fileName:$lineNumber).$methodName"
}

fun Instant.toStartOfDay(): Instant {
    // GregorianCalendar uses the device's default time zone, so this is local midnight, unlike the
    // plusMinus helpers, which work in UTC.
    val calendar = GregorianCalendar().also { it.time = Date.from(this) }
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.toInstant()
}

fun Instant.toEndOfDay(): Instant {
    // Local-time 23:59:59.999 on the same day.
    val calendar = GregorianCalendar().also { it.time = Date.from(this) }
    calendar[Calendar.HOUR_OF_DAY] = 23
    calendar[Calendar.MINUTE] = 59
    calendar[Calendar.SECOND] = 59
    calendar[Calendar.MILLISECOND] = 999
    return calendar.toInstant()
}

fun Instant.toTopOfHour(): Instant {
    // Minutes, seconds and millis are cleared in the default zone; the hour is kept.
    val calendar = GregorianCalendar().also { it.time = Date.from(this) }
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.toInstant()
}

fun Instant.toBottomOfHour(): Instant {
    val calendar = GregorianCalendar().also { it.time = Date.from(this) }
    calendar[Calendar.MINUTE] = 59
    calendar[Calendar.SECOND] = 59
    calendar[Calendar.MILLISECOND] = 999
    return calendar.toInstant()
}

fun Instant.plusMinusWeeks(nbrWeeks: Long): Instant =
    LocalDateTime.ofInstant(this, ZoneOffset.UTC).plusWeeks(nbrWeeks).toInstant(ZoneOffset.UTC)

fun Instant.plusMinusDays(nbrDays: Long): Instant =
    LocalDateTime.ofInstant(this, ZoneOffset.UTC).plusDays(nbrDays).toInstant(ZoneOffset.UTC)

fun Instant.plusMinusHours(nbrHours: Long): Instant =
    LocalDateTime.ofInstant(this, ZoneOffset.UTC).plusHours(nbrHours).toInstant(ZoneOffset.UTC)

fun Instant.plusMinusMinutes(nbrMinutes: Long): Instant =
    LocalDateTime.ofInstant(this, ZoneOffset.UTC).plusMinutes(nbrMinutes).toInstant(ZoneOffset.UTC)

fun Instant.plusMinusSeconds(nbrSeconds: Long): Instant =
    LocalDateTime.ofInstant(this, ZoneOffset.UTC).plusSeconds(nbrSeconds).toInstant(ZoneOffset.UTC)

fun Runtime.getLogs(): ByteArray? {
    return try {
        // -d dumps the current log buffer and exits instead of streaming, so reading the stream to
        // its end terminates.
        val logcatProcess = this.exec("logcat -d -v threadtime")
        try {
            logcatProcess.inputStream.use { it.readBytes() }
        } finally {
            // The process is destroyed even when reading fails; any exception is logged and yields
            // null.
            logcatProcess.destroy()
        }
    } catch (ex: Exception) {
        Timber.e(ex, "Could not get logs using command 'logcat -d -v threadtime'")
        null
    }
}

fun Context.inputMethodManager() =
    this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun View.showKeyboard() {
    // Focus is requested first so that this view is the one the soft keyboard targets.
    this.requestFocus()
    this.context.inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
