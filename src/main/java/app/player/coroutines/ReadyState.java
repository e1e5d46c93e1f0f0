/*
 * Represents the state of a screen with collections to show: localized strings, the collection
 * list, a flag for a blocking overlay over the content, and the modal message state. Fields are
 * final; copy builds a new instance, taking each field from the old one when its bit in the mask
 * is set and from the argument otherwise. withMessage and clearMessage both use mask 7, so they
 * replace only the message state. equals, hashCode and toString cover the four fields, but not
 * lazyLabel.
 */
package app.player.coroutines;

import app.content.UiState;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;

import app.dispatch.ActionDispatcher;
import app.downloads.LocalizedStringDictionary;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;

public final class ReadyState implements UiState {
    /**
     * Computed by the dispatcher on first read; not part of equality.
     */
    public final Lazy lazyLabel;
    public final ModalMessageUiState modalMessageUiState;
    public final boolean showBlockingOverlayOverContent;
    public final LocalizedStringDictionary strings;
    public final ImmutableList userCollections;

    public ReadyState(LocalizedStringDictionary localizedStringDictionary, ImmutableList collections, boolean showBlockingOverlayOverContent, ModalMessageUiState modalMessageUiState) {
        // Null strings or message state throw here.
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.strings = localizedStringDictionary;
        this.userCollections = collections;
        this.showBlockingOverlayOverContent = showBlockingOverlayOverContent;
        this.modalMessageUiState = modalMessageUiState;
        this.lazyLabel = LazyKt.lazy(new ActionDispatcher(23, this));
    }

    /**
     * Mask bits: 1 strings, 2 collections, 4 overlay flag, 8 message state; a set bit keeps the
     * old value and ignores the argument. Example: mask 11 (1+2+8) keeps strings, collections and
     * message state and uses the given overlay flag.
     */
    public static ReadyState copy(ReadyState readyState, LocalizedStringDictionary localizedStringDictionary, ImmutableList collections, boolean showBlockingOverlayOverContent, ModalMessageUiState modalMessageUiState, int i) {
        if ((i & 1) != 0) {
            localizedStringDictionary = readyState.strings;
        }
        if ((i & 2) != 0) {
            collections = readyState.userCollections;
        }
        if ((i & 4) != 0) {
            showBlockingOverlayOverContent = readyState.showBlockingOverlayOverContent;
        }
        if ((i & 8) != 0) {
            modalMessageUiState = readyState.modalMessageUiState;
        }
        readyState.getClass();
        // The checks run after the mask is applied, so a null argument is fine when its bit is
        // set, but throws when its bit is clear.
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(collections, "userCollections");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        return new ReadyState(localizedStringDictionary, collections, showBlockingOverlayOverContent, modalMessageUiState);
    }

    public final ReadyState clearMessage() {
        this.modalMessageUiState.getClass();
        // Mask 7 takes the first three fields from this, so the nulls and false passed here are
        // never used.
        return copy(this, null, null, false, ModalMessageUiState.empty(), 7);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) obj;
        LocalizedStringDictionary localizedStringDictionary = readyState.strings;
        LocalizedStringDictionary localizedStringDictionary2 = this.strings;
        if (Intrinsics.areEqual(localizedStringDictionary2, localizedStringDictionary) && Intrinsics.areEqual(this.userCollections, readyState.userCollections) && this.showBlockingOverlayOverContent == readyState.showBlockingOverlayOverContent && Intrinsics.areEqual(this.modalMessageUiState, readyState.modalMessageUiState)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Works out as ((strings*31 + collections)*31 + flag)*31 + message state, over the same
        // fields equals compares.
        return this.modalMessageUiState.hashCode() + ((((this.strings.hashCode() * 31) + this.userCollections.hashCode()) * 31) + Boolean.hashCode(this.showBlockingOverlayOverContent)) * 31;
    }

    public final ReadyState withMessage(ModalMessage modalMessage) {
        Intrinsics.checkNotNullParameter(modalMessage, "message");
        this.modalMessageUiState.getClass();
        // The existing message state is replaced, not combined with the new message.
        return copy(this, null, null, false, ModalMessageUiState.fromMessage(modalMessage), 7);
    }

    public final String toString() {
        return "Ready(primaryLanguageLocalizedStrings=" + this.strings + ", userCollections=" + this.userCollections + ", showBlockingOverlayOverContent=" + this.showBlockingOverlayOverContent + ", modalMessageUiState=" + this.modalMessageUiState + ")";
    }
}
