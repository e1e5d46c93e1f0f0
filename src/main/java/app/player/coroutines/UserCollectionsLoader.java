/*
 * Reloads the decks for the current language and region and moves the screen's uiState to match.
 * If the screen is past loading and ready, it first sets the blocking overlay flag. It then
 * fetches the decks and writes one of three states: NoUserCollectionsExist for an empty list, a
 * fresh ReadyState with an empty message when the screen was loading or had no collections, or
 * otherwise a copy of the current ReadyState with new strings and collections and the overlay
 * cleared. Every write goes through a compare-and-set loop on uiState.
 */
package app.player.coroutines;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Lazy;

import app.compose.content.FileSizeFormatter;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import app.content3.LanguageRepository;
import app.messages.ModalMessageUiState;
import app.support.work.AppSupportKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserCollectionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserCollectionsViewModel viewModel;

    public UserCollectionsLoader(UserCollectionsViewModel userCollectionsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userCollectionsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserCollectionsLoader loader = (UserCollectionsLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The suspension result is not returned; invoke always yields Unit.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserCollectionsLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        UserCollectionsViewModel userCollectionsViewModel = this.viewModel;
        // Captured before any write, so the branch chosen after fetching depends on whether the
        // screen was loading at entry.
        boolean wasLoading = userCollectionsViewModel.uiState.getValue() instanceof LoadingState;
        ReadyState readyState = null;
        MutableStateFlow atomicStateRef = userCollectionsViewModel.uiState;
        if (!wasLoading) {
            Object value = userCollectionsViewModel.getState().getValue();
            if (!(value instanceof ReadyState)) {
                value = null;
            }
            ReadyState readyState2 = (ReadyState) value;
            if (readyState2 != null) {
                // Mask 11 keeps strings, collections and message state and sets only the overlay
                // flag, which stays true while decks are fetched.
                ReadyState readyStateCopy = ReadyState.copy(readyState2, null, null, true, null, 11);
                Object value2;
                // retry until the state swap succeeds
                do {
                    value2 = atomicStateRef.getValue();
                } while (!atomicStateRef.compareAndSet(value2, readyStateCopy));
            }
        }
        // The injected EventBus is cast to FlashcardRepository below, so the bound object must
        // implement both or a ClassCastException is thrown.
        EventBus eventBus = (EventBus) ((Lazy) userCollectionsViewModel.lazyEventBus).getValue();
        String languageCode = ((LanguageRepository) userCollectionsViewModel.getLanguageRepository()).getLanguageCode();
        String regionCode = ((LanguageRepository) userCollectionsViewModel.getLanguageRepository()).getRegionCode();
        ImmutableList userCollections = FileSizeFormatter.toImmutableList((Iterable) ((FlashcardRepository) eventBus).getDecksForLanguages(languageCode, regionCode));
        // An empty list replaces any state, including a ready one and its message, with
        // NoUserCollectionsExist.
        if (userCollections.isEmpty()) {
            Object current;
            do {
                current = atomicStateRef.getValue();
            } while (!atomicStateRef.compareAndSet(current, new NoUserCollectionsExist(AppSupportKt.resolveDataStore(userCollectionsViewModel.getLocalizedStringsSource()))));
        } else if (wasLoading || userCollectionsViewModel.uiState.getValue() instanceof NoUserCollectionsExist) {
            Object current;
            do {
                current = atomicStateRef.getValue();
            } while (!atomicStateRef.compareAndSet(current, new ReadyState(AppSupportKt.resolveDataStore(userCollectionsViewModel.getLocalizedStringsSource()), userCollections, false, new ModalMessageUiState(null, null, null))));
        } else {
            Object value3 = userCollectionsViewModel.getState().getValue();
            if (value3 instanceof ReadyState) {
                readyState = (ReadyState) value3;
            }
            // If the state is no longer ready here, nothing is written.
            if (readyState != null) {
                // Mask 8 keeps only the message state, while strings are resolved again,
                // collections replaced and the overlay cleared. Example: ready at entry, 3 decks
                // found: the overlay goes true, then this copy sets the 3 decks and the overlay
                // false.
                ReadyState readyStateCopy2 = ReadyState.copy(readyState, AppSupportKt.resolveDataStore(userCollectionsViewModel.getLocalizedStringsSource()), userCollections, false, null, 8);
                Object value4;
                do {
                    value4 = atomicStateRef.getValue();
                } while (!atomicStateRef.compareAndSet(value4, readyStateCopy2));
            }
        }
        return Unit.INSTANCE;
    }
}
