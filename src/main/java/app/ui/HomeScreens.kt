package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.material3.MaterialTheme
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
import app.pictures.PictureDocumentLauncher
import app.content.uninstall.BaseActivity
import androidx.lifecycle.viewModelScope
import app.settings.SettingsLauncherKt
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.WebLinkType
import org.jw.jwlanguage.feature.phrases.PhrasesActivity
import org.jw.jwlanguage.feature.pictures.PicturesActivity
import org.jw.jwlanguage.feature.usercollections.UserCollectionsActivity
import app.actions.UiActions
import app.content.uninstall.ContentUninstaller
import app.content.uninstall.ContentUninstallerApi
import app.content.uninstall.DownloadViewModel
import app.content.uninstall.answerDownloadOverCellular
import app.messages.ConfirmationModalMessage
import androidx.lifecycle.viewModelScope
import app.downloads2.DownloadedItemCard
import org.koin.java.KoinJavaComponent
import app.compose.SimpleMenuItem
import app.coroutines.WindowSettings
import app.downloads.LocalizedStringDictionary
import app.downloads2.DocumentCard
import app.downloads2.DownloadedItemsGroup
import app.messages.ModalMessageCallbacks
import app.messages.ModalMessageUiState
import app.search2.DefaultSearchBarUiState
import app.search2.SearchState
import app.theme.AppTheme
import java.util.Locale
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.AppStringKey

// The home screen. The compiled code drew it through bodies of the R8-merged Compose lambda
// classes of this package (the app bar, the navigation drawer, the body with its tabs, search
// suggestions and updating indicator, the notification permission step). The route that
// built the screen's callbacks from its view model was not kept; [homeScreenCallbacks] wires
// them to the view model and to the launchers of the other screens.

