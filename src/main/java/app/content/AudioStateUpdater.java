/*
 * Applies one audio state event to a screen state and returns an updated copy, with kind choosing
 * which state type the lambda expects. Kinds 0 and 1 and the default rebuild their state's media
 * item list through AudioStateUtilsKt.updateMediaItems, each passing its own two selectors and
 * item updater, and put the new list into a copy. Kinds 2 and 3 hand the event to
 * ReadyCollectionState.withAudioState instead. An input of the wrong type fails the cast, and a
 * null input or event throws from the null checks.
 */
package app.content;


import app.audio.AudioStateEvent;
import kotlinx.collections.immutable.ImmutableList;
import app.downloads2.ElementItemStateUpdater;
import app.downloads2.FieldSelector;
import app.downloads2.PhraseCollectionItem;
import kotlin.jvm.functions.Function1;
import app.parcelable.ConstraintLambda;
import app.parcelable.ItemStateCombiner;
import app.parcelable.SearchReadyState;
import app.pictures.ReadyCollectionState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AudioStateUpdater extends Lambda implements Function1 {
    /**
     * Fixed at construction and read on every call; any value other than 0 to 3 takes the
     * SearchReadyState branch.
     */
    public final int kind;
    /**
     * The event that every call applies, captured once so the same lambda can be run against
     * successive states.
     */
    public final AudioStateEvent $audioStateEvent;

    public AudioStateUpdater(AudioStateEvent audioStateEvent, int i) {
        // Arity one, matching the single state argument that invoke receives.
        super(1);
        this.kind = i;
        this.$audioStateEvent = audioStateEvent;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 works on a ReadyUiState, whose media items sit inside its phrase
                // collection item rather than on the state itself.
                ReadyUiState updateActiveState = (ReadyUiState) obj;
                Intrinsics.checkNotNullParameter(updateActiveState, "it");
                AudioStateEvent audioStateEvent = this.$audioStateEvent;
                Intrinsics.checkNotNullParameter(audioStateEvent, "audioStateEvent");
                PhraseCollectionItem phraseCollectionItem = updateActiveState.phraseCollectionItem;
                Object companion = app.audio.AudioStateUtilsKt.class;
                FieldSelector itemNameSelector = FieldSelector.ITEM_NAME_SELECTOR;
                FieldSelector itemTitleSelector = FieldSelector.ITEM_TITLE_SELECTOR;
                ElementItemStateUpdater firstUpdater = ElementItemStateUpdater.FIRST_UPDATER;
                companion.getClass();
                // The mask 507 is 511 minus 4, so only bit 2 is clear: only the third argument,
                // the rebuilt phrase collection item, replaces a field, and every other field is
                // kept from the input state.
                return ReadyUiState.copy$default(updateActiveState, null, null, PhraseCollectionItem.copy$default(phraseCollectionItem, app.audio.AudioStateUtilsKt.updateMediaItems(phraseCollectionItem.elementItems, audioStateEvent, itemNameSelector, itemTitleSelector, firstUpdater)), false, false, null, null, false, 507);
            case 1:
                ReadyState updateActiveState2 = (ReadyState) obj;
                Intrinsics.checkNotNullParameter(updateActiveState2, "it");
                AudioStateEvent audioStateEvent2 = this.$audioStateEvent;
                Intrinsics.checkNotNullParameter(audioStateEvent2, "audioStateEvent");
                Object companion2 = app.audio.AudioStateUtilsKt.class;
                ChangeHandler property = ChangeHandler.ITEM_KEY;
                ChangeHandler action = ChangeHandler.ITEM_CONTENT_TYPE;
                CallbackLambdas callback = CallbackLambdas.Callback6;
                ImmutableList elementItems = updateActiveState2.elementItems;
                companion2.getClass();
                // Kind 1 updates the ReadyState's own element items, using the item key and
                // content type handlers with Callback6, and passes the new list into the copy.
                return ReadyState.copy(updateActiveState2, null, null, null, null, app.audio.AudioStateUtilsKt.updateMediaItems(elementItems, audioStateEvent2, property, action, callback), false, false, null, null, false, 8159);
            case 2:
                ReadyCollectionState updateState = (ReadyCollectionState) obj;
                Intrinsics.checkNotNullParameter(updateState, "it");
                // The audio state is applied first and the modal message is cleared on that
                // result, so the returned state carries both changes.
                return updateState.withAudioState(this.$audioStateEvent).dismissModalMessage();
            case 3:
                ReadyCollectionState updateState2 = (ReadyCollectionState) obj;
                Intrinsics.checkNotNullParameter(updateState2, "it");
                // Same as kind 2 but leaves any modal message in place.
                return updateState2.withAudioState(this.$audioStateEvent);
            default:
                SearchReadyState updateActiveState3 = (SearchReadyState) obj;
                Intrinsics.checkNotNullParameter(updateActiveState3, "it");
                AudioStateEvent audioStateEvent3 = this.$audioStateEvent;
                Intrinsics.checkNotNullParameter(audioStateEvent3, "audioStateEvent");
                Object companion3 = app.audio.AudioStateUtilsKt.class;
                ConstraintLambda getDownloadId = ConstraintLambda.ExtractElementField;
                ConstraintLambda getDownloadStatus = ConstraintLambda.ExtractItemStatus;
                ItemStateCombiner setDownloadStatus = ItemStateCombiner.INSTANCE;
                companion3.getClass();
                // The mask 24575 is 32767 minus 8192, so only bit 13 is clear: the fourteenth
                // argument, the updated search results to display, replaces a field and every
                // other field is kept.
                return SearchReadyState.copyWith(updateActiveState3, null, null, null, false, false, null, false, null, null, null, null, null, app.audio.AudioStateUtilsKt.updateMediaItems(updateActiveState3.searchResultsToDisplay, audioStateEvent3, getDownloadId, getDownloadStatus, setDownloadStatus), null, 24575);
        }
    }
}
