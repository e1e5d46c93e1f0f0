package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.category.SceneLauncher
import app.content.PhraseCollectionLauncherKt
import app.content.PhraseDocumentLauncher
import app.content2.VideoCardItem
import app.content2.WebLinkViewItem
import app.deck.DeckPreview
import app.downloads.ContentType
import app.pictures.PictureCollectionLauncherKt
import app.settings.SettingsLauncherKt
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.feature.phrases.PhrasesActivity
import org.jw.jwlanguage.feature.pictures.PicturesActivity
import org.jw.jwlanguage.feature.usercollections.UserCollectionsActivity
import app.actions.UiActions
import app.compose.SimpleMenuItem
import app.coroutines.WindowSettings
import app.downloads.LocalizedStringDictionary
import app.downloads2.DownloadedItemsGroup
import app.messages.ModalMessageCallbacks
import app.messages.ModalMessageUiState
import app.search2.DefaultSearchBarUiState
import app.search2.SearchState
import app.theme.AppTheme
import java.util.Locale
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.AppStringKey

// The home screen. The compiled code drew it through R8-merged lambda classes: ComposeLambda3
// (case 0 the top bar, case 1 the navigation drawer, case 2 the body and the notification
// permission step), ContentSlotLambda (case 0 the body's layout: tabs, tab content, search
// suggestions, updating indicator) and ComposeLambda (cases 0 and 1 the tab row). The route that
// built the screen's callbacks from its view model was not kept; [HomeRoute] wires the ones the
// view model supports.

@Suppress("UNCHECKED_CAST")
private fun Any?.call0() {
    (this as? Function0<Any?>)?.invoke()
}

@Suppress("UNCHECKED_CAST")
private fun Any?.call1(arg: Any?) {
    (this as? Function1<Any?, Any?>)?.invoke(arg)
}

@Suppress("UNCHECKED_CAST")
private fun Any?.call2(arg: Any?, arg2: Any?) {
    (this as? Function2<Any?, Any?, Any?>)?.invoke(arg, arg2)
}

