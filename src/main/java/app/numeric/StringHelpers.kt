package app.numeric

import kotlin.math.roundToLong

// String and number helpers of kotlin.text / kotlin.math that the compiled code calls under these
// names (the calls the compiler had inlined or given default arguments).

object StringUtils {
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)

    /** True when [text] holds a character other than whitespace. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = text != null && text.isNotBlank()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun join(separator: CharSequence, parts: Array<*>): String = parts.joinToString(separator)
}

object SearchHelper {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun substringAfter(text: String, delimiter: String): String = text.substringAfter(delimiter)

    /** [text] without leading and trailing whitespace. */
    @JvmStatic
    fun normalize(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    /** indexOf with the compiled default-argument mask: bit 2 = startIndex 0, bit 4 = ignoreCase false. */
    @JvmStatic
    fun indexOf(text: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(string, if (mask and 2 != 0) 0 else startIndex, if (mask and 4 != 0) false else ignoreCase)

    /** Last index of [string] in [text], searching from the end, case-sensitive ([mask] is the compiled default mask). */
    @JvmStatic
    fun lastIndexOf(mask: Int, text: CharSequence, string: String): Int = text.lastIndexOf(string)
}

object NumberUtils {
    @JvmStatic
    fun round(value: Double): Long = value.roundToLong()
}

fun roundHalfUp(value: Double): Long = value.roundToLong()
