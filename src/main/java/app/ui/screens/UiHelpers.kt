package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.content.FileProvider
import androidx.work.impl.WorkDatabase
import cms.CmsFile
import cms.FileStatus
import composelambda.ComposableLambdas
import composenode.NodeSetters
import composeruntime.Composer
import composeruntime.ComposerConstants
import composeruntime.MutableValue
import composeruntime.Sentinel
import composeruntime.Snapshots
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.zip.ZipFile
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers
import localization.LocalizedStrings
import org.jw.jwlanguage.data.model.AppStringKey as StringKey
import logging.AppLogger
import material.Texts
import modifier.Alignments
import modifier.EmptyModifier
import modifier.Modifiers
import outlines.ComposeOutlines
import theme.AppTheme
import theme.TextStyles

/**
 * Shared composable screens and helpers as static members, plus the drag callbacks that subclasses
 * must implement.
 */
abstract class UiHelpers : shared.UiContract {

    companion object {

        @JvmField
        var renderCache: vector.VectorIcon? = null

        @JvmField
        var cachedPhotoLibraryIcon: vector.VectorIcon? = null

        /**
         * Composable flags keep three bits per parameter, starting at bit 1: state in bits 1 to 3
         * (mask 0xe) and onThemeChanged in bits 4 to 6 (mask 0x70). A value of 4 in a slot means
         * changed and 2 means unchanged. A slot of 0 means the caller did not say, so the value is
         * compared here.
         */
        @JvmStatic
        fun themeSettingSection(state: app.settings.SettingsUiState, onThemeChanged: (Any?) -> Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1175027527)
            // When the caller left the state slot at 0, the state is compared: changed gives 4 and
            // unchanged gives 2. Either result is or-ed with the caller's flags.
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(state)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changedInstance(onThemeChanged)) 32 else 16
            }
            // 0x5b selects bit 0 and the low two bits of each slot. It equals 18 (2 + 16) only
            // when both parameters are unchanged and bit 0 is clear. Only then may the body be
            // skipped.
            if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val strings = state.strings
                val labelKey = preferences.UserSetting.USER_THEME.labelKey
                val title = strings.get(labelKey)
                composer.startReplaceGroup(521010830)
                // The label lambda is rebuilt only when state was marked changed (4 in its slot).
                // Otherwise the remembered lambda is reused.
                val stateChanged = (dirty and 0xe) == 4
                var labelBlock = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (stateChanged || labelBlock === empty) {
                    labelBlock = settings.SettingsLambdas(state, 1)
                    composer.updateRememberedValue(labelBlock)
                }
                val themeLabel = labelBlock as (Any?) -> Any?
                composer.endGroup(false)
                composer.startReplaceGroup(521015914)
                // The select lambda is rebuilt only when onThemeChanged was marked changed (32 is
                // 2 << 4 in its slot).
                val callbackChanged = (dirty and 0x70) == 32
                var selectBlock = composer.rememberedValue()
                if (callbackChanged || selectBlock === empty) {
                    selectBlock = actions.CallbackAdapter(9, onThemeChanged)
                    composer.updateRememberedValue(selectBlock)
                }
                val onSelect = selectBlock as (Any?) -> Any?
                composer.endGroup(false)
                val options = state.themeOptions
                dropdown.DropdownSettings.setting(null, title, state.selectedTheme, options, themeLabel, onSelect, composer, 0)
            }
            // The restart block reruns this function with the original `changed`, not `dirty`, so
            // every comparison runs again on restart.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.SettingRestarter(changed, 18, state, onThemeChanged)
            }
        }

        /**
         * Valid indices are 0 to size - 1, so an empty list rejects every index.
         */
        @JvmStatic
        fun checkElementIndex(list: List<*>, index: Int) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Checks a half-open range [fromIndex, toIndex). fromIndex == toIndex is an empty range
         * and is allowed, and toIndex == size is allowed. Reversed indices fail first with
         * IllegalArgumentException, even when they are also out of bounds.
         */
        @JvmStatic
        fun checkRangeBounds(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /**
         * Reports the whole editor text to the input method, not just a changed part.
         */
        @JvmStatic
        fun toExtractedText(value: textinput.EditorValue): ExtractedText {
            val text = ExtractedText()
            val raw = value.annotated.text
            text.text = raw
            text.startOffset = 0
            text.partialEndOffset = raw.length
            // A partialStartOffset of -1 marks the text as complete rather than a partial update.
            text.partialStartOffset = -1
            val selection = value.selection
            // min and max put a reversed selection, whose anchor is after its end, into
            // start-before-end order.
            text.selectionStart = textrange.TextRanges.min(selection)
            text.selectionEnd = textrange.TextRanges.max(selection)
            // 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text has no newline.
            text.flags = if (!value.annotated.text.contains('\n')) 1 else 0
            return text
        }

        /**
         * A non-array class is written as its binary name. Any other Type, such as a parameterized
         * or wildcard type, uses its own toString.
         */
        @JvmStatic
        fun typeName(type: Type): String {
            return when (type) {
                is Class<*> -> if (type.isArray) {
                    val unwrap = generateSequence(type) { it.componentType }
                    unwrap.last().name + "[]".repeat(unwrap.count())
                } else {
                    type.name
                }
                else -> type.toString()
            }
        }

        /**
         * Suspends until the producer's channel is closed or the coroutine is cancelled, and runs
         * `block` in either case. It must be called from the producer's own coroutine, as the Job
         * identity check enforces.
         */
        @JvmStatic
        suspend fun awaitCloseProducer(scope: ProducerScope<*>, block: () -> Any?) {
            check(kotlin.coroutines.coroutineContext[Job] === scope) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // invokeOnClose accepts only one handler per channel, so a second registration on
                // the same channel throws.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // block runs on normal close and on cancellation alike, so it is the place to
                // release what the producer registered.
                block()
            }
        }

        /**
         * Remembers a state holder that starts at initialValue and is then written by a producer
         * that collects `flow` under `lifecycle`. The producer restarts whenever flow, lifecycle,
         * minActiveState or context changes.
         */
        @JvmStatic
        fun collectFlowAsState(
            flow: flows.ValueFlow,
            initialValue: Any?,
            lifecycle: lifecyclecore.LifecycleRef,
            minActiveState: androidx.lifecycle.o_2,
            context: CoroutineContext,
            composer: Composer,
            changed: Int
        ): MutableValue {
            // These four keys decide when the collecting effect is relaunched.
            val keys = arrayOf<Any?>(flow, lifecycle, minActiveState, context)
            val lifecycleChanged = composer.changedInstance(lifecycle)
            // minActiveState sits in bits 10 to 12. It is compared only when the caller's flags do
            // not settle it, and 2048 there counts as changed without comparing. collectStateFlow
            // passes 8: 8 and 0x1c00 is 0, xor 0xc00 gives 3072, which is above 2048, so the
            // comparison runs. Using `or` instead of `||` makes the three changedInstance checks
            // run on every pass, so the sequence of comparisons is the same each time.
            val invalid = ((((changed and 0x1c00) xor 0xc00) > 2048 && composer.changed(minActiveState)) ||
                (changed and 0xc00) == 2048) or lifecycleChanged or composer.changedInstance(context) or
                composer.changedInstance(flow)
            var producerValue = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            if (invalid || producerValue === empty) {
                val producer = lifecyclecompose.LifecycleCollectBlock(lifecycle, minActiveState, context, flow, null)
                composer.updateRememberedValue(producer)
                producerValue = producer
            }
            val producer = producerValue as Function2<Any?, Any?, Any?>
            var stateValue = composer.rememberedValue()
            // The state is created once with the first initialValue. Later initialValue arguments
            // are ignored; only the producer writes to it afterwards.
            if (stateValue === empty) {
                stateValue = Snapshots.mutableStateOf(initialValue, Sentinel.STRUCTURAL_EQUALITY)
                composer.updateRememberedValue(stateValue)
            }
            val state = stateValue as MutableValue
            val keysCopy = keys.copyOf(4)
            val producerChanged = composer.changedInstance(producer)
            var produceValue = composer.rememberedValue()
            if (producerChanged || produceValue === empty) {
                produceValue = composeruntime.ProduceStateBlock(producer, state, null)
                composer.updateRememberedValue(produceValue)
            }
            val produceBlock = produceValue as Function2<Any?, Any?, Any?>
            val effectContext = composer.parentContext.effectCoroutineContext()
            // A separate copy of the keys goes to the effect, so comparing them cannot affect the
            // array passed on.
            val effectKeys = keysCopy.copyOf(keysCopy.size)
            var keysChanged = false
            // Every key is compared on every pass, with no short-circuit, so each comparison keeps
            // its place from one composition to the next.
            for (key in effectKeys) {
                keysChanged = keysChanged or composer.changed(key)
            }
            val launcher = composer.rememberedValue()
            // A new launcher is remembered only when a key changed or on the first pass.
            if (keysChanged || launcher === empty) {
                composer.updateRememberedValue(composeruntime.EffectLauncher(effectContext, produceBlock))
            }
            return state
        }

        /**
         * Collects a state flow with the flow's current value as the initial state, so the first
         * frame already shows real data. Collection runs while the lifecycle is at least STARTED,
         * in an empty extra context.
         */
        @JvmStatic
        fun collectStateFlow(flow: flows.ValueStateFlow, composer: Composer): MutableValue {
            val owner = composer.consume(lifecyclecompose.LifecycleLocals.localLifecycleOwner) as androidx.lifecycle.v_2
            val minActiveState = androidx.lifecycle.o_2.STARTED
            val context = EmptyCoroutineContext
            return collectFlowAsState(flow, flow.value, owner.o(), minActiveState, context, composer, 8)
        }

        /**
         * Maps a Kotlin type to a Java reflection type. forceWrapper picks the boxed class, for
         * example java.lang.Integer instead of int, because Java type arguments cannot be
         * primitive. A type parameter becomes a type variable, and any classifier that is neither
         * a class nor a type parameter throws.
         */
        @JvmStatic
        fun computeJavaType(type: KType, forceWrapper: Boolean): Type {
            val classifier = type.classifier
            if (classifier is KTypeParameter) {
                return TypeVariableImpl(classifier)
            }
            if (classifier !is KClass<*>) {
                throw UnsupportedOperationException("Unsupported type classifier: $type")
            }
            val jClass: Class<*> = if (forceWrapper) classifier.javaObjectType else classifier.java
            val arguments = type.arguments
            // A class without type arguments is returned as the raw class.
            if (arguments.isEmpty()) {
                return jClass
            }
            if (jClass.isArray) {
                // Primitive arrays such as IntArray have no type argument to resolve, so the array
                // class is returned as is.
                if (jClass.componentType.isPrimitive) {
                    return jClass
                }
                val projection = arguments.singleOrNull()
                    ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
                // A star projection (null variance) or an invariant element keeps the raw array
                // class. For in and out projections the element type is resolved, and only a
                // generic element needs a GenericArrayType.
                return when (projection.variance) {
                    null, KVariance.INVARIANT -> jClass
                    KVariance.IN, KVariance.OUT -> {
                        val elementType = computeJavaType(projection.type!!, false)
                        if (elementType is Class<*>) jClass else GenericArrayTypeImpl(elementType)
                    }
                }
            }
            return parameterizedType(jClass, arguments)
        }

        /**
         * Builds the image registry. Decoders, loaders and encoders are added in a fixed order,
         * and some are added only on certain SDK levels or outside Robolectric.
         */
        @JvmStatic
        fun createGlideRegistry(glide: com.bumptech.glide.b_2, modules: ArrayList<*>): com.bumptech.glide.i_2 {
            val bitmapPool = glide.w
            val glideContext = glide.y
            val applicationContext = glideContext.applicationContext
            val experiments = glideContext.h
            val registry = com.bumptech.glide.i_2()
            val defaultParser = bitmapdecode.DefaultHeaderParser()
            val parserRegistry = registry.g_2
            // The parser list is changed under the parser registry's own lock, the same lock used
            // for the exif parser below.
            synchronized(parserRegistry) {
                parserRegistry.parsers.add(defaultParser)
            }
            val sdk = Build.VERSION.SDK_INT
            // The exif header parser is added only on API 27 and later.
            if (sdk >= 27) {
                val exifParser = bitmapdecode.ExifHeaderParser()
                val exifRegistry = registry.g_2
                synchronized(exifRegistry) {
                    exifRegistry.parsers.add(exifParser)
                }
            }
            val resources = applicationContext.resources
            val parsers = registry.e()
            val arrayPool = glide.z
            val byteBufferGifDecoder = gif.ByteBufferGifDecoder(applicationContext, parsers, bitmapPool, arrayPool)
            val videoDecoder = bitmapdecode.VideoFrameDecoder(bitmapPool, initializers.FrameInitializer(27))
            val downsampler = bitmapdecode.Downsampler(registry.e(), resources.displayMetrics, bitmapPool, arrayPool)
            val byteBufferBitmapDecoder: bitmapdecode.BitmapResourceDecoder
            val streamBitmapDecoder: bitmapdecode.BitmapResourceDecoder
            // The ImageDecoder-based bitmap decoders are used only on API 28 and later, and only
            // when the experiments map holds the key class named here. Otherwise both decoders are
            // built on the Downsampler.
            if (sdk >= 28 && (experiments.experiments as Map<*, *>).containsKey(com.bumptech.glide.c_2::class.java)) {
                streamBitmapDecoder = bitmapdecode.ImageDecoderBitmapDecoder(1)
                byteBufferBitmapDecoder = bitmapdecode.ImageDecoderBitmapDecoder(0)
            } else {
                byteBufferBitmapDecoder = bitmapdecode.DownsamplerDecoder(downsampler, 0)
                streamBitmapDecoder = bitmapdecode.WrappedBitmapDecoder(downsampler, 2, arrayPool)
            }
            // Animated drawable decoding for streams and byte buffers is added only on API 28 and
            // later.
            if (sdk >= 28) {
                registry.d("Animation", InputStream::class.java, Drawable::class.java,
                    animated.AnimatedDrawableDecoder(animated.AnimatedImageDecoder(parsers, 1, arrayPool), 1))
                registry.d("Animation", ByteBuffer::class.java, Drawable::class.java,
                    animated.AnimatedDrawableDecoder(animated.AnimatedImageDecoder(parsers, 1, arrayPool), 0))
            }
            val resourceDrawableDecoder = animated.ResourceDrawableDecoder(applicationContext)
            val bitmapEncoder = bitmapdecode.BitmapEncoder(arrayPool)
            val bitmapBytesTranscoder = foundation.BitmapBytesTranscoder(2)
            val gifBytesTranscoder = graphics.GifBytesTranscoder(1)
            val contentResolver = applicationContext.contentResolver
            registry.b(ByteBuffer::class.java, loaders.ModelLoaderFactories(5))
            registry.b(InputStream::class.java, loaders.LoaderFactory(21, arrayPool))
            registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
            // Build.FINGERPRINT is "robolectric" under Robolectric, where the ParcelFileDescriptor
            // decoders and the related registration below are left out.
            val fingerprint = Build.FINGERPRINT
            if ("robolectric" != fingerprint) {
                registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java,
                    bitmapdecode.DownsamplerDecoder(downsampler, 1))
            }
            registry.d("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java,
                bitmapdecode.VideoFrameDecoder(bitmapPool, initializers.FrameInitializer(26)))
            registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, videoDecoder)
            val unitFactory = loaders.ModelLoaderFactories.UNIT
            registry.a(Bitmap::class.java, Bitmap::class.java, unitFactory)
            registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, animated.UnitDecoder(2))
            registry.c(Bitmap::class.java, bitmapEncoder)
            registry.d("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java,
                bitmapdecode.WrappedBitmapDecoder(resources, byteBufferBitmapDecoder))
            registry.d("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java,
                bitmapdecode.WrappedBitmapDecoder(resources, streamBitmapDecoder))
            registry.d("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java,
                bitmapdecode.WrappedBitmapDecoder(resources, videoDecoder))
            registry.c(BitmapDrawable::class.java, work.DrawableEncoder(bitmapPool, 27, bitmapEncoder))
            registry.d("Animation", InputStream::class.java, gif.GifDrawable::class.java,
                gif.StreamGifDecoder(parsers, byteBufferGifDecoder, arrayPool))
            registry.d("Animation", ByteBuffer::class.java, gif.GifDrawable::class.java, byteBufferGifDecoder)
            registry.c(gif.GifDrawable::class.java, encoders.GifDrawableEncoder(1))
            registry.a(gifdecoder.GifDecoder::class.java, gifdecoder.GifDecoder::class.java, unitFactory)
            registry.d("Bitmap", gifdecoder.GifDecoder::class.java, Bitmap::class.java, gif.GifFrameDecoder(bitmapPool))
            registry.d("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
            registry.d("legacy_append", Uri::class.java, Bitmap::class.java,
                bitmapdecode.WrappedBitmapDecoder(resourceDrawableDecoder, 1, bitmapPool))
            registry.h(com.bumptech.glide.load.data.h_2(2))
            registry.a(File::class.java, ByteBuffer::class.java, loaders.ModelLoaderFactories(6))
            registry.a(File::class.java, InputStream::class.java, loaders.FileLoaderFactory(loaders.ModelLoaderFactories(9)))
            registry.d("legacy_append", File::class.java, File::class.java, animated.UnitDecoder(1))
            registry.a(File::class.java, ParcelFileDescriptor::class.java,
                loaders.FileLoaderFactory(loaders.ModelLoaderFactories(8)))
            registry.a(File::class.java, File::class.java, unitFactory)
            registry.h(com.bumptech.glide.load.data.m_2(arrayPool))
            if ("robolectric" != fingerprint) {
                registry.h(com.bumptech.glide.load.data.h_2(1))
            }
            val context = applicationContext
            val streamResourceFactory = resloaders.ResourceLoaderFactory(context, 4)
            val assetResourceFactory = resloaders.ResourceLoaderFactory(context, 3)
            val drawableResourceFactory = assetloaders.ContextLoaderFactory(context, 2)
            // Both int and Integer are registered, because a resource id model may reach the
            // registry as a primitive or boxed.
            val intType = java.lang.Integer.TYPE
            val integerType = Int::class.javaObjectType
            registry.a(intType, InputStream::class.java, streamResourceFactory)
            registry.a(integerType, InputStream::class.java, streamResourceFactory)
            registry.a(intType, AssetFileDescriptor::class.java, assetResourceFactory)
            registry.a(integerType, AssetFileDescriptor::class.java, assetResourceFactory)
            registry.a(intType, Drawable::class.java, drawableResourceFactory)
            registry.a(integerType, Drawable::class.java, drawableResourceFactory)
            registry.a(Uri::class.java, InputStream::class.java, resloaders.ResourceLoaderFactory(context, 5))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, assetloaders.ContextLoaderFactory(context, 4))
            val uriTranscoder = graphics.ResourceTranscoder(resources, 3)
            val assetTranscoder = graphics.ResourceTranscoder(resources, 2)
            val resourceStreamFactory = loaders.LoaderFactory(20, resources)
            registry.a(integerType, Uri::class.java, uriTranscoder)
            registry.a(intType, Uri::class.java, uriTranscoder)
            registry.a(integerType, AssetFileDescriptor::class.java, assetTranscoder)
            registry.a(intType, AssetFileDescriptor::class.java, assetTranscoder)
            registry.a(integerType, InputStream::class.java, resourceStreamFactory)
            registry.a(intType, InputStream::class.java, resourceStreamFactory)
            registry.a(String::class.java, InputStream::class.java, loaders.LoaderFactory(19))
            registry.a(Uri::class.java, InputStream::class.java, loaders.LoaderFactory(19))
            registry.a(String::class.java, InputStream::class.java, loaders.ModelLoaderFactories(13))
            registry.a(String::class.java, ParcelFileDescriptor::class.java, loaders.ModelLoaderFactories(12))
            registry.a(String::class.java, AssetFileDescriptor::class.java, loaders.ModelLoaderFactories(11))
            registry.a(Uri::class.java, InputStream::class.java, assets.AssetLoaderFactory(19, context.assets))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, loaders.LoaderFactory(18, context.assets))
            registry.a(Uri::class.java, InputStream::class.java, assetloaders.ContextLoaderFactory(context, 5))
            registry.a(Uri::class.java, InputStream::class.java, resloaders.ResourceLoaderFactory(context, 6))
            if (sdk >= 29) {
                registry.a(Uri::class.java, InputStream::class.java,
                    mediastore.MediaStoreLoaderFactory(context, InputStream::class.java))
                registry.a(Uri::class.java, ParcelFileDescriptor::class.java,
                    mediastore.MediaStoreLoaderFactory(context, ParcelFileDescriptor::class.java))
            }
            val resolver = contentResolver
            registry.a(Uri::class.java, InputStream::class.java, loaders.UriLoaderFactory(resolver, 1))
            registry.a(Uri::class.java, ParcelFileDescriptor::class.java, loaders.LoaderFactory(22, resolver))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, loaders.UriLoaderFactory(resolver, 0))
            registry.a(Uri::class.java, InputStream::class.java, loaders.ModelLoaderFactories(14))
            registry.a(URL::class.java, InputStream::class.java, urlloaders.UrlLoaderFactory(14))
            registry.a(Uri::class.java, File::class.java, assetloaders.ContextLoaderFactory(context, 3))
            registry.a(loaders.GlideUrl::class.java, InputStream::class.java, assets.AssetLoaderFactory(21))
            val byteArrayType = ByteArray::class.java
            registry.a(byteArrayType, ByteBuffer::class.java, loaders.ModelLoaderFactories(2))
            registry.a(byteArrayType, InputStream::class.java, loaders.ModelLoaderFactories(4))
            registry.a(Uri::class.java, Uri::class.java, unitFactory)
            registry.a(Drawable::class.java, Drawable::class.java, unitFactory)
            registry.d("legacy_append", Drawable::class.java, Drawable::class.java, animated.UnitDecoder(0))
            registry.i(Bitmap::class.java, BitmapDrawable::class.java, graphics.ResourceTranscoder(resources, 0))
            registry.i(Bitmap::class.java, byteArrayType, bitmapBytesTranscoder)
            registry.i(Drawable::class.java, byteArrayType,
                work.DrawableBytesTranscoder(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder, 4))
            registry.i(gif.GifDrawable::class.java, byteArrayType, gifBytesTranscoder)
            val byteBufferVideoDecoder = bitmapdecode.VideoFrameDecoder(bitmapPool, initializers.ByteBufferFrameInitializer(26))
            registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferVideoDecoder)
            registry.d("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
                bitmapdecode.WrappedBitmapDecoder(resources, byteBufferVideoDecoder))
            val iterator = modules.iterator()
            if (iterator.hasNext()) {
                iterator.next()!!.javaClass
                throw ClassCastException()
            }
            return registry
        }

        /**
         * Returns a Handler whose messages are asynchronous. API 28 and later have a public
         * factory for this. Older versions reach the hidden Handler(Looper, Callback, boolean)
         * constructor through reflection, and fall back to a plain synchronous Handler when that
         * fails.
         */
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return handlers.HandlerApi28.createAsync(looper)
            }
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
                )
                return constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the constructor is unwrapped. Runtime exceptions and
                // errors are rethrown as they are; anything else is wrapped in RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                if (cause is Error) throw cause
                throw RuntimeException(cause)
            }
            return Handler(looper)
        }

        /**
         * Counts how many tracks of the selection are excluded right now. The clock is read once
         * so every track is judged against the same instant.
         */
        @JvmStatic
        fun countPlayableItems(selection: trackselection.TrackSelection): loadpolicy.FallbackOptions {
            val nowMs = SystemClock.elapsedRealtime()
            val length = selection.length()
            var excluded = 0
            for (index in 0 until length) {
                if (selection.isTrackExcluded(index, nowMs)) {
                    excluded++
                }
            }
            return loadpolicy.FallbackOptions(1, 0, length, excluded)
        }

        /**
         * Kotlin lists an inner class's own type arguments first and its owner's after them. For
         * Outer<A>.Inner<B> the arguments are [B, A]: Inner takes the first typeParameters.size
         * (1), and Outer recursively gets the rest, [A].
         */
        @JvmStatic
        fun parameterizedType(rawType: Class<*>, args: List<KTypeProjection>): ParameterizedTypeImpl {
            // A top-level class has no owner, so every argument belongs to it.
            val ownerClass = rawType.declaringClass
                ?: return ParameterizedTypeImpl(rawType, null, args.map { javaTypeOfProjection(it) })
            // A static nested class does not capture the owner's type parameters, so every
            // argument belongs to it and the owner is recorded only as a raw class.
            if (Modifier.isStatic(rawType.modifiers)) {
                return ParameterizedTypeImpl(rawType, ownerClass, args.map { javaTypeOfProjection(it) })
            }
            val count = rawType.typeParameters.size
            val owner = parameterizedType(ownerClass, args.subList(count, args.size))
            return ParameterizedTypeImpl(rawType, owner, args.subList(0, count).map { javaTypeOfProjection(it) })
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * Builds the union of classifier names over all scopes. If any scope cannot list its
         * names, the result is null instead of a partial set. No scopes gives an empty set.
         */
        @JvmStatic
        fun collectNamesOrNull(scopes: Iterable<descriptors.MemberScope>): HashSet<Any?>? {
            var set: HashSet<Any?>? = HashSet()
            for (scope in scopes) {
                val names = scope.classifierNames() as Iterable<Any?>?
                if (names == null) {
                    // One unknown scope makes the whole answer unknown, so the loop stops here.
                    set = null
                    break
                }
                set!!.addAll(names)
            }
            return set
        }

        /**
         * Returns null when mediaId is not the current item. A null mediaId matches only when
         * there is no current item or its id is null. Playing takes precedence over paused, and
         * anything else counts as stopped.
         */
        @JvmStatic
        fun playbackStateOf(player: androidx.media3.common.Player, mediaId: String?): org.jw.jwlanguage.service.audio.AudioServiceState? {
            val basePlayer = player
            val item = basePlayer.currentMediaItem
            if (mediaId == item?.mediaId) {
                return if (basePlayer.isPlaying) {
                    org.jw.jwlanguage.service.audio.AudioServiceState.PLAYING
                } else if (isPaused(player)) {
                    org.jw.jwlanguage.service.audio.AudioServiceState.PAUSED
                } else {
                    org.jw.jwlanguage.service.audio.AudioServiceState.STOPPED
                }
            }
            return null
        }

        /**
         * Resolves one projection to a Java type argument. A star projection becomes the shared
         * STAR wildcard, and every bound is boxed because Java type arguments cannot be primitive.
         */
        @JvmStatic
        fun javaTypeOfProjection(projection: KTypeProjection): Type {
            val variance = projection.variance ?: return WildcardTypeImpl.STAR
            val type = projection.type!!
            return when (variance) {
                KVariance.INVARIANT -> computeJavaType(type, true)
                KVariance.IN -> WildcardTypeImpl(null, computeJavaType(type, true))
                KVariance.OUT -> WildcardTypeImpl(computeJavaType(type, true), null)
            }
        }

        /**
         * Builds the icon on first use and caches it in the companion field. The cache has no
         * lock, so concurrent first calls may each build an icon, and the last write is kept.
         */
        @JvmStatic
        fun photoLibraryIcon(): vector.VectorIcon {
            val cached = cachedPhotoLibraryIcon
            if (cached != null) {
                return cached
            }
            // The path coordinates below are in a 24 x 24 viewport.
            val builder = vector.VectorIconBuilder("Filled.PhotoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = vector.VectorDefaults.defaultFillType
            val fill = paint.SolidFill(paint.Colors.black)
            val path = graphics.PathBuilder(5)
            path.moveTo(22.0f, 16.0f)
            path.lineTo(22.0f, 4.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.lineTo(8.0f, 2.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(12.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(12.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.close()
            path.moveTo(11.0f, 12.0f)
            path.lineToRelative(2.03f, 2.71f)
            path.lineTo(16.0f, 11.0f)
            path.lineToRelative(4.0f, 5.0f)
            path.lineTo(8.0f, 16.0f)
            path.lineToRelative(3.0f, -4.0f)
            path.close()
            path.moveTo(2.0f, 6.0f)
            path.verticalLineToRelative(14.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(14.0f)
            path.verticalLineToRelative(-2.0f)
            path.lineTo(4.0f, 20.0f)
            path.lineTo(4.0f, 6.0f)
            path.lineTo(2.0f, 6.0f)
            path.close()
            vector.VectorIconBuilder.addPath(builder, path.nodes, fill)
            val icon = builder.build()
            cachedPhotoLibraryIcon = icon
            return icon
        }

        /**
         * Only the ".zip" suffix and the file's existence are checked, not its contents. A failure
         * throws IllegalArgumentException through require.
         */
        @JvmStatic
        fun requireZipFile(name: String): File {
            require(name.endsWith(".zip")) { "Zip file has the wrong file extension: $name" }
            val f = File(name)
            require(f.exists()) { "No zip file exists at: ${f.absolutePath}" }
            return f
        }

        /**
         * Installs one staged JSON content file by passing its text and version to `installer`,
         * and records the outcome in the cms file table. It returns true when the file already has
         * a terminal status or the installer reports success. It returns false on a failed
         * precondition, a false installer result, or any exception outside the installer.
         */
        @JvmStatic
        fun installJsonFile(
            file: CmsFile,
            publicationDatabase: SQLiteDatabase,
            transactionMode: app.db.sqlite.TransactionMode,
            installer: (Any?, Any?) -> Any?
        ): Boolean {
            val fileId = file.id
            val pathsLazy = assetloaders.AppGlobals.inject(files.StoragePaths::class.java, null, 6)
            val name = file.logName()
            var success = true
            // A file that already has a terminal status counts as done and is reported as success,
            // so running the install again over the same files does not touch them.
            if (file.hasTerminalStatus()) {
                AppLogger.debug("Aborting because file $name already has a status of ${file.status}")
                return true
            }
            // Only a READY_FOR_INSTALL file is looked for on disk. Any other status counts as not
            // staged, even if a file sits at the staging path.
            val staged = if (FileStatus.READY_FOR_INSTALL == file.status) {
                val path = (cms.CmsFilePaths.paths(CmsFile.Companion) as files.StoragePathsImpl).stagingPath(file)
                File(path).isFile
            } else {
                false
            }
            if (!staged) {
                AppLogger.warn("Aborting because file $name is not in the staging directory")
                return false
            }
            if (file.fileType != cms.CmsFileType.JSON) {
                AppLogger.warn("Aborting because file $name does not have a type of JSON")
                return false
            }
            val version = file.versionNumber
            // A null or blank version is rejected before anything is written, so such a file keeps
            // its current status.
            if (version == null || version.isBlank()) {
                AppLogger.error("Aborting because file $name has an invalid content version of $version")
                return false
            }
            // In CREATE_ONE_NEW_TX_PER_FILE mode this method opens, commits and ends its own
            // transaction. In any other mode it never calls setTransactionSuccessful or
            // endTransaction, and the caller owns whatever transaction is open.
            val transactionPerFile = transactionMode == app.db.sqlite.TransactionMode.CREATE_ONE_NEW_TX_PER_FILE
            val dao = workimpl.AppAccessors.cmsFileDao(publicationDatabase, false)
            val stagingPath = (pathsLazy.value as files.StoragePathsImpl).stagingPath(file)
            // Set once the install attempt has finished or failed with an Exception; only then may the staged file be removed.
            var cleanupStaged = false
            try {
                var failure: Exception? = null
                var startNanos = 0L
                var status: FileStatus? = null
                try {
                    startNanos = System.nanoTime()
                    // The matching endTransaction is in the outer finally, so it runs on every
                    // exit path once this branch was taken.
                    if (transactionPerFile) {
                        transactions.Transactions.begin(publicationDatabase)
                    }
                    val stagedFile = File(stagingPath)
                    // INSTALLING is written before the file is read. In per-file mode it only
                    // becomes durable together with the final status.
                    dao.updateStatus("INSTALLING", listOf(fileId))
                    // An exception from the installer or from reading the file becomes ERROR here,
                    // so it still reaches the final status update below. Only failures outside
                    // this inner try (begin, the INSTALLING update) skip that update.
                    status = try {
                        val charset = Charset.defaultCharset()
                        // The installer gets the whole file as one string, decoded with the
                        // platform default charset, plus the version string. It must return a
                        // Boolean; any other result throws here and is turned into ERROR.
                        if (installer(fileio.FileOps.readText(stagedFile, charset), version) as Boolean) {
                            FileStatus.INSTALLED
                        } else {
                            FileStatus.ERROR
                        }
                    } catch (e: Exception) {
                        AppLogger.error(e)
                        FileStatus.ERROR
                    }
                } catch (e: Exception) {
                    success = false
                    failure = e
                }
                // Reached whether or not the outer attempt threw, so the finally block may
                // consider removing the staged file.
                cleanupStaged = true
                if (failure == null) {
                    if (status != FileStatus.INSTALLED) {
                        success = false
                    }
                    try {
                        // status is non-null here: a null failure means the inner try ran to the
                        // end and assigned it.
                        dao.updateStatus(status!!.value, listOf(fileId))
                        // Commit happens only for INSTALLED. In per-file mode an ERROR outcome is
                        // rolled back by endTransaction, so neither INSTALLING nor ERROR is kept
                        // in the table.
                        if (success && transactionPerFile) {
                            publicationDatabase.setTransactionSuccessful()
                        }
                        // Nanoseconds to milliseconds. For example, 2,500,000 ns gives 2.5, logged
                        // as 2 ms.
                        val elapsedMs = (System.nanoTime() - startNanos) / 1E06
                        AppLogger.debug("Took ${elapsedMs.toInt()}ms to install $name which finished with status $status")
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Any exception from begin, the INSTALLING update, the final update or the commit
                // is logged and returns false.
                if (failure != null) {
                    AppLogger.error(failure)
                    return false
                }
                return success
            } finally {
                if (transactionPerFile) {
                    publicationDatabase.endTransaction()
                }
                // The staged file is deleted only after a successful install. On any failure it
                // stays in the staging directory.
                if (cleanupStaged && success) {
                    fileio.FileOps.delete(File(stagingPath))
                }
            }
        }

        @JvmStatic
        fun isPaused(player: androidx.media3.common.Player): Boolean {
            if (!player.isPlaying) {
                val impl = player
                // State 3 is ExoPlayer's ready state. Paused means ready but not set to play when
                // ready; buffering and ended never count as paused.
                if (impl.playbackState == 3 && !impl.playWhenReady) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun unitScale(): density.ScreenDensityImpl {
            return density.ScreenDensityImpl(1.0f, 1.0f)
        }

        /**
         * The block is created but not started. It first runs when the iterator is advanced, and
         * the iterator serves as both the receiver and the completion.
         */
        @JvmStatic
        fun buildIterator(block: suspend sequences.BuilderIterator.() -> Unit): sequences.BuilderIterator {
            val iterator = sequences.BuilderIterator()
            iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
            return iterator
        }

        @JvmStatic
        fun emptyState(
            primaryLanguageLocalizedStrings: LocalizedStrings,
            message: String?,
            emptyStateTopic: topics.EmptyStateTopic,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1075386036)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(primaryLanguageLocalizedStrings)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(message)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changed(emptyStateTopic)) 256 else 128
            }
            // 0x2db selects bit 0 and the low bits of the three parameter slots. 146 (2 + 16 +
            // 128) means all three are unchanged.
            if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                screen.ScreenHost.appSurface(false,
                    ComposableLambdas.rememberLambda(-1716587486,
                        foundation.EmptyStateContent(message, primaryLanguageLocalizedStrings, emptyStateTopic, 13), composer),
                    composer, 48)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = composelambda.ArgsRestarter(primaryLanguageLocalizedStrings, message, emptyStateTopic, changed, 4)
            }
        }

        /**
         * Expected load failures are never reported. A missing file is reported only when a uri is
         * known, and every other error is reported.
         */
        @JvmStatic
        fun shouldReportLoadError(e: Throwable, uri: Uri?): Boolean {
            return e !is imageerrors.ExpectedLoadException && (e !is FileNotFoundException || uri != null)
        }

        /**
         * Lays out a titled switch row with a constraint layout. onCheckedChange is kept as given,
         * so callers must not wrap it anew on every pass.
         */
        @JvmStatic
        fun switchSettingRow(title: String, checked: Boolean, onCheckedChange: (Any?) -> Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(226365587)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(title)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changedBoolean(checked)) 32 else 16
            }
            val flags = if ((changed and 0x380) == 0) dirty or (if (composer.changedInstance(onCheckedChange)) 256 else 128) else dirty
            if ((flags and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val fill = androidx.compose.ui.Modifier.fillMaxWidth()
                composer.startReplaceableGroup(-2033384074)
                animation.AnimationSpecs.defaultSpec(0, 0, null, 7)
                composer.startReplaceableGroup(-270254335)
                composer.endGroup(false)
                val screenDensity = composer.consume(platform.CompositionLocals.localDensity) as density.ScreenDensity
                composer.startReplaceableGroup(-492369756)
                val rememberedMeasurer = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val measurerValue = if (rememberedMeasurer === empty) constraints.ConstraintRemember.measurer(screenDensity, composer) else rememberedMeasurer
                composer.endGroup(false)
                val measurer = measurerValue as constraints.Measurer
                composer.startReplaceableGroup(-492369756)
                val rememberedScope = composer.rememberedValue()
                val scopeValue = if (rememberedScope === empty) constraints.ConstraintRemember.constraintSet(composer) else rememberedScope
                composer.endGroup(false)
                val layoutScope = scopeValue as constraints.LayoutScope
                composer.startReplaceableGroup(-492369756)
                var remeasureValue = composer.rememberedValue()
                // The remeasure flag uses structural equality, so writing the same value again
                // causes no remeasure.
                if (remeasureValue === empty) {
                    remeasureValue = Snapshots.mutableStateOf(false, Sentinel.STRUCTURAL_EQUALITY)
                    composer.updateRememberedValue(remeasureValue)
                }
                composer.endGroup(false)
                val remeasureRequested = remeasureValue as MutableValue
                composer.startReplaceableGroup(-492369756)
                val rememberedSource = composer.rememberedValue()
                val sourceValue = if (rememberedSource === empty) constraints.ConstraintRemember.layoutScope(layoutScope, composer) else rememberedSource
                composer.endGroup(false)
                val compositionSource = sourceValue as constraints.CompositionSource
                composer.startReplaceableGroup(-492369756)
                var trackerValue = composer.rememberedValue()
                // The tracker uses a never-equal policy, so every write of Unit invalidates its
                // readers, even though the value never differs.
                if (trackerValue === empty) {
                    trackerValue = Snapshots.mutableStateOf(Unit, Sentinel.NEVER_EQUAL)
                    composer.updateRememberedValue(trackerValue)
                }
                composer.endGroup(false)
                val contentTracker = trackerValue as MutableValue
                val measurePolicy = shared.MeasurePolicyBlock(contentTracker, measurer, compositionSource, remeasureRequested, 10)
                val onInvalidate = shared.InvalidationBlock(remeasureRequested, compositionSource, 10)
                constraintlayout.ConstraintLayoutHost.layout(
                    semantics.Semantics.semantics(fill, false, shared.SemanticsBlock(measurer, 10)),
                    ComposableLambdas.rememberBlock(composer,
                        settings.SwitchRowContent(contentTracker, layoutScope, onInvalidate, title, flags, checked, onCheckedChange)),
                    measurePolicy, composer, 48)
                composer.endGroup(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.ToggleRestarter(title, checked, onCheckedChange, changed, 5)
            }
        }

        /**
         * Parameters: modifier in slot 0, strings in slot 1, onClick in slot 2, color in slot 3.
         * Bit 3 of `defaults` (8) means the caller did not pass a color, so the theme accent is
         * used.
         */
        @JvmStatic
        fun createBackupButton(
            modifier: modifier.UiModifier?,
            primaryLanguageLocalizedStrings: LocalizedStrings,
            onClick: () -> Any?,
            color: Long,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(1945997292)
            var tint = color
            // The modifier is never compared. Or-ing 6 into its slot keeps it from blocking the
            // skip test.
            var dirty = changed or 6
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(primaryLanguageLocalizedStrings)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changedInstance(onClick)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                // A defaulted color counts as unchanged (1024), because its real value is only
                // known once it is read from the theme below.
                dirty = dirty or if ((defaults and 8) == 0 && composer.changedLong(tint)) 2048 else 1024
            }
            val actualModifier: modifier.UiModifier?
            if ((dirty and 0x16db) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                actualModifier = modifier
            } else {
                composer.startDefaults()
                // Bit 0 of `changed`, while defaults are still valid, means the defaults were
                // computed on an earlier pass. They are skipped here, and a defaulted color's slot
                // is cleared.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirty = if ((defaults and 8) != 0) dirty and 0x1c00.inv() else dirty
                    actualModifier = modifier
                } else {
                    val defaultModifier = EmptyModifier.INSTANCE
                    if ((defaults and 8) != 0) {
                        composer.startReplaceGroup(43026078)
                        // A defaulted color is read from the theme. Its slot is cleared so the
                        // callee compares it itself.
                        tint = AppTheme.colors(composer).accent
                        composer.endGroup(false)
                        dirty = dirty and 0x1c00.inv()
                    }
                    actualModifier = defaultModifier
                }
                composer.endDefaults()
                // The flags are moved to the positions of the arguments below. Color moves from
                // slot 3 to slot 2 (1024 >> 3 = 128) and onClick from slot 2 to slot 4 (256 << 6 =
                // 16384). The icon slot is fixed at 0x30, and the title, which is derived from
                // strings, gets no flags.
                com.bumptech.glide.c_2.i(actualModifier, theme.AppIcons.backup, tint,
                    primaryLanguageLocalizedStrings.get(StringKey.BACKUP_CREATE_BACKUP_TITLE), onClick, composer,
                    (dirty and 0xe) or 0x30 or ((dirty shr 3) and 0x380) or ((dirty shl 6) and 0xe000), 0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = material.IconActionRestarter(actualModifier, primaryLanguageLocalizedStrings, onClick, tint, changed, defaults)
            }
        }

        /**
         * Wires the view model's one-off events and back handling to the hosting activity, then
         * shows loading, empty or document content based on the collected state.
         */
        @JvmStatic
        fun phraseDocumentScreen(viewModel: app.content.PhraseDocumentViewModel, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1517212174)
            val componentActivity = workimpl.AppAccessors.findActivity(composer.consume(AndroidCompositionLocals_androidKt.b) as Context)
            // Without a HostActivity no observers or back callback are registered, and the window
            // size stays null.
            val activity = componentActivity as? host.HostActivity
            if (activity != null) {
                val snackbarEvents = viewModel.snackbarEvents.value as androidx.lifecycle.D_2
                val snackbarObserver = shared.ActivityObserver(activity, 12)
                snackbarEvents.e(activity, shared.LiveDataObserver(2, snackbarObserver))
                val toastEvents = viewModel.toastEvents.value as androidx.lifecycle.D_2
                val toastObserver = shared.ActivityObserver(activity, 13)
                toastEvents.e(activity, shared.LiveDataObserver(2, toastObserver))
                val shareEvents = viewModel.shareEvents.value as androidx.lifecycle.D_2
                val shareObserver = shared.ActivityObserver(activity, 14)
                shareEvents.e(activity, shared.LiveDataObserver(2, shareObserver))
                val copyEvents = viewModel.copyEvents.value as androidx.lifecycle.D_2
                val copyObserver = shared.ActivityObserver(activity, 15)
                copyEvents.e(activity, shared.LiveDataObserver(2, copyObserver))
                val navigationEvents = viewModel.navigationEvents.value as androidx.lifecycle.D_2
                val navigationObserver = shared.ActivityObserver(activity, 16)
                navigationEvents.e(activity, shared.LiveDataObserver(2, navigationObserver))
                activity.backDispatcher().addCallback(activity, phrase.BackPressCallback(1, viewModel))
            }
            composer.startReplaceGroup(-2068904333)
            val windowSize = if (activity == null) null else screen.WindowSize.calculate(activity, composer)
            var sizeValue = ComposeOutlines.switchGroup(composer, false, -2068902900)
            val empty = ComposerConstants.EMPTY
            // The window size state is created once from the first calculation. Later sizes arrive
            // only through the setter passed to observe below.
            if (sizeValue === empty) {
                sizeValue = Snapshots.mutableStateOf(windowSize, Sentinel.STRUCTURAL_EQUALITY)
                composer.updateRememberedValue(sizeValue)
            }
            val windowSizeState = sizeValue as MutableValue
            composer.endGroup(false)
            composer.startReplaceGroup(-2068900710)
            if (activity != null) {
                val tracker = assetloaders.AppGlobals.get(files.TrackingService::class.java, null, null, 6) as files.TrackingService
                val backgroundDispatcher = dispatch.DispatcherRefs.background
                val mainDispatcher = coroutinescope.MainDispatcherRefs.main
                composer.startReplaceGroup(-2068892719)
                var setterValue = composer.rememberedValue()
                if (setterValue === empty) {
                    setterValue = shared.WindowSizeSetter(windowSizeState, 3)
                    composer.updateRememberedValue(setterValue)
                }
                val onWindowSizeChanged = setterValue as (Any?) -> Any?
                composer.endGroup(false)
                screen.WindowSize.observe(activity, mainDispatcher, "PhraseDocumentScreen", false, onWindowSizeChanged, composer, 221640)
            }
            composer.endGroup(false)
            val state = collectStateFlow(viewModel.documentState.value as flows.ValueStateFlow, composer).value as phrase.PhraseDocumentState
            // Each state has its own group key, so switching states replaces the whole subtree. An
            // unknown state renders an empty group.
            if (state is phrase.PhraseLoading) {
                composer.startReplaceGroup(-854686875)
                workimpl.AppAccessors.loadingIndicator(0, composer)
                composer.endGroup(false)
            } else if (state is phrase.PhraseEmpty) {
                composer.startReplaceGroup(-854535843)
                emptyState(state.strings, state.message, state.topic, composer, 0)
                composer.endGroup(false)
            } else if (state is phrase.PhraseDocumentLoaded) {
                composer.startReplaceGroup(-854133556)
                val holder = composer.rememberedValue()
                // The coroutine scope is remembered with the composition, so it survives
                // recomposition.
                val coroutineScope = (if (holder === empty) animation.ScopeSupport.rememberScopeHolder(Snapshots.createCompositionScope(composer), composer) else holder) as composeruntime.ScopeHolder
                val scope = coroutineScope.scope
                phraseDocumentContent(state,
                    phrase.PhraseDocumentCallbacks(
                        shared.ActivityAction(activity, 5),
                        actions.ScopedAction(viewModel, scope, activity, 9),
                        viewModel::onDownloadRequested,
                        viewModel::onStartLearningActivity,
                        viewModel::onElementTapped,
                        viewModel::onAddElementIdToUserCollection,
                        viewModel::onCopyElement,
                        viewModel::onElementSelected,
                        viewModel::toggleSelectionMode,
                        viewModel::onSelectAll,
                        viewModel::onAddSelectedElementsToUserCollection,
                        viewModel::onCopySelectedElements,
                        modal.ModalCallbacks(
                            viewModel::onSnackbarAction,
                            phrase.ModalDismissAction(viewModel, 0),
                            viewModel::onDismissConfirmationWithPositiveAnswer,
                            viewModel::onDismissConfirmationWithNegativeAnswer,
                            phrase.ModalDismissAction(viewModel, 1)
                        )
                    ),
                    windowSizeState.value as screen.WindowSize?, composer, 0)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-852100731)
                composer.endGroup(false)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = actions.ScreenRestarter(viewModel, changed, 10)
            }
        }

        @JvmStatic
        fun phraseDocumentContent(
            state: phrase.PhraseDocumentLoaded,
            callbacks: phrase.PhraseDocumentCallbacks,
            windowSize: screen.WindowSize?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1992271643)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(state)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(callbacks)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changed(windowSize)) 256 else 128
            }
            if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val holder = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val scope = ((if (holder === empty) animation.ScopeSupport.rememberScopeHolder(Snapshots.createCompositionScope(composer), composer) else holder) as composeruntime.ScopeHolder).scope
                val sheetState = androidx.compose.material.a_2.c(3078, 6, composer, true)
                composer.startReplaceGroup(-1060441331)
                var sheetValue = composer.rememberedValue()
                val policy = Sentinel.STRUCTURAL_EQUALITY
                if (sheetValue === empty) {
                    sheetValue = Snapshots.mutableStateOf(null, policy)
                    composer.updateRememberedValue(sheetValue)
                }
                val sheet = sheetValue as MutableValue
                composer.endGroup(false)
                composer.startReplaceGroup(-1060418881)
                // While a sheet value is set, the effect keyed here uses the remembered scope to
                // act on the sheet state.
                if (sheet.value as phrase.PhraseSheet? != null) {
                    android.support.v4.media.session.b_2.a(false, phrase.ScopedSheetAction(scope, sheetState, sheet, 3), composer, 0, 1)
                }
                composer.endGroup(false)
                screen.ScreenHost.bottomSheetHost(scope, sheetState, shared.SheetDismissEffect(sheet, callbacks, sheetState, null, 1), composer, 584)
                composer.startReplaceGroup(-1060387826)
                var selectionValue = composer.rememberedValue()
                if (selectionValue === empty) {
                    selectionValue = Snapshots.mutableStateOf(false, policy)
                    composer.updateRememberedValue(selectionValue)
                }
                val selectionMode = selectionValue as MutableValue
                var pendingValue = ComposeOutlines.switchGroup(composer, false, -1060382154)
                if (pendingValue === empty) {
                    pendingValue = Snapshots.mutableStateOf(null, policy)
                    composer.updateRememberedValue(pendingValue)
                }
                val pending = pendingValue as MutableValue
                composer.endGroup(false)
                screen.ScreenHost.appSurface(false,
                    ComposableLambdas.rememberLambda(-653443145,
                        phrase.DocumentBody(sheetState, state, callbacks, selectionMode, windowSize, sheet, scope, pending, 0), composer),
                    composer, 48)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = shared.GroupRestarter(state, callbacks, windowSize, changed, 9)
            }
        }

        /**
         * The hide animation finishes before the content is cleared, so the sheet is never emptied
         * while still showing. onHidden runs last.
         */
        @JvmStatic
        suspend fun hideSheetAndClear(sheetState: material.SheetState, sheet: MutableValue, onHidden: () -> Any?) {
            sheetState.hide()
            sheet.value = null
            onHidden()
        }

        /**
         * Pauses the item if it is playing, or resumes it if it is paused, and returns true.
         * Returns false and changes nothing when mediaId is not the current item or the player is
         * stopped.
         */
        @JvmStatic
        fun togglePlayback(player: androidx.media3.common.Player, mediaId: String?): Boolean {
            return when (playbackStateOf(player, mediaId)) {
                org.jw.jwlanguage.service.audio.AudioServiceState.PLAYING -> {
                    player.pause()
                    true
                }
                org.jw.jwlanguage.service.audio.AudioServiceState.PAUSED -> {
                    player.play()
                    true
                }
                else -> false
            }
        }

        /**
         * Works the same way as phraseDocumentScreen, with picture state, its own observers and
         * the extra display-without-text callback.
         */
        @JvmStatic
        fun pictureDocumentScreen(viewModel: app.pictures.PictureDocumentViewModel, composer: Composer, changed: Int) {
            composer.startRestartGroup(-165432730)
            val componentActivity = workimpl.AppAccessors.findActivity(composer.consume(AndroidCompositionLocals_androidKt.b) as Context)
            val activity = componentActivity as? host.HostActivity
            if (activity != null) {
                val snackbarEvents = viewModel.snackbarEvents.value as androidx.lifecycle.D_2
                val snackbarObserver = shared.ActivityObserver(activity, 26)
                snackbarEvents.e(activity, shared.LiveDataObserver(4, snackbarObserver))
                val toastEvents = viewModel.toastEvents.value as androidx.lifecycle.D_2
                val toastObserver = shared.ActivityObserver(activity, 27)
                toastEvents.e(activity, shared.LiveDataObserver(4, toastObserver))
                val shareEvents = viewModel.shareEvents.value as androidx.lifecycle.D_2
                val shareObserver = shared.ActivityObserver(activity, 28)
                shareEvents.e(activity, shared.LiveDataObserver(4, shareObserver))
                val copyEvents = viewModel.copyEvents.value as androidx.lifecycle.D_2
                val copyObserver = shared.ActivityObserver(activity, 29)
                copyEvents.e(activity, shared.LiveDataObserver(4, copyObserver))
                val navigationEvents = viewModel.navigationEvents.value as androidx.lifecycle.D_2
                val navigationObserver = picture.NavigationObserver(activity, 0)
                navigationEvents.e(activity, shared.LiveDataObserver(4, navigationObserver))
                activity.backDispatcher().addCallback(activity, phrase.BackPressCallback(3, viewModel))
            }
            composer.startReplaceGroup(-242266229)
            val windowSize = if (activity == null) null else screen.WindowSize.calculate(activity, composer)
            var sizeValue = ComposeOutlines.switchGroup(composer, false, -242264796)
            val empty = ComposerConstants.EMPTY
            if (sizeValue === empty) {
                sizeValue = Snapshots.mutableStateOf(windowSize, Sentinel.STRUCTURAL_EQUALITY)
                composer.updateRememberedValue(sizeValue)
            }
            val windowSizeState = sizeValue as MutableValue
            composer.endGroup(false)
            composer.startReplaceGroup(-242262605)
            if (activity != null) {
                val tracker = assetloaders.AppGlobals.get(files.TrackingService::class.java, null, null, 6) as files.TrackingService
                val backgroundDispatcher = dispatch.DispatcherRefs.background
                val mainDispatcher = coroutinescope.MainDispatcherRefs.main
                composer.startReplaceGroup(-242254583)
                var setterValue = composer.rememberedValue()
                if (setterValue === empty) {
                    setterValue = shared.WindowSizeSetter(windowSizeState, 6)
                    composer.updateRememberedValue(setterValue)
                }
                val onWindowSizeChanged = setterValue as (Any?) -> Any?
                composer.endGroup(false)
                screen.WindowSize.observe(activity, mainDispatcher, "PictureDocumentScreen", false, onWindowSizeChanged, composer, 221640)
            }
            composer.endGroup(false)
            val state = collectStateFlow(viewModel.documentState.value as flows.ValueStateFlow, composer).value as picture.PictureDocumentState
            if (state is picture.PictureLoading) {
                composer.startReplaceGroup(993163533)
                workimpl.AppAccessors.loadingIndicator(0, composer)
                composer.endGroup(false)
            } else if (state is picture.PictureEmpty) {
                composer.startReplaceGroup(993315557)
                emptyState(state.strings, state.message, state.topic, composer, 0)
                composer.endGroup(false)
            } else if (state is picture.PictureDocumentLoaded) {
                composer.startReplaceGroup(993721595)
                val holder = composer.rememberedValue()
                val scope = ((if (holder === empty) animation.ScopeSupport.rememberScopeHolder(Snapshots.createCompositionScope(composer), composer) else holder) as composeruntime.ScopeHolder).scope
                val callbacks = picture.PictureDocumentCallbacks(
                    shared.ActivityAction(activity, 8),
                    actions.ScopedAction(viewModel, scope, activity, 13),
                    viewModel::onDownloadRequested,
                    viewModel::onStartLearningActivity,
                    viewModel::onDisplayPicturesWithoutText,
                    viewModel::onElementTapped,
                    viewModel::onAddElementIdToUserCollection,
                    viewModel::onCopyElement,
                    viewModel::onElementSelected,
                    viewModel::toggleSelectionMode,
                    viewModel::onSelectAll,
                    viewModel::onAddSelectedElementsToUserCollection,
                    viewModel::onCopySelectedElements,
                    modal.ModalCallbacks(
                        viewModel::onSnackbarAction,
                        picture.ModalDismissAction(viewModel, 0),
                        viewModel::onDismissConfirmationWithPositiveAnswer,
                        viewModel::onDismissConfirmationWithNegativeAnswer,
                        picture.ModalDismissAction(viewModel, 1)
                    )
                )
                pictureDocumentContent(state, callbacks, windowSizeState.value as screen.WindowSize?, composer, 0)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(995839949)
                composer.endGroup(false)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = actions.ScreenRestarter(viewModel, changed, 14)
            }
        }

        /**
         * Only the exact strings "GET" and "HEAD" are excluded. The check is case-sensitive, so
         * "get" returns true.
         */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun pictureDocumentContent(
            state: picture.PictureDocumentLoaded,
            callbacks: picture.PictureDocumentCallbacks,
            windowSize: screen.WindowSize?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(329970145)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(state)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(callbacks)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changed(windowSize)) 256 else 128
            }
            if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val holder = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val scope = ((if (holder === empty) animation.ScopeSupport.rememberScopeHolder(Snapshots.createCompositionScope(composer), composer) else holder) as composeruntime.ScopeHolder).scope
                val sheetState = androidx.compose.material.a_2.c(3078, 6, composer, true)
                composer.startReplaceGroup(-1250356523)
                var sheetValue = composer.rememberedValue()
                val policy = Sentinel.STRUCTURAL_EQUALITY
                if (sheetValue === empty) {
                    sheetValue = Snapshots.mutableStateOf(null, policy)
                    composer.updateRememberedValue(sheetValue)
                }
                val sheet = sheetValue as MutableValue
                composer.endGroup(false)
                composer.startReplaceGroup(-1250334041)
                if (sheet.value as picture.PictureSheet? != null) {
                    android.support.v4.media.session.b_2.a(false, phrase.ScopedSheetAction(scope, sheetState, sheet, 12), composer, 0, 1)
                }
                composer.endGroup(false)
                screen.ScreenHost.bottomSheetHost(scope, sheetState, shared.SheetDismissEffect(sheet, callbacks, sheetState, null, 2), composer, 584)
                composer.startReplaceGroup(-1250302954)
                var selectionValue = composer.rememberedValue()
                if (selectionValue === empty) {
                    selectionValue = Snapshots.mutableStateOf(false, policy)
                    composer.updateRememberedValue(selectionValue)
                }
                val selectionMode = selectionValue as MutableValue
                var pendingValue = ComposeOutlines.switchGroup(composer, false, -1250297282)
                if (pendingValue === empty) {
                    pendingValue = Snapshots.mutableStateOf(null, policy)
                    composer.updateRememberedValue(pendingValue)
                }
                val pending = pendingValue as MutableValue
                composer.endGroup(false)
                screen.ScreenHost.appSurface(false,
                    ComposableLambdas.rememberLambda(1378099123,
                        phrase.DocumentBody(sheetState, state, callbacks, selectionMode, windowSize, sheet, scope, pending, 1), composer),
                    composer, 48)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = shared.GroupRestarter(state, callbacks, windowSize, changed, 13)
            }
        }

        /**
         * Turns one change set into database writes. Deleted files are only marked PENDING_DELETE.
         * New and changed files are inserted or updated, with PENDING_DOWNLOAD applied where the
         * download filter selects them. The order is fixed: delete marks, then inserts, then
         * updates. No transaction is opened here.
         */
        @JvmStatic
        fun applyCmsFileChanges(changes: sync.CmsChangeSet, publicationDatabase: SQLiteDatabase, filter: downloadpolicy.DownloadFilter?) {
            val allFiles = changes.files as Iterable<*>
            val upserts = ArrayList<Any?>()
            val iterator = allFiles.iterator()
            var update: cms.CmsOperation
            var insert: cms.CmsOperation
            // update and insert are assigned before the hasNext test, so they still hold the enum
            // values after the loop breaks. Only INSERT and UPDATE files are kept, in their
            // original order.
            while (true) {
                val hasNext = iterator.hasNext()
                update = cms.CmsOperation.UPDATE
                insert = cms.CmsOperation.INSERT
                if (!hasNext) {
                    break
                }
                val item = iterator.next()
                val operation = (item as CmsFile).operation
                if (operation != insert && operation != update) {
                    continue
                }
                upserts.add(item)
            }
            val adjusted = ArrayList<Any?>(upserts.size)
            for (item in upserts) {
                var file = item as CmsFile
                // With no filter, or an empty groups map or selection, files pass through
                // unchanged. The same holds for a null or blank group key.
                if (filter != null) {
                    val filterImpl = filter as downloadpolicy.DownloadFilterImpl
                    val groups = filterImpl.groups
                    if (groups.isNotEmpty()) {
                        val selected = filterImpl.selected
                        if (selected.isNotEmpty()) {
                            val key = file.groupKey
                            if (key != null && !key.isBlank()) {
                                // The first entry of the group whose file language equals this
                                // file's language is used. An entry without a cmsFile matches a
                                // file whose languageCode is null.
                                val entries = groups[key] as Set<*>?
                                val match = entries?.firstOrNull { entry ->
                                    val entryFile = (entry as localization.ContentEntry).cmsFile
                                    val language = entryFile?.languageCode
                                    file.languageCode == language
                                } as localization.ContentEntry?
                                if (match != null && selected.contains(match)) {
                                    file = CmsFile.copyWith(file, null, FileStatus.PENDING_DOWNLOAD, null, 131063)
                                }
                            }
                        }
                    }
                }
                adjusted.add(file)
            }
            // A LinkedHashMap keeps the files of each operation in first-seen order.
            val byOperation = LinkedHashMap<Any?, Any?>()
            for (item in adjusted) {
                // The !! cannot fail: only INSERT and UPDATE files reached this point.
                val operation = (item as CmsFile).operation!!
                var group = byOperation[operation]
                if (group == null) {
                    group = ArrayList<Any?>()
                    byOperation[operation] = group
                }
                (group as MutableList<Any?>).add(item)
            }
            // A missing group becomes an empty list, so the DAO call for it is skipped below.
            var inserts = byOperation[insert] as List<*>?
            var updates: List<*> = emptyList<Any?>()
            if (inserts == null) {
                inserts = updates
            }
            val updateGroup = byOperation[update] as List<*>?
            if (updateGroup != null) {
                updates = updateGroup
            }
            val deletedIds = ArrayList<Int>()
            // Deletes are read from the full, unfiltered change set. Ids of 0 or less are ignored.
            for (item in allFiles) {
                val file = item as CmsFile
                val id = file.id
                val deletedId: Int? = if (file.operation == cms.CmsOperation.DELETE && id > 0) id else null
                if (deletedId != null) {
                    deletedIds.add(deletedId)
                }
            }
            // Duplicate ids are removed, so each id appears once in the status update.
            val distinctIds = deletedIds.distinct().toList()
            val dao = workimpl.AppAccessors.cmsFileDao(publicationDatabase, false)
            if (distinctIds.isNotEmpty()) {
                dao.updateStatus("PENDING_DELETE", distinctIds)
            }
            if (inserts.isNotEmpty()) {
                dao.insertAll(inserts)
            }
            if (updates.isNotEmpty()) {
                dao.updateAll(updates)
            }
        }

        @JvmStatic
        suspend fun hidePictureSheetAndClear(sheetState: material.SheetState, sheet: MutableValue, onHidden: () -> Any?) {
            sheetState.hide()
            sheet.value = null
            onHidden()
        }

        /**
         * Stops playback and removes every media item (the player's stop and clearMediaItems, which the
         * compiled code had inlined); the screens call it when they are cleared and before a new item loads.
         */
        @JvmStatic
        fun processQueueOperations(player: androidx.media3.common.Player) {
            player.stop()
            player.clearMediaItems()
        }

        /**
         * Draws one radio row per item. An item is selected when it equals `selected` by ==, so a
         * null `selected` selects only a null item.
         */
        @JvmStatic
        fun radioGroup(
            modifier: modifier.UiModifier,
            items: collections.ImmutableItems,
            selected: Comparable<*>?,
            onItemSelected: (Any?) -> Any?,
            labelFor: (Any?) -> Any?,
            content: composelambda.ItemContent,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(22372289)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(items)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changed(selected)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedInstance(onItemSelected)) 2048 else 1024
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or if (composer.changedInstance(labelFor)) 16384 else 8192
            }
            val flags = if ((changed and 0x70000) == 0) dirty or (if (composer.changedInstance(content)) 131072 else 65536) else dirty
            if ((flags and 0x5b6db) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val fillModifier = modifier.then(androidx.compose.ui.Modifier.fillMaxWidth())
                val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                val hash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val materialized = Modifiers.materialize(composer, fillModifier)
                val factory = NodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Snapshots.setNodeProperty(NodeSetters.setMeasurePolicy, composer, policy)
                Snapshots.setNodeProperty(NodeSetters.setLocalMap, composer, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is written on insert, or when the remembered value differs from the
                // current hash.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeOutlines.updateKeyHash(hash, composer, hash, setKeyHash)
                }
                Snapshots.setNodeProperty(NodeSetters.setModifier, composer, materialized)
                composer.startReplaceGroup(361306290)
                for (item in items) {
                    // labelFor and content keep the same slots (0xe000 and 0x70000) in radioItem,
                    // so their flags pass through unshifted.
                    radioItem(item, 0.0f, item == selected, callbacks.ItemSelectAction(onItemSelected, 23, item), labelFor, content, composer,
                        ((flags shr 6) and 8) or (flags and 0xe000) or (flags and 0x70000))
                }
                composer.endGroup(false)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = picture.GroupRestarter(modifier, items, selected, onItemSelected, labelFor, content, changed, 4)
            }
        }

        @JvmStatic
        fun radioItem(
            item: Any?,
            spacing: Float,
            selected: Boolean,
            onSelect: callbacks.ItemSelectAction,
            labelFor: (Any?) -> Any?,
            content: composelambda.ItemContent,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-623133509)
            var startSpacing = spacing
            // The spacing slot is or-ed with 0x30 and is never compared.
            var dirty = (if ((changed and 0xe) == 0) (if (composer.changed(item)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changedBoolean(selected)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedInstance(onSelect)) 2048 else 1024
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(labelFor)) 16384 else 8192
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 131072 else 65536
            }
            if ((0x5b6db and dirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                startSpacing = 2f
                val emptyModifier = EmptyModifier.INSTANCE
                val rowModifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.Modifier.fillMaxWidth(), false,
                    labelFor(item) as String?, selection.ItemClick(onSelect, item, 0), 5)
                val alignment = Alignments.centerVertically
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, alignment, composer, 48)
                val hash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val materialized = Modifiers.materialize(composer, rowModifier)
                val factory = NodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Snapshots.setNodeProperty(setMeasurePolicy, composer, rowPolicy)
                val setLocalMap = NodeSetters.setLocalMap
                Snapshots.setNodeProperty(setLocalMap, composer, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeOutlines.updateKeyHash(hash, composer, hash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Snapshots.setNodeProperty(setModifier, composer, materialized)
                composer.startReplaceGroup(1033996765)
                if (java.lang.Float.compare(startSpacing, 0f) > 0) {
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(emptyModifier, startSpacing))
                }
                composer.endGroup(false)
                material.RadioButtons.radioButton(selected, selection.ItemClick(onSelect, item, 1), null, false, null, null, composer, (dirty shr 6) and 0xe)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocalMap = composer.currentCompositionLocalMap()
                val columnModifier = Modifiers.materialize(composer, emptyModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Snapshots.setNodeProperty(setMeasurePolicy, composer, columnPolicy)
                Snapshots.setNodeProperty(setLocalMap, composer, columnLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeOutlines.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                Snapshots.setNodeProperty(setModifier, composer, columnModifier)
                // Slot 0 (the column scope) is fixed at 6, and the item's flags move to slot 1.
                // Content moves from slot 5 to slot 2; for example, 131072 >> 9 = 256.
                content.render(layout.ColumnScopeInstance.INSTANCE, item, composer,
                    ((dirty shr 9) and 0x380) or (((dirty and 8) shl 3) or 6 or ((dirty shl 3) and 0x70)))
                composer.endGroup(true)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = selection.RadioItemRestarter(item, startSpacing, selected, onSelect, labelFor, content, changed)
            }
        }

        /**
         * Extracts a staged archive into its extraction path. It throws IllegalArgumentException
         * when the file is not an archive or has a blank version. It returns false when the zip is
         * missing, has the wrong extension, or any entry fails to extract. Entries written before
         * a failure stay on disk.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun unzipArchive(file: CmsFile): Boolean {
            require(file.isArchiveLazy.value as Boolean) {
                "CmsFile must be an archive like complete.zip or update.zip but instead is: ${file.fileName}"
            }
            val version = file.versionNumber
            require(!(version == null || version.isBlank())) { "CmsFile.versionNbr has an invalid value: '$version'" }
            val pathsLazy = assetloaders.AppGlobals.inject(files.StoragePaths::class.java, null, 6)
            val archivePath = (pathsLazy.value as files.StoragePathsImpl).stagingPath(file)
            // A wrong extension or a missing file becomes a logged false instead of an exception.
            val archive = try {
                requireZipFile(archivePath)
            } catch (e: Exception) {
                AppLogger.error(e)
                return false
            }
            val startNanos = System.nanoTime()
            val extracted = try {
                val destination = (pathsLazy.value as files.StoragePathsImpl).extractionPath(file)
                val destinationDir = File(destination)
                // The result of mkdirs is not checked. A directory that cannot be created only
                // shows up later, when the first entry is written.
                if (!destinationDir.isDirectory) {
                    destinationDir.mkdirs()
                }
                File(destinationDir.absolutePath).isDirectory
                // The trailing separator keeps sibling directories out of the prefix check. With
                // destination "/data/out", the root is "/data/out/". An entry "../outside/a.json"
                // resolves to "/data/outside/a.json", which fails the check, although it would
                // pass a bare startsWith("/data/out").
                val destinationRoot = destinationDir.canonicalPath + File.separator
                ZipFile(archive).use { zip ->
                    for (entry in zip.entries().asSequence()) {
                        zip.getInputStream(entry).use { input ->
                            val target = destination + File.separator + entry.name
                            try {
                                // Entries must not escape the extraction directory.
                                if (!File(target).canonicalPath.startsWith(destinationRoot)) {
                                    throw IOException("Zip entry is outside of the target directory: ${entry.name}")
                                }
                                if (!entry.isDirectory) {
                                    fileio.FileOps.prepareFile(File(target))
                                    val stream = BufferedOutputStream(FileOutputStream(target))
                                    val buffer = ByteArray(4096)
                                    while (true) {
                                        val read = input.read(buffer)
                                        if (read == -1) {
                                            break
                                        }
                                        stream.write(buffer, 0, read)
                                    }
                                    stream.close()
                                } else {
                                    val directory = File(target)
                                    if (!directory.isDirectory) {
                                        directory.mkdirs()
                                    }
                                    File(directory.absolutePath).isDirectory
                                }
                            } catch (e: Throwable) {
                                // The first failing entry is logged with its target path and
                                // rethrown, so it ends the whole extraction. It is caught below
                                // and becomes false.
                                AppLogger.error(e, "Could not extract ZipEntry: $entry into destination '$target'")
                                throw e
                            }
                        }
                    }
                }
                true
            } catch (e: Exception) {
                // Extraction failures fall through to the timing log below and then return false.
                AppLogger.error(e, "Could not unzip %s", fileinfo.FileDescriptions.describe(archive))
                false
            }
            // Elapsed time in milliseconds, computed as in installJsonFile.
            val elapsedMs: Number = ((System.nanoTime() - startNanos) / 1E06)
            // The archive is opened a second time only to count entries for the log line. This
            // happens even after a failed extraction, and an IOException here leaves the method.
            val entryCount = ZipFile(archive).use { it.size() }
            val sizeKb = units.SizeUnits.bytesToKb(archive.length())
            AppLogger.debug("Took ${elapsedMs.toDouble().toInt()}[ms] to unzip $entryCount files from ${file.remotePath} ($sizeKb KB)")
            return extracted
        }

        /**
         * Bits 0 and 1 of `defaults` mean top and bottom were not passed and take the theme's
         * large spacing.
         */
        @JvmStatic
        fun dividerRow(top: Float, bottom: Float, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-193534486)
            var topPadding = top
            var bottomPadding = bottom
            // A defaulted padding counts as unchanged, because its value is only known after it is
            // read from the theme.
            var dirty = if ((changed and 0xe) == 0) (if ((defaults and 1) == 0 && composer.changedFloat(topPadding)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if ((defaults and 2) == 0 && composer.changedFloat(bottomPadding)) 32 else 16
            }
            if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                } else {
                    // The theme values are read only when defaults are being computed, not when
                    // they were already valid.
                    if ((defaults and 1) != 0) {
                        topPadding = AppTheme.spacing(composer).large
                    }
                    if ((2 and defaults) != 0) {
                        bottomPadding = AppTheme.spacing(composer).large
                    }
                }
                composer.endDefaults()
                material.Dividers.divider(androidx.compose.foundation.layout.a_2.k(androidx.compose.ui.Modifier.fillMaxWidth(),
                    0.0f, topPadding, 0.0f, bottomPadding, 5), 0L, 0.0f, 0.0f, composer, 0, 14)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = settings.DividerRestarter(topPadding, bottomPadding, changed, defaults)
            }
        }

        /**
         * Replaces a stored work spec with newSpec. Finished work is left alone, and a spec that
         * is not stored throws IllegalArgumentException.
         */
        @JvmStatic
        fun updateWorker(
            processor: workimpl.WorkProcessor,
            database: WorkDatabase,
            configuration: workconfig.WorkConfiguration,
            schedulers: List<*>,
            newSpec: work.WorkSpec,
            tags: Set<*>
        ) {
            val dao = database.v()
            val id = newSpec.id
            val oldSpec = dao.workSpec(id) ?: throw IllegalArgumentException("Worker with $id doesn't exist")
            // Finished work is not updated and no error is raised.
            if (oldSpec.state.isFinished()) {
                return
            }
            // Switching between periodic and one-time work is refused, whichever direction is
            // asked for.
            if (oldSpec.isPeriodic() xor newSpec.isPeriodic()) {
                throw UnsupportedOperationException("Can't update " + (if (oldSpec.isPeriodic()) "Periodic" else "OneTime") +
                    " Worker to " + (if (newSpec.isPeriodic()) "Periodic" else "OneTime") +
                    " Worker. Update operation must preserve worker's type.")
            }
            val enqueued = processor.isEnqueued(id)
            // Work the processor is not running is first cancelled in every scheduler, so it can
            // be rescheduled with the new spec afterwards. Running work is left in place.
            if (!enqueued) {
                for (scheduler in schedulers as List<workimpl.WorkScheduler>) {
                    scheduler.cancel(id)
                }
            }
            val task = workimpl.UpdateTask(database, oldSpec, newSpec, schedulers, id, tags, enqueued)
            // task.run runs between c() and k(). q() is reached only when task.run returns
            // normally.
            database.c()
            try {
                task.run()
                database.q()
            } finally {
                database.k()
            }
            // Only work that was not running is rescheduled; running work is not handed to the
            // schedulers here.
            if (!enqueued) {
                workimpl.Schedulers.schedule(configuration, database, schedulers)
            }
        }

        @JvmStatic
        fun settingsScreen(viewModel: settings.SettingsViewModel, composer: Composer, changed: Int) {
            composer.startRestartGroup(1523584140)
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val screenState = collectStateFlow(viewModel.screenState.value as flows.ValueStateFlow, composer)
            val launcher = activityresult.LauncherFactory.rememberLauncher(contracts.ResultContract(3), settings.SettingsAction(viewModel, 2), composer)
            val shareEvent = collectStateFlow(viewModel.shareEvents.value as flows.ValueStateFlow, composer).value as events.OneTimeEvent?
            val noActivity: host.HostActivity? = null
            // A share event yields a file once through consume(). A null result skips sharing, so
            // recomposition does not open the chooser again.
            if (shareEvent != null) {
                val file = shareEvent.consume() as File?
                if (file != null) {
                    val chooserTitle = viewModel.localizedStrings().get(StringKey.BACKUP_TO)
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    // The content URI is built here from the provider's root table instead of a
                    // FileProvider helper call. The roots and the authority come from the strategy
                    // returned above.
                    val strategy = FileProvider.c(context, "org.jw.jwlanguage.provider") as pathstrategy.RootPathStrategy
                    val canonicalPath = try {
                        file.canonicalPath
                    } catch (e: IOException) {
                        // An IOException from canonical path resolution turns into
                        // IllegalArgumentException, which is thrown during composition.
                        throw IllegalArgumentException("Failed to resolve canonical path for $file")
                    }
                    // The root with the longest path that contains the file wins. Take roots
                    // "files" at "/data/files" and "backups" at "/data/files/backups", and a file
                    // "/data/files/backups/b 1.json". The "backups" root wins, the relative path
                    // is "b 1.json", and the encoded path is "backups/b%201.json".
                    var bestRoot: Map.Entry<*, *>? = null
                    for (root in strategy.roots.entries as Set<Map.Entry<*, *>>) {
                        val rootPath = (root.value as File).path
                        if (pathstrategy.RootPathStrategy.belongsToRoot(canonicalPath, rootPath) &&
                            (bestRoot == null || rootPath.length > (bestRoot.value as File).path.length)) {
                            bestRoot = root
                        }
                    }
                    if (bestRoot == null) {
                        throw IllegalArgumentException("Failed to find configured root that contains $canonicalPath")
                    }
                    val rootPath = (bestRoot.value as File).path
                    // A root path ending in "/" already covers the separator. Otherwise one extra
                    // character is skipped so the relative path does not start with "/".
                    val relativePath = if (rootPath.endsWith("/")) canonicalPath.substring(rootPath.length)
                    else canonicalPath.substring(rootPath.length + 1)
                    // The root name is fully encoded, while the relative path keeps its "/"
                    // separators.
                    val encodedPath = Uri.encode(bestRoot.key as String) + "/" + Uri.encode(relativePath, "/")
                    val uri = Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath).build()
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app may read
                    // the shared content URI.
                    intent.addFlags(1)
                    intent.setDataAndType(uri, "application/json")
                    // Sharing is silently skipped when no activity can handle the intent.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(Intent.createChooser(intent, chooserTitle))
                    }
                }
            }
            val state = screenState.value as settings.SettingsScreenState
            if (state is settings.SettingsLoading) {
                composer.startReplaceGroup(-203780205)
                workimpl.AppAccessors.loadingIndicator(0, composer)
                composer.endGroup(false)
            } else if (state is app.settings.SettingsUiState) {
                composer.startReplaceGroup(-203593895)
                val componentActivity = workimpl.AppAccessors.findActivity(composer.consume(AndroidCompositionLocals_androidKt.b) as Context)
                val activity = if (componentActivity is host.HostActivity) componentActivity else noActivity
                val holder = composer.rememberedValue()
                val scope = ((if (holder === ComposerConstants.EMPTY) animation.ScopeSupport.rememberScopeHolder(Snapshots.createCompositionScope(composer), composer) else holder) as composeruntime.ScopeHolder).scope
                val callbacks = settings.SettingsCallbacks(
                    actions.ScopedAction(viewModel, scope, activity, 18),
                    viewModel::onCellularDataThresholdChanged,
                    viewModel::onUserThemeChanged,
                    viewModel::onGlobalAudioSpeedChanged,
                    viewModel::onGrammarAudioSpeedChanged,
                    viewModel::onShowRomanizationChanged,
                    viewModel::onPrimaryLanguageChanged,
                    viewModel::onTargetLanguageChanged,
                    viewModel::onDownloadAllContent,
                    viewModel::onDeleteAllContent,
                    viewModel::onCreateBackup,
                    launchers.LaunchAction(19, launcher),
                    viewModel::onFakeCellularOnlyConnectionChanged,
                    viewModel::onShowAnalyticsChanged,
                    viewModel::onCheckForContentUpdates,
                    viewModel::onEraseAllContent,
                    modal.ModalCallbacks(
                        onDismissAlert = settings.SettingsAction(viewModel, 0),
                        onPositiveAnswer = viewModel::onDismissConfirmationWithPositiveAnswer,
                        onNegativeAnswer = viewModel::onDismissConfirmationWithNegativeAnswer,
                        onDismissConfirmation = settings.SettingsAction(viewModel, 1)
                    )
                )
                settingsContent(state, callbacks, composer, 0)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-201160333)
                composer.endGroup(false)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = actions.ScreenRestarter(viewModel, changed, 20)
            }
        }

        @JvmStatic
        fun settingsContent(state: app.settings.SettingsUiState, callbacks: settings.SettingsCallbacks, composer: Composer, changed: Int) {
            composer.startRestartGroup(390293915)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(state)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(callbacks)) 32 else 16
            }
            if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val holder = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val scope = ((if (holder === empty) animation.ScopeSupport.rememberScopeHolder(Snapshots.createCompositionScope(composer), composer) else holder) as composeruntime.ScopeHolder).scope
                val sheetState = androidx.compose.material.a_2.c(3078, 6, composer, true)
                composer.startReplaceGroup(-762686437)
                var sheetValue = composer.rememberedValue()
                val policy = Sentinel.STRUCTURAL_EQUALITY
                if (sheetValue === empty) {
                    sheetValue = Snapshots.mutableStateOf(null, policy)
                    composer.updateRememberedValue(sheetValue)
                }
                val sheet = sheetValue as MutableValue
                composer.endGroup(false)
                composer.startReplaceGroup(-762662707)
                if (sheet.value as settings.SettingsSheet? != null) {
                    android.support.v4.media.session.b_2.a(false, phrase.ScopedSheetAction(scope, sheetState, sheet, 17), composer, 0, 1)
                }
                composer.endGroup(false)
                screen.ScreenHost.bottomSheetHost(scope, sheetState, material.SheetEffect(sheet, sheetState, null, 1), composer, 584)
                composer.startReplaceGroup(-762632804)
                var expandedValue = composer.rememberedValue()
                if (expandedValue === empty) {
                    expandedValue = Snapshots.mutableStateOf(false, policy)
                    composer.updateRememberedValue(expandedValue)
                }
                val expanded = expandedValue as MutableValue
                composer.endGroup(false)
                screen.ScreenHost.appSurface(false,
                    ComposableLambdas.rememberLambda(-708012791, shared.SettingsBody(sheetState, state, callbacks, expanded, sheet, scope), composer),
                    composer, 48)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = shared.SettingRestarter(changed, 17, state, callbacks)
            }
        }

        @JvmStatic
        suspend fun hideSettingsSheetAndClear(sheetState: material.SheetState, sheet: MutableValue, onHidden: () -> Any?) {
            sheetState.hide()
            sheet.value = null
            onHidden()
        }

        @JvmStatic
        fun labeledValueRow(strings: LocalizedStrings, label: String, value: String, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1170664319)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(strings)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(label)) 32 else 16
            }
            val flags = if ((changed and 0x380) == 0) dirty or (if (composer.changed(value)) 256 else 128) else dirty
            if ((flags and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val fill = androidx.compose.ui.Modifier.fillMaxWidth()
                composer.startReplaceableGroup(-2033384074)
                animation.AnimationSpecs.defaultSpec(0, 0, null, 7)
                composer.startReplaceableGroup(-270254335)
                composer.endGroup(false)
                val screenDensity = composer.consume(platform.CompositionLocals.localDensity) as density.ScreenDensity
                composer.startReplaceableGroup(-492369756)
                val rememberedMeasurer = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val measurerValue = if (rememberedMeasurer === empty) constraints.ConstraintRemember.measurer(screenDensity, composer) else rememberedMeasurer
                composer.endGroup(false)
                val measurer = measurerValue as constraints.Measurer
                composer.startReplaceableGroup(-492369756)
                val rememberedScope = composer.rememberedValue()
                val scopeValue = if (rememberedScope === empty) constraints.ConstraintRemember.constraintSet(composer) else rememberedScope
                composer.endGroup(false)
                val layoutScope = scopeValue as constraints.LayoutScope
                composer.startReplaceableGroup(-492369756)
                var remeasureValue = composer.rememberedValue()
                if (remeasureValue === empty) {
                    remeasureValue = Snapshots.mutableStateOf(false, Sentinel.STRUCTURAL_EQUALITY)
                    composer.updateRememberedValue(remeasureValue)
                }
                composer.endGroup(false)
                val remeasureRequested = remeasureValue as MutableValue
                composer.startReplaceableGroup(-492369756)
                val rememberedSource = composer.rememberedValue()
                val sourceValue = if (rememberedSource === empty) constraints.ConstraintRemember.layoutScope(layoutScope, composer) else rememberedSource
                composer.endGroup(false)
                val compositionSource = sourceValue as constraints.CompositionSource
                composer.startReplaceableGroup(-492369756)
                var trackerValue = composer.rememberedValue()
                if (trackerValue === empty) {
                    trackerValue = Snapshots.mutableStateOf(Unit, Sentinel.NEVER_EQUAL)
                    composer.updateRememberedValue(trackerValue)
                }
                composer.endGroup(false)
                val contentTracker = trackerValue as MutableValue
                val measurePolicy = shared.MeasurePolicyBlock(contentTracker, measurer, compositionSource, remeasureRequested, 9)
                val onInvalidate = shared.InvalidationBlock(remeasureRequested, compositionSource, 9)
                constraintlayout.ConstraintLayoutHost.layout(
                    semantics.Semantics.semantics(fill, false, shared.SemanticsBlock(measurer, 9)),
                    ComposableLambdas.rememberBlock(composer,
                        shared.ComposableBlock(contentTracker, layoutScope, onInvalidate, strings, label, flags, value)),
                    measurePolicy, composer, 48)
                composer.endGroup(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.GroupRestarter(strings, label, value, changed)
            }
        }

        @JvmStatic
        fun backupSection(strings: LocalizedStrings, onCreateBackup: () -> Any?, onRestoreBackup: () -> Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1139422214)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(strings)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changedInstance(onCreateBackup)) 32 else 16
            }
            val flags = if ((changed and 0x380) == 0) dirty or (if (composer.changedInstance(onRestoreBackup)) 256 else 128) else dirty
            if ((flags and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val emptyModifier = EmptyModifier.INSTANCE
                val top = Arrangements.top
                val start = Alignments.start
                val columnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val hash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val materialized = Modifiers.materialize(composer, emptyModifier)
                val factory = NodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Snapshots.setNodeProperty(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = NodeSetters.setLocalMap
                Snapshots.setNodeProperty(setLocalMap, composer, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeOutlines.updateKeyHash(hash, composer, hash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Snapshots.setNodeProperty(setModifier, composer, materialized)
                val fill = androidx.compose.ui.Modifier.fillMaxWidth()
                val titleModifier = androidx.compose.foundation.layout.a_2.k(fill, 0.0f, 0.0f, 0.0f, AppTheme.spacing(composer).large, 7)
                Texts.text(strings.get(StringKey.BACKUP_SECTION_TITLE), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyles.sectionTitle(composer), composer, 0, 0, 65532)
                composer.startReplaceGroup(-345829771)
                // The create-click wrapper is rebuilt only when onCreateBackup was marked changed
                // (32 in slot 1).
                val createChanged = (flags and 0x70) == 32
                var createValue = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (createChanged || createValue === empty) {
                    createValue = settings.ClickAction(0, onCreateBackup)
                    composer.updateRememberedValue(createValue)
                }
                val onCreateClick = createValue as () -> Any?
                composer.endGroup(false)
                val createModifier = androidx.compose.foundation.a_2.d(emptyModifier, false, null, onCreateClick, 7)
                val rowAlignment = Alignments.top
                val rowArrangement = Arrangements.start
                val createRowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 48)
                val createRowHash = composer.compoundKeyHash
                val createRowLocalMap = composer.currentCompositionLocalMap()
                val createRowModifier = Modifiers.materialize(composer, createModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Snapshots.setNodeProperty(setMeasurePolicy, composer, createRowPolicy)
                Snapshots.setNodeProperty(setLocalMap, composer, createRowLocalMap)
                if (composer.inserting || composer.rememberedValue() != createRowHash) {
                    ComposeOutlines.updateKeyHash(createRowHash, composer, createRowHash, setKeyHash)
                }
                Snapshots.setNodeProperty(setModifier, composer, createRowModifier)
                // Shifting by 3 moves strings from slot 0 to slot 1 and onCreateBackup from slot 1
                // to slot 2. This matches createBackupButton's order (modifier, strings, onClick).
                // For example, 32 << 3 = 256.
                val shifted = flags shl 3
                val stringsFlags = shifted and 0x70
                // defaults 9 sets bit 0 (modifier) and bit 3 (color), so the 0L color is ignored
                // and the theme accent is used. The mask 0x3f0 keeps only the strings and onClick
                // slots.
                createBackupButton(null, strings, onCreateBackup, 0L, composer, shifted and 0x3f0, 9)
                val createTextModifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, 0.0f, AppTheme.spacing(composer).medium, 0.0f, 0.0f, 13)
                val createColumnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val createColumnHash = composer.compoundKeyHash
                val createColumnLocalMap = composer.currentCompositionLocalMap()
                val createColumnModifier = Modifiers.materialize(composer, createTextModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Snapshots.setNodeProperty(setMeasurePolicy, composer, createColumnPolicy)
                Snapshots.setNodeProperty(setLocalMap, composer, createColumnLocalMap)
                if (composer.inserting || composer.rememberedValue() != createColumnHash) {
                    ComposeOutlines.updateKeyHash(createColumnHash, composer, createColumnHash, setKeyHash)
                }
                Snapshots.setNodeProperty(setModifier, composer, createColumnModifier)
                Texts.text(strings.get(StringKey.BACKUP_CREATE_BACKUP_TITLE), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 1, 0, null, TextStyles.itemTitle(composer), composer, 0, 3072, 57342)
                Texts.text(strings.get(StringKey.BACKUP_CREATE_BACKUP_DESCRIPTION), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyles.itemDescription(composer), composer, 0, 0, 65534)
                composer.endGroup(true)
                composer.endGroup(true)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.b(fill, AppTheme.spacing(composer).large))
                composer.startReplaceGroup(-345791082)
                val restoreFlags = flags and 0x380
                // onRestoreBackup already sits in slot 2 (0x380), so its flags are passed through
                // unshifted below.
                val restoreChanged = restoreFlags == 256
                var restoreValue = composer.rememberedValue()
                if (restoreChanged || restoreValue === empty) {
                    restoreValue = launchers.ClickRelay(onRestoreBackup, 1)
                    composer.updateRememberedValue(restoreValue)
                }
                val onRestoreClick = restoreValue as () -> Any?
                composer.endGroup(false)
                val restoreModifier = androidx.compose.foundation.a_2.d(emptyModifier, false, null, onRestoreClick, 7)
                val restoreRowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 48)
                val restoreRowHash = composer.compoundKeyHash
                val restoreRowLocalMap = composer.currentCompositionLocalMap()
                val restoreRowModifier = Modifiers.materialize(composer, restoreModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Snapshots.setNodeProperty(setMeasurePolicy, composer, restoreRowPolicy)
                Snapshots.setNodeProperty(setLocalMap, composer, restoreRowLocalMap)
                if (composer.inserting || composer.rememberedValue() != restoreRowHash) {
                    ComposeOutlines.updateKeyHash(restoreRowHash, composer, restoreRowHash, setKeyHash)
                }
                Snapshots.setNodeProperty(setModifier, composer, restoreRowModifier)
                // stringsFlags carries strings in slot 1 and restoreFlags carries onRestoreBackup
                // in slot 2, matching the argument order of this call.
                restore.RestoreButtons.restoreButton(null, strings, onRestoreBackup, 0L, composer, stringsFlags or restoreFlags)
                val restoreTextModifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, 0.0f, AppTheme.spacing(composer).medium, 0.0f, 0.0f, 13)
                val restoreColumnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val restoreColumnHash = composer.compoundKeyHash
                val restoreColumnLocalMap = composer.currentCompositionLocalMap()
                val restoreColumnModifier = Modifiers.materialize(composer, restoreTextModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Snapshots.setNodeProperty(setMeasurePolicy, composer, restoreColumnPolicy)
                Snapshots.setNodeProperty(setLocalMap, composer, restoreColumnLocalMap)
                if (composer.inserting || composer.rememberedValue() != restoreColumnHash) {
                    ComposeOutlines.updateKeyHash(restoreColumnHash, composer, restoreColumnHash, setKeyHash)
                }
                Snapshots.setNodeProperty(setModifier, composer, restoreColumnModifier)
                Texts.text(strings.get(StringKey.BACKUP_RESTORE_BACKUP_TITLE), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 1, 0, null, TextStyles.itemTitle(composer), composer, 0, 3072, 57342)
                Texts.text(strings.get(StringKey.BACKUP_RESTORE_BACKUP_DESCRIPTION), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, TextStyles.itemDescription(composer), composer, 0, 0, 65534)
                composer.endGroup(true)
                composer.endGroup(true)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.GroupRestarter(strings, onCreateBackup, onRestoreBackup, changed)
            }
        }

        /**
         * This function has no skip test, so its body runs on every pass. The comparisons below
         * decide only whether the remembered lambdas are rebuilt.
         */
        @JvmStatic
        fun languageSetting(state: app.settings.SettingsUiState, setting: settings.LanguageSettingState, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(1627760082)
            val emptyModifier = EmptyModifier.INSTANCE
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            val hash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = Modifiers.materialize(composer, emptyModifier)
            val factory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Snapshots.setNodeProperty(NodeSetters.setMeasurePolicy, composer, columnPolicy)
            Snapshots.setNodeProperty(NodeSetters.setLocalMap, composer, localMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hash) {
                ComposeOutlines.updateKeyHash(hash, composer, hash, setKeyHash)
            }
            Snapshots.setNodeProperty(NodeSetters.setModifier, composer, materialized)
            val title = setting.title
            composer.startReplaceGroup(1628407203)
            // state sits in slot 0. It is compared unless the caller's flags settle it, and 4 in
            // bits 1 to 2 counts as changed.
            val stateChanged = (((changed and 0xe) xor 6) > 4 && composer.changed(state)) || (changed and 6) == 4
            var labelValue = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            if (stateChanged || labelValue === empty) {
                labelValue = settings.SettingsLambdas(state, 0)
                composer.updateRememberedValue(labelValue)
            }
            val label = labelValue as (Any?) -> Any?
            composer.endGroup(false)
            composer.startReplaceGroup(1628414597)
            // onSelect sits in slot 2 (0x380). A value of 256 in bits 7 to 8 counts as changed
            // without comparing.
            val callbackChanged = (((changed and 0x380) xor 0x180) > 256 && composer.changed(onSelect)) || (changed and 0x180) == 256
            var selectValue = composer.rememberedValue()
            if (callbackChanged || selectValue === empty) {
                selectValue = actions.CallbackAdapter(6, onSelect)
                composer.updateRememberedValue(selectValue)
            }
            val onOptionSelected = selectValue as (Any?) -> Any?
            composer.endGroup(false)
            dropdown.DropdownSettings.setting(null, title, setting.selected, setting.options, label, onOptionSelected, composer, 512)
            composer.startReplaceGroup(1628421488)
            val description = setting.description
            // The description line is drawn only for non-null, non-blank text.
            if (description != null && !description.isBlank()) {
                val descriptionModifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, 0.0f, 4f, 0.0f, 0.0f, 13)
                val style = TextStyles.itemDescription(composer)
                Texts.text(setting.description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, 48, 0, 65532)
            }
            composer.endGroup(false)
            composer.endGroup(true)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.GroupRestarter(state, setting, onSelect, changed, 26)
            }
        }

        @JvmStatic
        fun settingsLinks(
            strings: LocalizedStrings,
            onFirstClick: phrase.ScopedSheetAction,
            onSecondClick: phrase.ScopedSheetAction,
            onThirdClick: phrase.ScopedSheetAction,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1628772260)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(strings)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changedInstance(onFirstClick)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changedInstance(onSecondClick)) 256 else 128
            }
            val flags = if ((changed and 0x1c00) == 0) dirty or (if (composer.changedInstance(onThirdClick)) 2048 else 1024) else dirty
            if ((flags and 0x16db) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val emptyModifier = EmptyModifier.INSTANCE
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                val hash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val materialized = Modifiers.materialize(composer, emptyModifier)
                val factory = NodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Snapshots.setNodeProperty(NodeSetters.setMeasurePolicy, composer, columnPolicy)
                Snapshots.setNodeProperty(NodeSetters.setLocalMap, composer, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeOutlines.updateKeyHash(hash, composer, hash, setKeyHash)
                }
                Snapshots.setNodeProperty(NodeSetters.setModifier, composer, materialized)
                // Each callback's flags move to slot 0, the first argument of its button: the
                // first from slot 1 (>> 3), the second from slot 2 (>> 6), the third from slot 3
                // (>> 9).
                material.Buttons.textButton(onFirstClick, null, false, null,
                    ComposableLambdas.rememberLambda(1632632649, settings.LinkLabel(strings, 0), composer), composer,
                    ((flags shr 3) and 0xe) or 0x30000000, 510)
                material.Buttons.textButton(onSecondClick, null, false, null,
                    ComposableLambdas.rememberLambda(1641430386, settings.LinkLabel(strings, 1), composer), composer,
                    ((flags shr 6) and 0xe) or 0x30000000, 510)
                material.Buttons.textButton(onThirdClick, null, false, null,
                    ComposableLambdas.rememberLambda(-1471304175, settings.LinkLabel(strings, 2), composer), composer,
                    ((flags shr 9) and 0xe) or 0x30000000, 510)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.ComposableRestarter(strings, onFirstClick, onSecondClick, onThirdClick, changed, 8)
            }
        }

        /**
         * Shows pictures in a fixed-column lazy grid and scrolls to the focused element, or to the
         * top when nothing is focused.
         */
        @JvmStatic
        fun pictureGrid(
            windowSize: screen.WindowSize,
            items: collections.ImmutableItems,
            focusedElementId: String?,
            onItemClick: (Any?) -> Any?,
            selectionState: picture.SelectionState,
            onItemLongClick: (Any?) -> Any?,
            onItemSelected: (Any?, Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1495692477)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(windowSize)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(items)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changed(focusedElementId)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedInstance(onItemClick)) 2048 else 1024
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or if (composer.changedInstance(selectionState)) 16384 else 8192
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or if (composer.changedInstance(onItemLongClick)) 131072 else 65536
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or if (composer.changedInstance(onItemSelected)) 1048576 else 524288
            }
            if ((dirty and 0x2db6db) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val gridState = foundation.GridStates.rememberGridState(composer)
                val holder = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val scope = ((if (holder === empty) animation.ScopeSupport.rememberScopeHolder(Snapshots.createCompositionScope(composer), composer) else holder) as composeruntime.ScopeHolder).scope
                val cells = foundation.FixedCells(screen.ScreenHost.pictureColumns(windowSize))
                val horizontal = AppTheme.spacing(composer).small
                val vertical = AppTheme.spacing(composer).small
                val padding = layout.PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
                val startArrangement = Arrangements.start
                val verticalArrangement = Arrangements.spacedBy(AppTheme.spacing(composer).small)
                val horizontalArrangement = Arrangements.spacedBy(AppTheme.spacing(composer).small)
                composer.startReplaceGroup(-1208530256)
                // Every parameter except focusedElementId rebuilds the grid content, so a change
                // of focus only affects scrolling.
                val contentChanged = ((dirty and 0x380000) == 1048576) or (((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or
                    ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384) or ((0x70000 and dirty) == 131072))
                var contentValue = composer.rememberedValue()
                if (contentChanged || contentValue === empty) {
                    contentValue = phrase.GridContent(items, windowSize, onItemClick, selectionState, onItemLongClick, onItemSelected, 1)
                    composer.updateRememberedValue(contentValue)
                }
                val content = contentValue as (Any?) -> Any?
                composer.endGroup(false)
                lazygrid.LazyGrids.verticalGrid(cells, null, gridState, padding, false, verticalArrangement, horizontalArrangement, null, false, content, composer, 0, 402)
                // The index of the first item with the focused id is looked up. If no item
                // matches, the index is -1 and no scroll effect starts.
                if (focusedElementId != null) {
                    composer.startReplaceGroup(1190841354)
                    val iterator = items.iterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if ((iterator.next() as grid.GridItem).elementId == focusedElementId) {
                            break
                        }
                        index++
                    }
                    // The effect is keyed on the id, so the scroll runs again only when the
                    // focused id changes.
                    if (index > -1) {
                        Snapshots.launchedEffect(picture.ScrollToItemEffect(scope, gridState, index, null), composer, focusedElementId)
                    }
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1191240820)
                    val key = Unit
                    // Keyed on Unit, so the scroll to top runs once each time this branch enters
                    // composition.
                    Snapshots.launchedEffect(picture.ScrollToTopEffect(scope, gridState, null), composer, key)
                    composer.endGroup(false)
                }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = picture.GridRestarter(windowSize, items, focusedElementId, onItemClick, selectionState, onItemLongClick, onItemSelected, changed)
            }
        }

        @JvmStatic
        fun phraseGrid(
            windowSize: screen.WindowSize,
            items: collections.ImmutableItems,
            focusedElementId: String?,
            onItemClick: (Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1816467269)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(windowSize)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(items)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changed(focusedElementId)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedInstance(onItemClick)) 2048 else 1024
            }
            if ((dirty and 0x16db) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val gridState = foundation.GridStates.rememberGridState(composer)
                val holder = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val scope = ((if (holder === empty) animation.ScopeSupport.rememberScopeHolder(Snapshots.createCompositionScope(composer), composer) else holder) as composeruntime.ScopeHolder).scope
                val cells = foundation.FixedCells(screen.ScreenHost.phraseColumns(windowSize))
                val horizontal = AppTheme.spacing(composer).small
                val vertical = AppTheme.spacing(composer).small
                val padding = layout.PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
                val startArrangement = Arrangements.start
                val verticalArrangement = Arrangements.spacedBy(AppTheme.spacing(composer).small)
                val horizontalArrangement = Arrangements.spacedBy(AppTheme.spacing(composer).small)
                composer.startReplaceGroup(1839407292)
                // Only items and onItemClick rebuild the content, since the item block uses no
                // other parameter.
                val contentChanged = ((dirty and 0x1c00) == 2048) or ((dirty and 0x70) == 32)
                var contentValue = composer.rememberedValue()
                if (contentChanged || contentValue === empty) {
                    contentValue = shared.GridItemsBlock(items, 15, onItemClick)
                    composer.updateRememberedValue(contentValue)
                }
                val content = contentValue as (Any?) -> Any?
                composer.endGroup(false)
                lazygrid.LazyGrids.verticalGrid(cells, null, gridState, padding, false, verticalArrangement, horizontalArrangement, null, false, content, composer, 0, 402)
                if (focusedElementId != null) {
                    composer.startReplaceGroup(1187398034)
                    val iterator = items.iterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if ((iterator.next() as grid.GridItem).elementId == focusedElementId) {
                            break
                        }
                        index++
                    }
                    if (index > -1) {
                        Snapshots.launchedEffect(picture.PhraseScrollToItemEffect(scope, gridState, index, null), composer, focusedElementId)
                    }
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1187797500)
                    val key = Unit
                    Snapshots.launchedEffect(picture.PhraseScrollToTopEffect(scope, gridState, null), composer, key)
                    composer.endGroup(false)
                }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = shared.ComposableRestarter(windowSize, items, focusedElementId, onItemClick, changed, 5)
            }
        }

        /**
         * Draws the primary language dropdown, and the target dropdown too when the target is
         * enabled. Title flags are passed on unchanged in slot 0.
         */
        @JvmStatic
        fun languagePairSetting(
            title: String,
            primary: settings.LanguageSettingState,
            onPrimarySelected: (Any?) -> Any?,
            target: settings.LanguageSettingState,
            onTargetSelected: (Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-557688802)
            val emptyModifier = EmptyModifier.INSTANCE
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            val hash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = Modifiers.materialize(composer, emptyModifier)
            val factory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Snapshots.setNodeProperty(NodeSetters.setMeasurePolicy, composer, columnPolicy)
            Snapshots.setNodeProperty(NodeSetters.setLocalMap, composer, localMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hash) {
                ComposeOutlines.updateKeyHash(hash, composer, hash, setKeyHash)
            }
            Snapshots.setNodeProperty(NodeSetters.setModifier, composer, materialized)
            val fill = androidx.compose.ui.Modifier.fillMaxWidth()
            Texts.text(title, androidx.compose.foundation.layout.a_2.k(fill, 0.0f, 0.0f, 0.0f, AppTheme.spacing(composer).large, 7), 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.sectionTitle(composer), composer, changed and 0xe, 0, 65532)
            val primaryTitle = primary.title
            val primaryLabel = settings.LanguageLabel.PRIMARY
            composer.startReplaceGroup(1132837021)
            val primaryChanged = (((changed and 0x380) xor 0x180) > 256 && composer.changed(onPrimarySelected)) || (changed and 0x180) == 256
            var primaryValue = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            if (primaryChanged || primaryValue === empty) {
                primaryValue = actions.CallbackAdapter(7, onPrimarySelected)
                composer.updateRememberedValue(primaryValue)
            }
            val onPrimary = primaryValue as (Any?) -> Any?
            composer.endGroup(false)
            dropdown.DropdownSettings.setting(null, primaryTitle, primary.selected, primary.options, primaryLabel, onPrimary, composer, 25088)
            composer.startReplaceGroup(1132843069)
            // The target dropdown and its spacer are composed only while target.enabled holds,
            // inside their own group.
            if (target.enabled) {
                Spacers.spacer(composer, androidx.compose.foundation.layout.a_2.i(fill, 0.0f, AppTheme.spacing(composer).small, 1))
                val targetLabel = settings.LanguageLabel.TARGET
                composer.startReplaceGroup(1132865550)
                // onTargetSelected sits in slot 4 (0xe000). A value of 16384 in bits 13 to 14
                // counts as changed without comparing.
                val targetChanged = (((0xe000 and changed) xor 0x6000) > 16384 && composer.changed(onTargetSelected)) || (changed and 0x6000) == 16384
                var targetValue = composer.rememberedValue()
                if (targetChanged || targetValue === empty) {
                    targetValue = actions.CallbackAdapter(8, onTargetSelected)
                    composer.updateRememberedValue(targetValue)
                }
                val onTarget = targetValue as (Any?) -> Any?
                composer.endGroup(false)
                dropdown.DropdownSettings.setting(null, target.title, target.selected, target.options, targetLabel, onTarget, composer, 25088)
            }
            composer.endGroup(false)
            composer.endGroup(true)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.ComposableBlock(title, primary, onPrimarySelected, target, onTargetSelected, changed)
            }
        }

        @JvmStatic
        fun actionRow(title: String, subtitle: String, onClick: () -> Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(1266881238)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(title)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(subtitle)) 32 else 16
            }
            val flags = if ((changed and 0x380) == 0) dirty or (if (composer.changedInstance(onClick)) 256 else 128) else dirty
            if ((flags and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val fill = androidx.compose.ui.Modifier.fillMaxWidth()
                composer.startReplaceableGroup(-2033384074)
                animation.AnimationSpecs.defaultSpec(0, 0, null, 7)
                composer.startReplaceableGroup(-270254335)
                composer.endGroup(false)
                val screenDensity = composer.consume(platform.CompositionLocals.localDensity) as density.ScreenDensity
                composer.startReplaceableGroup(-492369756)
                val rememberedMeasurer = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val measurerValue = if (rememberedMeasurer === empty) constraints.ConstraintRemember.measurer(screenDensity, composer) else rememberedMeasurer
                composer.endGroup(false)
                val measurer = measurerValue as constraints.Measurer
                composer.startReplaceableGroup(-492369756)
                val rememberedScope = composer.rememberedValue()
                val scopeValue = if (rememberedScope === empty) constraints.ConstraintRemember.constraintSet(composer) else rememberedScope
                composer.endGroup(false)
                val layoutScope = scopeValue as constraints.LayoutScope
                composer.startReplaceableGroup(-492369756)
                var remeasureValue = composer.rememberedValue()
                if (remeasureValue === empty) {
                    remeasureValue = Snapshots.mutableStateOf(false, Sentinel.STRUCTURAL_EQUALITY)
                    composer.updateRememberedValue(remeasureValue)
                }
                composer.endGroup(false)
                val remeasureRequested = remeasureValue as MutableValue
                composer.startReplaceableGroup(-492369756)
                val rememberedSource = composer.rememberedValue()
                val sourceValue = if (rememberedSource === empty) constraints.ConstraintRemember.layoutScope(layoutScope, composer) else rememberedSource
                composer.endGroup(false)
                val compositionSource = sourceValue as constraints.CompositionSource
                composer.startReplaceableGroup(-492369756)
                var trackerValue = composer.rememberedValue()
                if (trackerValue === empty) {
                    trackerValue = Snapshots.mutableStateOf(Unit, Sentinel.NEVER_EQUAL)
                    composer.updateRememberedValue(trackerValue)
                }
                composer.endGroup(false)
                val contentTracker = trackerValue as MutableValue
                val measurePolicy = shared.MeasurePolicyBlock(contentTracker, measurer, compositionSource, remeasureRequested, 11)
                val onInvalidate = shared.InvalidationBlock(remeasureRequested, compositionSource, 11)
                constraintlayout.ConstraintLayoutHost.layout(
                    semantics.Semantics.semantics(fill, false, shared.SemanticsBlock(measurer, 11)),
                    ComposableLambdas.rememberBlock(composer,
                        shared.ComposableBlock(contentTracker, layoutScope, onInvalidate, title, flags, subtitle, onClick)),
                    measurePolicy, composer, 48)
                composer.endGroup(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.GroupRestarter(title, subtitle, onClick, changed)
            }
        }

        @JvmStatic
        fun qaSettings(
            state: app.settings.SettingsUiState,
            onFakeCellularChanged: (Any?) -> Any?,
            onShowAnalyticsChanged: (Any?) -> Any?,
            onCheckForUpdates: () -> Any?,
            onEraseAllContent: () -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1686294028)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(state)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changedInstance(onFakeCellularChanged)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changedInstance(onShowAnalyticsChanged)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedInstance(onCheckForUpdates)) 2048 else 1024
            }
            val flags = if ((0xe000 and changed) == 0) dirty or (if (composer.changedInstance(onEraseAllContent)) 16384 else 8192) else dirty
            if ((0xb6db and flags) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // defaults 1 takes the top padding from the theme and ignores the 0f passed here.
                // 48 marks the bottom slot so it is not compared.
                dividerRow(0.0f, 8f, composer, 48, 1)
                val fill = androidx.compose.ui.Modifier.fillMaxWidth()
                Texts.text("QA Settings",
                    androidx.compose.foundation.layout.a_2.k(fill, 0.0f, AppTheme.spacing(composer).small, 0.0f, AppTheme.spacing(composer).large, 5), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.sectionTitle(composer), composer, 6, 0, 65532)
                // onFakeCellularChanged moves from slot 1 to slot 2, the position of
                // switchSettingRow's callback; for example, 32 << 3 = 256.
                switchSettingRow(state.strings.get(StringKey.HIDDEN_FAKE_CELLULAR_ONLY), state.fakeCellularOnly, onFakeCellularChanged, composer, (flags shl 3) and 0x380)
                val analyticsKey = StringKey.HIDDEN_SHOW_ANALYTICS
                // onShowAnalyticsChanged already sits in slot 2, so its flags pass through
                // unshifted.
                switchSettingRow(state.strings.get(analyticsKey), state.showAnalytics, onShowAnalyticsChanged, composer, flags and 0x380)
                composer.startReplaceableGroup(-2033384074)
                animation.AnimationSpecs.defaultSpec(0, 0, null, 7)
                composer.startReplaceableGroup(-270254335)
                composer.endGroup(false)
                val screenDensity = composer.consume(platform.CompositionLocals.localDensity) as density.ScreenDensity
                composer.startReplaceableGroup(-492369756)
                val rememberedMeasurer = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val measurerValue = if (rememberedMeasurer === empty) constraints.ConstraintRemember.measurer(screenDensity, composer) else rememberedMeasurer
                composer.endGroup(false)
                val measurer = measurerValue as constraints.Measurer
                composer.startReplaceableGroup(-492369756)
                val rememberedScope = composer.rememberedValue()
                val scopeValue = if (rememberedScope === empty) constraints.ConstraintRemember.constraintSet(composer) else rememberedScope
                composer.endGroup(false)
                val layoutScope = scopeValue as constraints.LayoutScope
                composer.startReplaceableGroup(-492369756)
                var remeasureValue = composer.rememberedValue()
                if (remeasureValue === empty) {
                    remeasureValue = Snapshots.mutableStateOf(false, Sentinel.STRUCTURAL_EQUALITY)
                    composer.updateRememberedValue(remeasureValue)
                }
                composer.endGroup(false)
                val remeasureRequested = remeasureValue as MutableValue
                composer.startReplaceableGroup(-492369756)
                val rememberedSource = composer.rememberedValue()
                val sourceValue = if (rememberedSource === empty) constraints.ConstraintRemember.layoutScope(layoutScope, composer) else rememberedSource
                composer.endGroup(false)
                val compositionSource = sourceValue as constraints.CompositionSource
                composer.startReplaceableGroup(-492369756)
                var trackerValue = composer.rememberedValue()
                if (trackerValue === empty) {
                    trackerValue = Snapshots.mutableStateOf(Unit, Sentinel.NEVER_EQUAL)
                    composer.updateRememberedValue(trackerValue)
                }
                composer.endGroup(false)
                val contentTracker = trackerValue as MutableValue
                val measurePolicy = shared.MeasurePolicyBlock(contentTracker, measurer, compositionSource, remeasureRequested, 12)
                val onInvalidate = shared.InvalidationBlock(remeasureRequested, compositionSource, 12)
                val savedFlags = flags
                constraintlayout.ConstraintLayoutHost.layout(
                    semantics.Semantics.semantics(fill, false, shared.SemanticsBlock(measurer, 12)),
                    ComposableLambdas.rememberBlock(composer,
                        shared.ComposableRestarter(contentTracker, layoutScope, onInvalidate, onCheckForUpdates, savedFlags, state)),
                    measurePolicy, composer, 48)
                composer.endGroup(false)
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.center, Alignments.centerVertically, composer, 54)
                val hash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val materialized = Modifiers.materialize(composer, fill)
                val factory = NodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Snapshots.setNodeProperty(NodeSetters.setMeasurePolicy, composer, rowPolicy)
                Snapshots.setNodeProperty(NodeSetters.setLocalMap, composer, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeOutlines.updateKeyHash(hash, composer, hash, setKeyHash)
                }
                Snapshots.setNodeProperty(NodeSetters.setModifier, composer, materialized)
                // onEraseAllContent moves from slot 4 to slot 2; for example, 16384 >> 6 = 256.
                assetloaders.AppGlobals.textButton(null, "Erase All Content", onEraseAllContent, false, composer, ((savedFlags shr 6) and 0x380) or 0x30, 9)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = shared.ComposableBlock(state, onFakeCellularChanged, onShowAnalyticsChanged, onCheckForUpdates, onEraseAllContent, changed, 9)
            }
        }

        /**
         * The content is set before show is called, so the sheet opens with its message already in
         * place.
         */
        @JvmStatic
        suspend fun showSheetMessage(sheetState: material.SheetState, sheet: MutableValue, message: settings.SettingsSheet) {
            sheet.value = message
            sheetState.show()
        }
    }

    open fun getViewHorizontalDragRange(view: View): Int = 0
    open fun getViewVerticalDragRange(): Int = 0
    open fun onViewCaptured(view: View, pointerId: Int) = Unit
    abstract fun getTitle(): String
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int
    abstract fun clampViewPositionVertical(child: View, top: Int): Int
    abstract fun onViewDragStateChanged(state: Int)
    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)
    abstract fun onViewReleased(view: View, xvel: Float, yvel: Float)
    abstract fun tryCaptureView(view: View, pointerId: Int): Boolean
}