/** HomeActivity's screen: a spinner until the view model's first refresh, then [HomeScreen]. */
@Composable
fun HomeRoute(viewModel: HomeViewModel) {
    val state by viewModel.uiState.collectAsState()
    val ready = state as? ReadyState
    if (ready == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    val context = LocalContext.current
    val callbacks = remember(viewModel, context) { homeScreenCallbacks(viewModel, context) }
    val windowSettings = WindowSettings.from(LocalConfiguration.current, false)
    HomeScreen(ready, callbacks, windowSettings)
}

/** Opens the screen of [key]'s content: a phrase document, a scene, or a user's phrase or picture collection. */
private fun openContent(context: Context, key: Any?) {
    val contentKey = key as? ContentKey ?: return
    when (contentKey.contentType) {
        ContentType.PhraseDocument -> PhraseDocumentLauncher.launch(context, contentKey.contentId, null)
        ContentType.Scene -> SceneLauncher.launch(context, contentKey.contentId)
        ContentType.PhraseCollection -> contentKey.contentId.toIntOrNull()?.let { PhraseCollectionLauncherKt.openPhraseCollection(context, it) }
        ContentType.PictureCollection -> contentKey.contentId.toIntOrNull()?.let { PictureCollectionLauncherKt.openPictureCollection(context, it) }
        else -> {}
    }
}

private fun startScreen(context: Context, activity: Class<*>) {
    context.startActivity(Intent(context, activity).setPackage(context.packageName))
}

/**
 * The callbacks of the home screen over [viewModel], opening other screens from [context]: the
 * tabs, the search bar, downloads, the video resolution prompt, the modal messages and the
 * notification answer change the view model's state; settings, the pictures and phrases screens,
 * the user's collections, content and web links open their screens. The rest (help, the drawer
 * items, the carousel, search, download all, deletion and selection, playing a video) do nothing
 * yet: the view model has no action for them.
 */
fun homeScreenCallbacks(viewModel: HomeViewModel, context: Context): HomeScreenCallbacks {
    val none0: () -> Unit = {}
    val none1: (Any?) -> Unit = {}
    val none2: (Any?, Any?) -> Unit = { _, _ -> }
    val clearMessage: (Any?) -> Unit = { viewModel.updateState { it.clearModalMessage() } }
    val modal = ModalMessageCallbacks(clearMessage, clearMessage, clearMessage, clearMessage, clearMessage)
    return HomeScreenCallbacks(
        { SettingsLauncherKt.startSettings(context) },
        none0,
        none1,
        { viewModel.updateState { it.copy(searchBarUiState = SearchState()) } },
        { query: Any? ->
            viewModel.updateState { s ->
                val search = s.searchBarUiState as? SearchState ?: SearchState()
                s.copy(searchBarUiState = SearchState.copy(search, query as String, null, 8))
            }
        },
        { viewModel.dismissBanner() },
        none1,
        { viewModel.updateState { it.withModalMessage(app.messages.SnackbarModalMessageFactory.createNoInternetMessage(it.primaryLanguageLocalizedStrings)) } },
        { tab: Any? -> viewModel.updateState { it.copy(selectedTab = tab as DownloadStatus) } },
        none1,
        { startScreen(context, UserCollectionsActivity::class.java) },
        { deck: Any? ->
            val preview = deck as DeckPreview
            if (preview.isPictureBook) PictureCollectionLauncherKt.openPictureCollection(context, preview.deckId)
            else PhraseCollectionLauncherKt.openPhraseCollection(context, preview.deckId)
        },
        { key: Any? -> openContent(context, key) },
        { startScreen(context, PicturesActivity::class.java) },
        { startScreen(context, PhrasesActivity::class.java) },
        none1,
        { link: Any? ->
            val url = (link as WebLinkViewItem).url
            if (url != null) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        },
        none0,
        { key: Any? -> viewModel.downloadContent(setOf(key as ContentKey)) },
        { video: Any? ->
            // The prompt closes when it is open, and opens for [video] otherwise.
            val open = viewModel.getHomeState()?.allTab?.chooseVideoResolutionToDownload != null
            viewModel.openVideo(if (open) null else video as VideoCardItem?)
        },
        none2,
        none1,
        none1,
        none0,
        none2,
        none0,
        { granted: Any? -> viewModel.updateState { it.withPermissionRequest(granted as Boolean) } },
        modal,
    )
}

/**
 * The home screen in its ready state: the navigation drawer around a scaffold with the app bar
 * (search bar, overflow menu) and the tabbed body; the modal message and the notification
 * permission request go over it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(state: ReadyState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                HomeNavigationDrawer(state, callbacks, drawerState)
            }
        },
    ) {
        Scaffold(
            topBar = {
                HomeTopBar(state, callbacks, windowSettings, onOpenDrawer = { scope.launch { drawerState.open() } })
            },
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                HomeBody(state, callbacks, windowSettings)
            }
        }
    }
    VideoResolutionSheet(state, callbacks)
    HomeModalMessage(state.modalMessageUiState, callbacks.modalMessageCallbacks)
    if (state.launchNotificationPermissionRequest) {
        NotificationPermissionStep(callbacks.onUserResponseToNotificationPermissionRequest)
    }
}

/**
 * The choice of a video's resolution before its download (SettingsScreenContent case 0 drew it in
 * the home screen's sheet): the resolutions of the video the All tab asks about; a choice goes to
 * onDownloadVideoRequested with the video (ResolutionHandler mode 0), dismissing toggles the prompt off.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VideoResolutionSheet(state: ReadyState, callbacks: HomeScreenCallbacks) {
    val video = state.allTab.chooseVideoResolutionToDownload ?: return
    ModalBottomSheet(onDismissRequest = { callbacks.toggleVideoResolutionPrompt.call1(video) }) {
        com.bumptech.glide.q(state.primaryLanguageLocalizedStrings, video.videoName ?: "", video.videoResolutionItems) { resolution ->
            callbacks.onDownloadVideoRequested.call2(video, resolution)
        }
    }
}

/** The app bar (ComposeLambda3 case 0): the search bar when full-text search is supported, then the menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HomeTopBar(state: ReadyState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings, onOpenDrawer: () -> Unit) {
    val strings = state.primaryLanguageLocalizedStrings
    val menuItems = listOf(
        SimpleMenuItem(null, strings.getLocalizedString(AppStringKey.COMMON_DOWNLOAD_ALL), strings.getLocalizedString(AppStringKey.COMMON_DOWNLOAD_ALL), callbacks.onDownloadAll as () -> Unit),
        SimpleMenuItem(null, strings.getLocalizedString(AppStringKey.COMMON_SETTINGS), strings.getLocalizedString(AppStringKey.COMMON_SETTINGS), callbacks.onNavigateToSettings as () -> Unit),
        SimpleMenuItem(null, strings.getLocalizedString(AppStringKey.COMMON_HELP), strings.getLocalizedString(AppStringKey.COMMON_HELP), callbacks.onNavigateToHelp as () -> Unit),
    )
    val appBarColor = Color(AppTheme.colors(currentComposer).appBarColor.toULong())
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onOpenDrawer) {
                Icon(imageVector = Icons.Filled.Menu, contentDescription = strings.getLocalizedString(AppStringKey.COMMON_MENU))
            }
        },
        actions = {
            if (state.isFtsSupported) {
                com.bumptech.glide.n(
                    windowSettings,
                    strings,
                    state.searchBarUiState,
                    { callbacks.onSearchBarOpened.call0() },
                    { query -> callbacks.onSearchQueryChanged.call1(query) },
                    { callbacks.onSearchBarClosed.call0() },
                    { query -> callbacks.onExecuteSearch.call1(query) },
                    state.searchIndexIsRebuilding,
                    { callbacks.notifyUserSearchIndexIsRebuilding.call0() },
                )
            }
            OverflowMenu(strings.getLocalizedString(AppStringKey.COMMON_MENU), menuItems)
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = appBarColor),
    )
}

/** The overflow button and its drop-down menu of [items]. */
@Composable
fun OverflowMenu(label: String, items: List<SimpleMenuItem>) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = !expanded }) {
            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = label)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            for (item in items) {
                DropdownMenuItem(
                    text = { Text(text = item.menuItemText ?: "") },
                    leadingIcon = item.menuItemIcon?.let { icon -> { Icon(imageVector = icon, contentDescription = item.contentDescription) } },
                    onClick = {
                        expanded = false
                        item.onMenuItemClicked.call0()
                    },
                )
            }
        }
    }
}

