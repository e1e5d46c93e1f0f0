/*
 * Loads one home screen section per kind, 0 to 7, and returns it as a Pair of a section key string
 * and a Success wrapping an immutable list. invoke takes a Continuation, builds a fresh loader
 * bound to the same HomeViewModel and kind, and runs invokeSuspend with Unit at once.
 * invokeSuspend has no suspension points, so it returns the Pair directly. The sections read the
 * view model's lazily created repositories, its document source and string lookup, or Koin. Kinds
 * 0, 1, 3 and 7 log failures and fall back to an empty list, while kinds 2, 4, 5 and 6 let
 * exceptions reach the caller.
 */
package app.ui;

import android.net.Uri;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.content2.VideoCardItem;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.VideoContentDao;
import app.content3.ContentManager;
import app.content3.Cacheable;
import app.content3.PublicationLinkProvider;
import app.downloads.LanguagePair;
import app.downloads.LanguagePairProvider;
import app.insets.FileSizeKt;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.downloads2.DownloadedItemCard;
import app.downloads2.DownloadedItemsGroup;
import timber.log.Timber;
import app.result.Success;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import org.jw.jwlanguage.data.model.ContentKey;

public final class HomeSectionLoader extends SuspendLambda implements Function1<Object, Object> {

    /**
     * Chooses the section. invoke maps any value outside 0 to 6 to 7, and invokeSuspend sends
     * every such value to the downloaded-videos branch.
     */
    public final int kind;

    /**
     * The view model every section reads from; it is shared by all loaders built from this one.
     */
    public final HomeViewModel suspendLambda;

