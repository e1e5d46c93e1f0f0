package app.dispatch

import android.content.Context
import android.content.Intent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.bridge.ErasureRequest
import app.bridge.SharedHolder
import app.compose.LocalConsumer
import app.deferred.ContentDocument
import app.deferred.ItemsViewModel
import app.deferred.LanguageSelectionHandlers
import app.settings.ReadySettingsState
import app.deferred.StateWrapper
import app.deferred.TaskCallback
import app.deferred.TtsListener
import app.deferred.ViewStateHolder
import app.descriptors.CardPagerAdapter
import app.di.AppContainer
import org.jw.jwlanguage.data.model.AppStringKey as StringKey
import app.errors.ErrorFactory
import app.errors.ErrorKind
import app.files.toStoragePath
import app.flowstate.ChainLink
import app.flowstate.FlowWrapper
import app.geometry.PackedPoint
import app.graphics.OffsetUtils
import app.launcher.Chooser
import app.logging.AppLog
import app.model.AudioServiceListener
import app.model.EntityType
import app.mvi.ExecutionMode
import app.mvi.ValueHolder
import app.naming.getParameterName
import app.nodes.PendingElementNode
import app.nodes.PendingNode
import app.nodeutil.clearFirst
import app.nodeutil.clearSecond
import app.nodeutil.clearThird
import app.observe.HostObserver
import app.observe.ObserverHost
import app.parcelable.GraphicsUtils
import app.parcelable.SearchResultsCallbacks
import app.paths.shouldKeep
import app.player.coroutines.NoUserCollectionsExist
import app.player.coroutines.ReadyState
import app.player.coroutines.UserCollectionsViewModel
import app.search.SearchOutcome
import app.search.state.SearchScreenState
import app.search2.SearchState
import app.selection.TypeListSource
import app.settings.SettingsUiState
import app.slots.Waiter
import app.state.ConditionFactory
import app.state.StatePolicy
import app.state.ValueState
import app.storage.ZipStorage
import app.types.CollectionWrapper
import app.types.EntityHolder
import app.types.SupertypeSource
import app.types.TypeFactory
import app.zip.ArchiveEntry
import app.zip.EndRecord
import app.zip.ResourceScanner
import app.zip.buildIndex
import app.zip.hexString
import app.zip.readEntry
import kotlin.jvm.internal.Lambda
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

/**
 * Each caseId selects one body, and captured must have the type that body casts to, or a
 * ClassCastException is thrown. Any id outside 0..28 falls through to the last branch.
 */
class ActionDispatcher(val caseId: Int, val captured: Any?) : Lambda(0), Function0<Any?> {

