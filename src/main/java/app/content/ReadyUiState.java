/*
 * Immutable screen state: localized strings, title, the phrase collection with its elements,
 * selection flags, two bottom sheet models, a modal message and an overlay flag. Each with-method
 * and dismissModalMessage builds a new instance through copy$default, whose mask says which fields
 * keep their old value, so the original is never changed. withElementSelection and withSelectAll
 * also rebuild the element list into a new immutable list before copying.
 */
package app.content;

import app.compose.StartLearningActivityBottomSheetUiModel;
import app.compose.UserCollectionsBottomSheetUiModel;
import app.downloads.LocalizedStringDictionary;
import app.downloads2.PhraseCollectionItem;
import app.downloads2.ElementItem;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ExtensionsKt;
import java.util.ArrayList;

public final class ReadyUiState implements CollectionUiState {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final String screenTitle;
    public final PhraseCollectionItem phraseCollectionItem;
    /**
     * withSelectAll sets this to its argument; the other with-methods keep it.
     */
    public final boolean inSelectionMode;
    public final boolean selectAllShouldSelectAll;
    public final UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel;
    public final StartLearningActivityBottomSheetUiModel startLearningActivityBottomSheetUiModel;
    public final ModalMessageUiState modalMessageUiState;
    /**
     * withSelectAll resets this to false; the other with-methods keep it.
     */
    public final boolean showBlockingOverlayOverContent;

    /**
     * The constructor null-checks only the title and modal message; copy$default additionally
     * checks the strings, items and user collections model before constructing.
     */
    public ReadyUiState(LocalizedStringDictionary localizedStrings, String title, PhraseCollectionItem items, boolean selectionMode, boolean selectAll, UserCollectionsBottomSheetUiModel userCollections, StartLearningActivityBottomSheetUiModel startLearning, ModalMessageUiState modalMessage, boolean overlay) {
        Intrinsics.checkNotNullParameter(title, "screenTitle");
        Intrinsics.checkNotNullParameter(modalMessage, "modalMessageUiState");
        this.primaryLanguageLocalizedStrings = localizedStrings;
        this.screenTitle = title;
        this.phraseCollectionItem = items;
        this.inSelectionMode = selectionMode;
        this.selectAllShouldSelectAll = selectAll;
        this.userCollectionsBottomSheetUiModel = userCollections;
        this.startLearningActivityBottomSheetUiModel = startLearning;
        this.modalMessageUiState = modalMessage;
        this.showBlockingOverlayOverContent = overlay;
    }

