package app.deferred

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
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
import bridge.ViewWrapper
import builtins.BuiltinsHolder
import builtins.JvmBuiltinsImpl
import cache.CacheEntry
import cache.CacheView
import capture.CapturedType
import app.elbenix.ManifestContentUpdater
import app.elbenix.ManifestInstallTask
import collection.HashArrayBuilder
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.N1_2
import concurrency.CoroutineDispatchers
import concurrency.DispatcherDefaults
import concurrency.ResumableTaskImpl
import app.content2.FileInfo
import contexts.ContextOps
import app.core.AppEnvironment
import app.core.CmsFileStorage
import app.core.ProgressBody
import app.core.ProgressSource
import decoder.SizeFormatter
import app.insets.SvgDecoder
import descriptors.ClassifierDescriptor
import di.KoinPlatform
import app.downloads.LanguagePair
import events.EventDispatcher
import geometry.SizeUtils
import input.ViewInputState
import inputconnection.ComposeInputConnection
import inputview.InputViewHolder
import layout.SizeSource
import app.audio2.ManifestRepository
import measure.OffsetUtils
import modules.ModuleDescriptorHolder
import org.jw.jwlanguage.global.task.DownloadAllContentWorker
import org.jw.jwlanguage.global.task.InstallDocumentWorker
import org.jw.jwlanguage.global.task.InstallSceneWorker
import org.jw.jwlanguage.global.task.InstallVideoWorker
import paths.PreferencesStoreFactory
import qualifier.DefinitionQualifier
import registry.ScopeHolder
import result.DrawableResult
import runtime.CompositeKey
import runtime.MapEntry
import runtime.MapSnapshot
import runtime.RecomposerImpl
import runtime.RunnerState
import runtime.SnapshotMap
import scaling.ScaleType
import scaling.SizeType
import selection.ResultSelector
import session.SessionFlows
import storage.FileSupplier
import svgdom.ShadowState
import svgdom.SvgDocument
import svgdom.SvgParser
import svgdom.ViewBox
import toggle.ToggleEvent
import toggle.ToggleState
import java.io.File
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * One Function0 that runs the branch chosen by branchId on the single captured object. A captured
 * value of the wrong type throws ClassCastException, and any branchId above 28 takes the last
 * branch.
 */
