/*
 * Runs one zero-argument action, chosen by an integer case id, on a single captured object and
 * returns its value or Unit. The cases build the text for a search result count, forward to a
 * summary callback, open a file picker to restore a backup, read localized strings from settings
 * or collection states, or expose a view model's state flow as read-only. No state is kept between
 * calls.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.settings.ReadySettingsState
import org.jw.jwlanguage.data.model.AppStringKey as StringKey
import androidx.activity.result.ActivityResultLauncher
import app.search.SearchResultsHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.context.GlobalContext
import timber.log.Timber
import app.parcelable.SearchResultsCallbacks
import app.player.coroutines.NoUserCollectionsExist
import app.player.coroutines.ReadyState
import app.player.coroutines.UserCollectionsViewModel
import app.search2.SearchState
import app.settings.SettingsUiState
import kotlin.jvm.internal.Lambda
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

/**
 * Each caseId selects one body, and captured must have the type that body casts to, or a
 * ClassCastException is thrown. An id without a case throws IllegalArgumentException.
 */
class ActionDispatcher(val caseId: Int, val captured: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (caseId) {
    3 -> {
        val l = captured as SearchResultsHolder
        // The placeholder "{0}" is replaced before "{1}", so the count goes in first and any "{0}"
        // inside the query stays as typed. For example, count 12 and query "love" turn "{0}
        // results for {1}" into "12 results for love".
        l.primaryLanguageLocalizedStrings.get(StringKey.SEARCH_NBR_RESULTS).replace(
            oldValue = "{0}",
            newValue = l.totalResults.toString()
        ).replace(
            oldValue = "{1}",
            newValue = l.criteria.query
        )
    }
    15 -> {
        ((captured as SearchResultsCallbacks).onViewSummaryResults as Function0<*>).invoke()
        Unit
    }
    19 -> {
        val handler = captured as ActivityResultLauncher<Intent>
        // The any-type MIME pattern with CATEGORY_OPENABLE limits the picker to files that can be
        // opened as streams.
        val intent = Intent()
            .setAction(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra("android.content.extra.SHOW_ADVANCED", true)
            .putExtra("android.content.extra.FANCY", true)

        // Koin must already be started, or this case throws IllegalStateException before any
        // launch.
        val application = GlobalContext.getOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
        val context = application.get<Context>()
        val packageManager = context.packageManager
        try {
            // The launch happens only when some activity resolves the intent, and any exception
            // from the launch is logged, not rethrown.
            if (intent.resolveActivity(packageManager) != null) {
                handler.launch(intent)
            }
        } catch (t: Exception) {
            Timber.e(
                t,
                "Could not launch app chooser to pick a backup file to restore"
            )
        }
        Unit
    }
    20 -> {
        val settings = captured as ReadySettingsState
        settings.primaryLanguageLocalizedStrings.get(StringKey.COMMON_SETTINGS)
    }
    21 -> {
        val viewModel = captured as UserCollectionsViewModel
        (viewModel.uiState as MutableStateFlow<Any?>).asStateFlow()
    }
    22 -> {
        // The empty-collections state and the ready state both yield the same COMMON_COLLECTIONS
        // string.
        val emptyState = captured as NoUserCollectionsExist
        emptyState.strings.get(StringKey.COMMON_COLLECTIONS)
    }
    23 -> {
        val readyState = captured as ReadyState
        readyState.strings.get(StringKey.COMMON_COLLECTIONS)
    }
    else -> {
        throw IllegalArgumentException("no action for case " + caseId)
    }
    }
}