/** The navigation drawer (ComposeLambda3 case 1): a tap closes the drawer, then goes to onNavDrawerItemClicked. */
@Composable
private fun HomeNavigationDrawer(state: ReadyState, callbacks: HomeScreenCallbacks, drawerState: DrawerState) {
    val scope = rememberCoroutineScope()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(state.navigationDrawerItems.toList()) { entry ->
            val item = entry as SortableItem
            NavigationDrawerItem(
                label = { Text(text = item.title ?: "") },
                icon = { Icon(imageVector = item.getIcon(currentComposer), contentDescription = null) },
                selected = false,
                onClick = { scope.launch { RefreshLoopTask(callbacks, item, drawerState).invoke() } },
            )
        }
    }
}

/**
 * The body (ComposeLambda3 case 2 and ContentSlotLambda case 0): the tab row and the selected
 * tab; over them the search suggestions with their scrim while a search has suggestions, and the
 * updating indicator while the home state asks for it.
 */
@Composable
private fun HomeBody(state: ReadyState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            HomeTabRow(state, callbacks)
            if (state.selectedTab == DownloadStatus.Downloaded) {
                HomeDownloadedTab(state.downloadedTab, callbacks, state.bulkContentDeleteInFlight)
            } else {
                HomeAllTab(state.allTab, callbacks, windowSettings)
            }
        }
        val suggestions = (state.searchBarUiState as? SearchState)?.searchSuggestions
        if (suggestions != null && !suggestions.isEmpty()) {
            val openSuggestion = remember(callbacks) { UiActions(UiActions.OPEN_SUGGESTION, callbacks) }
            com.bumptech.glide.a(Modifier.matchParentSize(), false, 0.0f, 0L, { callbacks.onSearchBarClosed.call0() }, false)
            val listModifier = if (windowSettings.isCompactLayout) Modifier.fillMaxWidth() else Modifier.width(480.dp).align(Alignment.TopEnd)
            com.bumptech.glide.g(
                listModifier,
                suggestions,
                { suggestion -> callbacks.onExecuteSearch.call1(suggestion) },
                // A suggested document opens its content.
                { suggestion -> openSuggestion.invoke(suggestion) },
            )
        }
        if (state.derivedStateSecond.value as Boolean) {
            val label = if (state.contentUpdateInstallationInFlight) state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_UPDATING) else null
            com.bumptech.glide.c(Modifier.align(Alignment.Center), label, false, false)
        }
    }
}

/** The tab row (ComposeLambda cases 0 and 1): one tab per DownloadStatus, its label upper-cased. */
@Composable
private fun HomeTabRow(state: ReadyState, callbacks: HomeScreenCallbacks) {
    val strings = state.primaryLanguageLocalizedStrings
    TabRow(selectedTabIndex = state.selectedTab.ordinal) {
        for (tab in DownloadStatus.entries) {
            val key = if (tab == DownloadStatus.Downloaded) AppStringKey.COMMON_DOWNLOADED else AppStringKey.COMMON_ALL
            Tab(
                selected = state.selectedTab == tab,
                onClick = { callbacks.onSelectedTabChanged.call1(tab) },
                text = { Text(text = strings.getLocalizedString(key).uppercase(Locale.ROOT)) },
            )
        }
    }
}