    /**
     * Each set mask bit keeps the old field: 1 strings, 2 title, 4 items, 8 selection mode, 16
     * select-all, 32 user collections, 128 modal message, 256 overlay; the start-learning model is
     * always taken from state, whatever bit 64 says.
     */
    public static ReadyUiState copy$default(ReadyUiState state, LocalizedStringDictionary localizedStrings, String title, PhraseCollectionItem items, boolean selectionMode, boolean selectAll, UserCollectionsBottomSheetUiModel userCollections, ModalMessageUiState modalMessage, boolean overlay, int mask) {
        LocalizedStringDictionary newLocalizedStrings = (mask & 1) != 0 ? state.primaryLanguageLocalizedStrings : localizedStrings;
        String newTitle = (mask & 2) != 0 ? state.screenTitle : title;
        PhraseCollectionItem newItems = (mask & 4) != 0 ? state.phraseCollectionItem : items;
        boolean newSelectionMode = (mask & 8) != 0 ? state.inSelectionMode : selectionMode;
        boolean newSelectAll = (mask & 16) != 0 ? state.selectAllShouldSelectAll : selectAll;
        UserCollectionsBottomSheetUiModel newUserCollections = (mask & 32) != 0 ? state.userCollectionsBottomSheetUiModel : userCollections;
        StartLearningActivityBottomSheetUiModel newStartLearning = state.startLearningActivityBottomSheetUiModel;
        ModalMessageUiState newModalMessage = (mask & 128) != 0 ? state.modalMessageUiState : modalMessage;
        boolean newOverlay = (mask & 256) != 0 ? state.showBlockingOverlayOverContent : overlay;
        Intrinsics.checkNotNullParameter(newLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(newTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(newItems, "phraseCollectionItem");
        Intrinsics.checkNotNullParameter(newUserCollections, "userCollectionsBottomSheetUiModel");
        Intrinsics.checkNotNullParameter(newModalMessage, "modalMessageUiState");
        return new ReadyUiState(newLocalizedStrings, newTitle, newItems, newSelectionMode, newSelectAll, newUserCollections, newStartLearning, newModalMessage, newOverlay);
    }

    public final ReadyUiState dismissModalMessage() {
        // Mask 383 sets every bit except 128, so only the modal message changes, to
        // ModalMessageUiState.empty().
        return copy$default(this, null, null, null, false, false, null, ModalMessageUiState.empty(), false, 383);
    }

    public final ReadyUiState withElementSelection(String elementId, Boolean selected) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        PhraseCollectionItem items = this.phraseCollectionItem;
        // Presizes to the element count, or to 10 when elementItems is not a Collection.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(items.elementItems, 10));
        for (ElementItem element : (Iterable<ElementItem>) items.elementItems) {
            // Every element whose id matches is updated, including duplicates; with no match the
            // list is rebuilt unchanged.
            if (Intrinsics.areEqual(element.elementId, elementId)) {
                // The second copy argument is the given value, or the negation of isSelected when
                // selected is null: null on a selected element gives false.
                element = ElementItem.copy$default(element, false, selected != null ? selected.booleanValue() : !element.isSelected, null, 983039);
            }
            list.add(element);
        }
        // Mask 507 clears only bit 4, so the new item list is the only field replaced.
        return copy$default(this, null, null, PhraseCollectionItem.copy$default(items, ExtensionsKt.toImmutableList(list)), false, false, null, null, false, 507);
    }

    public final ReadyUiState withModalMessage(ModalMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Mask 383 again: only the modal message is replaced, here by one built from message.
        return copy$default(this, null, null, null, false, false, null, ModalMessageUiState.fromMessage(message), false, 383);
    }

    public final ReadyUiState withSelectAll(boolean selectAll) {
        PhraseCollectionItem items = this.phraseCollectionItem;
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(items.elementItems, 10));
        for (ElementItem i : (Iterable<ElementItem>) items.elementItems) {
            // Every element is copied with selectAll as the first copy argument and false as the
            // second, whatever its previous state.
            list.add(ElementItem.copy$default(i, selectAll, false, null, 950271));
        }
        // Mask 243 clears bits 4, 8 and 256, so items are replaced, inSelectionMode becomes
        // selectAll and the overlay flag is reset to false, while selectAllShouldSelectAll keeps
        // its old value.
        return copy$default(this, null, null, PhraseCollectionItem.copy$default(items, ExtensionsKt.toImmutableList(list)), selectAll, false, null, null, false, 243);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyUiState)) {
            return false;
        }
        ReadyUiState uiState = (ReadyUiState) obj;
        // All nine fields take part, booleans compared by == and the rest through null-safe
        // areEqual.
        return Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, uiState.primaryLanguageLocalizedStrings) && Intrinsics.areEqual(this.screenTitle, uiState.screenTitle) && Intrinsics.areEqual(this.phraseCollectionItem, uiState.phraseCollectionItem) && this.inSelectionMode == uiState.inSelectionMode && this.selectAllShouldSelectAll == uiState.selectAllShouldSelectAll && Intrinsics.areEqual(this.userCollectionsBottomSheetUiModel, uiState.userCollectionsBottomSheetUiModel) && Intrinsics.areEqual(this.startLearningActivityBottomSheetUiModel, uiState.startLearningActivityBottomSheetUiModel) && Intrinsics.areEqual(this.modalMessageUiState, uiState.modalMessageUiState) && this.showBlockingOverlayOverContent == uiState.showBlockingOverlayOverContent;
    }

    public final int hashCode() {
        // Objects.hashCode gives 0 for a null title and boxes each boolean, giving Boolean's 1231
        // or 1237.
        int titleHash = ((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.screenTitle)) * 31;
        int flagsHash = (((((this.phraseCollectionItem.hashCode() + titleHash) * 31) + java.util.Objects.hashCode(this.inSelectionMode)) * 31) + java.util.Objects.hashCode(this.selectAllShouldSelectAll)) * 31;
        int userCollectionsHash = (this.userCollectionsBottomSheetUiModel.hashCode() + flagsHash) * 31;
        int startLearningHash = (this.startLearningActivityBottomSheetUiModel.hashCode() + userCollectionsHash) * 31;
        int modalMessageHash = (this.modalMessageUiState.hashCode() + startLearningHash) * 31;
        // Same factor-31 chain over all nine fields in declaration order, so equal instances hash
        // equal.
        return Boolean.hashCode(this.showBlockingOverlayOverContent) + modalMessageHash;
    }

    public final String toString() {
        // Labelled Ready, listing every field by name.
        StringBuilder n = new StringBuilder("Ready(primaryLanguageLocalizedStrings=");
        n.append(this.primaryLanguageLocalizedStrings);
        n.append(", screenTitle=");
        n.append(this.screenTitle);
        n.append(", phraseCollectionItem=");
        n.append(this.phraseCollectionItem);
        n.append(", inSelectionMode=");
        n.append(this.inSelectionMode);
        n.append(", selectAllShouldSelectAll=");
        n.append(this.selectAllShouldSelectAll);
        n.append(", userCollectionsBottomSheetUiModel=");
        n.append(this.userCollectionsBottomSheetUiModel);
        n.append(", startLearningActivityBottomSheetUiModel=");
        n.append(this.startLearningActivityBottomSheetUiModel);
        n.append(", modalMessageUiState=");
        n.append(this.modalMessageUiState);
        n.append(", showBlockingOverlayOverContent=");
        return n.append(this.showBlockingOverlayOverContent).append(")").toString();
    }
}
