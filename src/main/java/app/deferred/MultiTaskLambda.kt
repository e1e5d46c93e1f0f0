/*
 * Builds small values from one captured object according to branchId: an asset manager, a fresh
 * coroutine scope, a buffered progress-wrapped source, a content-based map hash, audio-state
 * checks, Koin parameters, log messages, a preferences file path, a language pair and worker
 * content keys. Each branch casts captured to the type it needs, so the caller must pair each
 * branchId with the matching object. Nothing is kept between calls, and every invoke computes its
 * result anew.
 */
package app.deferred

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.audio.AudioListenerConfig
import app.audio.AudioStateEvent
import app.elbenix.ManifestContentUpdater
import app.elbenix.ManifestInstallTask
import okio.buffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.content2.FileInfo
import app.core.AppEnvironment
import app.core.CmsFileStorage
import app.core.ProgressBody
import app.core.ProgressSource
import app.insets.FileSizeKt
import app.downloads.LanguagePair
import app.audio2.ManifestRepository
import org.koin.core.parameter.parametersOf
import okio.Path.Companion.toOkioPath
import org.jw.jwlanguage.global.task.DownloadAllContentWorker
import org.jw.jwlanguage.global.task.InstallDocumentWorker
import org.jw.jwlanguage.global.task.InstallSceneWorker
import org.jw.jwlanguage.global.task.InstallVideoWorker
import java.io.File
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * One Function0 that runs the branch chosen by branchId on the single captured object. A captured
 * value of the wrong type throws ClassCastException, and a branchId without a branch throws
 * IllegalArgumentException.
 */
public class MultiTaskLambda(
    @JvmField public val branchId: Int,
    @JvmField public val captured: Any,
) : Lambda<Any?>(0), Function0<Any?> {
    public override fun invoke(): Any? {
        when (branchId) {
            1 -> return ((captured as AppEnvironment).appContext.value as Context).assets
            2 -> {
                // A new Job on each call, so each returned scope can be cancelled on its own. A
                // plain Job lets one failing child cancel the whole scope.
                val job = Job()

                return CoroutineScope(
                    job + Dispatchers.Default,
                )
            }
            3 -> {
                val progressBody = captured as ProgressBody
                // Throws NullPointerException when the body has no delegate. The delegate's source
                // is wrapped together with the body before buffering.
                val delegate = progressBody.delegate!!
                // okio's Source.buffer() extension, called through its reference
                return (okio.Source::buffer)(
                    ProgressSource(delegate, progressBody, delegate.source()),
                )
            }
            5 -> {
                val entrySet: Set<Map.Entry<String, Any>> = (captured as Map<String, Any>).entries
                var sumOfLong = 0
                for (it: Map.Entry<String, Any> in entrySet) {
                    val name = it.key
                    val value = it.value
                    // Arrays are hashed by their contents, so two arrays with equal elements give
                    // the same value, while any other value uses its own hashCode.
                    val valueHashCode = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    // Each entry adds value hash xor (127 × key hash), and the Int sum wraps on
                    // overflow. Addition makes the result independent of iteration order. For
                    // example, a key hash of 1 with a value hash of 0 adds 127.
                    sumOfLong += valueHashCode xor (127 * name.hashCode())
                }
                // An empty map returns 0.
                return sumOfLong
            }
            15 -> {
                // True only for the first two constants of audioServiceState's enum, so reordering
                // that enum changes the answer. The smart cast from the first check covers the
                // second access.
                return ((captured as AudioStateEvent).audioServiceState.ordinal == 0) ||
                    (captured.audioServiceState.ordinal == 1)
            }

            16 -> return parametersOf(captured as AudioListenerConfig)

            17 -> {
                return "Starting to build pending file updates for version: ${(captured as ManifestContentUpdater).manifestVersion.versionNumber}"
            }
            18 -> {
                val filesToDownload = captured as LinkedHashMap<String, FileInfo>

                var totalBytes = 0L
                for (it: FileInfo in filesToDownload.values) {
                    // The sum is kept in Long. An empty map
                    // reports 0 files.
                    totalBytes += it.fileSize
                }

                // The byte total is converted to megabytes first, then formatted as text.
                val prettySize = FileSizeKt.toMegabyteString(FileSizeKt.bytesToMegabytes(totalBytes))
                return "Starting download of ${filesToDownload.size} files ($prettySize)..."
            }
            21 -> {
                // The producer is called on every invoke, and its result must be a File.
                val file = (captured as Function0<*>).invoke() as File
                // check throws IllegalStateException on mismatch. extension is the text after the
                // last dot, so "x.preferences_pb" passes and "preferences_pb" alone does not.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                // absoluteFile resolves a relative path against the working directory before
                // conversion.
                return file.absoluteFile.toOkioPath()
            }
            26 -> {
                val worker = captured as DownloadAllContentWorker
                // Primary language first, then target.
                return LanguagePair(worker.primaryLanguageCode, worker.targetLanguageCode)
            }
            27 -> {
                // The worker's own content key (28 likewise).
                return (captured as InstallDocumentWorker).contentKey
            }
            28 -> {
                return (captured as InstallSceneWorker).contentKey
            }
            else -> {
                // Unassigned ids such as 4 or 6 through 14 also end here.
                throw IllegalArgumentException("no branch " + branchId)
            }
        }
    }
}
