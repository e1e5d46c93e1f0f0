@file:JvmName("AppScreens")
@file:JvmMultifileClass

package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coroutines.WindowSettings
import app.downloads.LocalizedStringDictionary
import app.onboarding.InstallOrUpgradeAppViewModel
import app.pictures.PicturesViewModel
import app.ui.AllTabState
import app.ui.HomeScreenCallbacks
import app.ui.HomeViewModel
import kotlinx.collections.immutable.ImmutableList
import org.jw.jwlanguage.data.model.AppStringKey

// Screens that the compiled code calls (R8 had put them in Glide's package, as com.bumptech.glide.c_2.*);
// their bodies were not kept, so each is the plainest screen that shows the state it is handed and sends its actions.

/** A section of the home screen's All tab: its rows (their lines in [strings]), each sending its item to [onClick]. */
@Composable
private fun HomeSection(items: List<*>, onClick: Any?, strings: LocalizedStringDictionary? = null) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        for (item in items) {
            Column(
                modifier = Modifier.fillMaxWidth().clickable {
                    @Suppress("UNCHECKED_CAST")
                    (onClick as? (Any?) -> Unit)?.invoke(item)
                }.padding(horizontal = 16.dp, vertical = 8.dp),
            ) { for (line in itemText(item, strings)) Text(text = line) }
        }
    }
}

/**
 * What a row shows: a carousel item's names (primary, then target); a feature's top and bottom
 * texts, AppStringKeys looked up in [strings] (the new-languages feature's are already translated);
 * a video resolution's label; else the item's text.
 */
private fun itemText(item: Any?, strings: LocalizedStringDictionary?): List<String> {
    fun t(key: AppStringKey) = strings?.getLocalizedString(key) ?: key.getEnglishDefault()
    return when (item) {
        is app.content2.ScenesFeature -> listOf(t(item.topText), item.sceneNamePrimary ?: "")
        is app.content2.NewDocumentFeature -> listOf(t(item.topText), item.documentNamePrimary ?: "")
        is app.content2.NewElementFeature -> listOf(t(item.topText), item.elementNamePrimary ?: "")
        is app.content2.UpdatedDocumentFeature -> listOf(t(item.topText), item.elementNamePrimary ?: "")
        is app.content2.PicturesFeature -> listOf(t(item.topText), t(item.bottomText))
        is app.content2.GrammarFeature -> listOf(t(item.topText), t(item.bottomText))
        is app.content2.NewLanguagesFeature -> listOf(item.topText, item.languageNames ?: "")
        is app.content2.SuggestedElement -> listOf(listOfNotNull(item.elementNamePrimary, item.elementNameTarget).joinToString(" / "))
        is app.content2.SuggestedDocument -> listOf(listOfNotNull(item.documentNamePrimary, item.documentNameTarget).joinToString(" / "))
        is app.content2.SuggestedLearningActivity -> listOf(t(item.learningActivity.titleKey))
        is app.content2.VideoResolutionItem -> listOf(item.label)
        else -> listOf(item.toString())
    }
}

/** The user's collections on the All tab. */
@Composable
fun UserCollectionsSection(userCollections: ImmutableList<*>, callbacks: HomeScreenCallbacks, strings: LocalizedStringDictionary, windowSettings: WindowSettings) =
    HomeSection(userCollections, callbacks.onNavigateToUserCollection)

/** Recently opened documents. */
@Composable
fun RecentDocumentsSection(state: AllTabState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) =
    HomeSection(state.recentDocumentCardModels, callbacks.onNavigateToContent)

/** Suggested picture documents. */
@Composable
fun SuggestedPictureDocumentsSection(state: AllTabState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) =
    HomeSection(state.suggestedPictureDocumentCardModels, callbacks.onNavigateToContent)

/** Suggested phrase documents. */
@Composable
fun SuggestedPhraseDocumentsSection(state: AllTabState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) =
    HomeSection(state.suggestedPhraseDocumentCardModels, callbacks.onNavigateToContent)

/** Videos. */
@Composable
fun VideosSection(state: AllTabState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) =
    HomeSection(state.videoCardItems, callbacks.onNavigateToVideo)

/** Web links. */
@Composable
fun WebLinksSection(state: AllTabState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) =
    HomeSection(state.webLinks, callbacks.onNavigateToWebLink)

/** The carousel's content items. */
@Composable
fun CarouselSection(state: AllTabState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) =
    HomeSection(state.carouselContentItems, callbacks.onCarouselContentItemClicked, state.primaryLanguageLocalizedStrings)

/** The home screen over [viewModel]'s state: a spinner while it loads. */
@Composable
fun HomeScreen(viewModel: HomeViewModel) {
    val state by viewModel.uiState.collectAsState()
    if (state.javaClass.simpleName.endsWith("Loading")) {
        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    } else {
        Text(text = state.toString(), modifier = Modifier.padding(16.dp))
    }
}

