/*
 * Computes one entry of a language pair's storage summary, chosen by caseIndex: document sizes by
 * file status (0), scene sizes by status with excluded scenes left out (1), video sizes by status
 * (2), and, for any other index, whether the user has flashcards for the pair. Every body reads
 * the owner's current pair through getInfo and uses one of the owner's lazily resolved services.
 * Each returns a Pair of a fixed key string and a Success wrapping the value, so callers can tell
 * the results of several instances apart. invoke makes a fresh instance with the same case before
 * running it.
 */
package app.content3;

import app.result.Success;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import app.data.lesson.ContentLanguageDao;
import app.content2.ExcludedContent;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.FileSupport;
import app.content2.LessonElement;
import app.content2.SceneElementPairView;
import app.content2.ScenePairView;
import app.content2.VideoCard;
import app.content2.VideoItem;
import app.content2.VideoLanguage;
import app.core.LanguageSettingsMigrator;
import app.data.lesson.CmsFileDao;
import app.data.lesson.ScenePairDao;
import app.data.lesson.VideoDao;
import app.database.queries.FlashcardSql;
import app.downloads.LanguagePair;
import app.support.work.AppSupportKt;
import app.util.TextAndSizeUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SizesByStatusFetcher extends SuspendLambda implements Function1<Object, Object> {

    /**
     * 0, 1 and 2 select the matching branch of invokeSuspend; any other value selects the
     * flashcard check.
     */
    public final int caseIndex;
    public final LanguageInfoLoader owner;

    public SizesByStatusFetcher(LanguageInfoLoader owner, Continuation continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        // Each call builds a new instance bound to the given continuation; indexes other than 0 to
        // 2 become 3, which runs the same default branch.
        int i = this.caseIndex;
        Continuation continuation = (Continuation) object;
        switch (i) {
            case 0:
                return new SizesByStatusFetcher(this.owner, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new SizesByStatusFetcher(this.owner, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new SizesByStatusFetcher(this.owner, continuation, 2).invokeSuspend(Unit.INSTANCE);
            default:
                return new SizesByStatusFetcher(this.owner, continuation, 3).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                // Rethrows if resumed with a failure; each branch starts with this check.
                ResultKt.throwOnFailure(obj);
                LanguageInfoLoader loader = this.owner;
                ContentRepository2 repository = (ContentRepository2) ((Lazy) loader.settingsService).getValue();
                // getInfo supplies the language pair that this branch measures.
                LanguagePair languagePair = loader.getInfo();
                repository.getClass();
                // All document pairs for the current pair; null is passed as the second argument.
                Set pairs = repository.getDocumentPairs(languagePair, null);
                // Read once, so every element size below is computed with the same flag.
                boolean isDataAvailable = ((LanguageSettingsMigrator) (app.core.ContentRepository) repository.getAppSettings()).isDataAvailable;
                Iterable iterable = (Iterable) pairs;
                ArrayList availableDocuments = new ArrayList();
                // The first pass keeps documents whose target file is AVAILABLE. The second pass
                // below takes the INSTALLED ones from the same set, and documents with any other
                // status count in neither total.
                for (Object next : iterable) {
                    if (((DocumentPairView) next).getTargetFileStatus() == FileStatus.AVAILABLE) {
                        availableDocuments.add(next);
                    }
                }
                // One list of element sizes per document, flattened and summed next; for example,
                // documents with element sizes [3, 4] and [5] give 12.
                ArrayList availableSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(availableDocuments, 10));
                Iterator documentIterator = availableDocuments.iterator();
                while (documentIterator.hasNext()) {
                    DocumentPairView document = (DocumentPairView) documentIterator.next();
                    // The element repository is fetched again for each document and queried with
                    // that document's own id and language codes.
                    ElementStore elementStore = (ElementStore) repository.getElementRepository();
                    String documentId = document.getDocumentId();
                    Iterable elementPairList = ((ElementRepository2) elementStore).getElementPairList(documentId, document.getPrimaryLanguageCode(), document.getTargetLanguageCode());
                    Collection sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(elementPairList, 10));
                    Iterator elementIterator = elementPairList.iterator();
                    while (elementIterator.hasNext()) {
                        sizes.add(Long.valueOf(((LessonElement) elementIterator.next()).getTotalSize(isDataAvailable)));
                    }
                    availableSizes.add(sizes);
                }
                // flatten joins the per-document lists, so the total counts every element of every
                // available document.
                long sum = CollectionsKt.sumOfLong(CollectionsKt.flatten(availableSizes));
                ArrayList installedDocuments = new ArrayList();
                for (Object next : iterable) {
                    if (((DocumentPairView) next).getTargetFileStatus() == FileStatus.INSTALLED) {
                        installedDocuments.add(next);
                    }
                }
                // The same per-document size gathering as for the available documents, applied to
                // the installed ones.
                ArrayList installedSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(installedDocuments, 10));
                Iterator installedIterator = installedDocuments.iterator();
                while (installedIterator.hasNext()) {
                    DocumentPairView document = (DocumentPairView) installedIterator.next();
                    ElementStore elementStore = (ElementStore) repository.getElementRepository();
                    String documentId = document.getDocumentId();
                    Iterable elementPairList = ((ElementRepository2) elementStore).getElementPairList(documentId, document.getPrimaryLanguageCode(), document.getTargetLanguageCode());
                    Collection sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(elementPairList, 10));
                    Iterator elementIterator = elementPairList.iterator();
                    while (elementIterator.hasNext()) {
                        sizes.add(Long.valueOf(((LessonElement) elementIterator.next()).getTotalSize(isDataAvailable)));
                    }
                    installedSizes.add(sizes);
                }
                // mapOf keeps insertion order, so AVAILABLE comes before INSTALLED.
                Pair[] pairs2 = new Pair[2];
                pairs2[0] = new Pair(FileStatus.AVAILABLE, Long.valueOf(sum));
                // The INSTALLED total is summed the same way over the installed documents' element
                // sizes.
                pairs2[1] = new Pair(FileStatus.INSTALLED, Long.valueOf(CollectionsKt.sumOfLong(CollectionsKt.flatten(installedSizes))));
                // The key names this result; the value is the map wrapped in Success.
                return new Pair("documentSizesByStatus", new Success(MapsKt.mapOf(pairs2)));
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                LanguageInfoLoader loader = this.owner;
                ContentRepository contentRepository = (ContentRepository) ((Lazy) loader.collectionService).getValue();
                LanguagePair languagePair = loader.getInfo();
                ContentRepository3 sceneRepository = (ContentRepository3) contentRepository;
                sceneRepository.getClass();
                // Scene ids from getExcludedScenes of the Koin-provided ExcludedContentRepository;
                // scenes with these ids are left out of both totals.
                Set sceneIds = ((ExcludedContentRepository) org.koin.java.KoinJavaComponent.get(ExcludedContentRepository.class)).getExcludedScenes();
                // Scene pairs for the current primary and target codes, read through the handler
                // returned by emptyDatabaseHandler.
                Iterable scenePairs = ((ScenePairDao) ((ScenePairDao) AppSupportKt.emptyDatabaseHandler())).listByLanguages(languagePair.primaryLanguageCode, languagePair.targetLanguageCode);
                Collection includedScenes = new ArrayList();
                for (Object next : scenePairs) {
                    if (!sceneIds.contains(((ScenePairView) next).sceneId)) {
                        includedScenes.add(next);
                    }
                }
                // toSet drops scene pairs that are equal, so a repeated pair is counted once.
                Set set = (Set) CollectionsKt.toSet((List) includedScenes);
                // Unlike the document branch, this branch takes the size flag from the
                // Koin-provided app.core.ContentRepository.
                boolean isDataAvailable = ((LanguageSettingsMigrator) (app.core.ContentRepository) org.koin.java.KoinJavaComponent.get(app.core.ContentRepository.class)).isDataAvailable;
                Iterable iterable = (Iterable) set;
                ArrayList availableScenes = new ArrayList();
                for (Object next : iterable) {
                    // Only AVAILABLE scenes go into the first total; the INSTALLED ones are
                    // collected below from the same set.
                    if (((ScenePairView) next).targetFileStatus == FileStatus.AVAILABLE) {
                        availableScenes.add(next);
                    }
                }
                ArrayList availableSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(availableScenes, 10));
                Iterator sceneIterator = availableScenes.iterator();
                while (sceneIterator.hasNext()) {
                    ScenePairView scenePairView = (ScenePairView) sceneIterator.next();
                    ContentLanguageDao dao = ContentLanguageDao.INSTANCE;
                    String sceneId = scenePairView.sceneId;
                    String primaryLanguageCode = scenePairView.primaryLanguageCode;
                    String targetLanguageCode = scenePairView.targetLanguageCode;
                    // Element pairs of one scene in its own language pair, from the shared
                    // ContentLanguageDao instance; each element contributes getTotalSize with the
                    // flag read above.
                    Iterable sceneElementPairs = dao.findSceneElements(sceneId, primaryLanguageCode, targetLanguageCode);
                    Collection sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(sceneElementPairs, 10));
                    Iterator elementIterator = sceneElementPairs.iterator();
                    while (elementIterator.hasNext()) {
                        sizes.add(Long.valueOf(((LessonElement) elementIterator.next()).getTotalSize(isDataAvailable)));
                    }
                    availableSizes.add(sizes);
                }
                // The sum over all available scenes' element sizes; 0 when no scene is available.
                long sum = CollectionsKt.sumOfLong(CollectionsKt.flatten(availableSizes));
                ArrayList installedScenes = new ArrayList();
                for (Object next : iterable) {
                    if (((ScenePairView) next).targetFileStatus == FileStatus.INSTALLED) {
                        installedScenes.add(next);
                    }
                }
                // Installed scenes repeat the same per-scene size gathering.
                ArrayList installedSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(installedScenes, 10));
                Iterator installedIterator = installedScenes.iterator();
                while (installedIterator.hasNext()) {
                    ScenePairView scenePairView = (ScenePairView) installedIterator.next();
                    ContentLanguageDao dao = ContentLanguageDao.INSTANCE;
                    String sceneId = scenePairView.sceneId;
                    String primaryLanguageCode = scenePairView.primaryLanguageCode;
                    String targetLanguageCode = scenePairView.targetLanguageCode;
                    Iterable sceneElementPairs = dao.findSceneElements(sceneId, primaryLanguageCode, targetLanguageCode);
                    Collection sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(sceneElementPairs, 10));
                    Iterator elementIterator = sceneElementPairs.iterator();
                    while (elementIterator.hasNext()) {
                        sizes.add(Long.valueOf(((LessonElement) elementIterator.next()).getTotalSize(isDataAvailable)));
                    }
                    installedSizes.add(sizes);
                }
                Pair[] pairs2 = new Pair[2];
                pairs2[0] = new Pair(FileStatus.AVAILABLE, Long.valueOf(sum));
                pairs2[1] = new Pair(FileStatus.INSTALLED, Long.valueOf(CollectionsKt.sumOfLong(CollectionsKt.flatten(installedSizes))));
                // Same map layout as the document branch, under the scene key.
                return new Pair("sceneSizesByStatus", new Success(MapsKt.mapOf(pairs2)));
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                LanguageInfoLoader loader = this.owner;
                // The service is used as a ContentManager for its catalog, resolution map and pair
                // store.
                VideoContentDao videoContentDao = (VideoContentDao) ((Lazy) loader.userDataService).getValue();
                LanguagePair languagePair = loader.getInfo();
                ContentManager contentManager = (ContentManager) videoContentDao;
                contentManager.getClass();
                FileStatus installedStatus = FileStatus.INSTALLED;
                String targetLanguageCode = languagePair.targetLanguageCode;
                // Files of videos with a selected file that are not merely available.
                Set selectedFiles = new LinkedHashSet();
                // A file id above 0 counts as selected; ids of 0 or less are handled in the second
                // pass below. Equal FileInfo values are stored once.
                for (VideoLanguage videoLanguage : (List<VideoLanguage>) ContentManager.findAllByLanguage(targetLanguageCode)) {
                    int fileId = videoLanguage.selectedCmsFileId;
                    if (fileId > 0) {
                        ContentRepository4 catalog = contentManager.getCatalog();
                        Integer boxedFileId = Integer.valueOf(fileId);
                        FileInfo fileInfo = ((ContentRepository4) catalog).getItemForFileId(boxedFileId);
                        // Selected files with no FileInfo, or with an AVAILABLE status, add
                        // nothing to the installed total.
                        if (!(fileInfo == null || FileStatus.AVAILABLE == fileInfo.fileStatus)) {
                            selectedFiles.add(fileInfo);
                        }
                    }
                }
                Iterable files = (Iterable) CollectionsKt.toSet(selectedFiles);
                ArrayList installedFiles = new ArrayList();
                // Of the selected files that are not AVAILABLE, only those reporting isInstalled
                // enter the installed total.
                for (Object next : files) {
                    if (((FileInfo) next).isInstalled()) {
                        installedFiles.add(next);
                    }
                }
                Iterator installedIterator = installedFiles.iterator();
                long installedSize = 0;
                while (installedIterator.hasNext()) {
                    // Each installed file size is converted with toKilobytes before it is added,
                    // while the available total below adds raw sizes and converts once at the end.
                    installedSize += TextAndSizeUtils.toKilobytes(((FileInfo) installedIterator.next()).fileSize);
                }
                // installedSize is already in kilobytes here.
                Pair installedPair = new Pair(installedStatus, Long.valueOf(installedSize));
                FileStatus availableStatus = FileStatus.AVAILABLE;
                ArrayList unselectedLanguages = new ArrayList();
                // A second query for the same language: videos with selectedCmsFileId below 1,
                // which are the ones the first pass skipped.
                for (Object next : (Iterable) ContentManager.findAllByLanguage(targetLanguageCode)) {
                    if (((VideoLanguage) next).selectedCmsFileId < 1) {
                        unselectedLanguages.add(next);
                    }
                }
                // toList copies the filtered videos before the cards are built.
                Iterable videoLanguages = (Iterable) CollectionsKt.toList(unselectedLanguages);
                ArrayList videoCards = new ArrayList();
                for (VideoLanguage videoLanguage : (Iterable<VideoLanguage>) videoLanguages) {
                    VideoCard videoCard = null;
                    String videoId = videoLanguage.videoId;
                    // A new VideoDao is created for each video; when no video is found, a null
                    // card is added and filtered out below.
                    VideoItem videoItem = new VideoDao(null, true, 0).findVideo(videoId);
                    if (videoItem != null) {
                        // Caption preference: the primary-language record's caption, then this
                        // language's caption, then an empty string. For example, a missing primary
                        // caption with a target caption 'Hi' gives 'Hi'.
                        String primaryLanguageCode = ((LanguageRepository) (ValueSource) ((Lazy) contentManager.pairStore).getValue()).getLanguageCode();
                        // findRecord looks up the same video in the primary language code taken
                        // from the pair store.
                        VideoLanguage primaryRecord = ContentManager.findRecord(videoLanguage.videoId, primaryLanguageCode);
                        String caption;
                        if (primaryRecord == null || (caption = primaryRecord.caption) == null) {
                            caption = videoLanguage.caption;
                            if (caption == null) {
                                caption = "";
                            }
                        }
                        Map resolutionMap = contentManager.getResolutionMap(videoLanguage);
                        ContentRepository4 catalog = contentManager.getCatalog();
                        // The selected id here is below 1; whatever getItemForFileId returns for
                        // it, including null, is passed to the card as is.
                        Integer selectedFileId = Integer.valueOf(videoLanguage.selectedCmsFileId);
                        FileInfo selectedFile = ((ContentRepository4) catalog).getItemForFileId(selectedFileId);
                        // The card id is the hashCode of the videoId string widened to long, so
                        // different ids can share a value.
                        long id = videoItem.videoId.hashCode();
                        int videoOrder = videoItem.videoOrder;
                        videoCard = new VideoCard(id, caption, videoItem, videoLanguage, selectedFile, resolutionMap, videoOrder);
                    }
                    // Every unselected video gets one entry, null or not, so the list matches
                    // videoLanguages in length and order.
                    videoCards.add(videoCard);
                }
                ArrayList cardsWithFiles = new ArrayList();
                for (Object next : videoCards) {
                    // Keeps the cards that exist and have at least one file by label.
                    if (!(((VideoCard) next) == null || ((VideoCard) next).videoFilesByLabel.isEmpty())) {
                        cardsWithFiles.add(next);
                    }
                }
                ArrayList availableFiles = new ArrayList();
                Iterator cardIterator = cardsWithFiles.iterator();
                while (cardIterator.hasNext()) {
                    VideoCard videoCard = (VideoCard) cardIterator.next();
                    FileSupport companion = FileInfo.Companion;
                    Collection values = videoCard.videoFilesByLabel.values();
                    companion.getClass();
                    // selectFile picks one file from the card's labelled files; cards for which it
                    // returns null add nothing to the total.
                    FileInfo fileInfo = FileSupport.selectFile(values);
                    if (fileInfo != null) {
                        availableFiles.add(fileInfo);
                    }
                }
                Iterator availableIterator = ((List) CollectionsKt.toList(availableFiles)).iterator();
                long availableSize = 0;
                while (availableIterator.hasNext()) {
                    // Raw fileSize values are summed here; the conversion to kilobytes happens
                    // once, when the map is built.
                    availableSize += ((FileInfo) availableIterator.next()).fileSize;
                }
                Pair[] pairs2 = new Pair[2];
                // Here INSTALLED comes before AVAILABLE, the reverse of the document and scene
                // maps.
                pairs2[0] = installedPair;
                pairs2[1] = new Pair(availableStatus, Long.valueOf(TextAndSizeUtils.toKilobytes(availableSize)));
                return new Pair("videoSizesByStatus", new Success(MapsKt.mapOf(pairs2)));
            }
            default: {
                ResultKt.throwOnFailure(obj);
                LanguageInfoLoader loader = this.owner;
                // The media service is resolved as a DetailsBinding; the query below goes through
                // ElementRepository's static openDatabase.
                DetailsBinding detailsBinding = (DetailsBinding) ((Lazy) loader.mediaService).getValue();
                // getInfo is read twice, once for each code.
                String primaryLanguageCode = loader.getInfo().primaryLanguageCode;
                String targetLanguageCode = loader.getInfo().targetLanguageCode;
                detailsBinding.getClass();
                // Starts empty, so a null or blank code on either side yields false without a
                // query.
                List items = new ArrayList();
                if (primaryLanguageCode != null && !StringsKt.isBlank(primaryLanguageCode) && targetLanguageCode != null && !StringsKt.isBlank(targetLanguageCode)) {
                    // Flashcards are selected with the primary code first and the target code
                    // second as query parameters.
                    items = (List) CollectionsKt.toMutableList(ElementRepository.openDatabase().queryList(FlashcardSql.SELECT_FLASHCARDS_BY_LANG, new String[]{primaryLanguageCode, targetLanguageCode}));
                }
                // Only whether any flashcard row exists is reported, not how many.
                boolean hasItems = !items.isEmpty();
                // A result key and a Boolean inside Success, matching the Pair shape of the other
                // branches.
                return new Pair("hasUserCollectionItems", new Success(Boolean.valueOf(hasItems)));
            }
        }
    }

}
