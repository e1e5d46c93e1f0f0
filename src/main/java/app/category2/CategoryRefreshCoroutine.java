/*
 * Rebuilds the category screen state from the repositories when run as a coroutine. It loads the
 * category translation and the document pairs for the current language and region codes, and turns
 * the pairs into DocumentCard models. The ContentState of each card is then gathered into a map
 * keyed by content id, and either a ReadyState or a ContentNotAvailableState is written into
 * uiState. Failures are logged and leave the state unchanged, and the run time is logged in
 * milliseconds.
 */
package app.category2;

import app.content2.CategoryTranslation;
import app.content2.Document2;
import app.content3.CategorySource;
import app.content3.TranslationRepository;
import app.content3.ContentRepository2;
import app.content3.ContentRepository4;
import app.content3.LanguageRepository;
import app.content3.MediaRepository;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.downloads2.DocumentCard;
import app.downloads2.DocumentCardMapper;
import app.messages.ModalMessageUiState;
import app.support.work.AppSupportKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CategoryRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryViewModel viewModel;

    public CategoryRefreshCoroutine(CategoryViewModel categoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is only cast; each invocation runs on a fresh instance made
        // by create.
        return ((CategoryRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoryRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CategoryViewModel categoryViewModel = this.viewModel;
        // Taken before the try block so the timing log also covers runs that fail.
        long nanoTime = System.nanoTime();
        try {
            String categoryId = categoryViewModel.categoryId;
            // Captured at the start: whether this is the first load decides below between building
            // a new ReadyState and copying the existing one.
            boolean isLoading = categoryViewModel.uiState.getValue() instanceof LoadingState;
            CategorySource categoryRepository = (CategorySource) ((kotlin.Lazy) categoryViewModel.categoryRepositoryLazy).getValue();
            String primaryLanguageCode = ((LanguageRepository) categoryViewModel.getLanguageRepository()).getLanguageCode();
            String secondaryLanguageCode = ((LanguageRepository) categoryViewModel.getLanguageRepository()).getRegionCode();
            // May return null when no translation exists; a null category leads to
            // ContentNotAvailableState.
            CategoryTranslation category = ((TranslationRepository) categoryRepository).findSentence(categoryId, primaryLanguageCode, secondaryLanguageCode);
            Map contentMetadata = ((ContentRepository4) categoryViewModel.getContentRepository()).getDocumentFiles();
            DocumentCardMapper documentCardCompanion = DocumentCard.Companion;
            Object contentRepositoryLazy = categoryViewModel.contentRepositoryLazy;
            MediaRepository contentRepository = (MediaRepository) ((kotlin.Lazy) contentRepositoryLazy).getValue();
            String primaryCode = ((LanguageRepository) categoryViewModel.getLanguageRepository()).getLanguageCode();
            String secondaryCode = ((LanguageRepository) categoryViewModel.getLanguageRepository()).getRegionCode();
            // The same category id and codes feed both lookups, so the cards and the title use the
            // same language.
            ArrayList documents = ((ContentRepository2) contentRepository).findDocumentPairs(categoryId, primaryCode, secondaryCode);
            documentCardCompanion.getClass();
            // buildDocumentCards receives the document files map so each card can be paired with
            // its metadata.
            kotlinx.collections.immutable.ImmutableList documentCardModels = DocumentCardMapper.buildDocumentCards(app.content3.RepositoryCards.toDocument2List(documents), contentMetadata);
            ArrayList contentStatuses = new ArrayList<>();
            for (DocumentCard documentCard : (Iterable<DocumentCard>) documentCardModels) {
                MediaRepository repository = (MediaRepository) ((kotlin.Lazy) contentRepositoryLazy).getValue();
                Document2 documentKey = documentCard.documentPair;
                // Cards whose state lookup returns null are left out, so the status map can hold
                // fewer entries than there are cards.
                ContentState contentState = ((ContentRepository2) repository).getContentState(documentCard.getContentKey());
                if (contentState != null) {
                    contentStatuses.add(contentState);
                }
            }
            // Sizes the map for the number of statuses with a floor of 16. For example, 3 statuses
            // give mapCapacity 5, which is raised to 16, while 30 give 30 / 0.75 + 1 = 41, which
            // is kept.
            int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contentStatuses, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            Map statusesById = new LinkedHashMap<>(initialCapacity);
            for (Object status : contentStatuses) {
                // A LinkedHashMap keeps the order of the cards; if two statuses share an id, the
                // later one wins.
                statusesById.put(((ContentState) status).getContentKey().id, status);
            }
            kotlinx.collections.immutable.ImmutableMap contentStatusesByContentId = kotlinx.collections.immutable.ExtensionsKt.toImmutableMap(statusesById);
            LocalizedStringDictionary localizedStrings = AppSupportKt.resolveDataStore(categoryViewModel.getLocalizedStringsSource());
            MutableStateFlow uiState = categoryViewModel.uiState;
            // The screen is ready only when there is a category, at least one card and at least
            // one status; otherwise it shows content not available.
            if (category != null && !documentCardModels.isEmpty() && !contentStatusesByContentId.isEmpty()) {
                // On first load a whole new ReadyState is built, with an empty modal message and
                // no blocking overlay.
                if (isLoading) {
                    Object current;
                    String title;
                    ModalMessageUiState modalMessageUiState;
                    // Retry until the state is replaced atomically
                    do {
                        current = uiState.getValue();
                        title = category.primaryCategoryName;
                        modalMessageUiState = new ModalMessageUiState(null, null, null);
                    } while (!uiState.compareAndSet(current, new ReadyState(localizedStrings, title, documentCardModels, contentStatusesByContentId, modalMessageUiState, false)));
                } else {
                    // On later refreshes the existing ReadyState is copied: mask 16 keeps its
                    // modal message and the overlay flag is set to false. If the screen is neither
                    // loading nor ready, nothing is written.
                    Object value = categoryViewModel.getUiState().getValue();
                    ReadyState readyState;
                    if (value instanceof ReadyState) {
                        readyState = (ReadyState) value;
                    } else {
                        readyState = null;
                    }
                    if (readyState != null) {
                        ReadyState updated = ReadyState.copy$default(readyState, localizedStrings, category.primaryCategoryName, documentCardModels, contentStatusesByContentId, null, false, 16);
                        Object current;
                        do {
                            current = uiState.getValue();
                        } while (!uiState.compareAndSet(current, updated));
                    }
                }
            } else {
                Object current;
                String title;
                do {
                    current = uiState.getValue();
                    // The title falls back to the localized common words and phrases string when
                    // there is no category or its primary name is null.
                    if (category == null || (title = category.primaryCategoryName) == null) {
                        title = localizedStrings.getLocalizedString(AppStringKey.COMMON_WORDS_AND_PHRASES);
                    }
                } while (!uiState.compareAndSet(current, new ContentNotAvailableState(localizedStrings, title)));
            }
        } catch (Throwable throwable) {
            // Any failure, such as a cast or repository error, is only logged, and uiState keeps
            // its previous value.
            timber.log.Timber.Forest.e(throwable, "Exception when refreshing Category screen");
        }
        // Dividing nanoseconds by 1E06 gives milliseconds, rounded to the nearest whole number;
        // for example, 12,600,000 ns gives 12.6, which is logged as 13.
        double elapsedMillis = Math.rint((System.nanoTime() - nanoTime) / 1E06);
        timber.log.Timber.Forest.d(("Took " + (int) elapsedMillis + "[ms] to refresh Category screen"));
        return Unit.INSTANCE;
    }
}