    public HomeSectionLoader(HomeViewModel pictureViewModel, Continuation continuation, int i) {
        this.kind = i;
        this.suspendLambda = pictureViewModel;
        super(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a new loader for the given continuation instead of reusing this one, so
        // the same instance can start several independent runs.
        int i = this.kind;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            case 0:
                return new HomeSectionLoader(this.suspendLambda, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new HomeSectionLoader(this.suspendLambda, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new HomeSectionLoader(this.suspendLambda, continuation, 2).invokeSuspend(Unit.INSTANCE);
            case 3:
                return new HomeSectionLoader(this.suspendLambda, continuation, 3).invokeSuspend(Unit.INSTANCE);
            case 4:
                return new HomeSectionLoader(this.suspendLambda, continuation, 4).invokeSuspend(Unit.INSTANCE);
            case 5:
                return new HomeSectionLoader(this.suspendLambda, continuation, 5).invokeSuspend(Unit.INSTANCE);
            case 6:
                return new HomeSectionLoader(this.suspendLambda, continuation, 6).invokeSuspend(Unit.INSTANCE);
            default:
                return new HomeSectionLoader(this.suspendLambda, continuation, 7).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        HomeViewModel viewModel = this.suspendLambda;
        switch (this.kind) {
            case 0: {
                // throwOnFailure rethrows when obj is a failed Result; with the Unit that invoke
                // passes, it does nothing. Every branch starts with it.
                ResultKt.throwOnFailure(obj);
                viewModel.getClass();
                kotlinx.collections.immutable.ImmutableList items;
                try {
                    // The Koin-bound RecommendationSource must also be a RecommendationBuilder. A
                    // failed cast, a missing Koin definition or an error in buildRecommendations
                    // all land in the catch below and give an empty carousel.
                    items = ((RecommendationBuilder) (RecommendationSource) org.koin.java.KoinJavaComponent.get(RecommendationSource.class)).buildRecommendations();
                } catch (Throwable e) {
                    Timber.e(e, "Could not fetch carousel items!");
                    items = kotlinx.collections.immutable.ExtensionsKt.persistentListOf();
                }
                Success success = new Success(items);
                return new Pair("carouselItems", success);
            }

            case 1: {
                ResultKt.throwOnFailure(obj);
                viewModel.getClass();
                kotlinx.collections.immutable.ImmutableList items;
                try {
                    EventBus repository = (EventBus) ((Lazy) viewModel.collectionRepository).getValue();
                    // Decks are selected by the language repository's language code and then its
                    // region code, passed in that order.
                    String primaryLanguage = viewModel.getLanguageRepository().getLanguageCode();
                    String targetLanguage = viewModel.getLanguageRepository().getRegionCode();
                    items = kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) ((FlashcardRepository) repository).getDecksForLanguages(primaryLanguage, targetLanguage));
                } catch (Throwable e) {
                    Timber.e(e, "Could not fetch user collections!");
                    items = kotlinx.collections.immutable.ExtensionsKt.persistentListOf();
                }
                Success success = new Success(items);
                return new Pair("userCollections", success);
            }

            case 2: {
                ResultKt.throwOnFailure(obj);
                // Unlike kind 7, this returns every item from getContentList for the current
                // language pair, downloaded or not. It has no catch, so a failure propagates.
                VideoContentDao repository = (VideoContentDao) ((Lazy) viewModel.videoRepository).getValue();
                LanguagePair.Companion.getClass();
                LanguagePair pair = LanguagePairProvider.currentLanguagePair();
                kotlinx.collections.immutable.ImmutableList items = ((ContentManager) repository).getContentList(pair);
                Success success = new Success(items);
                return new Pair("videos", success);
            }

            case 3: {
                ResultKt.throwOnFailure(obj);
                viewModel.getClass();
                kotlinx.collections.immutable.ImmutableList items;
                try {
                    // Web links come from the lazily created repository, which must implement both
                    // Cacheable and PublicationLinkProvider; a failed cast is caught like any
                    // other error.
                    items = kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) ((PublicationLinkProvider) (Cacheable) ((Lazy) viewModel.webLinkRepository).getValue()).getPublicationLinks());
                } catch (Throwable e) {
                    Timber.e(e, "Could not fetch web links!");
                    items = kotlinx.collections.immutable.ExtensionsKt.persistentListOf();
                }
                Success success = new Success(items);
                return new Pair("webLinks", success);
            }

            case 4: {
                ResultKt.throwOnFailure(obj);
                // Returned as given by the document source, with no fallback on failure.
                kotlinx.collections.immutable.ImmutableList items = viewModel.getDocumentSource().getDownloadedGroups();
                Success success = new Success(items);
                return new Pair("phraseDocuments", success);
            }

            case 5: {
                ResultKt.throwOnFailure(obj);
                DownloadedItemsGroup[] groups = new DownloadedItemsGroup[1];
                String title = viewModel.getStrings().getLocalizedString(AppStringKey.COMMON_SCENES);
                kotlinx.collections.immutable.ImmutableList items = ((ContentRepository3) (ContentRepository) ((Lazy) viewModel.contentRepository).getValue()).getInstalledItems();
                // Wraps the installed scenes in a single group with id 1000. The pictures and
                // videos branches use 2000 and 3000, so each section keeps a distinct group id.
                groups[0] = new DownloadedItemsGroup(1000, "ScenesCategory", title, items);
                kotlinx.collections.immutable.ImmutableList list = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(groups);
                Success success = new Success(list);
                return new Pair("scenes", success);
            }

            case 6: {
                ResultKt.throwOnFailure(obj);
                DownloadedItemsGroup[] groups = new DownloadedItemsGroup[1];
                String title = viewModel.getStrings().getLocalizedString(AppStringKey.COMMON_PICTURES);
                kotlinx.collections.immutable.ImmutableList items = viewModel.getDocumentSource().getPictureItemCards();
                groups[0] = new DownloadedItemsGroup(2000, "PictureDocumentsCategory", title, items);
                kotlinx.collections.immutable.ImmutableList list = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(groups);
                Success success = new Success(list);
                return new Pair("pictureDocuments", success);
            }

            default: {
                ResultKt.throwOnFailure(obj);
                // The title is fetched before the try, so a failure in string lookup escapes. A
                // failure loading videos still yields a group with this title and no items.
                String title = viewModel.getStrings().getLocalizedString(AppStringKey.COMMON_VIDEOS);
                ContentManager repository = (ContentManager) (VideoContentDao) ((Lazy) viewModel.videoRepository).getValue();
                repository.getClass();
                kotlinx.collections.immutable.ImmutableList items;
                try {
                    LanguagePair.Companion.getClass();
                    Iterable videos = repository.getContentList(LanguagePairProvider.currentLanguagePair());
                    // Keeps only videos whose selected file is on disk; for example, three videos
                    // with two on disk leave two.
                    ArrayList downloaded = new ArrayList<>();
                    for (Object video : videos) {
                        if (((VideoCardItem) video).isSelectedFileOnDisk()) {
                            downloaded.add(video);
                        }
                    }
                    // Sorted by the items' natural order before their keys are taken, so card
                    // order follows that ordering.
                    Iterable filtered = (Iterable) kotlin.collections.CollectionsKt.sorted(downloaded);
                    // collectionSizeOrDefault returns the size of the sorted list, so keys is
                    // allocated at the exact size; 10 applies only to non-collection iterables.
                    int capacity = CollectionsKt.collectionSizeOrDefault(filtered, 10);
                    ArrayList keys = new ArrayList<>(capacity);
                    for (VideoCardItem video : (Iterable<VideoCardItem>) filtered) {
                        keys.add(video.contentStatus.getContentKey());
                    }
                    ArrayList cards = new ArrayList<>();
                    for (ContentKey key : (ArrayList<ContentKey>) keys) {
                        DownloadedItemCard card;
                        VideoCardItem video;
                        // Each key is looked up again. A key that is not a video key, or that findVideo
                        // cannot resolve, is dropped silently. An empty input gives an empty
                        // group, not a failure.
                        if (key.isVideoAvailable() && (video = repository.getVideoInfo(key)) != null) {
                            VideoCardItem media = video;
                            ContentKey contentKey = media.contentStatus.getContentKey();
                            // The selected file's size in bytes is converted to megabytes and
                            // formatted as text; both the number and the string go into the card.
                            BigDecimal fileSize = FileSizeKt.bytesToMegabytes(media.selectedFile.fileSize);
                            String mediaTitle = FileSizeKt.toMegabyteString(fileSize);
                            // The card's integer slot takes the video's videoOrder, the image is
                            // the logo file Uri and the label is videoName; the first argument is
                            // null and the last is false.
                            int resolution = video.video.videoOrder;
                            Uri uri = video.logoFileUri;
                            String label = video.videoName;
                            card = new DownloadedItemCard(null, contentKey, uri, label, fileSize, mediaTitle, resolution, false);
                        } else {
                            card = null;
                        }
                        if (card != null) {
                            cards.add(card);
                        }
                    }
                    items = kotlinx.collections.immutable.ExtensionsKt.toImmutableList(cards);
                } catch (Exception e) {
                    Timber.e(e);
                    items = kotlinx.collections.immutable.ExtensionsKt.persistentListOf();
                }
                // The group is always built, even when items is empty.
                kotlinx.collections.immutable.ImmutableList list = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(new DownloadedItemsGroup[]{new DownloadedItemsGroup(3000, "VideosCategory", title, items)});
                Success success = new Success(list);
                // Shares the key "videos" with kind 2. The two results differ in their lists: kind
                // 2 gives every video item, while this one gives a single group of downloaded
                // cards.
                return new Pair("videos", success);
            }
        }
    }
}
