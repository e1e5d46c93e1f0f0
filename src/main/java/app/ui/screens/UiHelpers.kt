/*
 * Collects static helpers for the app's Compose screens (document, picture and settings routes and
 * their widgets) alongside content installation, media playback, WorkManager update, Handler and
 * reflection-type helpers. Each route collects a view model's StateFlow through collectStateFlow
 * and picks loading, empty or ready content by the state's type. It then passes a remembered
 * callbacks object down to the content composables. Content helpers check a staged cache file,
 * unzip archives into a version directory, install JSON through a caller-given installer and apply
 * CMS file changes to the publication database. computeJavaType, parameterizedType and
 * javaTypeOfProjection call one another recursively to turn a Kotlin KType into java.lang.reflect
 * types built from the three Impl classes at the end, which print themselves through typeName.
 */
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
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.impl.WorkDatabase
import app.compose.IconProvider
import app.content2.FileInfo
import app.content.forDocumentBody
import app.coroutines.BottomSheetKt
import app.deck.ThemeOption
import app.downloads.LocalizedStringDictionary
import app.settings.SettingsBody
import app.settings.LanguageViewModel
import app.settings.ReadySettingsState
import app.settings.SettingsDropdown
import app.settings.SettingsScreenCallbacks
import app.messages.ModalMessageCallbacks
import app.theme.AppTheme
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.user.AppSettingType
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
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
import kotlin.reflect.javaType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jw.jwlanguage.data.model.AppStringKey as StringKey
import timber.log.Timber

/**
 * Every helper lives in the companion, so Kotlin callers and, through JvmStatic and JvmField, Java
 * callers use them without an instance; an instance only matters for the drag and title members
 * declared after the companion, which subclasses supply.
 */
abstract class UiHelpers {

