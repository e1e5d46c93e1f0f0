/*
 * Immutable snapshot of a ready content screen. It holds localized strings, title, status,
 * document name and logo, the element list and selection flags, a scroll target, two bottom sheet
 * models, modal message state and an overlay flag. Every change goes through the static copy,
 * which uses a bit mask to choose, field by field, between the old state and passed values.
 * dismissModal, showModal, updateElementSelection and withSelectionMode are thin wrappers over
 * copy. Selection counts and ids are derived lazily from elementItems, and equals, hashCode and
 * toString cover the thirteen constructor fields only.
 */
package app.content;

import android.net.Uri;

import java.util.ArrayList;

import app.compose.StartLearningActivityBottomSheetUiModel;
import app.compose.UserCollectionsBottomSheetUiModel;
import app.compose.content.FileSizeFormatter;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import app.downloads2.ElementItem;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Lazy;

public final class ReadyState implements UiState {
   public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
   public final String screenTitle;
   public final ContentState contentStatus;
   public final String documentName;
   public final Uri documentLogoFileUri;
   /**
    * The constructor does not null-check the list, but copy does; the lazy values below read it
    * only on first access.
    */
   public final ImmutableList elementItems;
   public final boolean inSelectionMode;
   /**
    * Read by the select-all toggles, which pass it to every item and store its inverse.
    */
   public final boolean selectAllShouldSelectAll;
   /**
    * Element to scroll to; copy resets it to null unless mask bit 0x100 is set.
    */
   public final String scrollToElementId;
   public final UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel;
   public final StartLearningActivityBottomSheetUiModel startLearningActivityBottomSheetUiModel;
   public final ModalMessageUiState modalMessageUiState;
   public final boolean showBlockingOverlayOverContent;
   /**
    * Each is computed from elementItems on first access and then cached, so it always matches the
    * list this instance was built with; any change to the list produces a new instance with fresh
    * lazies.
    */
   public final Lazy selectedItemCount;
   public final Lazy hasSelection;
   public final Lazy selectedElementIds;

   public ReadyState(
      LocalizedStringDictionary primaryLanguageLocalizedStrings,
      String screenTitle,
      ContentState contentStatus,
      String documentName,
      Uri documentLogoFileUri,
      ImmutableList elementItems,
      boolean inSelectionMode,
      boolean selectAllShouldSelectAll,
      String scrollToElementId,
      UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel,
      StartLearningActivityBottomSheetUiModel startLearningActivityBottomSheetUiModel,
      ModalMessageUiState modalMessageUiState,
      boolean showBlockingOverlayOverContent
   ) {
      super();
      // Five fields are required to be non-null here; the logo URI, the list, the scroll target
      // and both bottom sheet models may be null at construction.
      Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
      Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
      Intrinsics.checkNotNullParameter(contentStatus, "contentStatus");
      Intrinsics.checkNotNullParameter(documentName, "documentName");
      Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
      this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
      this.screenTitle = screenTitle;
      this.contentStatus = contentStatus;
      this.documentName = documentName;
      this.documentLogoFileUri = documentLogoFileUri;
      this.elementItems = elementItems;
      this.inSelectionMode = inSelectionMode;
      this.selectAllShouldSelectAll = selectAllShouldSelectAll;
      this.scrollToElementId = scrollToElementId;
      this.userCollectionsBottomSheetUiModel = userCollectionsBottomSheetUiModel;
      this.startLearningActivityBottomSheetUiModel = startLearningActivityBottomSheetUiModel;
      this.modalMessageUiState = modalMessageUiState;
      this.showBlockingOverlayOverContent = showBlockingOverlayOverContent;
      // Counts selected items; for example, three items with isSelected true, false, true give 2.
      this.selectedItemCount = kotlin.LazyKt.lazy(() -> (int) this.elementItems.stream().filter(e -> ((ElementItem) e).isSelected).count());
      this.hasSelection = kotlin.LazyKt.lazy(() -> this.elementItems.stream().anyMatch(e -> ((ElementItem) e).isSelected));
      // Collected into a set, so two selected items that share an elementId contribute one entry.
      this.selectedElementIds = kotlin.LazyKt.lazy(() -> this.elementItems.stream().filter(e -> ((ElementItem) e).isSelected).map(e -> ((ElementItem) e).elementId).collect(java.util.stream.Collectors.toSet()));
   }

