@file:JvmName("AppSupportKt")
@file:JvmMultifileClass

package app.support.work

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The app's top-level support functions that its compiled code calls as AppSupportKt.*.
// Only the members that callers in the build use are here; add further members to this file.

/**
 * A spinner centred in the space it is given: [size] in dp (null for the default size) and
 * [color] as a packed Color value (0 for the theme's).
 */
@Composable
fun ShowLoadingIndicator(modifier: Modifier? = null, size: Float? = null, color: Long = 0L) {
    Box(modifier = (modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = if (size != null) Modifier.size(size.dp) else Modifier,
            color = if (color == 0L) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
        )
    }
}

/** The installed package's versionName ("" when the package manager gives none). */
fun getAppVersionName(context: android.content.Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

/** The locale the app shows its text in: the process's default locale (the device's). */
fun getDisplayLocale(): java.util.Locale = java.util.Locale.getDefault()

/** The first locale of [this] context's configuration, or the default locale when it has none. */
fun android.content.Context.getDisplayLocale(): java.util.Locale =
    androidx.core.os.ConfigurationCompat.getLocales(resources.configuration)[0] ?: java.util.Locale.getDefault()

/** True when [text] holds markup, that is an opening angle bracket (the search snippets mark matches with tags). */
fun containsAngleBracket(text: String?): Boolean = text != null && text.indexOf('<') >= 0

// The bottom-sheet steps of the collection and settings screens: each opens or closes the modal sheet
// (material3 SheetState.show and hide, which suspend until the sheet is shown or hidden) around a state change.

/** Sets [state] to [value], the step whose sheet opens, then shows [sheet]. */
suspend fun <T> updateStateAndAwait(sheet: androidx.compose.material3.SheetState, state: androidx.compose.runtime.MutableState<T>, value: T) {
    state.value = value
    sheet.show()
}

/** The same step as [updateStateAndAwait], under the names the rename and settings steps use. */
suspend fun <T> setStateAndAwait(store: androidx.compose.material3.SheetState, current: androidx.compose.runtime.MutableState<T>, action: T) =
    updateStateAndAwait(store, current, action)

/** Hides [sheet], clears [state] (null) and then runs [action]. */
suspend fun clearStateSuspend(sheet: androidx.compose.material3.SheetState, state: androidx.compose.runtime.MutableState<*>, action: () -> Unit) {
    sheet.hide()
    @Suppress("UNCHECKED_CAST")
    (state as androidx.compose.runtime.MutableState<Any?>).value = null
    action()
}

/** The same step as [clearStateSuspend], under the names the document steps use. */
suspend fun resetStateSuspend(store: androidx.compose.material3.SheetState, current: androidx.compose.runtime.MutableState<*>, action: () -> Unit) =
    clearStateSuspend(store, current, action)

/** Hides [sheet], clears [state] (null) and then runs [action]: the settings screen's sheet steps. */
suspend fun clearPendingState(sheet: androidx.compose.material3.SheetState, state: androidx.compose.runtime.MutableState<*>, action: () -> Any?) {
    sheet.hide()
    @Suppress("UNCHECKED_CAST")
    (state as androidx.compose.runtime.MutableState<Any?>).value = null
    action()
}

/** The same step as [clearPendingState], under the name the sort step of the collection screen uses. */
suspend fun clearPreviousStateAndAwait(sheet: androidx.compose.material3.SheetState, state: androidx.compose.runtime.MutableState<*>, action: () -> Any?) =
    clearPendingState(sheet, state, action)

/**
 * What the screens' refresh action launches while their content is still loading
 * (ReleaseCoroutine, ResumeSessionSuspend, ProcessPendingRequestContinuation): the load that is
 * running publishes the fresh state itself, so this starts nothing more; it only gives way to
 * that load once (its continuation, app.insets.FlowContinuation, has one resume point). A null
 * activity does the same.
 */
suspend fun android.app.Activity?.openUriAndNotify() {
    kotlinx.coroutines.yield()
}

/** [openUriAndNotify] for callers that pass the activity as an argument. */
@JvmName("openUriAndNotifyWith")
suspend fun openUriAndNotify(activity: android.app.Activity?) = activity.openUriAndNotify()

/** [current] as a whole percentage of [total], rounded down; 0 when [total] is 0. */
fun percentOf(current: Int, total: Int): Int = if (total == 0) 0 else (current.toLong() * 100 / total).toInt()

/**
 * Copies [items] (the screens' ElementItems) to the clipboard as the older screens did
 * (ElementPairView.createClipboardPayload): each phrase's primary text, target text and, when
 * shown, its romanized text, one per line, the phrases apart by a blank line; elements that are no
 * flashcard give nothing. AppUtils.copyToClipboard then tells the user whether anything was copied.
 */
fun showMessages(items: List<*>) {
    val payload = items.filterIsInstance<app.downloads2.ElementItem>().filter { it.elementType.isFlashcard }.joinToString("\n\n") { item ->
        listOfNotNull(item.primaryText, item.targetText, item.romanizedText?.takeIf { item.showRomanizedContent && it.isNotBlank() }).joinToString("\n")
    }
    org.jw.jwlanguage.util.AppUtils.copyToClipboard(org.jw.jwlanguage.App.appContext, "", payload)
}

/**
 * Plays [elementId]'s audio in the current language pair, as a tap on a phrase document's phrase
 * does (DocumentLoader, ItemSelectContinuation); [onAudioState] hears the player's audio states.
 * False, with nothing played, when the audio is not on the device and there is no connection.
 */
suspend fun playElementAudio(elementId: String, languages: app.content3.LanguageRepository, onAudioState: (Any?) -> Unit): Boolean {
    val element = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        org.koin.java.KoinJavaComponent.get<app.content3.ElementRepository2>(app.content3.ElementRepository2::class.java)
            .getElementPair(elementId, languages.languageCode, languages.regionCode)
    } ?: return true
    val audio = app.audio.AudioFilePlaybackMetaDataFactory.createGlobalMetaData(element, false)
    if (audio.isLocalOnly()) return false
    audio.loadMedia(audio.createPlayer(onAudioState))
    return true
}