    companion object {

        @JvmField
        var renderCache: ImageVector? = null

        /**
         * Filled by photoLibraryIcon on its first call and returned as is afterwards, so the path
         * is built only once unless this is set back to null.
         */
        @JvmField
        var cachedPhotoLibraryIcon: ImageVector? = null

        /**
         * The theme dropdown: its title is USER_THEME's label, each option shows its localized
         * label, and picking one calls onThemeChanged.
         */
        @JvmStatic
        @Composable
        fun themeSettingSection(state: ReadySettingsState, onThemeChanged: (Any?) -> Any?) {
                val strings = state.primaryLanguageLocalizedStrings
                val labelKey = AppSettingType.USER_THEME.appStringKey
                // With no string key for USER_THEME the title is the empty string, which
                // DropdownSetting treats as blank and skips, so only the button is drawn.
                val title = if (labelKey != null) strings.getLocalizedString(labelKey) else ""
                // The label lambda is rebuilt only when state changes. Otherwise the remembered
                // lambda is reused.
                val themeLabel: (Any?) -> Any? = remember(state) { { option -> strings.getLocalizedString((option as ThemeOption).option) } }
                // The select lambda is rebuilt only when onThemeChanged changes.
                val onSelect: (Any?) -> Any? = remember(onThemeChanged) { { option -> onThemeChanged(option) } }
                // The menu lists the theme options in the order the state holds them.
                val options = state.themeOptions
                // state.theme is labelled by the same lambda as the menu items, so the button text
                // and the matching menu entry read the same.
                DropdownSetting(null, title, state.theme, options, themeLabel, onSelect)
        }

        /**
         * A titled dropdown: the current choice is shown as a text button that opens a menu of
         * every option, and picking one calls onSelect with it.
         */
        @Composable
        private fun DropdownSetting(modifier: Modifier?, title: String?, selected: Any?, options: List<*>, labelFor: (Any?) -> Any?, onSelect: (Any?) -> Any?) {
            // Whether the menu is open is local to this call site: it starts closed, opens on a
            // button tap and closes on dismiss or on a pick, before onSelect runs.
            var expanded by remember { mutableStateOf(false) }
            // A null modifier means the default empty Modifier.
            Column(modifier = modifier ?: Modifier) {
                if (!title.isNullOrBlank()) {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                }
                Box {
                    TextButton(onClick = { expanded = true }) {
                        // A null label renders as empty text rather than the word null.
                        Text(labelFor(selected)?.toString() ?: "")
                    }
                    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                        // Menu items follow the order of options; a duplicate appears twice and
                        // both entries select the same value.
                        for (option in options) {
                            DropdownMenuItem(text = { Text(labelFor(option)?.toString() ?: "") }, onClick = {
                                expanded = false
                                onSelect(option)
                            })
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun checkElementIndex(list: List<*>, index: Int) {
            val size = list.size
            // Valid indices run from 0 to size minus one: on a list of 3, index 3 or -1 throws,
            // and on an empty list every index throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        @JvmStatic
        fun checkRangeBounds(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            // The order check comes first, so fromIndex 5 and toIndex 2 report wrong order even
            // when they are also out of bounds; equal indices pass and describe an empty range.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            // toIndex is exclusive, so it may equal size: on a list of 3, the range 0 to 3 passes
            // and 0 to 4 throws.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        @JvmStatic
        fun toExtractedText(value: androidx.compose.ui.text.input.TextFieldValue): ExtractedText {
            // The whole field is reported as the extracted text, so an input method asking for the
            // contents gets all of it at once.
            val text = ExtractedText()
            val raw = value.annotatedString.text
            text.text = raw
            text.startOffset = 0
            text.partialEndOffset = raw.length
            // A partialStartOffset of -1 tells the input method that the text is the complete
            // contents, not a changed slice, so partialEndOffset here only echoes the length.
            text.partialStartOffset = -1
            val selection = value.selection
            // min and max order the selection, so a backward selection from 5 to 2 is reported as
            // start 2 and end 5; a bare cursor at 4 gives 4 and 4.
            text.selectionStart = selection.min
            text.selectionEnd = selection.max
            // The single-line flag is set only when the text has no line break at all; an empty
            // field counts as single-line.
            text.flags = if (!value.annotatedString.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
            return text
        }

        @JvmStatic
        fun typeName(type: Type): String {
            // Classes are named by Class.getName; any other Type, such as the Impl classes below,
            // is named by its own toString.
            return when (type) {
                is Class<*> -> if (type.isArray) {
                    // The sequence starts at the array class itself and follows componentType
                    // until it is null, so last() is the innermost non-array class and the repeat
                    // count is the length of the whole sequence.
                    val unwrap = generateSequence(type) { it.componentType }
                    unwrap.last().name + "[]".repeat(unwrap.count())
                } else {
                    type.name
                }
                else -> type.toString()
            }
        }

        @JvmStatic
        suspend fun awaitCloseProducer(scope: ProducerScope<*>, block: () -> Any?) {
            // A ProducerScope from produce or channelFlow is itself the producer's Job, so this
            // check fails when called from any other coroutine, such as a child launched inside
            // the producer.
            check(kotlin.coroutines.coroutineContext[Job] === scope) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // Suspends until the channel closes, which invokeOnClose signals; a channel
                // accepts only one close handler, so calling this twice on one scope throws.
                // Cancelling the producer also ends the wait, with a CancellationException.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // block runs exactly once, after close or cancellation alike, which makes it the
                // place to unregister whatever the producer set up.
                block()
            }
        }

        @JvmStatic
        @Composable
        fun collectFlowAsState(
            flow: Flow<Any?>,
            initialValue: Any?,
            lifecycle: Lifecycle,
            minActiveState: Lifecycle.State,
            context: CoroutineContext
        ): State<Any?> {
            // The collection restarts whenever flow, lifecycle, minActiveState or context changes.
            return flow.collectAsStateWithLifecycle(initialValue, lifecycle, minActiveState, context)
        }

        @JvmStatic
        @Composable
        fun collectStateFlow(flow: StateFlow<Any?>): State<Any?> {
            // The owner is the nearest LocalLifecycleOwner, so collection stops whenever that
            // owner drops below STARTED.
            val owner = LocalLifecycleOwner.current
            val minActiveState = Lifecycle.State.STARTED
            val context = EmptyCoroutineContext
            // A StateFlow always has a value, so passing it as the initial value lets the first
            // frame show the current state instead of a placeholder.
            return collectFlowAsState(flow, flow.value, owner.lifecycle, minActiveState, context)
        }

        @JvmStatic
        @OptIn(ExperimentalStdlibApi::class)
        fun computeJavaType(type: KType, forceWrapper: Boolean): Type {
            val classifier = type.classifier
            // Type parameters are handed to the standard javaType; every other classifier must be
            // a class, or this throws.
            if (classifier is KTypeParameter) {
                return type.javaType
            }
            if (classifier !is KClass<*>) {
                throw UnsupportedOperationException("Unsupported type classifier: $type")
            }
            // forceWrapper picks the boxed class, for example java.lang.Integer for Int instead of
            // the primitive int.
            val jClass: Class<*> = if (forceWrapper) classifier.javaObjectType else classifier.java
            val arguments = type.arguments
            // A type without arguments, such as String or IntArray, maps straight to its class.
            if (arguments.isEmpty()) {
                return jClass
            }
            if (jClass.isArray) {
                // An array whose component is primitive is returned as its class, whatever
                // arguments it carries.
                if (jClass.componentType.isPrimitive) {
                    return jClass
                }
                val projection = arguments.singleOrNull()
                    ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
                // An invariant or star argument yields the raw array class, so Array<List<String>>
                // gives List[]. With in or out, a generic element such as List<String> becomes a
                // GenericArrayTypeImpl, while a plain class element like String keeps String[].
                return when (projection.variance) {
                    null, KVariance.INVARIANT -> jClass
                    KVariance.IN, KVariance.OUT -> {
                        val elementType = computeJavaType(projection.type!!, false)
                        if (elementType is Class<*>) jClass else GenericArrayTypeImpl(elementType)
                    }
                }
            }
            // Every other class with arguments becomes a ParameterizedTypeImpl, built together
            // with its owner chain.
            return parameterizedType(jClass, arguments)
        }

        /**
         * Builds the image registry. Decoders, loaders and encoders are added in a fixed order,
         * and some are added only on certain SDK levels or outside Robolectric. Each of the given
         * modules then registers its own components on it.
         */
        @JvmStatic
        fun createGlideRegistry(glide: com.bumptech.glide.Glide, modules: ArrayList<*>): com.bumptech.glide.Registry {
            // Glide builds this registry itself, in the order and with the SDK and Robolectric
            // conditions described above, the first time it is asked for it.
            val registry = glide.registry
            // Modules register in list order; each element must be a GlideModule, or the cast
            // throws after the earlier modules have already registered.
            val iterator = modules.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as com.bumptech.glide.module.GlideModule).registerComponents(glide.context, glide, registry)
            }
            // The registry object the Glide instance holds is returned, now carrying the modules'
            // components.
            return registry
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 the public factory creates an asynchronous Handler, whose messages are
            // not held back by synchronization barriers such as those the UI posts while it waits
            // for the next frame.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler.createAsync(looper)
            }
            try {
                // Before API 28 the constructor taking the async flag is not public, so it is
                // looked up and called by reflection.
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
                )
                // true as the last argument asks for asynchronous messages; the callback is null.
                return constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: InvocationTargetException) {
                // A failure thrown inside the constructor is rethrown unwrapped: runtime
                // exceptions and errors as they are, checked ones wrapped in a RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                if (cause is Error) throw cause
                throw RuntimeException(cause)
            }
            // When reflection cannot reach the constructor, the result is an ordinary synchronous
            // Handler on the same looper.
            return Handler(looper)
        }

        @JvmStatic
        fun countPlayableItems(selection: androidx.media3.exoplayer.trackselection.ExoTrackSelection): androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions {
            // One timestamp serves all tracks, so every exclusion is judged against the same
            // moment.
            val nowMs = SystemClock.elapsedRealtime()
            val length = selection.length()
            var excluded = 0
            for (index in 0 until length) {
                if (selection.isTrackExcluded(index, nowMs)) {
                    excluded++
                }
            }
            // Reports one location with none excluded, plus the track totals: a selection of 4
            // tracks with 1 excluded gives FallbackOptions(1, 0, 4, 1).
            return androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions(1, 0, length, excluded)
        }

        @JvmStatic
        fun parameterizedType(rawType: Class<*>, args: List<KTypeProjection>): ParameterizedTypeImpl {
            // A top-level class has no declaring class, so all arguments belong to it and the
            // owner is null.
            val ownerClass = rawType.declaringClass
                ?: return ParameterizedTypeImpl(rawType, null, args.map { javaTypeOfProjection(it) })
            // A static nested class is owned by its raw outer class, which takes no arguments
            // here.
            if (java.lang.reflect.Modifier.isStatic(rawType.modifiers)) {
                return ParameterizedTypeImpl(rawType, ownerClass, args.map { javaTypeOfProjection(it) })
            }
            // Kotlin lists an inner class's own arguments first and its outer class's after them.
            // For Outer<A>.Inner<B> the list is [B, A] and count is 1, so the owner becomes
            // Outer<A> and Inner keeps [B].
            val count = rawType.typeParameters.size
            // The owner is built recursively, so a chain of inner classes gets one parameterized
            // owner per level.
            val owner = parameterizedType(ownerClass, args.subList(count, args.size))
            return ParameterizedTypeImpl(rawType, owner, args.subList(0, count).map { javaTypeOfProjection(it) })
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun collectNamesOrNull(scopes: Iterable<ClassifierNamesScope>): HashSet<Any?>? {
            // Starts with an empty set, so an empty iterable of scopes yields an empty set, not
            // null.
            var set: HashSet<Any?>? = HashSet()
            for (scope in scopes) {
                val names = scope.classifierNames() as Iterable<Any?>?
                if (names == null) {
                    set = null
                    break
                }
                // Names from all scopes are merged; a name found in several scopes is kept once.
                set!!.addAll(names)
            }
            return set
        }

        @JvmStatic
        fun playbackStateOf(player: androidx.media3.common.Player, mediaId: String?): app.audio.AudioServiceState? {
            val basePlayer = player
            // currentMediaItem is null when nothing is loaded.
            val item = basePlayer.currentMediaItem
            // A state is reported only for the item asked about, and any other id gives null; a
            // null mediaId matches when no item is loaded.
            if (mediaId == item?.mediaId) {
                // Playing wins over the other states. A ready but not-playing player counts as
                // paused; anything else, such as buffering, idle or ended, counts as stopped.
                return if (basePlayer.isPlaying) {
                    app.audio.AudioServiceState.PLAYING
                } else if (isPaused(player)) {
                    app.audio.AudioServiceState.PAUSED
                } else {
                    app.audio.AudioServiceState.STOPPED
                }
            }
            return null
        }

        @JvmStatic
        fun javaTypeOfProjection(projection: KTypeProjection): Type {
            // A null variance marks a star projection, which becomes the shared unbounded
            // wildcard.
            val variance = projection.variance ?: return WildcardTypeImpl.STAR
            val type = projection.type!!
            return when (variance) {
                // Arguments always use boxed types, since a Java type argument cannot be
                // primitive: List<Int> gives List<java.lang.Integer>.
                KVariance.INVARIANT -> computeJavaType(type, true)
                // in T becomes ? super T, and out T becomes ? extends T.
                KVariance.IN -> WildcardTypeImpl(null, computeJavaType(type, true))
                KVariance.OUT -> WildcardTypeImpl(computeJavaType(type, true), null)
            }
        }

        @JvmStatic
        fun photoLibraryIcon(): ImageVector {
            val cached = cachedPhotoLibraryIcon
            if (cached != null) {
                return cached
            }
            // A 24 by 24 dp icon whose viewport is also 24 by 24 units, so path coordinates map
            // one to one onto dp.
            val builder = ImageVector.Builder("Filled.PhotoLibrary", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // First subpath: the front picture, a rounded rectangle spanning x 6 to 22 and y 2 to
            // 18, with corners of radius about 2.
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
            // Second subpath: a landscape inside the front picture, two peaks at (11, 12) and (16,
            // 11) over a base line at y 16 running from x 8 to 20.
            path.moveTo(11.0f, 12.0f)
            path.lineToRelative(2.03f, 2.71f)
            path.lineTo(16.0f, 11.0f)
            path.lineToRelative(4.0f, 5.0f)
            path.lineTo(8.0f, 16.0f)
            path.lineToRelative(3.0f, -4.0f)
            path.close()
            // Third subpath: the back picture, an L-shaped strip along the left and bottom, from x
            // 2 to 18 and y 6 to 22.
            path.moveTo(2.0f, 6.0f)
            path.verticalLineToRelative(14.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(14.0f)
            path.verticalLineToRelative(-2.0f)
            path.lineTo(4.0f, 20.0f)
            path.lineTo(4.0f, 6.0f)
            path.lineTo(2.0f, 6.0f)
            path.close()
            // All three subpaths share one solid black fill, which a tinting Icon recolors.
            builder.addPath(path.nodes, fill = fill)
            val icon = builder.build()
            // The icon is cached only after the build completes, so a build that throws leaves the
            // cache empty.
            cachedPhotoLibraryIcon = icon
            return icon
        }

        @JvmStatic
        fun requireZipFile(name: String): File {
            // The name must end in .zip exactly, and case matters, so ARCHIVE.ZIP fails; both
            // checks throw IllegalArgumentException.
            require(name.endsWith(".zip")) { "Zip file has the wrong file extension: $name" }
            val f = File(name)
            // A relative name resolves against the working directory, and only existence is
            // checked, so a directory named x.zip also passes.
            require(f.exists()) { "No zip file exists at: ${f.absolutePath}" }
            return f
        }

        @JvmStatic
        fun installPublication(
            file: FileInfo,
            publicationDatabase: SQLiteDatabase,
            transactionMode: app.db.sqlite.TransactionMode,
            installer: (Any?, Any?) -> Any?
        ): Boolean {
            val fileId = file.cmsFileId
            // The file storage is resolved lazily through Koin and fetched only when a cache path
            // is built, which happens only for files ready for install.
            val pathsLazy = org.koin.java.KoinJavaComponent.inject<app.core.CmsFileStorage>(app.core.CmsFileStorage::class.java)
            val name = file.getLabel()
            var success = true
            // A file already INSTALLED or ERROR counts as handled and returns true without
            // touching the database, so running a batch again changes nothing for it.
            if (file.fileStatus == FileStatus.INSTALLED || file.fileStatus == FileStatus.ERROR) {
                Timber.d("Aborting because file $name already has a status of ${file.fileStatus}")
                return true
            }
            // Only READY_FOR_INSTALL with a regular file at the cache path counts as staged; any
            // other status or a missing file returns false.
            val staged = if (FileStatus.READY_FOR_INSTALL == file.fileStatus) {
                val path = pathsLazy.value.buildCachePath(file)
                File(path).isFile
            } else {
                false
            }
            if (!staged) {
                Timber.w("Aborting because file $name is not in the staging directory")
                return false
            }
            if (file.fileType != org.jw.jwlanguage.data.model.publication.FileType.JSON) {
                Timber.w("Aborting because file $name does not have a type of JSON")
                return false
            }
            val version = file.versionNbr
            // A blank version such as a few spaces is refused like a missing one, before anything
            // is written.
            if (version == null || version.isBlank()) {
                Timber.e("Aborting because file $name has an invalid content version of $version")
                return false
            }
            // Without a per-file transaction, the writes below join whatever transaction, if any,
            // the caller already has open.
            val transactionPerFile = transactionMode == app.db.sqlite.TransactionMode.CREATE_ONE_NEW_TX_PER_FILE
            val dao = app.data.lesson.CmsFileDao(publicationDatabase, false, 0)
            val stagingPath = pathsLazy.value.buildCachePath(file)
            // Set once the install attempt has finished or failed with an Exception; only then may the staged file be removed.
            var cleanupStaged = false
            try {
                // failure records an exception from the database steps; installer exceptions are
                // caught separately and only turn the status into ERROR.
                var failure: Exception? = null
                var startNanos = 0L
                var status: FileStatus? = null
                try {
                    startNanos = System.nanoTime()
                    if (transactionPerFile) {
                        app.db.sqlite.SqliteHelpers.beginTransaction(publicationDatabase)
                    }
                    val stagedFile = File(stagingPath)
                    // The row is marked INSTALLING before the file is read.
                    dao.updateStatus("INSTALLING", listOf(fileId))
                    status = try {
                        val charset = Charset.defaultCharset()
                        // The installer gets the whole staged file as text in the platform's
                        // default charset plus the version, and must return a Boolean: true means
                        // INSTALLED, false means ERROR.
                        if (installer(stagedFile.readText(charset), version) as Boolean) {
                            FileStatus.INSTALLED
                        } else {
                            FileStatus.ERROR
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        FileStatus.ERROR
                    }
                } catch (e: Exception) {
                    success = false
                    failure = e
                }
                // Reached on both the clean and the failed path, so the finally block may consider
                // deleting the staged file.
                cleanupStaged = true
                if (failure == null) {
                    // Any status other than INSTALLED makes the result false, even though the
                    // status write itself may succeed.
                    if (status != FileStatus.INSTALLED) {
                        success = false
                    }
                    try {
                        // status is non-null here because the inner try always assigns it when no
                        // failure was recorded.
                        dao.updateStatus(status!!.naturalKey, listOf(fileId))
                        // The per-file transaction is committed only on a clean install. After an
                        // ERROR it is not marked successful, so endTransaction rolls back the
                        // INSTALLING and ERROR writes made inside it.
                        if (success && transactionPerFile) {
                            publicationDatabase.setTransactionSuccessful()
                        }
                        // Nanoseconds to milliseconds: 2,500,000 ns gives 2.5, which is logged as
                        // 2ms.
                        val elapsedMs = (System.nanoTime() - startNanos) / 1E06
                        Timber.d("Took ${elapsedMs.toInt()}ms to install $name which finished with status $status")
                    } catch (e: Exception) {
                        success = false
                        failure = e
                    }
                }
                // A database failure from either stage is logged and returns false.
                if (failure != null) {
                    Timber.e(failure)
                    return false
                }
                return success
            } finally {
                // The transaction is ended on every exit from the try, including the early returns
                // inside it.
                if (transactionPerFile) {
                    publicationDatabase.endTransaction()
                }
                // The staged file is removed only after a successful install, so a file that ended
                // in ERROR stays in the cache.
                if (cleanupStaged && success) {
                    File(stagingPath).delete()
                }
            }
        }

        @JvmStatic
        fun isPaused(player: androidx.media3.common.Player): Boolean {
            // Paused means not playing, in state 3 (Player.STATE_READY) and not set to play when
            // ready; buffering or ended with playWhenReady false does not count as paused.
            if (!player.isPlaying) {
                val impl = player
                if (impl.playbackState == 3 && !impl.playWhenReady) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun unitScale(): Density {
            // Density and font scale of 1, so 1.dp and 1.sp each measure one pixel.
            return Density(1.0f, 1.0f)
        }

        @JvmStatic
        fun buildIterator(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> {
            // The block runs lazily: each hasNext runs it up to its next yield, and a block that
            // never yields gives an empty iterator.
            return iterator(block)
        }

        @JvmStatic
        @Composable
        fun EmptyStateContent(
            primaryLanguageLocalizedStrings: LocalizedStringDictionary,
            message: String?,
            emptyStateTopic: IconProvider
        ) {
            // Fills the available space and centers the icon and texts in it, inside the theme's
            // large padding.
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(AppTheme.spacing(currentComposer).large.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon has no content description, so screen readers announce only the
                    // texts below it.
                    Icon(emptyStateTopic.icon, contentDescription = null)
                    // The title line appears only when the topic has a primary string key.
                    emptyStateTopic.primaryType?.let { Text(primaryLanguageLocalizedStrings.getLocalizedString(it), style = MaterialTheme.typography.titleMedium) }
                    // A given message replaces the topic's secondary string; with null, the
                    // localized secondary text is shown.
                    Text(message ?: primaryLanguageLocalizedStrings.getLocalizedString(emptyStateTopic.secondaryType), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }

        @JvmStatic
        fun shouldReportLoadError(e: Throwable, uri: Uri?): Boolean {
            // An ExpectedLoadException is never reported, and every other error except
            // FileNotFoundException always is. A FileNotFoundException is reported only when a uri
            // is known: with a null uri it returns false, with a uri true.
            return e !is ExpectedLoadException && (e !is FileNotFoundException || uri != null)
        }

        /**
         * Lays out a titled switch row. onCheckedChange is kept as given,
         * so callers must not wrap it anew on every pass.
         */
        @JvmStatic
        @Composable
        fun ActionButton(title: String, checked: Boolean, onCheckedChange: (Any?) -> Any?) {
                // The title takes all the width the switch leaves, so the switch stays at the
                // row's end.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    // The new checked value is only passed on. The shown state comes from checked
                    // alone, so nothing moves on screen until the caller recomposes with a new
                    // value.
                    Switch(checked = checked, onCheckedChange = { onCheckedChange(it) })
                }
        }

        /**
         * The create-backup icon button. When the caller passes no color, the theme accent is
         * used.
         */
        @JvmStatic
        @Composable
        fun createBackupButton(
            modifier: Modifier?,
            primaryLanguageLocalizedStrings: LocalizedStringDictionary,
            onClick: () -> Any?,
            color: Long = AppTheme.colors(currentComposer).accent
        ) {
                // The share icon, the accent color and the localized create-backup title go to the
                // tinted button together with the click handler.
                app.compose.TintedIconButton(modifier, Icons.Filled.Share, color,
                    primaryLanguageLocalizedStrings.getLocalizedString(StringKey.BACKUP_CREATE_BACKUP_TITLE), { onClick() })
        }

        /**
         * The restore counterpart of createBackupButton: the same icon button, titled with the
         * restore string.
         */
        @Composable
        private fun restoreBackupButton(strings: LocalizedStringDictionary, onClick: () -> Any?) {
            // Unlike the create button, this one has no modifier and always uses the theme accent.
            app.compose.TintedIconButton(null, Icons.Filled.Refresh, AppTheme.colors(currentComposer).accent,
                strings.getLocalizedString(StringKey.BACKUP_RESTORE_BACKUP_TITLE), { onClick() })
        }

        /**
         * Follows the view model's one-off events (ActivityNavigator 12-16: a challenge session,
         * the audio lesson, a collection, the settings, leaving the screen) and hands the back
         * press to it (BackCallbackHandler 1), then shows loading, the not-available message or
         * the document, whose callbacks are the view model's.
         */
        @JvmStatic
        @Composable
        fun PhraseDocumentRoute(viewModel: app.content.PhraseDocumentViewModel) {
            val context = LocalContext.current
            // Only a BaseActivity host gets navigation observers and back handling; any other
            // context still renders the screen.
            val activity = context as? app.content.uninstall.BaseActivity
            if (activity != null) {
                // Keyed on the view model, so observers and the back callback are registered once
                // per view model, not on each recomposition.
                LaunchedEffect(viewModel) {
                    // The list order fixes each stream's case: index i gets ActivityNavigator case
                    // 12 plus i, so reordering the list changes which handler runs.
                    listOf(viewModel.challengeEvents, viewModel.languageState, viewModel.titleState, viewModel.errorState, viewModel.contentState)
                        .forEachIndexed { i, events -> events.value.observe(activity) { app.ui.ActivityNavigator(activity, 12 + i).invoke(it) } }
                    // With the activity as lifecycle owner, the callback is active only while the
                    // activity is started and is removed when it is destroyed.
                    activity.onBackPressedDispatcher.addCallback(activity, app.content.BackCallbackHandler(1, viewModel))
                }
            }
            // The latest value is read here, so each new state recomposes this route.
            val state = collectStateFlow(viewModel.documentFlow as StateFlow<Any?>).value
            // Each state has its own branch, so switching states replaces the whole subtree.
            if (state is app.content.ReadyState) {
                // Keyed on view model and context, so one callbacks object survives recompositions
                // and the children do not see new lambdas each time.
                val callbacks = remember(viewModel, context) {
                    app.content.PhraseDocumentScreenCallbacks(
                        { app.settings.SettingsLauncherKt.startSettings(context) },
                        { app.content.openDocumentHelp(context) },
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
                        ModalMessageCallbacks(
                            { message -> viewModel.onSnackbarAction(message as app.messages.SnackbarModalMessage) },
                            app.content.ViewModelCallback(viewModel, 0),
                            { message -> viewModel.onDismissConfirmationWithPositiveAnswer(message as app.messages.ConfirmationModalMessage) },
                            { message -> viewModel.onDismissConfirmationWithNegativeAnswer(message as app.messages.ConfirmationModalMessage) },
                            app.content.ViewModelCallback(viewModel, 1),
                        ),
                    )
                }
                // Window settings come from the current configuration, so a rotation or resize
                // recomposes with fresh values.
                phraseDocumentContent(state, callbacks, app.coroutines.WindowSettings.from(LocalConfiguration.current, false))
            } else if (state is app.content.ContentNotAvailableUiState) {
                EmptyStateContent(state.primaryLanguageLocalizedStrings, null, state.emptyState)
            } else {
                // Any state that is neither ready nor not-available, including the initial one,
                // shows a full-screen progress indicator.
                app.compose.LabeledProgressIndicator(Modifier.fillMaxSize(), null, false, true)
            }
        }

        @JvmStatic
        @Composable
        fun phraseDocumentContent(state: app.content.ReadyState, callbacks: app.content.PhraseDocumentScreenCallbacks, windowSettings: app.coroutines.WindowSettings) {
                // A full-size Surface supplies the theme background and content color for the
                // document body.
                Surface(modifier = Modifier.fillMaxSize()) {
                    app.content.DocumentBody(state, callbacks, windowSettings)
                }
        }

        @JvmStatic
        @OptIn(ExperimentalMaterial3Api::class)
        suspend fun clearStateAndAwait(sheetState: SheetState, sheet: MutableState<Any?>, onHidden: () -> Any?) {
            // hide suspends until the hide animation ends, so the content is cleared only once the
            // sheet is off screen and does not go blank while sliding away.
            sheetState.hide()
            sheet.value = null
            // onHidden runs last, after the content is gone; if the coroutine is cancelled during
            // hide, neither the clear nor onHidden runs.
            onHidden()
        }

        @JvmStatic
        fun togglePlayback(player: androidx.media3.common.Player, mediaId: String?): Boolean {
            // Playing pauses and paused resumes, both returning true; a stopped player or a
            // different item returns false and is left alone.
            return when (playbackStateOf(player, mediaId)) {
                app.audio.AudioServiceState.PLAYING -> {
                    player.pause()
                    true
                }
                app.audio.AudioServiceState.PAUSED -> {
                    player.play()
                    true
                }
                else -> false
            }
        }

        /**
         * Works the same way as PhraseDocumentRoute, with picture state, its own observers
         * (ActivityNavigator 26-29, ScreenNavigationCallback 0 for leaving), BackCallbackHandler 3
         * and the extra display-without-text callback.
         */
        @JvmStatic
        @Composable
        fun PictureDocumentRoute(viewModel: app.pictures.PictureDocumentViewModel) {
            val context = LocalContext.current
            val activity = context as? app.content.uninstall.BaseActivity
            if (activity != null) {
                LaunchedEffect(viewModel) {
                    // Index i in this list maps to ActivityNavigator case 26 plus i, so the list
                    // order and the case numbers must change together.
                    listOf(viewModel.challengeEvents, viewModel.audioLessonEvents, viewModel.collectionEvents, viewModel.settingsEvents)
                        .forEachIndexed { i, events -> events.value.observe(activity) { app.ui.ActivityNavigator(activity, 26 + i).invoke(it) } }
                    // The finish event goes to its own navigation callback rather than to
                    // ActivityNavigator.
                    viewModel.finishState.value.observe(activity) { app.pictures.ScreenNavigationCallback(activity, 0).invoke(it) }
                    activity.onBackPressedDispatcher.addCallback(activity, app.content.BackCallbackHandler(3, viewModel))
                }
            }
            val state = collectStateFlow(viewModel.state as StateFlow<Any?>).value
            if (state is app.pictures.PictureDocumentState) {
                val callbacks = remember(viewModel, context) {
                    // Both plain dismiss slots clear the modal message through updateContent,
                    // where the phrase route passes separate view model callbacks.
                    val dismissModal: (Any?) -> Any? = { _ -> viewModel.updateContent { it.dismissModalMessage() } }
                    app.pictures.PictureDocumentScreenCallbacks(
                        { app.settings.SettingsLauncherKt.startSettings(context) },
                        { app.content.openDocumentHelp(context) },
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
                        ModalMessageCallbacks(
                            { message -> viewModel.onSnackbarAction(message as app.messages.SnackbarModalMessage) },
                            dismissModal,
                            { message -> viewModel.onDismissConfirmationWithPositiveAnswer(message as app.messages.ConfirmationModalMessage) },
                            { message -> viewModel.onDismissConfirmationWithNegativeAnswer(message as app.messages.ConfirmationModalMessage) },
                            dismissModal,
                        ),
                    )
                }
                // Window settings are read from the current configuration, as in the phrase route.
                pictureDocumentContent(state, callbacks, app.coroutines.WindowSettings.from(LocalConfiguration.current, false))
            } else if (state is app.content.ContentNotAvailableUiState) {
                EmptyStateContent(state.primaryLanguageLocalizedStrings, null, state.emptyState)
            } else {
                app.compose.LabeledProgressIndicator(Modifier.fillMaxSize(), null, false, true)
            }
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // Everything but GET and HEAD may carry a body, compared case-sensitively: POST and
            // DELETE give true, and so does lowercase get.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        @Composable
        fun pictureDocumentContent(state: app.pictures.PictureDocumentState, callbacks: app.pictures.PictureDocumentScreenCallbacks, windowSettings: app.coroutines.WindowSettings) {
                Surface(modifier = Modifier.fillMaxSize()) {
                    // The cast to a Boolean handler is not checked at runtime, so a mismatched
                    // function type surfaces only when the body invokes it.
                    @Suppress("UNCHECKED_CAST")
                    app.content.DocumentBody(state, callbacks.forDocumentBody(), windowSettings, callbacks.onDisplayPicturesWithoutText as (Boolean) -> Unit)
                }
        }

        @JvmStatic
        fun applyFileTransformation(changes: org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformation, publicationDatabase: SQLiteDatabase, filter: app.cache.InstallOptions?) {
            // Upserts are the INSERT and UPDATE entries in their original order; DELETE and any
            // other operation are skipped in this pass.
            val allFiles = changes.cmsFiles as Iterable<*>
            val upserts = ArrayList<Any?>()
            val iterator = allFiles.iterator()
            var update: CrudType
            var insert: CrudType
            while (true) {
                val hasNext = iterator.hasNext()
                // These are reassigned on each pass but always hold UPDATE and INSERT; they are
                // read again after the loop to look up the groups.
                update = CrudType.UPDATE
                insert = CrudType.INSERT
                if (!hasNext) {
                    break
                }
                val item = iterator.next()
                val operation = (item as CmsFile).crudType
                if (operation != insert && operation != update) {
                    continue
                }
                upserts.add(item)
            }
            val adjusted = ArrayList<Any?>(upserts.size)
            for (item in upserts) {
                var file = item as CmsFile
                // A file is reflagged only when a filter is given, its index has groups and
                // flagged entries, and the file has a non-blank fileId.
                if (filter != null) {
                    val filterImpl = filter as app.cache.CmsFileIndex
                    val groups = filterImpl.byFileId as Map<*, *>
                    if (groups.isNotEmpty()) {
                        val selected = filterImpl.flaggedEntries
                        if (selected.isNotEmpty()) {
                            val key = file.fileId
                            if (key != null && !key.isBlank()) {
                                // Entries grouped under one fileId are told apart by language
                                // code, and the first one with the file's language is the match.
                                val entries = groups[key] as Set<*>?
                                val match = entries?.firstOrNull { entry ->
                                    val entryFile = (entry as app.downloads.ContentEntityMetricComparisonKeys).cmsFile
                                    val language = entryFile.languageCode
                                    file.languageCode == language
                                } as app.downloads.ContentEntityMetricComparisonKeys?
                                if (match != null && selected.contains(match)) {
                                    // A flagged match makes the file PENDING_DOWNLOAD; copy leaves
                                    // the original CmsFile unchanged.
                                    file = file.copy(fileStatus = FileStatus.PENDING_DOWNLOAD)
                                }
                            }
                        }
                    }
                }
                // Every upsert is kept, changed or not, so adjusted has the same size and order as
                // upserts.
                adjusted.add(file)
            }
            // A LinkedHashMap keeps the groups in first-seen order; only INSERT and UPDATE keys
            // can occur here.
            val byOperation = LinkedHashMap<Any?, Any?>()
            for (item in adjusted) {
                // crudType is non-null for these files, since only INSERT and UPDATE entries were
                // kept.
                val operation = (item as CmsFile).crudType!!
                var group = byOperation[operation]
                if (group == null) {
                    group = ArrayList<Any?>()
                    byOperation[operation] = group
                }
                (group as MutableList<Any?>).add(item)
            }
            var inserts = byOperation[insert] as List<*>?
            var updates: List<*> = emptyList<Any?>()
            // A missing group becomes an empty list, so the checks below skip its DAO call.
            if (inserts == null) {
                inserts = updates
            }
            val updateGroup = byOperation[update] as List<*>?
            if (updateGroup != null) {
                updates = updateGroup
            }
            val deletedIds = ArrayList<Int>()
            // Deletions come from the full input, not the upserts. For [A INSERT, B UPDATE, C
            // DELETE id 7, D DELETE id 7, E DELETE id 0], the inserts are [A], the updates are [B]
            // and only id 7 is marked, once.
            for (item in allFiles) {
                val file = item as CmsFile
                val id = file.cmsFileId
                // Only positive ids are marked; an id of 0 or below is skipped.
                val deletedId: Int? = if (file.crudType == CrudType.DELETE && id > 0) id else null
                if (deletedId != null) {
                    deletedIds.add(deletedId)
                }
            }
            val distinctIds = deletedIds.distinct().toList()
            val dao = app.data.lesson.CmsFileDao(publicationDatabase, false, 0)
            if (distinctIds.isNotEmpty()) {
                // Deleted files are only marked PENDING_DELETE, not removed, and this happens
                // before the inserts and updates.
                dao.updateStatus("PENDING_DELETE", distinctIds)
            }
            if (inserts.isNotEmpty()) {
                // Inserts and then updates each go through a DAO obtained from the factory for the
                // same database.
                org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory.getCmsFileDAO(publicationDatabase, false).insertCmsFiles(inserts as List<CmsFile>)
            }
            if (updates.isNotEmpty()) {
                org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory.getCmsFileDAO(publicationDatabase, false).updateCmsFiles(updates as List<CmsFile>)
            }
        }

        @JvmStatic
        @OptIn(ExperimentalMaterial3Api::class)
        suspend fun clearLocalStateAndAwait(sheetState: SheetState, sheet: MutableState<Any?>, onHidden: () -> Any?) {
            // Same order as clearStateAndAwait: the content is cleared after the hide animation
            // ends, and onHidden comes last.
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

        @JvmStatic
        @Composable
        fun RadioButtonList(
            modifier: Modifier,
            items: List<*>,
            selected: Any?,
            onItemSelected: (Any?) -> Any?,
            labelFor: (Any?) -> Any?,
            content: @Composable ColumnScope.(Any?) -> Unit
        ) {
                // Each item gets one row, selected when it equals selected; with duplicates
                // several rows can show as selected.
                Column(modifier = modifier.fillMaxWidth()) {
                for (item in items) {
                    radioItem(item, 0.0f, item == selected, { onItemSelected(item) }, labelFor, content)
                }
                }
        }

        @JvmStatic
        @Composable
        fun radioItem(
            item: Any?,
            spacing: Float,
            selected: Boolean,
            onSelect: () -> Any?,
            labelFor: (Any?) -> Any?,
            content: @Composable ColumnScope.(Any?) -> Unit
        ) {
                // The start gap is a fixed 2 dp, so the spacer below is drawn in every row.
                val startSpacing = 2f
                // The whole row is clickable and labels its click action for accessibility with
                // labelFor's result, which must be a String or null or the cast throws.
                val rowModifier = Modifier.fillMaxWidth().clickable(onClickLabel = labelFor(item) as String?) { onSelect() }
                Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                if (java.lang.Float.compare(startSpacing, 0f) > 0) {
                    Spacer(Modifier.width(startSpacing.dp))
                }
                // The radio button triggers the same onSelect as the row, so tapping either one
                // selects the item.
                RadioButton(selected = selected, onClick = { onSelect() })
                Column {
                    // content draws the item beside the button; the selection state is not passed
                    // to it.
                    content(item)
                }
                }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun unzipCmsArchive(file: FileInfo): Boolean {
            // Only complete or update archives are accepted; anything else throws
            // IllegalArgumentException instead of returning false, as does a blank version below.
            require(file.isCompleteOrUpdateArchive.value as Boolean) {
                "CmsFile must be an archive like complete.zip or update.zip but instead is: ${file.fileId}"
            }
            val version = file.versionNbr
            require(!(version == null || version.isBlank())) { "CmsFile.versionNbr has an invalid value: '$version'" }
            val pathsLazy = org.koin.java.KoinJavaComponent.inject<app.core.CmsFileStorage>(app.core.CmsFileStorage::class.java)
            // The archive is expected at the file's cache path.
            val archivePath = pathsLazy.value.buildCachePath(file)
            // A missing archive or a name without .zip is logged and returns false before any
            // directory is created.
            val archive = try {
                requireZipFile(archivePath)
            } catch (e: Exception) {
                Timber.e(e)
                return false
            }
            val startNanos = System.nanoTime()
            val extracted = try {
                // The destination is the file's version directory, created with its parents when
                // it is missing.
                val destination = pathsLazy.value.resolveVersionPath(file)
                val destinationDir = File(destination)
                if (!destinationDir.isDirectory) {
                    destinationDir.mkdirs()
                }
                File(destinationDir.absolutePath).isDirectory
                // The trailing separator makes the prefix test exact: with the root /data/v1/, an
                // entry resolving into /data/v10 is refused.
                val destinationRoot = destinationDir.canonicalPath + File.separator
                // use closes the ZipFile and each entry stream, even when an exception is thrown.
                ZipFile(archive).use { zip ->
                    for (entry in zip.entries().asSequence()) {
                        zip.getInputStream(entry).use { input ->
                            val target = destination + File.separator + entry.name
                            try {
                                // Entries must not escape the extraction directory.
                                if (!File(target).canonicalPath.startsWith(destinationRoot)) {
                                    // A name such as ../x resolves outside the root and aborts the
                                    // whole extraction, leaving the entries already written in
                                    // place.
                                    throw IOException("Zip entry is outside of the target directory: ${entry.name}")
                                }
                                if (!entry.isDirectory) {
                                    // Parent directories are created first, since an archive may
                                    // hold files without separate entries for their directories.
                                    File(target).parentFile?.mkdirs()
                                    val stream = BufferedOutputStream(FileOutputStream(target))
                                    // Copies in 4 KB chunks; read returns -1 at the entry's end,
                                    // and only the bytes actually read are written.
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
                                // Each entry failure is logged with the entry and its target, then
                                // rethrown so the outer handler ends the extraction.
                                Timber.e(e, "Could not extract ZipEntry: $entry into destination '$target'")
                                throw e
                            }
                        }
                    }
                }
                // true only when every entry was extracted.
                true
            } catch (e: Exception) {
                // Any failure, including an escaping entry, yields false after logging.
                Timber.e(e, "Could not unzip %s", archive.absolutePath)
                false
            }
            val elapsedMs: Number = ((System.nanoTime() - startNanos) / 1E06)
            // The timing and entry count are logged on success and failure alike; opening the
            // archive again here can throw IOException, which the method declares.
            val entryCount = ZipFile(archive).use { it.size() }
            // Integer division: a 1,535-byte archive logs as 1 KB.
            val sizeKb = archive.length() / 1024
            Timber.d("Took ${elapsedMs.toDouble().toInt()}[ms] to unzip $entryCount files from ${file.remoteUrl} ($sizeKb KB)")
            return extracted
        }

        /**
         * A divider with padding above and below. Top and bottom that are not passed take the
         * theme's large spacing.
         */
        @JvmStatic
        @Composable
        fun VerticalSpacer(top: Float = AppTheme.spacing(currentComposer).large, bottom: Float = AppTheme.spacing(currentComposer).large) {
                HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(top = top.dp, bottom = bottom.dp))
        }

        @JvmStatic
        fun updateWorker(
            processor: androidx.work.impl.Processor,
            database: WorkDatabase,
            configuration: androidx.work.Configuration,
            schedulers: List<androidx.work.impl.Scheduler>,
            newSpec: androidx.work.impl.model.WorkSpec,
            tags: Set<String>
        ) {
            val dao = database.workSpecDao()
            val id = newSpec.id
            // An unknown id is an error, while a spec that has already finished is left untouched
            // with no error.
            val oldSpec = dao.getWorkSpec(id) ?: throw IllegalArgumentException("Worker with $id doesn't exist")
            if (oldSpec.state.isFinished) {
                return
            }
            // Periodic and one-time work cannot be swapped: xor is true exactly when the two flags
            // differ.
            if (oldSpec.isPeriodic xor newSpec.isPeriodic) {
                throw UnsupportedOperationException("Can't update " + (if (oldSpec.isPeriodic) "Periodic" else "OneTime") +
                    " Worker to " + (if (newSpec.isPeriodic) "Periodic" else "OneTime") +
                    " Worker. Update operation must preserve worker's type.")
            }
            // Work the processor already holds keeps running. Other work is cancelled in every
            // scheduler so the old spec is not started while it is being replaced.
            val enqueued = processor.isEnqueued(id)
            if (!enqueued) {
                for (scheduler in schedulers) {
                    scheduler.cancel(id)
                }
            }
            // The stored spec is replaced, keeping the old run count and enqueue time, and its tags
            // are written again.
            val task = Runnable {
                // generation goes up by one, 2 to 3 for example, so the updated spec is told apart
                // from anything still tied to the old one.
                dao.updateWorkSpec(newSpec.copy(runAttemptCount = oldSpec.runAttemptCount, lastEnqueueTime = oldSpec.lastEnqueueTime,
                    generation = oldSpec.generation + 1))
                // Old tags are deleted before the new set is inserted, so tags left out of the set
                // disappear.
                database.workTagDao().deleteByWorkSpecId(id)
                database.workTagDao().insertTags(id, tags)
                if (!enqueued) {
                    // -1 clears the schedule-requested time, so the schedulers below treat the
                    // work as not yet scheduled.
                    dao.markWorkSpecScheduled(id, -1)
                }
            }
            // All writes happen in one database transaction, so a failure leaves the old spec and
            // tags intact.
            database.beginTransaction()
            try {
                task.run()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            if (!enqueued) {
                // Scheduling comes after the commit, so the schedulers read the updated spec.
                androidx.work.impl.Schedulers.schedule(configuration, database, schedulers)
            }
        }

        @JvmStatic
        @Composable
        fun SettingsRoute(viewModel: LanguageViewModel) {
            val context = LocalContext.current
            val screenState = collectStateFlow(viewModel.uiState as StateFlow<Any?>)
            // A scope tied to this composition; its jobs are cancelled when the route leaves
            // composition.
            val scope = rememberCoroutineScope()
            // A picked backup file is handed to the view model's restore.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) {
                    scope.launch { app.settings.RestoreBackupContinuation(viewModel, uri) }
                }
            }
            // The file is shared only when the event yields one; a null event or null content
            // shares nothing.
            val shareEvent = collectStateFlow(viewModel._backupFileEvent as StateFlow<Any?>).value as app.challenge.ChallengeEvent?
            if (shareEvent != null) {
                val file = shareEvent.getContentIfNotHandled() as File?
                if (file != null) {
                    // With no cached state the chooser title is null, and the chooser then shows
                    // the system's default title.
                    val chooserTitle = viewModel.cachedState?.primaryLanguageLocalizedStrings?.getLocalizedString(StringKey.BACKUP_TO)
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    // The content URI comes from the app's file provider, which picks the root
                    // with the longest path that contains the file and encodes the rest.
                    val uri = FileProvider.getUriForFile(context, "org.jw.jwlanguage.provider", file)
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    // The receiving app may read the shared content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // setDataAndType sets the JSON type and the same content URI the stream extra
                    // carries.
                    intent.setDataAndType(uri, "application/json")
                    // When no app can receive the share, nothing is started, so no
                    // ActivityNotFoundException is thrown.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(Intent.createChooser(intent, chooserTitle))
                    }
                }
            }
            val state = screenState.value
            if (state is ReadySettingsState) {
                // The view model's handlers, as the function references the app's compiled code
                // keeps them: each case number selects one handler.
                val vmClass = LanguageViewModel::class.java
                fun handler(name: String, case: Int) = app.parcelable.SettingsHandler(viewModel, case)
                fun action(name: String, case: Int) = app.parcelable.SettingsAction(viewModel, case)
                // All three plain dismiss slots of the modal callbacks clear the modal message in
                // the same way.
                val dismissModal: (Any?) -> Any? = { _ -> viewModel.updateState { it.withModalMessage(null) } }
                val callbacks = SettingsScreenCallbacks(
                    // The settings screen has no help page; the app's default callbacks put the
                    // no-op FIFTH destination here.
                    app.settings.SettingsScreenDestination.FIFTH,
                    handler("onCellularDataThresholdChanged", 18),
                    handler("onUserThemeChanged", 19),
                    handler("onGlobalAudioSpeedChanged", 20),
                    handler("onGrammarAudioSpeedChanged", 21),
                    handler("onShowRomanizationChanged", 22),
                    handler("onPrimaryLanguageChanged", 23),
                    handler("onTargetLanguageChanged", 24),
                    handler("onDownloadAllContent", 12),
                    handler("onDeleteAllContent", 13),
                    action("onCreateBackup", 5),
                    { launcher.launch("application/json") },
                    handler("onFakeCellularOnlyConnectionChanged", 14),
                    handler("onShowAnalyticsChanged", 15),
                    action("onCheckForContentUpdates", 6),
                    action("onEraseAllContent", 7),
                    ModalMessageCallbacks(dismissModal, dismissModal,
                        handler("onDismissConfirmationWithPositiveAnswer", 16),
                        handler("onDismissConfirmationWithNegativeAnswer", 17), dismissModal)
                )
                // Only a ready state draws the screen; anything else shows the progress indicator.
                settingsContent(state, callbacks)
            } else {
                app.compose.LabeledProgressIndicator(Modifier.fillMaxSize(), null, false, true)
            }
        }

        @JvmStatic
        @Composable
        @OptIn(ExperimentalMaterial3Api::class)
        fun settingsContent(state: ReadySettingsState, callbacks: SettingsScreenCallbacks) {
                val scope = rememberCoroutineScope()
                // true skips the half-expanded position, so the sheet is either fully open or
                // hidden.
                val sheetState = rememberModalBottomSheetState(true)
                // Holds the sheet content; the dismiss handler passed to the sheet host sets it
                // back to null.
                val sheet = remember { mutableStateOf<Any?>(null) }
                // The sheet host hides the sheet and clears its content when it is dismissed.
                BottomSheetKt.BottomSheet(scope, sheetState, { _: Any? -> sheet.value = null; Unit }, currentComposer, 0)
                // Holds the current step; null or false means no picker or legal sheet is open.
                val expanded = remember { mutableStateOf<Any?>(false) }
                Surface(modifier = Modifier.fillMaxSize()) {
                    // SettingsBody receives the sheet state, the step holder and the scope along
                    // with the callbacks and the state.
                    SettingsBody(PaddingValues(0.dp), sheetState, callbacks, state, expanded, scope)
                }
                // A language row's step opens the sheet of its picker: a language tapped there closes it and is
                // chosen (LanguageItemLaunchHandler 0: the primary language, 3: the target language).
                val picker = when (expanded.value) {
                    // The primary and target steps each pick their own title and language list;
                    // every other step gives null.
                    app.settings.LanguageSelectionStep.PrimaryLanguageSelection -> state.primaryLanguageSelectionUiState.title to state.primaryLanguageSelectionUiState.languageItems
                    app.settings.LanguageSelectionStep.TargetLanguageSelection -> state.targetLanguageSelectionUiState.title to state.targetLanguageSelectionUiState.languageItems
                    else -> null
                }
                if (picker != null) {
                    // The case is 0 for the primary step and 3 otherwise, which in this branch can
                    // only be the target step.
                    val choose = app.settings.LanguageItemLaunchHandler(scope, callbacks, sheetState, expanded,
                        if (expanded.value == app.settings.LanguageSelectionStep.PrimaryLanguageSelection) 0 else 3)
                    // Dismissing by swipe or scrim sets the step to null, which removes this sheet
                    // on the next composition.
                    androidx.compose.material3.ModalBottomSheet(onDismissRequest = { expanded.value = null }, sheetState = sheetState) {
                        Text(picker.first, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                        // Each row is drawn with the primary language's strings and must be a
                        // LanguageItem.
                        for (language in picker.second) app.compose.LanguageRow(Modifier, state.primaryLanguageLocalizedStrings, language as app.content2.LanguageItem, choose)
                    }
                }
                // A legal row's step opens the sheet of its text under its title (what SettingsScreenContent's steps 3 to 5 drew).
                val legal = when (expanded.value) {
                    // Each legal step pairs its title key with the matching text held in the
                    // state.
                    app.settings.LanguageSelectionStep.TermsOfUse -> StringKey.TERMS_OF_USE to state.termsOfUse
                    app.settings.LanguageSelectionStep.LicenseAgreement -> StringKey.LICENSE_AGREEMENT to state.licenseAgreement
                    app.settings.LanguageSelectionStep.PrivacyPolicy -> StringKey.PRIVACY_POLICY to state.privacyPolicy
                    else -> null
                }
                if (legal != null) {
                    androidx.compose.material3.ModalBottomSheet(onDismissRequest = { expanded.value = null }, sheetState = sheetState) {
                        Text(state.primaryLanguageLocalizedStrings.getLocalizedString(legal.first), modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                        // The text scrolls on its own inside the sheet, so a long document stays
                        // readable below the fixed title.
                        Text(legal.second, modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyMedium)
                    }
                }
        }

        @JvmStatic
        @OptIn(ExperimentalMaterial3Api::class)
        suspend fun hideSettingsSheetAndClear(sheetState: SheetState, sheet: MutableState<Any?>, onHidden: () -> Any?) {
            // Same order as the other hide helpers: the content is cleared only after the hide
            // animation ends, and onHidden comes last.
            sheetState.hide()
            sheet.value = null
            onHidden()
        }

        @JvmStatic
        @Composable
        fun LabeledSectionCard(strings: LocalizedStringDictionary, label: String?, value: String) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The label follows the localized APP_VERSION text after a space; a null label
                    // shows as the word null.
                    Text("${strings.getLocalizedString(StringKey.APP_VERSION)} $label", style = MaterialTheme.typography.bodyMedium)
                    Text(value, style = MaterialTheme.typography.bodySmall)
                }
        }

        @JvmStatic
        @Composable
        fun BackupSection(strings: LocalizedStringDictionary, onCreateBackup: () -> Any?, onRestoreBackup: () -> Any?) {
                val fill = Modifier.fillMaxWidth()
                Column {
                // Title first, then the create row, a large spacer and the restore row; each row
                // is clickable and also holds its own icon button calling the same handler.
                Text(strings.getLocalizedString(StringKey.BACKUP_SECTION_TITLE), modifier = fill.padding(bottom = AppTheme.spacing(currentComposer).large.dp),
                    style = MaterialTheme.typography.titleMedium)
                Row(modifier = Modifier.clickable { onCreateBackup() }, verticalAlignment = Alignment.Top) {
                    createBackupButton(null, strings, onCreateBackup)
                    Column(modifier = Modifier.padding(start = AppTheme.spacing(currentComposer).medium.dp)) {
                        // Row titles stay on one line, while the descriptions wrap.
                        Text(strings.getLocalizedString(StringKey.BACKUP_CREATE_BACKUP_TITLE), maxLines = 1, style = MaterialTheme.typography.bodyLarge)
                        Text(strings.getLocalizedString(StringKey.BACKUP_CREATE_BACKUP_DESCRIPTION), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                Spacer(fill.height(AppTheme.spacing(currentComposer).large.dp))
                Row(modifier = Modifier.clickable { onRestoreBackup() }, verticalAlignment = Alignment.Top) {
                    restoreBackupButton(strings, onRestoreBackup)
                    Column(modifier = Modifier.padding(start = AppTheme.spacing(currentComposer).medium.dp)) {
                        Text(strings.getLocalizedString(StringKey.BACKUP_RESTORE_BACKUP_TITLE), maxLines = 1, style = MaterialTheme.typography.bodyLarge)
                        Text(strings.getLocalizedString(StringKey.BACKUP_RESTORE_BACKUP_DESCRIPTION), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                }
        }

        /**
         * A dropdown setting with its help text below it. The remembered lambdas are rebuilt only
         * when state or onSelect change.
         */
        @JvmStatic
        @Composable
        fun BackupEntryRow(state: ReadySettingsState, setting: SettingsDropdown, onSelect: (Any?) -> Any?) {
            Column {
            // The setting's label is the dropdown title; DropdownSetting skips it when blank.
            val title = setting.dropdownLabel
            // The label lambda is rebuilt only when state changes.
            // A cellular threshold is labelled in the state's language.
            val label: (Any?) -> Any? = remember(state) { { item -> (item as? app.media.DownloadOverCellularLimit)?.localize(state.primaryLanguageLocalizedStrings) ?: item?.toString() } }
            val onOptionSelected: (Any?) -> Any? = remember(onSelect) { { item -> onSelect(item) } }
            DropdownSetting(null, title, setting.selectedItem, setting.dropdownItems, label, onOptionSelected)
            val description = setting.helpText
            // Help text that is null, empty or only whitespace is left out together with its
            // padding.
            if (description != null && !description.isBlank()) {
                val descriptionModifier = Modifier.padding(top = 4.dp)
                Text(description, modifier = descriptionModifier, style = MaterialTheme.typography.bodyMedium)
            }
            }
        }

        @JvmStatic
        @Composable
        fun ThreeButtonRow(
            strings: LocalizedStringDictionary,
            onFirstClick: () -> Any?,
            onSecondClick: () -> Any?,
            onThirdClick: () -> Any?
        ) {
                Column {
                // Top to bottom: terms of use, license agreement and privacy policy, wired to the
                // first, second and third callback.
                TextButton(onClick = { onFirstClick() }) { Text(strings.getLocalizedString(StringKey.TERMS_OF_USE)) }
                TextButton(onClick = { onSecondClick() }) { Text(strings.getLocalizedString(StringKey.LICENSE_AGREEMENT)) }
                TextButton(onClick = { onThirdClick() }) { Text(strings.getLocalizedString(StringKey.PRIVACY_POLICY)) }
                }
        }

        @JvmStatic
        @Composable
        fun pictureGrid(
            columns: Int,
            items: List<*>,
            focusedElementId: String?,
            elementIdOf: (Any?) -> Any?,
            itemContent: @Composable (Any?) -> Unit
        ) {
                val gridState = rememberLazyGridState()
                val scope = rememberCoroutineScope()
                // A fixed column count: 3 columns over 7 items give rows of 3, 3 and 1.
                val cells = GridCells.Fixed(columns)
                val horizontal = AppTheme.spacing(currentComposer).small
                val vertical = AppTheme.spacing(currentComposer).small
                // The theme's small spacing pads all four sides and also separates the cells both
                // ways.
                val padding = PaddingValues(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
                val verticalArrangement = Arrangement.spacedBy(AppTheme.spacing(currentComposer).small.dp)
                val horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing(currentComposer).small.dp)
                LazyVerticalGrid(cells, state = gridState, contentPadding = padding, verticalArrangement = verticalArrangement,
                    horizontalArrangement = horizontalArrangement) {
                    // Cells are addressed by index without keys, so remembered cell state follows
                    // the position when the list changes.
                    items(items.size) { index -> itemContent(items[index]) }
                }
                if (focusedElementId != null) {
                    // A linear search for the first item whose element id equals focusedElementId:
                    // for ids [a, b, c] and focus c the index is 2, and with no match it is -1 and
                    // nothing scrolls.
                    val iterator = items.iterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if (elementIdOf(iterator.next()) == focusedElementId) {
                            break
                        }
                        index++
                    }
                    if (index > -1) {
                        // Keyed on the focused id, so the grid scrolls again each time the focus
                        // changes, but not when only the items change.
                        LaunchedEffect(focusedElementId) { scope.launch { gridState.animateScrollToItem(index) } }
                    }
                } else {
                    val key = Unit
                    // With no focus, the Unit key makes this run once when the branch first enters
                    // composition, scrolling back to the top.
                    LaunchedEffect(key) { scope.launch { gridState.animateScrollToItem(0) } }
                }
        }

        @JvmStatic
        @Composable
        fun phraseGrid(
            columns: Int,
            items: List<*>,
            focusedElementId: String?,
            elementIdOf: (Any?) -> Any?,
            itemContent: @Composable (Any?) -> Unit
        ) {
                // The phrase grid lays out and scrolls exactly like the picture grid; only the
                // column count the caller passes differs.
                pictureGrid(columns, items, focusedElementId, elementIdOf, itemContent)
        }

        /**
         * Draws the primary language dropdown, and the target dropdown too when the target is
         * enabled.
         */
        @JvmStatic
        @Composable
        fun PathSettingRow(
            title: String,
            primary: SettingsDropdown,
            onPrimarySelected: (Any?) -> Any?,
            target: SettingsDropdown,
            onTargetSelected: (Any?) -> Any?
        ) {
            Column {
            val fill = Modifier.fillMaxWidth()
            Text(title, modifier = fill.padding(bottom = AppTheme.spacing(currentComposer).large.dp), style = MaterialTheme.typography.titleMedium)
            val primaryTitle = primary.dropdownLabel
            // An audio speed shows its own label.
            val primaryLabel: (Any?) -> Any? = { item -> (item as? app.media.AudioSpeed)?.label ?: item?.toString() }
            val onPrimary: (Any?) -> Any? = remember(onPrimarySelected) { { item -> onPrimarySelected(item) } }
            // The primary label lambda is not remembered, so it is rebuilt on each recomposition.
            DropdownSetting(null, primaryTitle, primary.selectedItem, primary.dropdownItems, primaryLabel, onPrimary)
            // The target dropdown and its spacer are composed only while target.showDropdown
            // holds.
            if (target.showDropdown) {
                // A small gap separates the target dropdown from the primary one.
                Spacer(fill.height(AppTheme.spacing(currentComposer).small.dp))
                val targetLabel: (Any?) -> Any? = { item -> (item as? app.media.AudioSpeed)?.label ?: item?.toString() }
                val onTarget: (Any?) -> Any? = remember(onTargetSelected) { { item -> onTargetSelected(item) } }
                DropdownSetting(null, target.dropdownLabel, target.selectedItem, target.dropdownItems, targetLabel, onTarget)
            }
            }
        }

        @JvmStatic
        @Composable
        fun ActionSettingRow(title: String, subtitle: String, onClick: () -> Any?) {
                // The whole column is one click target, covering both the title and the subtitle.
                Column(modifier = Modifier.fillMaxWidth().clickable { onClick() }) {
                    Text(title, style = MaterialTheme.typography.bodyLarge)
                    Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                }
        }

        @JvmStatic
        @Composable
        fun QaSettingsSection(
            state: ReadySettingsState,
            onFakeCellularChanged: (Any?) -> Any?,
            onShowAnalyticsChanged: (Any?) -> Any?,
            onCheckForUpdates: () -> Any?,
            onEraseAllContent: () -> Any?
        ) {
                // The top padding comes from the theme; the bottom is 8.
                VerticalSpacer(bottom = 8f)
                val fill = Modifier.fillMaxWidth()
                // The section title is a fixed English string, not looked up in the localized
                // strings like the rows below.
                Text("QA Settings",
                    modifier = fill.padding(top = AppTheme.spacing(currentComposer).small.dp, bottom = AppTheme.spacing(currentComposer).large.dp),
                    style = MaterialTheme.typography.titleMedium)
                val strings = state.primaryLanguageLocalizedStrings
                ActionButton(strings.getLocalizedString(StringKey.HIDDEN_FAKE_CELLULAR_ONLY), state.fakeCellularOnlyConnection, onFakeCellularChanged)
                val analyticsKey = StringKey.HIDDEN_SHOW_ANALYTICS
                ActionButton(strings.getLocalizedString(analyticsKey), state.showAnalyticsEvents, onShowAnalyticsChanged)
                // The subtitle shows the content update status, or stays empty when the state has
                // none.
                ActionSettingRow(strings.getLocalizedString(StringKey.HIDDEN_CHECK_FOR_CONTENT_UPDATES), state.contentUpdateStatus ?: "", onCheckForUpdates)
                Row(modifier = fill, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // The erase button's text is fixed English as well and is centered in its row.
                    TextButton(onClick = { onEraseAllContent() }) { Text("Erase All Content") }
                }
        }

        @JvmStatic
        @OptIn(ExperimentalMaterial3Api::class)
        suspend fun showSheetMessage(sheetState: SheetState, sheet: MutableState<Any?>, message: Any?) {
            // The content is set before the sheet is shown, so it opens with the message already
            // in place; show suspends until the opening animation ends.
            sheet.value = message
            sheetState.show()
        }
    }

    /**
     * Drag ranges default to 0 and the capture hook to no action; subclasses override them only
     * when needed.
     */
    open fun getViewHorizontalDragRange(view: View): Int = 0
    open fun getViewVerticalDragRange(): Int = 0
    open fun onViewCaptured(view: View, pointerId: Int) = Unit
    /**
     * Every subclass must supply a title plus the clamp, capture, release and drag-state
     * callbacks.
     */
    abstract fun getTitle(): String
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int
    abstract fun clampViewPositionVertical(child: View, top: Int): Int
    abstract fun onViewDragStateChanged(state: Int)
    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)
    abstract fun onViewReleased(view: View, xvel: Float, yvel: Float)
    abstract fun tryCaptureView(view: View, pointerId: Int): Boolean
}

/** A scope that can list its classifier names, or answers null when it cannot. */
fun interface ClassifierNamesScope {
    /**
     * Null means the names cannot be listed, which makes collectNamesOrNull return null.
     */
    fun classifierNames(): Set<*>?
}

/** An image load failure that is expected and therefore never reported. */
open class ExpectedLoadException(message: String? = null) : RuntimeException(message)

/** A Java parameterized type built from a Kotlin type, as computeJavaType returns it. */
class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>
) : java.lang.reflect.ParameterizedType {
    /**
     * The arguments are copied into an array once; the given list is not kept.
     */
    private val arguments: Array<Type> = typeArguments.toTypedArray()
    override fun getRawType(): Type = rawType
    override fun getOwnerType(): Type? = ownerType
    /**
     * Hands out a copy, so callers cannot change this type's arguments.
     */
    override fun getActualTypeArguments(): Array<Type> = arguments.copyOf()
    override fun getTypeName(): String = buildString {
        // An owned type prints its owner, a $ and its simple name, as in
        // a.Outer<java.lang.String>$Inner; a type without an owner prints its full name.
        if (ownerType != null) append(UiHelpers.typeName(ownerType)).append('$').append(rawType.simpleName)
        else append(UiHelpers.typeName(rawType))
        // Arguments follow in angle brackets, separated by a comma and a space, each named through
        // typeName.
        if (arguments.isNotEmpty()) arguments.joinTo(this, ", ", "<", ">") { UiHelpers.typeName(it) }
    }
    /**
     * Compares equal to any ParameterizedType, not only this class, with the same raw type, owner
     * and arguments in the same order.
     */
    override fun equals(other: Any?): Boolean = other is java.lang.reflect.ParameterizedType && rawType == other.rawType &&
        ownerType == other.ownerType && arguments.contentEquals(other.actualTypeArguments)
    /**
     * A null owner contributes 0 to the hash.
     */
    override fun hashCode(): Int = rawType.hashCode() xor (ownerType?.hashCode() ?: 0) xor arguments.contentHashCode()
    override fun toString(): String = typeName
}

/** A Java generic array type whose element type is itself generic. */
class GenericArrayTypeImpl(private val elementType: Type) : java.lang.reflect.GenericArrayType {
    override fun getGenericComponentType(): Type = elementType
    /**
     * An element of List<String> prints as java.util.List<java.lang.String>[].
     */
    override fun getTypeName(): String = UiHelpers.typeName(elementType) + "[]"
    /**
     * Equal to any GenericArrayType whose component type is equal.
     */
    override fun equals(other: Any?): Boolean = other is java.lang.reflect.GenericArrayType && genericComponentType == other.genericComponentType
    override fun hashCode(): Int = elementType.hashCode()
    override fun toString(): String = typeName
}

/** A Java wildcard with at most one upper and one lower bound; STAR is the unbounded "?". */
class WildcardTypeImpl(private val upperBound: Type?, private val lowerBound: Type?) : java.lang.reflect.WildcardType {
    /**
     * A missing upper bound reports Object, so both ? and ? super T list Object as their upper
     * bound.
     */
    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)
    override fun getLowerBounds(): Array<Type> = if (lowerBound == null) emptyArray() else arrayOf(lowerBound)
    override fun getTypeName(): String = when {
        // A lower bound decides the name first; an upper bound of Object prints as a bare ?.
        lowerBound != null -> "? super " + UiHelpers.typeName(lowerBound)
        upperBound != null && upperBound != Any::class.java -> "? extends " + UiHelpers.typeName(upperBound)
        else -> "?"
    }
    /**
     * Compares the reported bound arrays, so a wildcard given Object as its explicit upper bound
     * equals STAR.
     */
    override fun equals(other: Any?): Boolean = other is java.lang.reflect.WildcardType &&
        upperBounds.contentEquals(other.upperBounds) && lowerBounds.contentEquals(other.lowerBounds)
    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    override fun toString(): String = typeName

    companion object {
        /**
         * One shared unbounded wildcard, used for every star projection.
         */
        @JvmField
        val STAR = WildcardTypeImpl(null, null)
    }
}