    override fun invoke(): Any? = when (caseId) {
    0 -> {
        val lesson = captured as SharedHolder
        val set = HashSet<Any?>()
        val fragment = lesson.owner as GaldaRaFragment
        for (module in fragment.supertypes.get()) {
            for (descriptor in module.memberScope().contributedDescriptors()) {
                if (descriptor is CardPagerAdapter ||
                    descriptor is AudioServiceListener
                ) {
                    // Only names from these two descriptor kinds are taken from the supertypes;
                    // the class's own functions and properties are added below.
                    set.add(descriptor.name)
                }
            }
        }
        val data = fragment.classData
        for (function in data.functionList) {
            set.add(fragment.context.nameResolver.getParameterName(function.nameIndex))
        }
        for (property in data.propertyList) {
            set.add(fragment.context.nameResolver.getParameterName(property.nameIndex))
        }
        set + set
    }
    1 -> {
        val scope = captured as MemberNameScope
        val extra = scope.extraNames()
        // If there are no extra names, the result is null rather than a partial set.
        if (extra == null) null else scope.declaredNames() + scope.data.table.keys + extra
    }
    2 -> {
        val source = captured as ViewStateSource
        source.context.components.loader.load(source.element, source.context.nameResolver).toList()
    }
    3 -> {
        val l = captured as SearchOutcome
        // "{0}" is replaced before the query is inserted, so a query that contains "{0}" is left
        // as typed.
        l.primaryLanguageLocalizedStrings.get(StringKey.SEARCH_NBR_RESULTS).replace(
            oldValue = "{0}",
            newValue = l.totalResults.toString()
        ).replace(
            oldValue = "{1}",
            newValue = l.criteria.query
        )
    }
    4 -> {
        val constraintHelper = captured as ConstraintHelper
        constraintHelper.view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    5 -> {
        val target = captured as ViewInputTarget
        // false creates the connection in its non-editor mode.
        BaseInputConnection(target.view, false)
    }
    6 -> {
        val activator = captured as PendingNode
        // Clears the pending value before the three node slots and then reports success.
        activator.pending = null
        activator.clearFirst()
        activator.clearSecond()
        activator.clearThird()
        true
    }
    7 -> {
        val deactivator = captured as PendingElementNode
        deactivator.pending = null
        deactivator.clearFirst()
        deactivator.clearSecond()
        deactivator.clearThird()
        true
    }
    8 -> {
        val supertypeSource = captured as SupertypeSource
        CollectionWrapper(supertypeSource.compute())
    }
    9 -> {
        val entityHolder = captured as EntityHolder
        TypeFactory.createFromEntity(entityHolder.entity as EntityType)
    }
    10 -> {
        ErrorFactory.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (captured as ErasureRequest).toString())
    }
    11 -> {
        // The condition is true only when the current screen state is a SearchState.
        val isSearchState = (captured as SearchScreenState) is SearchState
        ConditionFactory.ofCondition(isSearchState, StatePolicy.DEFAULT)
    }
    12 -> {
        val state = captured as ValueState
        state.value as PackedPoint
    }
    13 -> {
        val source = (captured as TypeListSource).typeParameterSource
        // Yields null when no type parameter source is set.
        source?.invoke()
    }
    14 -> {
        val source = captured as GraphicsUtils
        OffsetUtils.toOffset(source)
    }
    15 -> {
        (captured as SearchResultsCallbacks).onViewSummaryResults()
        Unit
    }
    16 -> {
        val holder = captured as ValueHolder
        ValueHolder.of(holder).collectWith(ExecutionMode.DEFAULT)
    }
    17 -> (captured as LocalConsumer).toColor(androidx.compose.material.a_2.b)
    18 -> {
        val scanner = captured as ResourceScanner
        val classLoader = scanner.classLoader
        val fileSystem = scanner.fileSystem
        val resources = Collections.list(classLoader.getResources(""))
        // Only plain directories on the class path are kept here; archives are found through their
        // manifests below.
        val uriField = resources.mapNotNull { url ->
            if (url.protocol != "file") return@mapNotNull null

            // file uri -> path
            fileSystem to File(url.toURI()).toStoragePath()
        }
        val manifests = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
        val urls = manifests.mapNotNull { url ->
            var urlString = url.toString()
            if (!urlString.startsWith("jar:file:")) return@mapNotNull null

            val jarFileEndIndex = urlString.indexOf("!")
            if (jarFileEndIndex == -1) return@mapNotNull null

            // Parse the system path that underlies the URI
            urlString = urlString.substring("jar:".length, jarFileEndIndex)
            val systemPathString = URI.create(urlString)
            val archiveUriPath = File(systemPathString).toStoragePath()

            val reader = fileSystem.open(archiveUriPath)
            val archive = reader.use { handle ->
                var scanOffset = handle.size() - 22
                if (scanOffset < 0L) {
                    throw IOException("not a zip: size=" + handle.size())
                }
                // The comment length is an unsigned 16-bit value, so the record can sit at most
                // 65535 comment bytes before the end; for example, a 100000-byte file is searched
                // from 99978 down to 34442.
                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                var commentLength: Int
                var record: EndRecord
                // Scan backwards for the end of central directory record
                while (true) {
                    val source = com.bumptech.glide.d_2.n(handle.source(scanOffset))
                    try {
                        if (source.readIntLe() == 101010256) {
                            // Counts and lengths are unsigned 16-bit fields; masking stops a
                            // stored 0xffff from reading as -1.
                            val diskNumber = source.readShortLe().toInt() and 0xffff
                            val centralDirectoryDisk = source.readShortLe().toInt() and 0xffff
                            val entryCountOnDisk = (source.readShortLe().toInt() and 0xffff).toLong()
                            val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                            // Only single-disk archives are read; any disagreement between the
                            // disk numbers or the entry counts is treated as a spanned archive.
                            if (entryCountOnDisk != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                throw IOException("unsupported zip: spanned")
                            }
                            source.skip(4L)
                            // Masking keeps offsets above 2 GB positive; a raw -1 becomes
                            // 4294967295.
                            val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                            commentLength = source.readShortLe().toInt() and 0xffff
                            record = EndRecord(commentLength, entryCountOnDisk, centralDirectoryOffset)
                            source.readText(commentLength)
                            break
                        }
                    } finally {
                        // A new source is opened at every candidate offset, so each one is closed
                        // here, whether or not it matched.
                        source.close()
                    }
                    // Each miss moves back by one byte, because a trailing comment of any length
                    // may follow the record.
                    scanOffset--
                    if (scanOffset < stopOffset) {
                        throw IOException("not a zip: end of central directory signature not found")
                    }
                }

                // A zip64 locator may precede the end of central directory record
                val locatorOffset = scanOffset - 20
                if (locatorOffset > 0L) {
                    com.bumptech.glide.d_2.n(handle.source(locatorOffset)).use { locator ->
                        if (locator.readIntLe() == 117853008) {
                            val diskWithRecord = locator.readIntLe()
                            val recordOffset = locator.readLongLe()
                            if (locator.readIntLe() != 1 || diskWithRecord != 0) {
                                throw IOException("unsupported zip: spanned")
                            }
                            com.bumptech.glide.d_2.n(handle.source(recordOffset)).use { zip64 ->
                                val signature = zip64.readIntLe()
                                if (signature != 101075792) {
                                    throw IOException(
                                        "bad zip: expected " + hexString(101075792) + " but was " + hexString(signature)
                                    )
                                }
                                zip64.skip(12L)
                                val diskNumber = zip64.readIntLe()
                                val centralDirectoryDisk = zip64.readIntLe()
                                val entryCount = zip64.readLongLe()
                                if (entryCount != zip64.readLongLe() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                zip64.skip(8L)
                                val centralDirectoryOffset = zip64.readLongLe()
                                // The 64-bit record replaces the counts and offset but keeps the
                                // comment length from the 32-bit record.
                                record = EndRecord(commentLength, entryCount, centralDirectoryOffset)
                            }
                        }
                    }
                }

                val centralDirectoryOffset = record.offset
                val entries = ArrayList<ArchiveEntry>()
                com.bumptech.glide.d_2.n(handle.source(centralDirectoryOffset)).use { directory ->
                    for (entryIndex in 0L until record.entryCount) {
                        val entry = readEntry(directory)
                        // Each local header must come before the central directory; an entry that
                        // points at or past it is rejected.
                        if (entry.offset >= centralDirectoryOffset) {
                            throw IOException("bad zip: local file header offset >= central directory offset")
                        }
                        // Entries that fail the filter are skipped, but they are still read so
                        // that the directory stream stays aligned.
                        if (shouldKeep(entry.path)) {
                            entries.add(entry)
                        }
                    }
                }
                ZipStorage(archiveUriPath, fileSystem, buildIndex(entries))
            }
            archive to ResourceScanner.ROOT
        }
        // Directory roots come first, followed by one indexed archive per jar that has a manifest.
        uriField + urls
    }
    19 -> {
        val handler = captured as Chooser
        val intent = Intent()
            .setAction(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra("android.content.extra.SHOW_ADVANCED", true)
            .putExtra("android.content.extra.FANCY", true)

        val application = AppContainer.instance
            ?: throw IllegalStateException("KoinApplication has not been started")
        val context = application.registry.scope.get(null, null, Context::class) as Context
        val packageManager = context.packageManager
        try {
            // Without an activity that handles the intent, launch is never attempted.
            if (intent.resolveActivity(packageManager) != null) {
                handler.launch(intent)
            }
        } catch (t: Exception) {
            AppLog.tree.error(
                t,
                "Could not launch app chooser to pick a backup file to restore"
            )
        }
        Unit
    }
    20 -> {
        val settings = captured as SettingsUiState
        settings.primaryLanguageLocalizedStrings.get(StringKey.COMMON_SETTINGS)
    }
    21 -> {
        val viewModel = captured as UserCollectionsViewModel
        FlowWrapper(viewModel.uiState)
    }
    22 -> {
        val emptyState = captured as NoUserCollectionsExist
        emptyState.strings.get(StringKey.COMMON_COLLECTIONS)
    }
    23 -> {
        val readyState = captured as ReadyState
        readyState.strings.get(StringKey.COMMON_COLLECTIONS)
    }
    24 -> {
        val host = captured as ObserverHost
        HostObserver(0, host)
    }
    25 -> {
        val links = captured as Array<ChainLink>
        // All slots start out null, one per link.
        arrayOfNulls<Waiter>(links.size)
    }
    26 -> {
        val languageSelectionHandlers = captured as LanguageSelectionHandlers
        ItemsViewModel.of(languageSelectionHandlers.selection())
    }
    27 -> {
        ContentDocument(captured as TtsListener)
    }
    28 -> {
        val viewStateHolder = captured as ViewStateHolder
        StateWrapper(viewStateHolder)
    }
    else -> {
        val readySettingsState = captured as ReadySettingsState
        TaskCallback(readySettingsState)
    }
    }
}
