/*
 * Adds file and stream helpers for writing and reading text, copying streams and deleting files or
 * directory contents. The deletion helpers report success as a Boolean and turn exceptions into
 * false.
 */
package org.jw.mobile.android.core

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.charset.Charset.defaultCharset
import kotlin.text.Charsets.UTF_8

fun File.writeContents(payload: String) {
	BufferedWriter(OutputStreamWriter(FileOutputStream(this), UTF_8))
			.use { it.write(payload) }
}

fun String.deleteFile(): Boolean = try {
	File(this).deleteQuietly()
} catch (ex: Exception) {
	false
}

fun File.deleteQuietly(): Boolean = when {
	// A missing file counts as already deleted.
	!exists() -> true
	else -> try {
		if (isDirectory) deleteRecursively() else delete()
	} catch (ex: Exception) {
		false
	}
}

fun File.ensureParentDirectoryExists(): Boolean {
	val parent = parent ?: return false
	if (parent.isBlank()) return false
	if (!File(parent).isDirectory) File(parent).mkdirs()
	return File(parent).isDirectory
}

fun File.cleanDirectory(deleteDirectoryItself: Boolean = false): Boolean = when {
	deleteDirectoryItself -> deleteRecursively()
	else -> listFiles()?.map { it.deleteRecursively() }?.takeUnless { it.isEmpty() }?.all { it } ?: true
}

fun File.readFrom(charset: Charset = defaultCharset()) = readText(charset)

fun InputStream.readAndClose(charset: Charset = UTF_8): String = bufferedReader(charset).use { it.readText() }

fun File.writeFrom(inputStream: InputStream) {
	// use closes both streams, even if copying fails.
	inputStream.use { input -> FileOutputStream(this).use { output -> input.copyTo(output) } }
}