@Suppress("UNCHECKED_CAST")
internal fun Any?.call0() {
    (this as? Function0<Any?>)?.invoke()
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.call1(arg: Any?) {
    (this as? Function1<Any?, Any?>)?.invoke(arg)
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.call2(arg: Any?, arg2: Any?) {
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
        ContentType.PictureDocument -> PictureDocumentLauncher.openPictureDocument(context, contentKey.contentId, null)
        ContentType.Scene -> SceneLauncher.launch(context, contentKey.contentId)
        ContentType.PhraseCollection -> contentKey.contentId.toIntOrNull()?.let { PhraseCollectionLauncherKt.openPhraseCollection(context, it) }
        ContentType.PictureCollection -> contentKey.contentId.toIntOrNull()?.let { PictureCollectionLauncherKt.openPictureCollection(context, it) }
        else -> {}
    }
}

/** Asks to delete [keys]: ContentUninstaller asks the user to confirm, then UninstallContentWorker uninstalls them. */
private fun deleteContent(viewModel: HomeViewModel, keys: Set<ContentKey>) {
    if (keys.isEmpty() || viewModel.pendingAction != null) return
    val uninstaller = KoinJavaComponent.get<ContentUninstallerApi>(ContentUninstallerApi::class.java)
    viewModel.pendingAction = uninstaller
    viewModel.viewModelScope.launch {
        (uninstaller as ContentUninstaller).observe(this, keys).collect(UiEventHandler(viewModel, 0))
        viewModel.pendingAction = null
    }
}

private fun startScreen(context: Context, activity: Class<*>) {
    context.startActivity(Intent(context, activity).setPackage(context.packageName))
}

/**
 * The callbacks of the home screen over [viewModel], opening other screens from [context]: the
 * tabs, the search bar, downloads, the video resolution prompt, the modal messages and the
 * notification answer change the view model's state; settings, the pictures and phrases screens,
 * the user's collections, content, help, web links, videos on the device, the drawer items, the
 * carousel tiles and a search open their screens; downloads, download all and deletion run the app's
 * installer, DownloadViewModel and ContentUninstaller; the Downloaded tab's selection changes the view model's state.
 */
fun homeScreenCallbacks(viewModel: HomeViewModel, context: Context): HomeScreenCallbacks {
    val clearMessage = fn1 { viewModel.updateState { it.clearModalMessage() } }
    // A confirmation's answer starts or cancels the card's download, the download all, the deletion, the content update or the audio lesson waiting for it.
    val answer = { positive: Boolean ->
        fn1 { message ->
            viewModel.updateState { it.clearModalMessage() }
            when ((message as? ConfirmationModalMessage)?.messageId) {
                "ConfirmDownloadOverCellular" -> answerDownloadOverCellular(viewModel.pendingDownloads, message, positive)
                "ConfirmDeleteContent" -> (viewModel.pendingAction as? ContentUninstaller)?.run { if (positive) startUninstall() else cancelUninstall() }
                "ConfirmDownloadAllContentOverCellular" -> (viewModel.pendingRequest as? DownloadViewModel)?.run { if (positive) startDownloadAll() else cancelWork() }
                "ConfirmInstallContentUpdates" -> if (positive) viewModel.reloadHome()
                "ConfirmProceedToGaldaRaWithSomeAudioMissing" -> viewModel.savedPosition?.takeIf { positive }?.let {
                    viewModel.audioLessonEvents.value.postValue(app.challenge.ChallengeEvent(it)); viewModel.savedPosition = null }
                "ConfirmInstallContentUpdatesOverCellular" -> (viewModel.preferences as? app.elbenix.ContentUpdateWorkerDependency)?.run {
                    workflowStage.value = if (positive) app.elbenix.ProceedStage else app.elbenix.DeclineStage; if (positive) finish() }
            }
        }
    }
    val modal = ModalMessageCallbacks(clearMessage, clearMessage, answer(true), answer(false), clearMessage)
    val openWebLink = fn1 { link ->
        val url = (link as WebLinkViewItem).url
        if (url != null) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
    val openHelp = fn0 {
        // Help is the help web link of the All tab.
        viewModel.getHomeState()?.allTab?.webLinks
            ?.firstOrNull { (it as? WebLinkViewItem)?.webLinkType == WebLinkType.HELP }
            ?.let { openWebLink(it) }
    }
    val activity = context as? BaseActivity
    return HomeScreenCallbacks(
        fn0 { SettingsLauncherKt.startSettings(context) },
        openHelp,
        NavDrawerItemClick(activity, viewModel.viewModelScope, openHelp),
        fn0 { viewModel.updateState { it.copy(searchBarUiState = SearchState()) } },
        fn1 { query ->
            viewModel.updateState { s ->
                val search = s.searchBarUiState as? SearchState ?: SearchState()
                s.copy(searchBarUiState = SearchState.copy(search, query as String, null, 8))
            }
            // Its suggestions go into the search bar (TimeoutAction), unless another query has been typed since.
            (viewModel.getHomeState()?.searchBarUiState as? SearchState)?.let { bar ->
                loadSuggestions(viewModel.viewModelScope, bar) { if ((viewModel.getHomeState()?.searchBarUiState as? SearchState)?.searchQuery == query) TimeoutAction(viewModel, null).invoke(it, null) }
            }
        },
        fn0 { viewModel.dismissBanner() },
        ExecuteSearchAction(viewModel, activity),
        fn0 { viewModel.updateState { it.withModalMessage(app.messages.SnackbarModalMessageFactory.createSearchRebuildingMessage(it.primaryLanguageLocalizedStrings)) } },
        fn1 { tab -> viewModel.updateState { it.copy(selectedTab = tab as DownloadStatus) } },
        CarouselItemClick(viewModel.viewModelScope, activity, viewModel),
        fn0 { startScreen(context, UserCollectionsActivity::class.java) },
        fn1 { deck ->
            val preview = deck as DeckPreview
            if (preview.isPictureBook) PictureCollectionLauncherKt.openPictureCollection(context, preview.deckId)
            else PhraseCollectionLauncherKt.openPhraseCollection(context, preview.deckId)
        },
        fn1 { key -> openContent(context, key) },
        fn0 { startScreen(context, PicturesActivity::class.java) },
        fn0 { startScreen(context, PhrasesActivity::class.java) },
        // A video on the device plays in the video screen, as the home activity's navigator opens it.
        fn1 { video -> ActivityNavigator(context as app.content.uninstall.BaseActivity, 2).invoke(app.challenge.ChallengeEvent(video)) },
        openWebLink,
        // "Download all": DownloadViewModel checks the size, then DownloadAllContentWorker downloads the pair's content.
        fn0 { if (viewModel.pendingRequest == null) viewModel.viewModelScope.launch { StartVideoTask(this, viewModel)() } },
        // A card's download: ContentInstaller checks the size, then enqueues the content's install worker.
        fn1 { key ->
            val contentKey = key as ContentKey
            if (contentKey.isRemovable() && viewModel.pendingDownloads[contentKey] == null) {
                viewModel.viewModelScope.launch { RegisterContentTask(viewModel, contentKey)(this) }
            }
        },
        fn1 { video ->
            // The prompt closes when it is open, and opens for [video] otherwise.
            val open = viewModel.getHomeState()?.allTab?.chooseVideoResolutionToDownload != null
            viewModel.openVideo(if (open) null else video as VideoCardItem?)
        },
        // A resolution chosen in the video's sheet closes it; ResolveContentTask has ContentInstaller install that file (InstallVideoWorker).
        fn2 { video, resolution ->
            viewModel.openVideo(null)
            viewModel.viewModelScope.launch { ResolveContentTask(viewModel, video as VideoCardItem, resolution as app.content2.VideoResolutionItem)() }
        },
        fn1 { key -> deleteContent(viewModel, setOf(key as ContentKey)) },
        // Selection mode (ActionHandler 2), select all (SwitchLambda 27) and one item's selection (ContentKeyUpdater 0).
        fn1 { viewModel.updateState { it.withDownloadedTabFilter(!it.downloadedTab.inSelectionMode) } },
        fn0 { viewModel.updateState { SwitchLambda.ACTION_27(it) as ReadyState } },
        fn2 { item, selected -> viewModel.updateState { it.copy(downloadedTab = it.downloadedTab.copy(downloadedItemsGroups = app.downloads2.DownloadedGroupsHelper.updateItemInGroups(it.downloadedTab.downloadedItemsGroups, (item as DownloadedItemCard).contentKey, selected as Boolean))) } },
        fn0 { deleteContent(viewModel, (viewModel.getHomeState()?.downloadedTab?.allItems?.value as List<*>?).orEmpty().map { (it as DownloadedItemCard).contentKey }.toSet()) },
        fn1 { granted -> viewModel.updateState { it.withPermissionRequest(granted as Boolean) } },
        modal,
    )
}

// HomeScreenCallbacks (and SearchResultsCallbacks) keep most callbacks as kotlin.jvm.internal.Lambda (the constructors cast
// them), so they are compiled as classes rather than invokedynamic lambdas.
internal fun fn0(block: () -> Unit): () -> Unit = @JvmSerializableLambda { block() }
internal fun fn1(block: (Any?) -> Unit): (Any?) -> Unit = @JvmSerializableLambda { arg: Any? -> block(arg) }
internal fun fn2(block: (Any?, Any?) -> Unit): (Any?, Any?) -> Unit = @JvmSerializableLambda { arg: Any?, arg2: Any? -> block(arg, arg2) }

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
 * The choice of a video's resolution before its download, in a sheet: the resolutions of the
 * video the All tab asks about; a choice goes to onDownloadVideoRequested with the video;
 * dismissing toggles the prompt off.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VideoResolutionSheet(state: ReadyState, callbacks: HomeScreenCallbacks) {
    val video = state.allTab.chooseVideoResolutionToDownload ?: return
    ModalBottomSheet(onDismissRequest = { callbacks.toggleVideoResolutionPrompt.call1(video) }) {
        app.compose.TitledItemList(state.primaryLanguageLocalizedStrings, video.videoName ?: "", video.videoResolutionItems) { resolution ->
            callbacks.onDownloadVideoRequested.call2(video, resolution)
        }
    }
}

/** The app bar: the search bar when full-text search is supported, then the menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HomeTopBar(state: ReadyState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings, onOpenDrawer: () -> Unit) {
    val strings = state.primaryLanguageLocalizedStrings
    val menuItems = overflowMenuItems(strings, callbacks.onDownloadAll, callbacks.onNavigateToSettings, callbacks.onNavigateToHelp)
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
                app.compose.SearchBar(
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

/** The overflow menu's items of home, words and phrases, and pictures: download all, settings, help. */
@Suppress("UNCHECKED_CAST")
internal fun overflowMenuItems(strings: LocalizedStringDictionary, onDownloadAll: Any?, onSettings: Any?, onHelp: Any?): List<SimpleMenuItem> =
    listOf(AppStringKey.COMMON_DOWNLOAD_ALL to onDownloadAll, AppStringKey.COMMON_SETTINGS to onSettings, AppStringKey.COMMON_HELP to onHelp)
        .map { (key, action) -> strings.getLocalizedString(key).let { text -> SimpleMenuItem(null, text, text, action as () -> Unit) } }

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

/** The navigation drawer: a tap closes the drawer, then goes to onNavDrawerItemClicked. */
@Composable
private fun HomeNavigationDrawer(state: ReadyState, callbacks: HomeScreenCallbacks, drawerState: DrawerState) {
    val scope = rememberCoroutineScope()
    val onItemClick = remember(scope, callbacks, drawerState) { DrawerItemClickHandler(scope, callbacks, drawerState) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(state.navigationDrawerItems.toList()) { entry ->
            val item = entry as SortableItem
            NavigationDrawerItem(
                label = { Text(text = item.title ?: "") },
                icon = { Icon(imageVector = item.getIcon(currentComposer), contentDescription = null) },
                selected = false,
                onClick = { onItemClick.invoke(item) },
            )
        }
    }
}

/**
 * The body: the tab row and the selected
 * tab; over them the search suggestions with their scrim while a search has suggestions, and the
 * updating indicator while the home state asks for it.
 */
@Composable
private fun HomeBody(state: ReadyState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            HomeTabRow(state.primaryLanguageLocalizedStrings, state.selectedTab.ordinal) { tab -> callbacks.onSelectedTabChanged.call1(DownloadStatus.entries[tab]) }
            if (state.selectedTab == DownloadStatus.Downloaded) {
                val tab = state.downloadedTab
                HomeDownloadedTab(
                    tab.primaryLanguageStrings, tab.downloadedItemsGroups, tab.inSelectionMode, state.bulkContentDeleteInFlight, AppStringKey.COMMON_DELETE_ALL,
                    callbacks.onSelectAll, callbacks.onDeleteSelectedContent, callbacks.toggleSelectionMode, callbacks.onContentSelectionChanged,
                ) { item -> openDownloadedItem(item, callbacks) }
            } else {
                HomeAllTab(state.allTab, callbacks, windowSettings)
            }
        }
        val suggestions = (state.searchBarUiState as? SearchState)?.searchSuggestions
        if (suggestions != null && !suggestions.isEmpty()) {
            val openSuggestion = remember(callbacks) { UiActions(UiActions.OPEN_SUGGESTION, callbacks) }
            app.compose.SearchOverlay(Modifier.matchParentSize(), false, 0.0f, 0L, { callbacks.onSearchBarClosed.call0() }, false)
            val listModifier = if (windowSettings.isCompactLayout) Modifier.fillMaxWidth() else Modifier.width(480.dp).align(Alignment.TopEnd)
            app.compose.SearchSuggestionList(
                listModifier,
                suggestions,
                { suggestion -> callbacks.onExecuteSearch.call1(suggestion) },
                // A suggested document opens its content.
                { suggestion -> openSuggestion.invoke(suggestion) },
            )
        }
        if (state.derivedStateSecond.value as Boolean) {
            val label = if (state.contentUpdateInstallationInFlight) state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_UPDATING) else null
            app.compose.LabeledProgressIndicator(Modifier.align(Alignment.Center), label, false, false)
        }
    }
}

