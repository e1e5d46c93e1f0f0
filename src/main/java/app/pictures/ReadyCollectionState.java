/*
 * Holds the immutable state of a picture collection screen and derives new states from it. Each
 * transition builds a new value and hands it to the static copy: dismissing or showing a modal
 * message, applying an audio event, selecting an element and switching selection mode. In copy, a
 * bit mask decides which fields come from the current state and which from the arguments. equals,
 * hashCode and toString all cover the same ten fields.
 */
package app.pictures;


import app.audio.AudioStateEvent;
import app.audio.AudioStateUtilsKt;

import app.compose.StartLearningActivityBottomSheetUiModel;
import app.compose.UserCollectionsBottomSheetUiModel;
import app.compose.content.FileSizeFormatter;
import app.downloads.LocalizedStringDictionary;
import app.downloads2.ElementItem;
import app.downloads2.ElementItemStateUpdater;
import app.downloads2.FieldSelector;
import app.downloads2.PictureCollectionItem;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class ReadyCollectionState implements CollectionUiState {
    public final UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel;
    public final boolean displayPicturesWithoutText;
    public final boolean inSelectionMode;
    public final ModalMessageUiState modalMessageUiState;
    public final StartLearningActivityBottomSheetUiModel startLearningActivityBottomSheetUiModel;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final String screenTitle;
    public final PictureCollectionItem pictureCollectionItem;
    public final boolean selectAllShouldSelectAll;
    public final boolean showBlockingOverlayOverContent;

    /**
     * Only screenTitle and modalMessageUiState are null-checked here; copy checks five fields
     * after merging.
     */
    public ReadyCollectionState(LocalizedStringDictionary primaryLanguageLocalizedStrings, String screenTitle, PictureCollectionItem pictureCollectionItem, boolean displayPicturesWithoutText, boolean inSelectionMode, boolean selectAllShouldSelectAll, UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel, StartLearningActivityBottomSheetUiModel startLearningActivityBottomSheetUiModel, ModalMessageUiState modalMessageUiState, boolean showBlockingOverlayOverContent) {
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.screenTitle = screenTitle;
        this.pictureCollectionItem = pictureCollectionItem;
        this.displayPicturesWithoutText = displayPicturesWithoutText;
        this.inSelectionMode = inSelectionMode;
        this.selectAllShouldSelectAll = selectAllShouldSelectAll;
        this.userCollectionsBottomSheetUiModel = userCollectionsBottomSheetUiModel;
        this.startLearningActivityBottomSheetUiModel = startLearningActivityBottomSheetUiModel;
        this.modalMessageUiState = modalMessageUiState;
        this.showBlockingOverlayOverContent = showBlockingOverlayOverContent;
    }

    /**
     * A set bit in i keeps the current field, and a clear bit takes the argument. The bits are 1
     * strings, 2 title, 4 item, 8 display flag, 16 selection mode, 32 select-all, 64 collections
     * sheet, 256 modal and 512 overlay. Bit 128 is never read, and the start-learning sheet is
     * always carried over. For example, 767 (0x2FF) clears only bit 256.
     */
    public static ReadyCollectionState copy(ReadyCollectionState readyCollectionState, LocalizedStringDictionary localizedStringDictionary, String screenTitle, PictureCollectionItem pictureCollectionItem, boolean displayPicturesWithoutText, boolean inSelectionMode, boolean selectAllShouldSelectAll, UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel, ModalMessageUiState modalMessageUiState, boolean showBlockingOverlayOverContent, int i) {
        LocalizedStringDictionary primaryLanguageLocalizedStrings = (i & 1) != 0 ? readyCollectionState.primaryLanguageLocalizedStrings : localizedStringDictionary;
        String screenTitle2 = (i & 2) != 0 ? readyCollectionState.screenTitle : screenTitle;
        PictureCollectionItem pictureCollectionItem2 = (i & 4) != 0 ? readyCollectionState.pictureCollectionItem : pictureCollectionItem;
        boolean displayPicturesWithoutText2 = (i & 8) != 0 ? readyCollectionState.displayPicturesWithoutText : displayPicturesWithoutText;
        boolean inSelectionMode2 = (i & 16) != 0 ? readyCollectionState.inSelectionMode : inSelectionMode;
        boolean selectAllShouldSelectAll2 = (i & 32) != 0 ? readyCollectionState.selectAllShouldSelectAll : selectAllShouldSelectAll;
        UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel2 = (i & 64) != 0 ? readyCollectionState.userCollectionsBottomSheetUiModel : userCollectionsBottomSheetUiModel;
        StartLearningActivityBottomSheetUiModel startLearningActivityBottomSheetUiModel = readyCollectionState.startLearningActivityBottomSheetUiModel;
        ModalMessageUiState modalMessageUiState2 = (i & 256) != 0 ? readyCollectionState.modalMessageUiState : modalMessageUiState;
        boolean showBlockingOverlayOverContent2 = (i & 512) != 0 ? readyCollectionState.showBlockingOverlayOverContent : showBlockingOverlayOverContent;
        // The null checks run after the merge, so a null argument whose keep bit is set passes, as
        // in dismissModalMessage.
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(screenTitle2, "screenTitle");
        Intrinsics.checkNotNullParameter(pictureCollectionItem2, "pictureCollectionItem");
        Intrinsics.checkNotNullParameter(userCollectionsBottomSheetUiModel2, "userCollectionsBottomSheetUiModel");
        Intrinsics.checkNotNullParameter(modalMessageUiState2, "modalMessageUiState");
        return new ReadyCollectionState(primaryLanguageLocalizedStrings, screenTitle2, pictureCollectionItem2, displayPicturesWithoutText2, inSelectionMode2, selectAllShouldSelectAll2, userCollectionsBottomSheetUiModel2, startLearningActivityBottomSheetUiModel, modalMessageUiState2, showBlockingOverlayOverContent2);
    }

    /**
     * With mask 767 only the modal state is replaced, by the empty one; the other null and false
     * arguments are ignored.
     */
    public final ReadyCollectionState dismissModalMessage() {
        return copy(this, null, null, null, false, false, false, null, ModalMessageUiState.empty(), false, 767);
    }

    /**
     * Mask 1019 (0x3FB) clears only bit 4, so only the collection item is replaced, with its
     * elements updated for the audio event through the two alternate field selectors and the
     * second updater.
     */
    public final ReadyCollectionState withAudioState(AudioStateEvent audioStateEvent) {
        Intrinsics.checkNotNullParameter(audioStateEvent, "audioStateEvent");
        PictureCollectionItem pictureCollectionItem = this.pictureCollectionItem;
        FieldSelector fieldSelector = FieldSelector.ALT_NAME_SELECTOR;
        FieldSelector fieldSelector2 = FieldSelector.ALT_TITLE_SELECTOR;
        ElementItemStateUpdater elementItemStateUpdater = ElementItemStateUpdater.SECOND_UPDATER;
        org.jw.jwlanguage.service.audio.AudioServiceState.values();
        return copy(this, null, null, PictureCollectionItem.withPictureElements(pictureCollectionItem, AudioStateUtilsKt.updateMediaItems(pictureCollectionItem.pictureElements, audioStateEvent, fieldSelector, fieldSelector2, elementItemStateUpdater)), false, false, false, null, null, false, 1019);
    }

    /**
     * Every element whose elementId matches is updated, so duplicates all change. A non-null
     * selected sets isSelected to that value, and null flips it: with null, an element at true
     * becomes false. The others are kept, and when nothing matches, the new list has equal
     * content.
     */
    public final ReadyCollectionState setElementSelected(String elementId, Boolean selected) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        PictureCollectionItem pictureCollectionItem = this.pictureCollectionItem;
        Iterable<ElementItem> iterable = pictureCollectionItem.pictureElements;
        // collectionSizeOrDefault gives the element count when the iterable is a collection, else
        // 10, as the list's starting capacity.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ElementItem elementItem : iterable) {
            if (Intrinsics.areEqual(elementItem.elementId, elementId)) {
                elementItem = ElementItem.copy$default(elementItem, false, selected != null ? selected.booleanValue() : !elementItem.isSelected, null, 983039);
            }
            arrayList.add(elementItem);
        }
        return copy(this, null, null, PictureCollectionItem.withPictureElements(pictureCollectionItem, FileSizeFormatter.toList(arrayList)), false, false, false, null, null, false, 1019);
    }

    /**
     * Uses the same mask as dismissModalMessage, but builds the modal state from the given
     * message.
     */
    public final ReadyCollectionState withModalMessage(ModalMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return copy(this, null, null, null, false, false, false, null, ModalMessageUiState.fromMessage(message), false, 767);
    }

    /**
     * Compares all ten fields: booleans by value, the rest with Intrinsics.areEqual, which accepts
     * nulls.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyCollectionState)) {
            return false;
        }
        ReadyCollectionState readyCollectionState = (ReadyCollectionState) obj;
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, readyCollectionState.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.screenTitle, readyCollectionState.screenTitle) || !Intrinsics.areEqual(this.pictureCollectionItem, readyCollectionState.pictureCollectionItem) || this.displayPicturesWithoutText != readyCollectionState.displayPicturesWithoutText || this.inSelectionMode != readyCollectionState.inSelectionMode || this.selectAllShouldSelectAll != readyCollectionState.selectAllShouldSelectAll || !Intrinsics.areEqual(this.userCollectionsBottomSheetUiModel, readyCollectionState.userCollectionsBottomSheetUiModel) || !Intrinsics.areEqual(this.startLearningActivityBottomSheetUiModel, readyCollectionState.startLearningActivityBottomSheetUiModel) || !Intrinsics.areEqual(this.modalMessageUiState, readyCollectionState.modalMessageUiState) || this.showBlockingOverlayOverContent != readyCollectionState.showBlockingOverlayOverContent) {
            return false;
        }
        return true;
    }

    /**
     * Every element is rebuilt through ElementItem.copy$default with inSelectionMode and false,
     * and the list keeps its order.
     */
    public final ReadyCollectionState setSelectionMode(boolean inSelectionMode) {
        PictureCollectionItem pictureCollectionItem = this.pictureCollectionItem;
        Iterable<ElementItem> iterable = pictureCollectionItem.pictureElements;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ElementItem elementItem : iterable) {
            arrayList.add(ElementItem.copy$default(elementItem, inSelectionMode, false, null, 950271));
        }
        // 491 is 0x1EB, which leaves bits 4, 16 and 512 clear. Those three fields take the
        // passed values: the new list, inSelectionMode and false.
        return copy(this, null, null, PictureCollectionItem.withPictureElements(pictureCollectionItem, FileSizeFormatter.toList(arrayList)), false, inSelectionMode, false, null, null, false, 491);
    }

    /**
     * Combines the same fields equals compares, with factor 31, so equal states hash equally;
     * screenTitle and the start-learning sheet go through Objects.hashCode, which gives 0 for
     * null.
     */
    public final int hashCode() {
        int hashCode = (this.userCollectionsBottomSheetUiModel.hashCode() + (((((((this.pictureCollectionItem.hashCode() + ((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.screenTitle)) * 31) * 31) + java.util.Objects.hashCode(this.displayPicturesWithoutText)) * 31) + java.util.Objects.hashCode(this.inSelectionMode)) * 31) + java.util.Objects.hashCode(this.selectAllShouldSelectAll)) * 31) * 31;
        return Boolean.hashCode(this.showBlockingOverlayOverContent) + ((this.modalMessageUiState.hashCode() + ((java.util.Objects.hashCode(this.startLearningActivityBottomSheetUiModel) + hashCode) * 31)) * 31);
    }

    /**
     * The printed label is Ready, not the class name.
     */
    public final String toString() {
        return "Ready(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", screenTitle=" + this.screenTitle + ", pictureCollectionItem=" + this.pictureCollectionItem + ", displayPicturesWithoutText=" + this.displayPicturesWithoutText + ", inSelectionMode=" + this.inSelectionMode + ", selectAllShouldSelectAll=" + this.selectAllShouldSelectAll + ", userCollectionsBottomSheetUiModel=" + this.userCollectionsBottomSheetUiModel + ", startLearningActivityBottomSheetUiModel=" + this.startLearningActivityBottomSheetUiModel + ", modalMessageUiState=" + this.modalMessageUiState + ", showBlockingOverlayOverContent=" + this.showBlockingOverlayOverContent + ')';
    }
}