public class MultiTaskLambda(
    @JvmField public val branchId: Int,
    @JvmField public val captured: Any,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * This always builds branch 7, and only the qualifier is kept.
     */
    public constructor(
        client: AnalyticsTracker,
        path: DefinitionQualifier,
    ) : this(7, path)

    /**
     * This always builds branch 20, and only the entry is kept; count is dropped.
     */
    public constructor(
        length: CacheEntry,
        count: Long,
    ) : this(20, length)

    public override fun invoke(): Any? {
        when (branchId) {
            0 -> {
                val upperBounds = (captured as BoundsHolder).wildcard.upperBounds
                return upperBounds.map { item -> UpperBoundEntry(item, null) }
            }
            1 -> return ((captured as AppEnvironment).appContext.value as Context).assets
            2 -> {
                // A fresh job per call lets each returned scope be cancelled on its own.
                val job = CoroutineDispatchers.newJob()

                return CoroutineDispatchers.createScope(
                    ContextOps.combine(job, DispatcherDefaults.background),
                )
            }
            3 -> {
                val progressBody = captured as ProgressBody
                // This throws NullPointerException when no delegate is set.
                val delegate = progressBody.delegate!!
                return d_2.n(
                    ProgressSource(delegate, progressBody, delegate.source()),
                )
            }
            4 -> {
                // This is true only when both the session and the user are present.
                return (captured as SessionFlows).sessionInfo.value != null &&
                    (captured as SessionFlows).userInfo.value != null
            }
            5 -> {
                // Follows the java.lang.annotation.Annotation hashCode rule: the sum over members
                // of (127 * name.hashCode()) xor value hash. The sum makes entry order irrelevant,
                // an empty map gives 0, and Int overflow wraps. Example: "a" to 1 gives 127 * 97 =
                // 12319, and 12319 xor 1 = 12318.
                val entrySet: Set<Map.Entry<String, Any>> = (captured as Map<String, Any>).entries
                var sumOfLong = 0
                for (it: Map.Entry<String, Any> in entrySet) {
                    val name = it.key
                    val value = it.value
                    // Arrays are hashed by content, so two equal arrays in different instances
                    // give the same hash.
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
                    sumOfLong += valueHashCode xor (127 * name.hashCode())
                }
                return sumOfLong
            }
            6 -> {
                val svgDecoder = captured as SvgDecoder

                // The source is closed on both paths: in finally with the thrown error on failure,
                // and after parsing with null on success.
                val bufferedSource = svgDecoder.source.open()
                val svgDocument: SvgDocument
                val inputStream: InputStream
                try {
                    inputStream = bufferedSource.inputStream()
                    svgDocument = SvgParser().parse(inputStream)
                } catch (e: Throwable) {
                    // The caught throwable is rethrown unchanged once the source has been closed.
                    try {
                        throw e
                    } finally {
                        d_2.s(bufferedSource, e)
                    }
                }
                d_2.s(bufferedSource, null)

                // The SVG must have a root element; an empty document fails here before any
                // sizing.
                val svgElement =
                    svgDocument.rootElement
                        ?: throw IllegalArgumentException("SVG document is empty")

                val viewBox = svgElement.viewBox

                val viewBoxF =
                    if (viewBox != null) {
                        RectF(
                            viewBox.minX,
                            viewBox.minY,
                            viewBox.maxX(),
                            viewBox.maxY(),
                        )
                    } else {
                        null
                    }
                val svgWidth: Float
                val svgHeight: Float
                // The viewBox size is used only when allowFallback is set. Otherwise the intrinsic
                // size is used, which can be zero or negative.
                if (svgDecoder.allowFallback && viewBoxF != null) {
                    svgWidth = viewBoxF.width()
                    svgHeight = viewBoxF.height()
                } else {
                    if (svgDocument.rootElement == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    svgWidth = svgDocument.intrinsicSize().width

                    if (svgDocument.rootElement == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    svgHeight = svgDocument.intrinsicSize().height
                }

                val size = svgDecoder.options.size
                val scale = svgDecoder.options.scale
                val pair =
                    if (size == SizeType.ORIGINAL) {
                        // Use the SVG's own width and height, falling back to 512x512 when they are unspecified.
                        Pair(
                            (if (svgWidth > 0) svgWidth else 512f),
                            (if (svgHeight > 0) svgHeight else 512f),
                        )
                    } else {
                        Pair(
                            SvgDecoder.Companion.resolveSize(size.width, scale),
                            SvgDecoder.Companion.resolveSize(size.height, scale),
                        )
                    }

                val dstWidth = pair.first
                val dstHeight = pair.second

                // Calculate the output width/height.
                val outWidth: Int
                val outHeight: Int
                // The multiplier keeps the aspect ratio, and toInt truncates. Example: with an SVG
                // of 100x50 and a target of 200x200, FIT takes min(2, 4) and gives 200x100, while
                // FILL takes max(2, 4) and gives 400x200.
                if (svgWidth > 0 && svgHeight > 0) {
                    val multiplier =
                        when (scale) {
                            ScaleType.FILL -> maxOf(dstWidth / svgWidth, dstHeight / svgHeight)

                            ScaleType.FIT -> minOf(dstWidth / svgWidth, dstHeight / svgHeight)
                        }
                    outWidth = (multiplier * svgWidth).toInt()
                    outHeight = (multiplier * svgHeight).toInt()
                } else {
                    // Without a positive intrinsic size the target size is used directly, rounded.
                    outWidth = dstWidth.roundToInt()
                    outHeight = dstHeight.roundToInt()
                }

                // Set the viewBox to the intrinsic size if it is missing.
                if (viewBoxF == null && svgWidth > 0 && svgHeight > 0) {
                    (
                        svgDocument.rootElement
                            ?: throw IllegalArgumentException("SVG document is empty")
                    ).viewBox =
                        ViewBox(0f, 0f, svgWidth, svgHeight)
                }
                // Set the SVG's width/height to 100%.
                (
                    svgDocument.rootElement
                        ?: throw IllegalArgumentException("SVG document is empty")
                ).layoutWidth = SvgParser.parseLength("100%")
                (
                    svgDocument.rootElement
                        ?: throw IllegalArgumentException("SVG document is empty")
                ).layoutHeight = SvgParser.parseLength("100%")

                // Draw the SVG to a bitmap.
                val requestedConfig = svgDecoder.options.config
                // A Canvas cannot draw into a HARDWARE bitmap, so on API 26+ that config, like a
                // null one, becomes ARGB_8888.
                val config =
                    if (requestedConfig == null ||
                        Build.VERSION.SDK_INT >= 26 && requestedConfig == Bitmap.Config.HARDWARE
                    ) {
                        Bitmap.Config.ARGB_8888
                    } else {
                        requestedConfig
                    }

                // Bitmap.createBitmap throws IllegalArgumentException when either dimension is
                // zero or less.
                val bitmap = Bitmap.createBitmap(outWidth, outHeight, config)

                // Any value stored under the CSS key is rejected.
                if (svgDecoder.options.parameters.entries["coil#css"] != null) {
                    throw ClassCastException()
                }

                val canvas = Canvas(bitmap)

                val svgRenderer = N1_2(7, false)
                // The draw area covers the whole canvas, so the picture fills the bitmap computed
                // above.
                svgRenderer.y =
                    ViewBox(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                ShadowState(0, canvas).render(svgDocument, svgRenderer)

                val drawable =
                    BitmapDrawable(
                        svgDecoder.options.context.resources,
                        bitmap,
                    )
                return DrawableResult(
                    drawable = drawable,
                    isSampled = true,
                )
            }
            7 -> {
                // This resolves from the current Koin holder on every call, so nothing is cached
                // here.
                val definitionScope = (KoinPlatform.current().holder as ScopeHolder).definitionScope
                return definitionScope
                    .resolve(
                        captured as DefinitionQualifier,
                        null,
                        AnalyticsEvent::class,
                    )
            }
            8 -> {
                val toggleState = captured as ToggleState
                // The value must be a Boolean; each call flips it.
                toggleState.enabled.value = !(toggleState.enabled.value as Boolean)
                return Unit
            }
            9 -> {
                EventDispatcher.dispatch(captured as ToggleEvent)
                return Unit
            }
            10 -> {
                val snapshot = captured as MapSnapshot
                // Capacity equals the entry count, enough for the case where every key is
                // distinct.
                val map = HashArrayBuilder(snapshot.entries.size)
                val entries = snapshot.entries
                val entryCount = entries.size
                for (index in 0 until entryCount) {
                    val entry = entries[index] as MapEntry

                    // Entries with an objectKey are grouped by the pair, so the same key with
                    // different objectKeys stays in separate groups.
                    val mergeKey: Any =
                        when (entry.objectKey) {
                            null -> entry.key

                            else -> {
                                CompositeKey(entry.key, entry.objectKey)
                            }
                        }
                    // A negative slot marks a key that is not in the map yet.
                    val slot = map.findInsertIndex(mergeKey)
                    val isNew = slot < 0
                    val existing = if (isNew) null else map.valueSlots[slot]
                    // The first entry for a key is stored bare, a second one turns it into a
                    // two-element list, and later ones are appended. Three entries with one key
                    // end as [e1, e2, e3].
                    val merged: Any =
                        when (existing) {
                            null -> entry

                            else -> {
                                if (existing is MutableList<*>) {
                                    (existing as MutableList<Any?>).also { it.add(entry) }
                                } else {
                                    mutableListOf(existing, entry)
                                }
                            }
                        }
                    if (isNew) {
                        // For a missing key the slot is negative, and inv() turns it back into the
                        // insertion index, so a slot of -3 inserts at 2.
                        val insertAt = slot.inv()
                        map.keySlots[insertAt] = mergeKey
                        map.valueSlots[insertAt] = merged
                    } else {
                        map.valueSlots[slot] = merged
                    }
                }

                return SnapshotMap(map)
            }
            11 -> {
                val recomposer = captured as RecomposerImpl

                // The state is checked under the lock, but the awaiter is resumed outside it.
                val toRecompose = synchronized(recomposer.stateLock) {
                    val pending = recomposer.deriveStateLocked()
                    // Any state up to ShuttingDown ends the wait with a CancellationException
                    // carrying the close cause.
                    if ((recomposer.state.value as RunnerState).compareTo(RunnerState.ShuttingDown) <= 0) {
                        val closeCause = recomposer.closeCause
                        val exception =
                            CancellationException(
                                "Recomposer shutdown; frame clock awaiter will never resume",
                            )
                        exception.initCause(closeCause)
                        throw exception
                    }
                    pending
                }
                if (toRecompose != null) {
                    (toRecompose as ResumableTaskImpl).resume(Unit)
                }
                return Unit
            }
            12 -> {
                return ((captured as ViewWrapper).view as View)
                    .context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            13 -> {
                return BaseInputConnection(
                    (captured as InputViewHolder).view,
                    /* fullEditor = */ false,
                )
            }
            14 -> {
                return ComposeInputConnection(captured as ViewInputState)
            }
            15 -> {
                // This is true only for the first two constants, so it depends on the enum's
                // declaration order.
                return ((captured as AudioStateEvent).audioServiceState.ordinal == 0) ||
                    ((captured as AudioStateEvent).audioServiceState.ordinal == 1)
            }

            16 -> return OffsetUtils.fromConfig(captured as AudioListenerConfig)

            17 -> {
                return "Starting to build pending file updates for version: ${(captured as ManifestContentUpdater).manifestVersion.value}"
            }
            18 -> {
                val filesToDownload = captured as LinkedHashMap<String, FileInfo>

                var totalBytes = 0L
                for (it: FileInfo in filesToDownload.values) {
                    // Each fileSize must be a Number, and the sum is kept in Long. An empty map
                    // reports 0 files.
                    totalBytes += (it.fileSize.value as Number).toLong()
                }

                val prettySize = SizeFormatter.toMegabyteString(SizeFormatter.bytesToMegabytes(totalBytes))
                return "Starting download of ${filesToDownload.size} files ($prettySize)..."
            }
            19 -> {
                // The path is the temp directory, the platform separator, then the manifest file
                // name.
                return "${((captured as ManifestInstallTask).fileStorage() as CmsFileStorage).tempDirectory()}${File.separator}${((captured as ManifestInstallTask).manifestSource() as ManifestRepository).manifestFileName()}"
            }
            20 -> {
                return ((captured as CacheEntry) as CacheView).value
            }
            21 -> {
                val file = (captured as FileSupplier).invoke() as File
                // check throws IllegalStateException when the extension differs.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                // The absolute form is passed so that the store does not depend on the working
                // directory.
                return PreferencesStoreFactory.fromFile(file.absoluteFile)
            }
            22 -> {
                val builtinsHolder = captured as BuiltinsHolder
                val jvmBuiltIns =
                    builtinsHolder.settingsComputation
                        ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                // The computation runs once and is then cleared, so a second call hits the
                // AssertionError.
                return (jvmBuiltIns.invoke() as JvmBuiltinsImpl)
                    .also { builtinsHolder.settingsComputation = null }
            }
            23 -> {
                return (
                    (captured as ModuleDescriptorHolder).lookup as Function1<Any?, Any?>
                ).invoke(CapturedType.INSTANCE) as ClassifierDescriptor
            }
            24 -> {
                // This returns the provider value only when the size is specified, and null
                // otherwise.
                val sizeSource = captured as SizeSource
                var result: Any? = null
                // 9205357640488583168 is 0x7FC000007FC00000: both packed halves are NaN.
                if ((sizeSource.size.value as SizeUtils).packedValue != 9205357640488583168L) {
                    val sizeState = sizeSource.size
                    if (!SizeUtils.isUnspecified((sizeState.value as SizeUtils).packedValue)) {
                        val packedSize = (sizeState.value as SizeUtils).packedValue
                        result = sizeSource.provider.value
                    }
                }
                return result
            }
            25 -> {
                return (captured as ResultSelector).source
                    .select((captured as ResultSelector).key)
                    .build()
            }
            26 -> {
                val worker = captured as DownloadAllContentWorker
                return LanguagePair(worker.primaryLanguageCode, worker.targetLanguageCode)
            }
            27 -> {
                // This throws NullPointerException when no key is set; the same holds for the two
                // branches below.
                return (captured as InstallDocumentWorker).downloadKey!!
            }
            28 -> {
                return (captured as InstallSceneWorker).key!!
            }
            else -> {
                return (captured as InstallVideoWorker).key!!
            }
        }
    }
}
