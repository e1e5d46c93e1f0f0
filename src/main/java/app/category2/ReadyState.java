/*
 * Immutable screen state for a loaded category: localized strings, title, document cards, the
 * status of each content item by id, the current modal message and an overlay flag. Changes are
 * made by building copies through copy$default, whose bit mask says which fields to keep from the
 * old state. clearModalMessage and showModalMessage use it to replace only the modal message.
 * equals, hashCode and toString follow data class rules over all six fields.
 */
package app.category2;

import app.downloads.LocalizedStringDictionary;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;


import kotlin.jvm.internal.Intrinsics;

public final class ReadyState implements CategoryScreenState {

    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;

    public final String screenTitle;

    /**
     * Not null-checked in the constructor, but copy$default rejects null here, so a state holding
     * null cards cannot be copied.
     */
    public final kotlinx.collections.immutable.ImmutableList documentCardModels;

    /**
     * Keyed by content id, as built in CategoryRefreshCoroutine; it may hold fewer entries than
     * there are cards.
     */
    public final kotlinx.collections.immutable.ImmutableMap contentStatusesByContentId;

    public final ModalMessageUiState modalMessageUiState;

    /**
     * The refresh copy in CategoryRefreshCoroutine resets this to false, while the modal message
     * copies keep the current value.
     */
    public final boolean showBlockingOverlayOverContent;

    public ReadyState(LocalizedStringDictionary primaryLanguageLocalizedStrings, String screenTitle, kotlinx.collections.immutable.ImmutableList documentCardModels, kotlinx.collections.immutable.ImmutableMap contentStatusesByContentId, ModalMessageUiState modalMessageUiState, boolean showBlockingOverlayOverContent) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.screenTitle = screenTitle;
        this.documentCardModels = documentCardModels;
        this.contentStatusesByContentId = contentStatusesByContentId;
        this.modalMessageUiState = modalMessageUiState;
        this.showBlockingOverlayOverContent = showBlockingOverlayOverContent;
    }

    /**
     * Each set bit in the mask keeps the old field instead of the argument: 1 for strings, 2 for
     * title, 4 for cards, 8 for statuses, 16 for modal message and 32 for the overlay flag. For
     * example, mask 47 (1+2+4+8+32) keeps everything except the modal message.
     */
    public static ReadyState copy$default(ReadyState readyState, LocalizedStringDictionary localizedStringDictionary, String str, kotlinx.collections.immutable.ImmutableList cardModels, kotlinx.collections.immutable.ImmutableMap statusesByContentId, ModalMessageUiState modalMessageUiState, boolean z, int i) {
        LocalizedStringDictionary primaryLanguageLocalizedStrings = (i & 1) != 0 ? readyState.primaryLanguageLocalizedStrings : localizedStringDictionary;
        String screenTitle = (i & 2) != 0 ? readyState.screenTitle : str;
        kotlinx.collections.immutable.ImmutableList documentCardModels = (i & 4) != 0 ? readyState.documentCardModels : cardModels;
        kotlinx.collections.immutable.ImmutableMap contentStatusesByContentId = (i & 8) != 0 ? readyState.contentStatusesByContentId : statusesByContentId;
        ModalMessageUiState modalMessageUiState2 = (i & 16) != 0 ? readyState.modalMessageUiState : modalMessageUiState;
        if ((i & 32) != 0) {
            z = readyState.showBlockingOverlayOverContent;
        }
        readyState.getClass();
        // The checks run after the mask is applied, so a null argument is fine wherever its bit
        // keeps the old field.
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(documentCardModels, "documentCardModels");
        Intrinsics.checkNotNullParameter(contentStatusesByContentId, "contentStatusesByContentId");
        Intrinsics.checkNotNullParameter(modalMessageUiState2, "modalMessageUiState");
        return new ReadyState(primaryLanguageLocalizedStrings, screenTitle, documentCardModels, contentStatusesByContentId, modalMessageUiState2, z);
    }

    public final ReadyState clearModalMessage() {
        this.modalMessageUiState.getClass();
        // Mask 47 keeps every field except the modal message, which becomes
        // ModalMessageUiState.empty(); the false passed for the overlay is ignored because bit 32
        // is set.
        return copy$default(this, null, null, null, null, ModalMessageUiState.empty(), false, 47);
    }

    public final ReadyState showModalMessage(ModalMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.modalMessageUiState.getClass();
        // Uses the same mask as clearModalMessage, so only the modal message changes, now built
        // from the given message.
        return copy$default(this, null, null, null, null, ModalMessageUiState.fromMessage(message), false, 47);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) obj;
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, readyState.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.screenTitle, readyState.screenTitle) || !Intrinsics.areEqual(this.documentCardModels, readyState.documentCardModels) || !Intrinsics.areEqual(this.contentStatusesByContentId, readyState.contentStatusesByContentId) || !Intrinsics.areEqual(this.modalMessageUiState, readyState.modalMessageUiState) || this.showBlockingOverlayOverContent != readyState.showBlockingOverlayOverContent) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.modalMessageUiState.hashCode();
        // Data class hashing in field order: the hash of each field is added to the running total
        // times 31, so changing any single field usually changes the result.
        return Boolean.hashCode(this.showBlockingOverlayOverContent) + ((hashCode + ((this.contentStatusesByContentId.hashCode() + ((((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.screenTitle)) * 31) + java.util.Objects.hashCode(this.documentCardModels)) * 31) * 31)) * 31);
    }

    public final String toString() {
        return "Ready(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", screenTitle=" + this.screenTitle + ", documentCardModels=" + this.documentCardModels + ", contentStatusesByContentId=" + this.contentStatusesByContentId + ", modalMessageUiState=" + this.modalMessageUiState + ", showBlockingOverlayOverContent=" + this.showBlockingOverlayOverContent + ")";
    }
}
