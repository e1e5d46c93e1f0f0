package app.compose.content

import java.io.File
import java.io.InputStream
import java.nio.charset.Charset

// File and text helpers that the app calls as app.compose.content.ContentUtils.*.
object ContentUtils {
    @JvmStatic
    fun readStreamAsString(stream: InputStream, charset: Charset): String =
        stream.bufferedReader(charset).use { it.readText() }

    @JvmStatic
    fun readFileAsString(path: String, charset: Charset): String = File(path).readText(charset)

    @JvmStatic
    fun readFileText(file: File): String = file.readText()

    @JvmStatic
    fun writeStringToFile(file: File, text: String) = file.writeText(text)

    /** True when [file] is there on disk. */
    @JvmStatic
    fun checkFile(file: File): Boolean = file.exists()

    /** Creates the folders above [file] when they are missing. */
    @JvmStatic
    fun ensureParentDirectory(file: File) {
        file.parentFile?.mkdirs()
    }

    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** Puts each argument in place of the next "%s" of [template]; arguments left over are appended in brackets. */
    @JvmStatic
    fun formatMessage(template: String, vararg args: Any?): String =
        com.google.common.base.Strings.lenientFormat(template, *args)
}
