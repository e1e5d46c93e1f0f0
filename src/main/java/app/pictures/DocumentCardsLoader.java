/*
 * Produces one of four tab results for PicturesViewModel as a suspend lambda, with the branch
 * fixed by switchId at construction. invoke copies the loader onto the caller's continuation and
 * runs invokeSuspend straight away, so each call reads the view model's repositories and state
 * flows afresh. Every branch returns a Pair of a fixed string key, naming which result it is, and
 * a Success: scene cards, picture document cards, the downloaded-scenes group or the
 * downloaded-documents group. No branch suspends, so each result is returned directly rather than
 * through the continuation.
 */
package app.pictures;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.ContentKey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.compose.content.FileSizeFormatter;
import app.content2.ExcludedContent;
import app.content2.LanguageEntryView;
import app.content3.ContentCache;
import app.content3.ContentRepository2;
import app.content3.ContentRepository3;
import app.content3.ExcludedContentRepository;
import app.content3.LanguageRepository;
import app.content3.MediaRepository;
import app.content3.PictureRepository;
import app.result.Success;
import app.datastore.DataStoreProvider;
import app.downloads.DataStoreReader;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.downloads2.DocumentCard;
import app.downloads2.DocumentCardMapper;
import app.downloads2.DownloadedItemsGroup;
import app.insets.FileSizeKt;
import app.support.work.AppSupportKt;
import app.util.OptionalValue;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DocumentCardsLoader extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Picks the branch in both invoke and invokeSuspend; 0, 1 and 2 select their own cases and any
     * other value runs the default branch.
     */
    public final int switchId;
    public final PicturesViewModel viewModel;

    public DocumentCardsLoader(PicturesViewModel picturesViewModel, Continuation continuation, int switchId) {
        super(1, continuation);
        this.switchId = switchId;
        this.viewModel = picturesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.switchId;
        Continuation continuation = (Continuation) obj;
        switch (id) {
            case 0:
                // Builds a fresh instance bound to the given continuation and starts it with Unit,
                // so this object itself is never the running coroutine; the copy keeps the view
                // model and the same branch id.
                return new DocumentCardsLoader(this.viewModel, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new DocumentCardsLoader(this.viewModel, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new DocumentCardsLoader(this.viewModel, continuation, 2).invokeSuspend(Unit.INSTANCE);
            default:
                return new DocumentCardsLoader(this.viewModel, continuation, 3).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.switchId) {
            case 0: {
                // Rethrows if the resume value is a failed Result; the Unit passed by invoke goes
                // straight through.
                ResultKt.throwOnFailure(obj);
                EmptyHolder companion = SceneCardModel.Companion;
                PicturesViewModel picturesViewModel = this.viewModel;
                PictureRepository pictureRepository = picturesViewModel.getPictureRepository();
                String languageCode = ((LanguageRepository) picturesViewModel.getLanguageRepository()).getLanguageCode();
                String regionCode = ((LanguageRepository) picturesViewModel.getLanguageRepository()).getRegionCode();
                // Entries are fetched for the current language and region; an empty list still
                // yields an empty sorted list wrapped in Success.
                ArrayList languageEntries = ((ContentRepository3) pictureRepository).getLanguageEntries(languageCode, regionCode);
                // The logo-file map is taken from tabJob's current value once per run, so updates
                // made during the loop are not seen.
                Map map = (Map) picturesViewModel.tabJob.getValue();
                companion.getClass();
                // A null map throws NullPointerException here, before any entry is processed.
                Intrinsics.checkNotNullParameter(map, "allSceneLogoFilesByFileId");
                // The id set is read once from the lazily created cache's excluded state and then
                // tested against each entry's scene id.
                Set activePairsIds = ((ExcludedContent) ((kotlinx.coroutines.flow.MutableStateFlow) (kotlinx.coroutines.flow.MutableStateFlow) ((ContentCache) (ExcludedContentRepository) ((kotlin.Lazy) SceneCardModel.pictureServiceType).getValue()).excludedState.getValue()).getValue()).activePairsIds;
                ArrayList arrayList = new ArrayList();
                for (LanguageEntryView languageEntryView : (ArrayList<LanguageEntryView>) languageEntries) {
                    ContentKey contentKey = languageEntryView.getContentKey();
                    Uri uri = null;
                    Object sceneCard = null;
                    // Scenes without a content key or with an excluded pair get no card
                    if (contentKey != null && !activePairsIds.contains(languageEntryView.sceneId)) {
                        // A logo file id missing from the map leaves uri null; the card is still
                        // built, just without a logo URI.
                        OptionalValue optionalValue = (OptionalValue) map.get(languageEntryView.logoFileId);
                        if (optionalValue != null) {
                            uri = FileSizeKt.fileToUri(optionalValue);
                            sceneCard = uri;
                        }
                        SceneCardModel.Companion.getClass();
                        // The data store reader is resolved again for each kept entry from the
                        // lazily created provider.
                        DataStoreReader dataStoreReader = AppSupportKt.resolveDataStore((DataStoreProvider) ((kotlin.Lazy) SceneCardModel.pictureDocumentServiceType).getValue());
                        sceneCard = new SceneCardModel(dataStoreReader, languageEntryView, uri);
                    }
                    // sceneCard is non-null only when the filter passed, because that branch
                    // always ends by assigning a new SceneCardModel; an entry with a null content
                    // key adds nothing.
                    if (sceneCard != null) {
                        arrayList.add(sceneCard);
                    }
                }
                // sorted uses the cards' natural order, so SceneCardModel must be Comparable; the
                // sorted copy is made immutable before it is wrapped.
                return new Pair("sceneDocumentCards", new Success(FileSizeFormatter.toImmutableList((Iterable) kotlin.collections.CollectionsKt.sorted(arrayList))));
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                DocumentCardMapper companion2 = DocumentCard.Companion;
                PicturesViewModel picturesViewModel2 = this.viewModel;
                MediaRepository mediaRepository = (MediaRepository) ((kotlin.Lazy) picturesViewModel2.documentRepository).getValue();
                String languageCode2 = ((LanguageRepository) picturesViewModel2.getLanguageRepository()).getLanguageCode();
                String regionCode2 = ((LanguageRepository) picturesViewModel2.getLanguageRepository()).getRegionCode();
                // Documents are fetched for the current language and region from the lazily
                // created document repository.
                ArrayList documentsForPair = ((ContentRepository2) mediaRepository).getDocumentsForPair(languageCode2, regionCode2);
                Map map2 = (Map) picturesViewModel2.selectionJob.getValue();
                companion2.getClass();
                // The mapper combines the documents with the selectionJob map read just above,
                // whose current value is taken once per run.
                return new Pair("pictureDocumentCards", new Success(DocumentCardMapper.buildDocumentCards(documentsForPair, map2)));
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                PicturesViewModel picturesViewModel3 = this.viewModel;
                String scenesTitle = picturesViewModel3.getStringResolver().resolve(AppStringKey.COMMON_SCENES);
                // The scenes group gets index 0 and a fixed category id, with its title resolved
                // from COMMON_SCENES.
                return new Pair("downloadedScenesGroup", new Success(new DownloadedItemsGroup(0, "ScenesCategory", scenesTitle, ((ContentRepository3) picturesViewModel3.getPictureRepository()).getDownloadedScenes())));
            }
            default: {
                ResultKt.throwOnFailure(obj);
                PicturesViewModel picturesViewModel4 = this.viewModel;
                String picturesTitle = picturesViewModel4.getStringResolver().resolve(AppStringKey.COMMON_PICTURES);
                // Mirrors the scenes branch with index 1, the COMMON_PICTURES title and the
                // downloaded documents from the lazily created document repository.
                return new Pair("downloadedPictureDocumentsGroup", new Success(new DownloadedItemsGroup(1, "PictureDocumentsCategory", picturesTitle, ((ContentRepository2) (MediaRepository) ((kotlin.Lazy) picturesViewModel4.documentRepository).getValue()).getDownloadedDocuments())));
            }
        }
    }
}