/** The tab row (of home, words and phrases, pictures): the All and Downloaded tabs, labels upper-cased; a tap sends the tab's index to [onSelect]. */
@Composable
internal fun HomeTabRow(strings: LocalizedStringDictionary, selected: Int, onSelect: (Int) -> Unit) {
    TabRow(selectedTabIndex = selected) {
        for (tab in DownloadStatus.entries) {
            val key = if (tab == DownloadStatus.Downloaded) AppStringKey.COMMON_DOWNLOADED else AppStringKey.COMMON_ALL
            Tab(
                selected = selected == tab.ordinal,
                onClick = { onSelect(tab.ordinal) },
                text = { Text(text = strings.getLocalizedString(key).uppercase(Locale.ROOT)) },
            )
        }
    }
}

/**
 * The All tab: the carousel, then its sections, each under its title: the user's collections,
 * recent documents, suggested picture and phrase documents (each with a way to all of them),
 * videos and web links.
 */
@Composable
private fun HomeAllTab(tab: AllTabState, callbacks: HomeScreenCallbacks, windowSettings: WindowSettings) {
    val strings = tab.primaryLanguageLocalizedStrings
    fun label(key: AppStringKey): String = strings?.getLocalizedString(key) ?: ""
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        app.compose.CarouselSection(tab, callbacks, windowSettings)
        HomeSection(label(AppStringKey.COMMON_COLLECTIONS), tab.userCollections, label(AppStringKey.COMMON_EXPLORE_ALL), { callbacks.onNavigateToUserCollectionsScreen.call0() }) { item ->
            val deck = item as DeckPreview
            HomeRow(deck.label ?: "", deck.formattedPhraseCount) { callbacks.onNavigateToUserCollection.call1(deck) }
        }
        HomeSection(label(AppStringKey.COMMON_RECENT), tab.recentDocumentCardModels, null, null) { item ->
            DocumentRow(item as DocumentCard, callbacks)
        }
        HomeSection(label(AppStringKey.COMMON_PICTURES), tab.suggestedPictureDocumentCardModels, label(AppStringKey.COMMON_EXPLORE_ALL), { callbacks.onNavigateToPictures.call0() }) { item ->
            DocumentRow(item as DocumentCard, callbacks)
        }
        HomeSection(label(AppStringKey.NAVIGATION_PHRASES), tab.suggestedPhraseDocumentCardModels, label(AppStringKey.COMMON_EXPLORE_ALL), { callbacks.onNavigateToWordsAndPhrases.call0() }) { item ->
            DocumentRow(item as DocumentCard, callbacks)
        }
        HomeSection(label(AppStringKey.COMMON_VIDEOS), tab.videoCardItems, null, null) { item ->
            val video = item as VideoCardItem
            // A video on the device plays; otherwise its resolution is asked for before the download.
            HomeRow(video.videoName ?: "", null) {
                if (video.isSelectedFileOnDisk()) callbacks.onNavigateToVideo.call1(video)
                else callbacks.toggleVideoResolutionPrompt.call1(video)
            }
        }
        HomeSection(null, tab.webLinks, null, null) { item ->
            val link = item as WebLinkViewItem
            HomeRow(label(link.webLinkType.appStringKey), null) { callbacks.onNavigateToWebLink.call1(link) }
        }
    }
}

