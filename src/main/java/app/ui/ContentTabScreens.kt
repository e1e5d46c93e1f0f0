package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.SimpleMenuItem
import app.content.AllTabState
import app.content.CategoryDocuments
import app.content.ContentSelectionLambda
import app.content.PhrasesScreenCallbacks
import app.content.PhrasesTab
import app.content.ReadyDownloadedScreenState
import app.content.WordsPhrasesViewModel
import app.content.uninstall.BaseActivity
import app.content2.CategoryTranslation
import app.content2.WebLinkViewItem
import app.content3.Cacheable
import app.content3.PublicationLinkProvider
import app.descriptors.CategoryCard
import app.descriptors.modalCallbacks
import app.downloads.ContentState
import app.downloads.ContentType
import app.downloads.LocalizedStringDictionary
import app.downloads2.DocumentCard
import app.downloads2.DownloadedItemCard
import app.pictures.AllTab
import app.pictures.PictureDocumentLauncher
import app.pictures.PicturesScreenCallbacks
import app.pictures.PicturesTab
import app.pictures.PicturesViewModel
import app.pictures.SceneCardModel
import app.settings.SettingsLauncherKt
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.WebLinkType
import org.koin.java.KoinJavaComponent

// The words-and-phrases and pictures screens (PhrasesActivity, PicturesActivity). The compiled code drew them
// through bodies of R8-merged Compose lambda classes that stay out (FloatAnimationLambda 0, PhraseCardContent,
// SwitchLambda2 12, 18 and 19, PictureCardItem, PicturesTabLabelComposable, SettingsScreenContent 2 and 4), and
// the routes that built their callbacks were not kept; these are the plainest screens over the view models'
// states, built from home's pieces.

/** The words-and-phrases screen's callbacks over [viewModel], opening the other screens from [activity]. */
@Suppress("UNCHECKED_CAST")
fun phrasesScreenCallbacks(viewModel: WordsPhrasesViewModel, activity: BaseActivity): PhrasesScreenCallbacks = PhrasesScreenCallbacks(
    fn0 { SettingsLauncherKt.startSettings(activity) },
    fn0 { openHelp(activity) },
    ActivityNavigator(activity, 18),
    ActivityNavigator(activity, 19),
    fn1 { key -> viewModel.startLoad(key as ContentKey) },
    fn0 { viewModel.downloadAll() },
    fn1 { tab -> viewModel.selectTab(tab as PhrasesTab) },
    ContentSelectionLambda(viewModel, 2),
    fn1 { viewModel.toggleSelectionMode() },
    fn0 { viewModel.selectAll() },
    fn2 { item, selected -> viewModel.setSelected((item as DownloadedItemCard).contentKey, selected as Boolean) },
    fn0 { viewModel.deleteSelected() },
    modalCallbacks(activity, ContentSelectionLambda(viewModel, 0) as (Any?) -> Any?, ContentSelectionLambda(viewModel, 1) as (Any?) -> Any?, viewModel::answerConfirmation),
)

/**
 * The pictures screen's callbacks over [viewModel], opening the other screens from [activity]: a picture book
 * opens with PictureDocumentLauncher, a scene through the view model's openScene.
 */
fun picturesScreenCallbacks(viewModel: PicturesViewModel, activity: BaseActivity): PicturesScreenCallbacks = PicturesScreenCallbacks(
    fn0 { SettingsLauncherKt.startSettings(activity) },
    fn0 { openHelp(activity) },
    fn1 { key ->
        val contentKey = key as ContentKey
        if (contentKey.contentType == ContentType.PictureDocument) PictureDocumentLauncher.openPictureDocument(activity, contentKey.contentId, null)
        else viewModel.openScene(contentKey)
    },
    fn1 { key -> viewModel.downloadContent(key as ContentKey) },
    fn0 { viewModel.downloadAll() },
    fn1 { tab -> viewModel.selectTab(tab as PicturesTab) },
    fn1 { key -> viewModel.loadScenes(setOf(key as ContentKey)) },
    fn1 { viewModel.toggleSelectionMode() },
    fn0 { viewModel.selectAll() },
    fn2 { item, selected -> viewModel.setSelected((item as DownloadedItemCard).contentKey, selected as Boolean) },
    fn0 { viewModel.deleteSelected() },
    modalCallbacks(activity, { viewModel.updateState { dismissModalMessage() } }, { viewModel.updateState { dismissModalMessage() } }, viewModel::answerConfirmation),
)