   // Each bit of mask keeps the matching value of state instead of the passed one.
   // The document name and the bottom sheet model are always kept, the scroll target only with bit 0x100.
   public static ReadyState copy(
      ReadyState state,
      LocalizedStringDictionary primaryLanguageLocalizedStrings,
      String screenTitle,
      ContentState contentStatus,
      Uri documentLogoFileUri,
      ImmutableList elementItems,
      boolean inSelectionMode,
      boolean selectAllShouldSelectAll,
      UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel,
      ModalMessageUiState modalMessageUiState,
      boolean showBlockingOverlayOverContent,
      int mask
   ) {
      LocalizedStringDictionary newStrings;
      if ((mask & 1) != 0) {
         newStrings = state.primaryLanguageLocalizedStrings;
      } else {
         newStrings = primaryLanguageLocalizedStrings;
      }
      String newTitle;
      if ((mask & 2) != 0) {
         newTitle = state.screenTitle;
      } else {
         newTitle = screenTitle;
      }
      ContentState newStatus;
      if ((mask & 4) != 0) {
         newStatus = state.contentStatus;
      } else {
         newStatus = contentStatus;
      }
      // Bit 0x8 is never tested, so setting it in a mask has no effect; the same holds for 0x400
      // below.
      String newDocumentName = state.documentName;
      Uri newLogoUri = (mask & 0x10) != 0 ? state.documentLogoFileUri : documentLogoFileUri;
      ImmutableList newItems;
      if ((mask & 0x20) != 0) {
         newItems = state.elementItems;
      } else {
         newItems = elementItems;
      }
      boolean newInSelectionMode = (mask & 0x40) != 0 ? state.inSelectionMode : inSelectionMode;
      boolean newSelectAll = (mask & 0x80) != 0 ? state.selectAllShouldSelectAll : selectAllShouldSelectAll;
      // Clearing 0x100 cannot take a passed value, since there is no scroll parameter; the result
      // is null.
      String newScrollTarget = (mask & 0x100) != 0 ? state.scrollToElementId : null;
      UserCollectionsBottomSheetUiModel newCollectionsModel;
      if ((mask & 0x200) != 0) {
         newCollectionsModel = state.userCollectionsBottomSheetUiModel;
      } else {
         newCollectionsModel = userCollectionsBottomSheetUiModel;
      }
      StartLearningActivityBottomSheetUiModel newLearningModel = state.startLearningActivityBottomSheetUiModel;
      ModalMessageUiState newModalState;
      if ((mask & 0x800) != 0) {
         newModalState = state.modalMessageUiState;
      } else {
         newModalState = modalMessageUiState;
      }
      boolean newShowOverlay = (mask & 0x1000) != 0 ? state.showBlockingOverlayOverContent : showBlockingOverlayOverContent;
      // The checks run on the final choices, so a clear bit makes a passed null fail here; for
      // example, mask 0 with a null title throws. The list and the collections model are required
      // here, although the constructor accepts null for them.
      Intrinsics.checkNotNullParameter(newStrings, "primaryLanguageLocalizedStrings");
      Intrinsics.checkNotNullParameter(newTitle, "screenTitle");
      Intrinsics.checkNotNullParameter(newStatus, "contentStatus");
      Intrinsics.checkNotNullParameter(newDocumentName, "documentName");
      Intrinsics.checkNotNullParameter(newItems, "elementItems");
      Intrinsics.checkNotNullParameter(newCollectionsModel, "userCollectionsBottomSheetUiModel");
      Intrinsics.checkNotNullParameter(newModalState, "modalMessageUiState");
      return new ReadyState(
         newStrings,
         newTitle,
         newStatus,
         newDocumentName,
         newLogoUri,
         newItems,
         newInSelectionMode,
         newSelectAll,
         newScrollTarget,
         newCollectionsModel,
         newLearningModel,
         newModalState,
         newShowOverlay
      );
   }

   public final ReadyState dismissModal() {
      // 6143 is 0x17FF, which sets every tested bit except 0x800, so only modalMessageUiState
      // changes, to ModalMessageUiState.empty(); the scroll target and overlay flag are kept.
      return copy(this, null, null, null, null, null, false, false, null, ModalMessageUiState.empty(), false, 6143);
   }

