package app.parcelable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * onEach step of SearchFlowSuspend: each new list of the pair's decks becomes the search screen's two
 * add-to-collection sheets, the picture books and the phrase collections, each with its "create new" entry
 * (as SearchResultsPairJob and SwitchingLambda case 1 set them; mask 29695 replaces only the two sheets).
 */
public final class FlashcardRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final SearchViewModel viewModel;

    public FlashcardRefresher(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FlashcardRefresher step = (FlashcardRefresher) create(value, (Continuation) continuation);
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FlashcardRefresher step = new FlashcardRefresher(viewModel, continuation);
        step.value = value;
        return step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        java.util.List decks = (java.util.List) value;
        viewModel.updateUiStateWith(state -> {
            app.downloads.LocalizedStringDictionary strings = state.primaryLanguageStrings;
            kotlinx.collections.immutable.ImmutableList pictures = app.deck.DeckPreviewCompanion.appendNewDeckPreview(app.deck.DeckPreview.Companion, decks, strings, true);
            kotlinx.collections.immutable.ImmutableList phrases = app.deck.DeckPreviewCompanion.appendNewDeckPreview(app.deck.DeckPreview.Companion, decks, strings, false);
            return SearchReadyState.copyWith(state, null, null, null, false, false, null, false, null, null, new app.compose.UserCollectionsBottomSheetUiModel(strings, pictures), new app.compose.UserCollectionsBottomSheetUiModel(strings, phrases), null, null, null, 29695);
        });
        return Unit.INSTANCE;
    }
}