/** A section of the All tab: [title] and, when given, a button to all of its kind; then a row per item. Nothing while [items] is empty. */
@Composable
internal fun HomeSection(title: String?, items: List<*>, allLabel: String?, onAll: (() -> Unit)?, row: @Composable (Any?) -> Unit) {
    if (items.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (title != null || onAll != null) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = title ?: "", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                if (onAll != null) {
                    TextButton(onClick = onAll) { Text(text = allLabel ?: "") }
                }
            }
        }
        for (item in items) row(item)
    }
}

/** A row of the All tab: [title], [subtitle] under it when there is one; a tap calls [onClick]. */
@Composable
private fun HomeRow(title: String, subtitle: String?, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        if (!subtitle.isNullOrEmpty()) Text(text = subtitle, style = MaterialTheme.typography.bodySmall)
    }
}

/** A document of the All tab: its name and its target-language name; a tap opens its content. */
@Composable
private fun DocumentRow(card: DocumentCard, callbacks: HomeScreenCallbacks) {
    // Document2 holds DocumentPairView's fields in its order: primaryFilePath is the target document's name.
    HomeRow(card.documentPair.documentName ?: "", card.documentPair.primaryFilePath) {
        callbacks.onNavigateToContent.call1(card.getContentKey())
    }
}

/**
 * The Downloaded tab (of home, words and phrases, pictures): the groups of [groupList] and their items. In selection mode each item
 * has a check box and the tab offers select all and delete ([deleteKey] its label); a long press on an item starts
 * selection mode, a tap opens it ([onOpen]). A DownloadedItemCard holds its own selection; other items are selected here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HomeDownloadedTab(
    strings: LocalizedStringDictionary, groupList: List<*>, inSelectionMode: Boolean, bulkDeleteInFlight: Boolean, deleteKey: AppStringKey,
    onSelectAll: Any?, onDeleteSelected: Any?, toggleSelectionMode: Any?, onSelectionChanged: Any?, onOpen: (Any?) -> Unit,
) {
    if (bulkDeleteInFlight) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val groups = groupList.filterIsInstance<DownloadedItemsGroup>().filter { !it.downloadedItems.isEmpty() }
    if (groups.isEmpty()) {
        // EmptyStateTopic.NoDownloadedContent.
        Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = strings.getLocalizedString(AppStringKey.DOCUMENTS_EMPTY_HELP_HEADER), style = MaterialTheme.typography.titleMedium)
            Text(text = strings.getLocalizedString(AppStringKey.DOCUMENTS_EMPTY_HELP))
        }
        return
    }
    var selected by remember(groupList) { mutableStateOf(setOf<Any?>()) }
    fun isSelected(item: Any?) = (item as? DownloadedItemCard)?.isSelectedInSelectionMode ?: (item in selected)
    Column(modifier = Modifier.fillMaxSize()) {
        if (inSelectionMode) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onSelectAll.call0() }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_SELECT_ALL)) }
                TextButton(onClick = { onDeleteSelected.call0() }) { Text(text = strings.getLocalizedString(deleteKey)) }
                TextButton(onClick = { toggleSelectionMode.call1(null) }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_CANCEL)) }
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            for (group in groups) {
                item(key = "group:" + group.groupId) {
                    Text(text = group.groupTitle, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                }
                items((group.sortedItems.value as List<*>)) { item ->
                    Row(
                        modifier = Modifier.fillMaxWidth().combinedClickable(
                            onLongClick = { if (!inSelectionMode) toggleSelectionMode.call1(item) },
                            onClick = {
                                if (inSelectionMode) {
                                    val now = !isSelected(item)
                                    selected = if (now) selected + item else selected - item
                                    onSelectionChanged.call2(item, now)
                                } else {
                                    onOpen(item)
                                }
                            },
                        ).padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (inSelectionMode) {
                            Checkbox(checked = isSelected(item), onCheckedChange = { now ->
                                selected = if (now) selected + item else selected - item
                                onSelectionChanged.call2(item, now)
                            })
                        }
                        Text(text = downloadedItemTitle(item))
                    }
                }
            }
        }
    }
}

/** The title of a downloaded item: a document's name, a video's name. */
private fun downloadedItemTitle(item: Any?): String = when (item) {
    is DownloadedItemCard -> item.title
    is DocumentCard -> item.documentPair.documentName ?: ""
    is app.content2.Document2 -> item.documentName ?: ""
    is VideoCardItem -> item.videoName ?: ""
    else -> item?.toString() ?: ""
}

/** Opens a downloaded item: a document's content, a video. */
private fun openDownloadedItem(item: Any?, callbacks: HomeScreenCallbacks) {
    when (item) {
        is DownloadedItemCard -> callbacks.onNavigateToContent.call1(item.contentKey)
        is DocumentCard -> callbacks.onNavigateToContent.call1(item.getContentKey())
        is app.content2.Document2 -> callbacks.onNavigateToContent.call1(item.getContentKey())
        is VideoCardItem -> callbacks.onNavigateToVideo.call1(item)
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
 * The notification permission step: a permission already granted is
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