/**
 * The install or upgrade screen: while installing, a spinner and the installing text; a failed
 * install's message, or the reinstall message when the install was cancelled.
 */
@Composable
fun InstallOrUpgradeAppScreen(viewModel: InstallOrUpgradeAppViewModel) {
    val state by viewModel.installState.collectAsState()
    val strings = androidx.compose.runtime.remember { app.support.work.resolveDataStore(viewModel.localizedStringsSource) }
    val activity = androidx.compose.ui.platform.LocalContext.current as? android.app.Activity
    // Once the install succeeded the screen moves on (InstallSucceededNavigator).
    androidx.compose.runtime.LaunchedEffect(state) {
        val result = state
        if (result is app.onboarding.InstallSucceeded && activity != null) app.onboarding.InstallSucceededNavigator.navigate(activity, result)
    }
    Column(modifier = Modifier.padding(16.dp)) {
        when (val result = state) {
            is app.onboarding.InstallSucceeded -> {}
            is app.onboarding.InstallFailed -> Text(text = result.errorMessage)
            is app.onboarding.InstallCancelled -> Text(text = strings.getLocalizedString(AppStringKey.REINSTALL_APP))
            else -> {
                CircularProgressIndicator()
                Text(text = strings.getLocalizedString(AppStringKey.COMMON_INSTALLING))
            }
        }
    }
}

/** The pictures screen (PicturesActivity): a spinner while it loads, then [app.ui.PicturesScreen] or the not-available message. */
@Composable
internal fun PicturesActivityScreen(viewModel: PicturesViewModel) {
    val state by viewModel.uiState.collectAsState()
    val activity = androidx.compose.ui.platform.LocalContext.current as app.content.uninstall.BaseActivity
    when (val current = state) {
        is app.pictures.ReadyState -> app.ui.PicturesScreen(current, androidx.compose.runtime.remember(viewModel, activity) { app.ui.picturesScreenCallbacks(viewModel, activity) })
        is app.pictures.ContentNotAvailableInThisLanguage -> current.primaryLanguageLocalizedStrings.let { app.ui.ContentNotAvailable(it.getLocalizedString(org.jw.jwlanguage.data.model.AppStringKey.COMMON_PICTURES), it) }
        else -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    }
}

/** A titled list of [items] with [title] over them; a tap sends an item to [onClick]. */
@Composable
fun TitledItemList(strings: LocalizedStringDictionary, title: String, items: ImmutableList<*>, onClick: (Any?) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = title, modifier = Modifier.padding(horizontal = 16.dp))
        HomeSection(items, onClick)
    }
}

/**
 * The search bar: a search field while a search is open ([state] is not the default state), or a
 * button that opens it ([onRebuildingNotice] while [rebuildingIndex]). The field sends its text to [onQueryChanged]
 * and its search action to [onSearch]; the close button calls [onClose].
 */
@Composable
fun SearchBar(
    windowSettings: WindowSettings,
    strings: LocalizedStringDictionary,
    state: app.search2.SearchBarUiState,
    onOpen: () -> Unit,
    onQueryChanged: (String) -> Unit,
    onClose: () -> Unit,
    onSearch: (String) -> Unit,
    rebuildingIndex: Boolean,
    onRebuildingNotice: () -> Unit,
) {
    if (state is app.search2.DefaultSearchBarUiState) {
        // In the app bar's content colour, like its icons.
        val color = androidx.compose.material3.LocalContentColor.current
        // While the index rebuilds, the button shows the rebuilding notice instead.
        androidx.compose.material3.TextButton(onClick = if (rebuildingIndex) onRebuildingNotice else onOpen) {
            Text(text = strings.getLocalizedString(org.jw.jwlanguage.data.model.AppStringKey.COMMON_SEARCH), color = color)
        }
    } else {
        var query by androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf("") }
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            androidx.compose.material3.TextField(
                value = query,
                onValueChange = { query = it; onQueryChanged(it) },
                singleLine = true,
                keyboardActions = androidx.compose.foundation.text.KeyboardActions(onSearch = { onSearch(query) }),
                keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(imeAction = androidx.compose.ui.text.input.ImeAction.Search),
                modifier = Modifier.weight(1f),
            )
            androidx.compose.material3.TextButton(onClick = onClose) { Text(text = "✕") }
        }
    }
}

/** A dialog surface around [content]. */
@Composable
fun DialogSurface(properties: Any?, content: @Composable () -> Unit) {
    androidx.compose.material3.Surface(
        shape = androidx.compose.material3.MaterialTheme.shapes.large,
        tonalElevation = 6.dp,
        modifier = Modifier.padding(16.dp),
    ) { content() }
}