/** The All tab: the carousel, the user's collections, recent and suggested documents, videos, web links. */
@Composable
private fun HomeAllTab(tab: AllTabState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        com.bumptech.glide.x(tab, callbacks, windowSettings)
        tab.primaryLanguageLocalizedStrings?.let { strings ->
            com.bumptech.glide.u(tab.userCollections, callbacks, strings, windowSettings)
        }
        com.bumptech.glide.r(tab, callbacks, windowSettings)
        com.bumptech.glide.t(tab, callbacks, windowSettings)
        com.bumptech.glide.s(tab, callbacks, windowSettings)
        com.bumptech.glide.v(tab, callbacks, windowSettings)
        com.bumptech.glide.w(tab, callbacks, windowSettings)
    }
}

/**
 * The Downloaded tab: its groups and their items. In selection mode each item has a check box and
 * the tab offers select all and delete; a long press on an item starts selection mode.
 */
@Composable
private fun HomeDownloadedTab(tab: DownloadedTab, callbacks: HomeScreenCallbacks, bulkDeleteInFlight: Boolean) {
    if (bulkDeleteInFlight) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val strings: LocalizedStringDictionary = tab.primaryLanguageStrings
    val groups = tab.downloadedItemsGroups.filterIsInstance<DownloadedItemsGroup>().filter { !it.downloadedItems.isEmpty() }
    if (groups.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
            Text(text = tab.emptyPlaceholder.value?.toString() ?: "")
        }
        return
    }
    var selected by remember(tab) { mutableStateOf(setOf<Any?>()) }
    Column(modifier = Modifier.fillMaxSize()) {
        if (tab.inSelectionMode) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { callbacks.onSelectAll.call0() }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_SELECT_ALL)) }
                TextButton(onClick = { callbacks.onDeleteSelectedContent.call0() }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_DELETE_ALL)) }
                TextButton(onClick = { callbacks.toggleSelectionMode.call1(null) }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_CANCEL)) }
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            for (group in groups) {
                item(key = "group:" + group.groupId) {
                    Text(text = group.groupTitle, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                }
                items((group.sortedItems.value as List<*>)) { item ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            if (tab.inSelectionMode) {
                                val now = item !in selected
                                selected = if (now) selected + item else selected - item
                                callbacks.onContentSelectionChanged.call2(item, now)
                            } else {
                                callbacks.toggleSelectionMode.call1(item)
                            }
                        }.padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (tab.inSelectionMode) {
                            Checkbox(checked = item in selected, onCheckedChange = { now ->
                                selected = if (now) selected + item else selected - item
                                callbacks.onContentSelectionChanged.call2(item, now)
                            })
                        }
                        Text(text = item.toString())
                    }
                }
            }
        }
    }
}

/** The home state's modal message: an alert, a confirmation or a snackbar, answered through [callbacks]. */
@Composable
fun HomeModalMessage(uiState: ModalMessageUiState?, callbacks: ModalMessageCallbacks) {
    if (uiState == null) return
    val alert = uiState.alertMessage
    val confirmation = uiState.confirmationMessage
    val snackbar = uiState.snackbarMessage
    when {
        alert != null -> AlertDialog(
            onDismissRequest = { callbacks.onDismissAlert.call1(alert) },
            title = alert.title?.let { title -> { Text(text = title) } },
            text = alert.message?.let { message -> { Text(text = message) } },
            confirmButton = {
                TextButton(onClick = { callbacks.onDismissAlert.call1(alert) }) { Text(text = alert.confirmButtonText ?: "") }
            },
        )
        confirmation != null -> AlertDialog(
            onDismissRequest = { callbacks.onDismissConfirmationWithNegativeAnswer.call1(confirmation) },
            title = confirmation.title?.let { title -> { Text(text = title) } },
            text = confirmation.message?.let { message -> { Text(text = message) } },
            confirmButton = {
                TextButton(onClick = { callbacks.onDismissConfirmationWithPositiveAnswer.call1(confirmation) }) { Text(text = confirmation.positiveButtonText ?: "") }
            },
            dismissButton = {
                TextButton(onClick = { callbacks.onDismissConfirmationWithNegativeAnswer.call1(confirmation) }) { Text(text = confirmation.negativeButtonText ?: "") }
            },
        )
        snackbar != null -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            app.ui.util.renderSnackbarModal(snackbar, callbacks)
        }
    }
}

/**
 * The notification permission step (ComposeLambda3 case 2): a permission already granted is
 * reported as true and one the user should see a rationale for as false; otherwise the system
 * request is launched once and its answer reported.
 */
@Composable
private fun NotificationPermissionStep(onResponse: Any?) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        LaunchedEffect(Unit) { onResponse.call1(true) }
        return
    }
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onResponse.call1(granted)
    }
    LaunchedEffect(Manifest.permission.POST_NOTIFICATIONS) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        val activity = context as? android.app.Activity
        when {
            granted -> onResponse.call1(true)
            activity != null && activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> onResponse.call1(false)
            else -> launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