   /**
    * Rebuilds the list, changing only items whose elementId equals elementId. A non-null
    * isSelected sets the selection to that value; null toggles it, so an item selected now becomes
    * unselected. Order is preserved, every matching item is changed, and an unknown id yields an
    * equal list in a new instance.
    */
   public final ReadyState updateElementSelection(String elementId, Boolean isSelected) {
      Intrinsics.checkNotNullParameter(elementId, "elementId");
      ImmutableList items = this.elementItems;
      ArrayList<ElementItem> updated = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));

      for (ElementItem element : (Iterable<ElementItem>) items) {
         if (Intrinsics.areEqual(element.elementId, elementId)) {
            element = ElementItem.copy$default(element, false, isSelected != null ? isSelected.booleanValue() : !element.isSelected, null, 983039);
         }

         updated.add(element);
      }

      // 8159 is 0x1FDF: only 0x20 is clear, so just the element list is replaced.
      return copy(this, null, null, null, null, FileSizeFormatter.toImmutableList(updated), false, false, null, null, false, 8159);
   }

   public final ReadyState showModal(ModalMessage message) {
      Intrinsics.checkNotNullParameter(message, "message");
      // Same mask as dismissModal, with the modal state built from message instead of left empty.
      return copy(this, null, null, null, null, null, false, false, null, ModalMessageUiState.fromMessage(message), false, 6143);
   }

   /**
    * Returns this unchanged when the mode already matches, so repeated calls allocate nothing.
    * Otherwise every item is copied with enabled passed to ElementItem.copy$default.
    */
   public final ReadyState withSelectionMode(boolean enabled) {
      if (enabled == this.inSelectionMode) {
         return this;
      } else {
         ImmutableList items = this.elementItems;
         ArrayList<ElementItem> updated = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));

         for (ElementItem element : (Iterable<ElementItem>) items) {
            updated.add(ElementItem.copy$default(element, enabled, false, null, 950271));
         }

         // 3999 is 0xF9F: bits 0x20 and 0x40 are clear, so the new list and mode are used; 0x1000
         // is clear too, so the overlay flag takes the passed false.
         return copy(this, null, null, null, null, FileSizeFormatter.toImmutableList(updated), enabled, false, null, null, false, 3999);
      }
   }

   /**
    * Compares the thirteen constructor fields in order and returns on the first mismatch; the lazy
    * values are left out, as they follow from elementItems.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ReadyState)) {
         return false;
      }
      ReadyState state = (ReadyState) other;
      if (!Intrinsics.areEqual(primaryLanguageLocalizedStrings, state.primaryLanguageLocalizedStrings)) {
         return false;
      }
      if (!Intrinsics.areEqual(screenTitle, state.screenTitle)) {
         return false;
      }
      if (!Intrinsics.areEqual(contentStatus, state.contentStatus)) {
         return false;
      }
      if (!Intrinsics.areEqual(documentName, state.documentName)) {
         return false;
      }
      if (!Intrinsics.areEqual(documentLogoFileUri, state.documentLogoFileUri)) {
         return false;
      }
      if (!Intrinsics.areEqual(elementItems, state.elementItems)) {
         return false;
      }
      if (inSelectionMode != state.inSelectionMode) {
         return false;
      }
      if (selectAllShouldSelectAll != state.selectAllShouldSelectAll) {
         return false;
      }
      if (!Intrinsics.areEqual(scrollToElementId, state.scrollToElementId)) {
         return false;
      }
      if (!Intrinsics.areEqual(userCollectionsBottomSheetUiModel, state.userCollectionsBottomSheetUiModel)) {
         return false;
      }
      if (!Intrinsics.areEqual(startLearningActivityBottomSheetUiModel, state.startLearningActivityBottomSheetUiModel)) {
         return false;
      }
      if (!Intrinsics.areEqual(modalMessageUiState, state.modalMessageUiState)) {
         return false;
      }
      return showBlockingOverlayOverContent == state.showBlockingOverlayOverContent;
   }

   @Override
   public final int hashCode() {
      // A 31-multiplier fold over the same thirteen fields as equals, so equal states hash alike;
      // a null logo URI or scroll target adds 0.
      int titleHash = ((primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(screenTitle)) * 31;
      int nameHash = (((contentStatus.hashCode() + titleHash) * 31) + java.util.Objects.hashCode(documentName)) * 31;
      Uri logoUri = this.documentLogoFileUri;
      int logoHash = (nameHash + (logoUri == null ? 0 : logoUri.hashCode())) * 31;
      int flagsHash = ((((((logoHash) + java.util.Objects.hashCode(this.elementItems)) * 31) + java.util.Objects.hashCode(inSelectionMode)) * 31) + java.util.Objects.hashCode(selectAllShouldSelectAll)) * 31;
      String scrollTarget = this.scrollToElementId;
      int scrollHash = (flagsHash + (scrollTarget != null ? scrollTarget.hashCode() : 0)) * 31;
      int collectionsHash = (userCollectionsBottomSheetUiModel.hashCode() + scrollHash) * 31;
      int learningHash = (startLearningActivityBottomSheetUiModel.hashCode() + collectionsHash) * 31;
      int modalHash = (modalMessageUiState.hashCode() + learningHash) * 31;
      return Boolean.hashCode(showBlockingOverlayOverContent) + modalHash;
   }

   @Override
   public final String toString() {
      // Prints as Ready(...) with every constructor field named; appendAndFinish adds the overlay
      // flag and the closing parenthesis.
      return appendAndFinish(new StringBuilder("Ready(primaryLanguageLocalizedStrings=")
            .append(primaryLanguageLocalizedStrings).append(", screenTitle=").append(screenTitle).append(", contentStatus=").append(contentStatus)
            .append(", documentName=").append(documentName).append(", documentLogoFileUri=").append(documentLogoFileUri)
            .append(", elementItems=").append(elementItems).append(", inSelectionMode=").append(inSelectionMode)
            .append(", selectAllShouldSelectAll=").append(selectAllShouldSelectAll).append(", scrollToElementId=").append(scrollToElementId)
            .append(", userCollectionsBottomSheetUiModel=").append(userCollectionsBottomSheetUiModel)
            .append(", startLearningActivityBottomSheetUiModel=").append(startLearningActivityBottomSheetUiModel).append(", modalMessageUiState=")
            .append(modalMessageUiState).append(", showBlockingOverlayOverContent="), showBlockingOverlayOverContent, ")");
   }

   /** Appends the last field and the closing text, as Kotlin's data-class toString does. */
   private static String appendAndFinish(StringBuilder builder, boolean value, String suffix) {
      return builder.append(value).append(suffix).toString();
   }
}
