/*
 * Holds the immutable UI state for choosing a target language. A change is made by building a new
 * instance. copy can swap only the selected target, the modal state and the overlay flag. equals
 * and hashCode cover all six constructor values, so a state flow's compare-and-set and conflation
 * treat equal states as unchanged. Each instance also creates five lazies, which
 * ChangeLanguageStateLambda computes from this instance on first access.
 */
package app.onboarding;

import app.content2.LanguageItem;
import app.downloads.LocalizedStringDictionary;

import kotlin.Lazy;
import app.messages.ModalMessageUiState;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;

public final class ChooseTargetLanguageState implements ChooseTargetLanguageUiState {
    public final LanguageItem selectedPrimaryLanguageItem;
    public final boolean showBlockingOverlayOverContent;
    public final ImmutableList targetLanguageItems;

    public final Lazy targetLanguageLazy;
    public final Lazy stateLazy;
    public final Lazy primaryLanguageLazy;
    public final Lazy searchLazy;
    public final Lazy selectedLanguageLazy;
    /**
     * This may be null: the constructor does not check it, and hashCode counts a null as 0.
     */
    public final LanguageItem selectedTargetLanguageItem;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;

    /**
     * Only languageItem may be null. The four checks throw on a null for any other reference
     * argument before any field is assigned.
     */
    public ChooseTargetLanguageState(LocalizedStringDictionary primaryLanguageLocalizedStrings, LanguageItem selectedPrimaryLanguageItem, ImmutableList targetLanguageItems, LanguageItem languageItem, ModalMessageUiState modalMessageUiState, boolean showBlockingOverlayOverContent) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(selectedPrimaryLanguageItem, "selectedPrimaryLanguageItem");
        Intrinsics.checkNotNullParameter(targetLanguageItems, "targetLanguageItems");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.selectedPrimaryLanguageItem = selectedPrimaryLanguageItem;
        this.targetLanguageItems = targetLanguageItems;
        this.selectedTargetLanguageItem = languageItem;
        this.modalMessageUiState = modalMessageUiState;
        this.showBlockingOverlayOverContent = showBlockingOverlayOverContent;
        // The lazies are created after every field has been assigned, so each
        // ChangeLanguageStateLambda sees a fully built instance when its value is first read.
        this.targetLanguageLazy = kotlin.LazyKt.lazy(new ChangeLanguageStateLambda(this, 3));
        this.stateLazy = kotlin.LazyKt.lazy(new ChangeLanguageStateLambda(this, 4));
        this.primaryLanguageLazy = kotlin.LazyKt.lazy(new ChangeLanguageStateLambda(this, 0));
        this.searchLazy = kotlin.LazyKt.lazy(new ChangeLanguageStateLambda(this, 2));
        this.selectedLanguageLazy = kotlin.LazyKt.lazy(new ChangeLanguageStateLambda(this, 1));
    }

    // Bits 0x8, 0x10 and 0x20 of mask keep the current target item, modal state and overlay flag.
    public static ChooseTargetLanguageState copy(ChooseTargetLanguageState state, LanguageItem selectedTargetLanguageItem, ModalMessageUiState modalMessageUiState, boolean showBlockingOverlayOverContent, int mask) {
        // Example: mask 0x10 keeps the old modal state but takes the passed target item and
        // overlay flag. Mask 0x38 ignores all three arguments and yields a state equal to the
        // original. No other bits are read.
        LanguageItem targetItem = (mask & 8) != 0 ? state.selectedTargetLanguageItem : selectedTargetLanguageItem;
        ModalMessageUiState modalState = (mask & 0x10) != 0 ? state.modalMessageUiState : modalMessageUiState;
        boolean showOverlay = (mask & 0x20) != 0 ? state.showBlockingOverlayOverContent : showBlockingOverlayOverContent;
        // The strings, the primary item and the target list always come from state, so copy cannot
        // change them.
        LocalizedStringDictionary strings = state.primaryLanguageLocalizedStrings;
        Intrinsics.checkNotNullParameter(strings, "primaryLanguageLocalizedStrings");
        LanguageItem primaryItem = state.selectedPrimaryLanguageItem;
        Intrinsics.checkNotNullParameter(primaryItem, "selectedPrimaryLanguageItem");
        ImmutableList items = state.targetLanguageItems;
        Intrinsics.checkNotNullParameter(items, "targetLanguageItems");
        Intrinsics.checkNotNullParameter(modalState, "modalMessageUiState");
        return new ChooseTargetLanguageState(strings, primaryItem, items, targetItem, modalState, showOverlay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChooseTargetLanguageState)) return false;
        ChooseTargetLanguageState chooseTargetLanguageState = (ChooseTargetLanguageState) obj;

        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, chooseTargetLanguageState.primaryLanguageLocalizedStrings)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.selectedPrimaryLanguageItem, chooseTargetLanguageState.selectedPrimaryLanguageItem)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.targetLanguageItems, chooseTargetLanguageState.targetLanguageItems)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.selectedTargetLanguageItem, chooseTargetLanguageState.selectedTargetLanguageItem)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.modalMessageUiState, chooseTargetLanguageState.modalMessageUiState)) {
            return false;
        }

        // The primitive flag is compared last, after the five reference fields pass
        // Intrinsics.areEqual, which treats two nulls as equal; this matters for a null selected
        // target.
        return this.showBlockingOverlayOverContent == chooseTargetLanguageState.showBlockingOverlayOverContent;
    }

    @Override
    public final int hashCode() {
        int fieldValue = this.primaryLanguageLocalizedStrings.hashCode();
        // This is a 31-multiplier fold in the same field order as equals. With field hashes s, p,
        // t, g, m and b it gives ((((s*31+p)*31+t)*31+g)*31+m)*31+b, and int overflow simply
        // wraps.
        int primaryHash = (((this.selectedPrimaryLanguageItem.hashCode() + (fieldValue * 31)) * 31) + java.util.Objects.hashCode(this.targetLanguageItems)) * 31;
        LanguageItem languageItem = this.selectedTargetLanguageItem;
        int targetCode = primaryHash + (languageItem == null ? 0 : languageItem.hashCode());
        return Boolean.hashCode(this.showBlockingOverlayOverContent) + ((this.modalMessageUiState.hashCode() + (targetCode * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The label is "ChooseTargetLanguage", not the class name, so logged states show that
        // prefix.
        return "ChooseTargetLanguage(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", selectedPrimaryLanguageItem=" + this.selectedPrimaryLanguageItem + ", targetLanguageItems=" + this.targetLanguageItems + ", selectedTargetLanguageItem=" + this.selectedTargetLanguageItem + ", modalMessageUiState=" + this.modalMessageUiState + ", showBlockingOverlayOverContent=" + this.showBlockingOverlayOverContent + ")";
    }

    /**
     * It is declared after the methods but assigned in the constructor before the lazies. copy
     * reads it when mask bit 0x10 is set.
     */
    public final ModalMessageUiState modalMessageUiState;
}