/** Help opens the help web link (as home's All tab lists it). */
private fun openHelp(context: Context) {
    val links = (KoinJavaComponent.get<Cacheable>(Cacheable::class.java) as PublicationLinkProvider).getPublicationLinks()
    val help = links.filterIsInstance<WebLinkViewItem>().firstOrNull { it.webLinkType == WebLinkType.HELP } ?: return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(help.url)))
}

/**
 * The frame of the two screens (and of their not-available message): the top bar with [title], back and, when
 * given, the overflow menu of [menuItems]; the All and Downloaded tabs when [selectedTab] is given, then [content].
 */
@Composable
internal fun ContentTabsFrame(title: String, strings: LocalizedStringDictionary, menuItems: List<SimpleMenuItem>?, selectedTab: Int?, onSelectTab: (Int) -> Unit, content: @Composable () -> Unit) {
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                showBack = true,
                backLabel = strings.getLocalizedString(AppStringKey.COMMON_BACK),
                actions = menuItems?.let { items -> { OverflowMenu(strings.getLocalizedString(AppStringKey.COMMON_MENU), items) } },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            if (selectedTab != null) HomeTabRow(strings, selectedTab, onSelectTab)
            content()
        }
    }
}

/** The message of content not available in the pair's languages, under the screen's [title]. */
@Composable
internal fun ContentNotAvailable(title: String, strings: LocalizedStringDictionary) =
    ContentTabsFrame(title, strings, null, null, {}) {
        Text(text = strings.getLocalizedString(AppStringKey.PUBLICATION_NOT_AVAILABLE), modifier = Modifier.padding(16.dp))
    }

/** The overflow menu (download all, settings, help), and on a Downloaded tab not in selection mode, select. */
private fun menuItems(strings: LocalizedStringDictionary, onDownloadAll: Any?, onSettings: Any?, onHelp: Any?, onSelect: Any?, canSelect: Boolean): List<SimpleMenuItem> {
    val select = strings.getLocalizedString(AppStringKey.COMMON_SELECT)
    return overflowMenuItems(strings, onDownloadAll, onSettings, onHelp) + if (canSelect) listOf(SimpleMenuItem(null, select, select, fn0 { onSelect.call1(null) })) else emptyList()
}

/**
 * A card of the All tabs: a tap calls [onClick]; its status offers the download ([onDownload]) while the content
 * is available and the delete ([onDelete]) once it is installed.
 */
@Composable
private fun StatusCard(title: String, description: String?, status: ContentState, strings: LocalizedStringDictionary, onClick: () -> Unit, onDownload: Any?, onDelete: Any?) =
    CategoryCard(title, description, status, onClick) {
        val key = status.getContentKey()
        when {
            status.isInstalled() -> TextButton(onClick = { onDelete.call1(key) }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_DELETE)) }
            status.isAvailable() -> TextButton(onClick = { onDownload.call1(key) }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_DOWNLOAD)) }
        }
    }

/**
 * The words-and-phrases screen: on the All tab the row of categories, then each category's title and its
 * documents; on the Downloaded tab the downloaded documents by category.
 */
@Composable
fun WordsPhrasesScreen(state: ReadyDownloadedScreenState, callbacks: PhrasesScreenCallbacks) {
    val strings = state.primaryLanguageLocalizedStrings
    val tab = state.downloadedTab
    val downloaded = state.selectedTab == PhrasesTab.Downloaded
    val menu = menuItems(strings, callbacks.onDownloadAll, callbacks.onNavigateToSettings, callbacks.onNavigateToHelp, callbacks.toggleSelectionMode, downloaded && !tab.inSelectionMode)
    ContentTabsFrame(state.commonWordsAndPhrases.value as String, strings, menu, state.selectedTab.ordinal, { index -> callbacks.onSelectedTabChanged.call1(PhrasesTab.entries[index]) }) {
        if (downloaded) {
            HomeDownloadedTab(
                strings, tab.downloadedItemsGroups, tab.inSelectionMode, state.bulkContentDeleteInFlight, AppStringKey.COMMON_DELETE,
                callbacks.onSelectAll, callbacks.onDeleteSelectedContent, callbacks.toggleSelectionMode, callbacks.onContentSelectionChanged,
            ) { item -> callbacks.onNavigateToContent.call1((item as DownloadedItemCard).contentKey) }
        } else {
            PhrasesAllTab(state.allTab, callbacks)
        }
    }
    HomeModalMessage(state.modalMessageUiState, callbacks.modalMessageCallbacks)
}

/** A tap on a category opens it; a document without a status is not drawn, and a tap on one opens it once installed, else downloads it. */
@Composable
private fun PhrasesAllTab(tab: AllTabState, callbacks: PhrasesScreenCallbacks) {
    val strings = tab.primaryLanguageLocalizedStrings
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
            for (category in tab.sortedCategories.filterIsInstance<CategoryTranslation>()) {
                TextButton(onClick = { callbacks.onNavigateToCategory.call1(category) }) { Text(text = category.primaryCategoryName) }
            }
        }
        for (group in tab.phraseCategoriesWithDocumentCards.filterIsInstance<CategoryDocuments>()) {
            HomeSection(group.category.primaryCategoryName, group.documentCards, null, null) { item ->
                val card = item as DocumentCard
                val key = card.getContentKey()
                val status = tab.contentStatusesByContentId[key.contentId] as? ContentState
                if (status != null) {
                    // As on home: Document2 holds DocumentPairView's fields in its order, so primaryFilePath is the target document's name.
                    StatusCard(card.documentPair.documentName ?: "", card.documentPair.primaryFilePath, status, strings, {
                        if (status.isInstalled()) callbacks.onNavigateToContent.call1(key) else if (status.isAvailable()) callbacks.onDownloadContent.call1(key)
                    }, callbacks.onDownloadContent, callbacks.onDeleteContent)
                }
            }
        }
    }
}

/** The pictures screen: on the All tab the scenes, then the picture books; on the Downloaded tab the downloaded ones. */
@Composable
fun PicturesScreen(state: app.pictures.ReadyState, callbacks: PicturesScreenCallbacks) {
    val strings = state.primaryLanguageLocalizedStrings
    val tab = state.downloadedTab
    val downloaded = state.selectedTab == PicturesTab.Downloaded
    val menu = menuItems(strings, callbacks.onDownloadAll, callbacks.onNavigateToSettings, callbacks.onNavigateToHelp, callbacks.toggleSelectionMode, downloaded && !tab.inSelectionMode)
    ContentTabsFrame(state.pictureTitle.value as String, strings, menu, state.selectedTab.ordinal, { index -> callbacks.onSelectedTabChanged.call1(PicturesTab.entries[index]) }) {
        if (downloaded) {
            HomeDownloadedTab(
                strings, tab.downloadedItemsGroups, tab.inSelectionMode, state.bulkContentDeleteInFlight, AppStringKey.COMMON_DELETE,
                callbacks.onSelectAll, callbacks.onDeleteSelectedContent, callbacks.toggleSelectionMode, callbacks.onContentSelectionChanged,
            ) { item -> callbacks.onNavigateToContent.call1((item as DownloadedItemCard).contentKey) }
        } else {
            PicturesAllTab(state.allTab, callbacks)
        }
    }
    HomeModalMessage(state.modalMessageUiState, callbacks.modalMessageCallbacks)
}

/** Each section under its label; a card without a status is not drawn, and a tap on one opens it. */
@Composable
private fun PicturesAllTab(tab: AllTab, callbacks: PicturesScreenCallbacks) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        HomeSection(tab.scenes.value as String, tab.allSceneCardModels, null, null) { item ->
            val scene = (item as SceneCardModel).scenePairView
            PictureCard(tab, callbacks, scene.sceneName, scene.targetSceneName, scene.getContentKey())
        }
        HomeSection(tab.pictures.value as String, tab.allPictureDocumentCards, null, null) { item ->
            val document = (item as DocumentCard).documentPair
            PictureCard(tab, callbacks, document.documentName ?: "", document.primaryFilePath, item.getContentKey())
        }
    }
}

@Composable
private fun PictureCard(tab: AllTab, callbacks: PicturesScreenCallbacks, title: String, description: String?, key: ContentKey) {
    val status = tab.contentStatusesByContentId[key.contentId] as? ContentState ?: return
    StatusCard(title, description, status, tab.primaryLanguageLocalizedStrings, { callbacks.onNavigateToContent.call1(key) }, callbacks.onDownloadContent, callbacks.onDeleteContent)
}
