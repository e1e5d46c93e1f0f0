/*
 * Holds one immutable snapshot of the search screen in its ready state: strings, mode, title,
 * connection and index flags, search bar, criteria, results, bottom sheets and the modal message.
 * Every change produces a new instance through copyWith, whose bitmask decides for each field
 * whether to keep the base value or take the passed one. The named helpers and the jobs that swap
 * states in the view model's state flow all build states this way. equals and hashCode cover the
 * fifteen constructor values but not the three lazy fields, which matters because
 * MutableStateFlow.compareAndSet compares with equals.
 */
package app.parcelable;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.compose.StartLearningActivityBottomSheetUiModel;
import app.compose.UserCollectionsBottomSheetUiModel;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;
import app.search.SearchCriteria;
import app.search.SearchResultsHolder;
import app.search2.DefaultSearchBarUiState;
import app.search2.SearchBarUiState;
import kotlin.jvm.internal.Intrinsics;

public final class SearchReadyState {
    public final LocalizedStringDictionary primaryLanguageStrings;
    public final DetailLevel behaviorMode;
    public final String screenTitle;
    /**
     * This is set only by the constructor; copyWith always copies it from the base, so no helper
     * or job can change it.
     */
    public final boolean isFtsSupported;
    public final boolean isConnected;
    public final boolean showRomanizedContent;
    public final SearchBarUiState searchBarUiState;
    public final boolean searchIndexIsRebuilding;
    public final SearchCriteria searchCriteria;
    /**
     * This may be null, but switchToSummary reads summaryResults from it and throws
     * NullPointerException if it is null.
     */
    public final SearchResultsHolder searchOutcome;
    public final UserCollectionsBottomSheetUiModel pictureCollectionsSheetState;
    public final UserCollectionsBottomSheetUiModel phraseCollectionsSheetState;
    public final StartLearningActivityBottomSheetUiModel startLearningSheetState;
    /**
     * Holds the results currently shown. It is never null, and switchToSummary replaces it with
     * the summary results.
     */
    public final kotlinx.collections.immutable.ImmutableList searchResultsToDisplay;
    /**
     * Never null: both the constructor and copyWith check it, and clearModalMessage swaps in an
     * empty state instead of null.
     */
    public final ModalMessageUiState modalMessageUiState;
    /**
     * Each copy gets fresh lazies, so derived values are computed again for every new state.
     */
    public final Lazy derivedTitle;
    public final Lazy derivedSubtitle;
    public final Lazy derivedFooter;

    public SearchReadyState(LocalizedStringDictionary primaryLanguageLocalizedStrings,
                            DetailLevel behaviorMode,
                            String screenTitle,
                            boolean isFtsSupported,
                            boolean isConnected,
                            boolean showRomanizedContent,
                            SearchBarUiState searchBarUiState,
                            boolean searchIndexIsRebuilding,
                            SearchCriteria searchCriteria,
                            SearchResultsHolder searchOutcome,
                            UserCollectionsBottomSheetUiModel pictureCollectionsSheetState,
                            UserCollectionsBottomSheetUiModel phraseCollectionsSheetState,
                            StartLearningActivityBottomSheetUiModel startLearningSheetState,
                            kotlinx.collections.immutable.ImmutableList searchResultsToDisplay,
                            ModalMessageUiState modalMessageUiState) {
        // The constructor checks only these five; copyWith also checks behaviorMode and
        // searchCriteria before it calls the constructor.
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(searchBarUiState, "searchBarUiState");
        Intrinsics.checkNotNullParameter(searchResultsToDisplay, "searchResultsToDisplay");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.primaryLanguageStrings = primaryLanguageLocalizedStrings;
        this.behaviorMode = behaviorMode;
        this.screenTitle = screenTitle;
        this.isFtsSupported = isFtsSupported;
        this.isConnected = isConnected;
        this.showRomanizedContent = showRomanizedContent;
        this.searchBarUiState = searchBarUiState;
        this.searchIndexIsRebuilding = searchIndexIsRebuilding;
        this.searchCriteria = searchCriteria;
        this.searchOutcome = searchOutcome;
        this.pictureCollectionsSheetState = pictureCollectionsSheetState;
        this.phraseCollectionsSheetState = phraseCollectionsSheetState;
        this.startLearningSheetState = startLearningSheetState;
        this.searchResultsToDisplay = searchResultsToDisplay;
        this.modalMessageUiState = modalMessageUiState;
        // Each Lazy wraps a CardPagerAdapter over this, using ids 1, 0 and 2. LazyKt.lazy defers
        // the call until the first getValue, so the adapter sees every field assigned even though
        // this escapes during construction.
        this.derivedTitle = LazyKt.lazy(new CardPagerAdapter(this, 1));
        this.derivedSubtitle = LazyKt.lazy(new CardPagerAdapter(this, 0));
        this.derivedFooter = LazyKt.lazy(new CardPagerAdapter(this, 2));
    }

    // Each set bit in changedFields keeps the base value instead of the passed one; isFtsSupported is always kept.
    public static SearchReadyState copyWith(SearchReadyState base, LocalizedStringDictionary primaryLanguageLocalizedStrings, DetailLevel behaviorMode, String screenTitle, boolean isConnected, boolean showRomanizedContent, SearchBarUiState searchBarUiState, boolean searchIndexIsRebuilding, SearchCriteria searchCriteria, SearchResultsHolder searchOutcome, UserCollectionsBottomSheetUiModel pictureCollectionsSheetState, UserCollectionsBottomSheetUiModel phraseCollectionsSheetState, StartLearningActivityBottomSheetUiModel startLearningSheetState, kotlinx.collections.immutable.ImmutableList searchResultsToDisplay, ModalMessageUiState modalMessageUiState, int changedFields) {
        // The bits run 1, 2, 4 … 16384, one per constructor parameter in order. Bit 8 belongs to
        // isFtsSupported and has no effect, so 32767 keeps everything. For example, 32767 − 16 =
        // 32751 replaces only isConnected.
        LocalizedStringDictionary newStrings = (changedFields & 1) != 0 ? base.primaryLanguageStrings : primaryLanguageLocalizedStrings;
        DetailLevel newMode = (changedFields & 2) != 0 ? base.behaviorMode : behaviorMode;
        String newTitle = (changedFields & 4) != 0 ? base.screenTitle : screenTitle;
        boolean isFtsSupported = base.isFtsSupported;
        boolean newConnected = (changedFields & 16) != 0 ? base.isConnected : isConnected;
        boolean newRomanized = (changedFields & 32) != 0 ? base.showRomanizedContent : showRomanizedContent;
        SearchBarUiState newSearchBar = (changedFields & 64) != 0 ? base.searchBarUiState : searchBarUiState;
        boolean newRebuilding = (changedFields & 128) != 0 ? base.searchIndexIsRebuilding : searchIndexIsRebuilding;
        SearchCriteria newCriteria = (changedFields & 256) != 0 ? base.searchCriteria : searchCriteria;
        SearchResultsHolder newOutcome = (changedFields & 512) != 0 ? base.searchOutcome : searchOutcome;
        UserCollectionsBottomSheetUiModel newPicture = (changedFields & 1024) != 0 ? base.pictureCollectionsSheetState : pictureCollectionsSheetState;
        UserCollectionsBottomSheetUiModel newPhrase = (changedFields & 2048) != 0 ? base.phraseCollectionsSheetState : phraseCollectionsSheetState;
        StartLearningActivityBottomSheetUiModel newStartLearning = (changedFields & 4096) != 0 ? base.startLearningSheetState : startLearningSheetState;
        kotlinx.collections.immutable.ImmutableList newResults = (changedFields & 8192) != 0 ? base.searchResultsToDisplay : searchResultsToDisplay;
        ModalMessageUiState newModal = (changedFields & 16384) != 0 ? base.modalMessageUiState : modalMessageUiState;
        // These checks run on the chosen values, after the mask is applied. A null passed for a
        // kept field never reaches them. The search outcome and the sheets are not checked and may be null.
        Intrinsics.checkNotNullParameter(newStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(newMode, "behaviorMode");
        Intrinsics.checkNotNullParameter(newTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(newSearchBar, "searchBarUiState");
        Intrinsics.checkNotNullParameter(newCriteria, "searchCriteria");
        Intrinsics.checkNotNullParameter(newResults, "searchResultsToDisplay");
        Intrinsics.checkNotNullParameter(newModal, "modalMessageUiState");
        // A new instance is returned even when every field is kept.
        return new SearchReadyState(newStrings, newMode, newTitle, isFtsSupported, newConnected, newRomanized, newSearchBar, newRebuilding, newCriteria, newOutcome, newPicture, newPhrase, newStartLearning, newResults, newModal);
    }

    public final SearchReadyState resetSearchBar() {
        // 32703 is 32767 minus 64, so only the search bar changes, to
        // DefaultSearchBarUiState.INSTANCE. The null and false arguments are ignored because their
        // bits are set.
        return copyWith(this, null, null, null, false, false, DefaultSearchBarUiState.INSTANCE, false, null, null, null, null, null, null, null, 32703);
    }

    public final SearchReadyState clearModalMessage() {
        // Calling getClass() on the current modal state throws NullPointerException if it is null,
        // before any copy is built.
        this.modalMessageUiState.getClass();
        // 16383 clears only bit 16384, so only the modal state is replaced, with
        // ModalMessageUiState.empty(); every other field comes from this.
        return copyWith(this, null, null, null, false, false, null, false, null, null, null, null, null, null, ModalMessageUiState.empty(), 16383);
    }

    public final SearchReadyState showModalMessage(final ModalMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.modalMessageUiState.getClass();
        // Uses the same mask as clearModalMessage. The new state is built from the message alone,
        // so a message already shown is replaced rather than kept.
        return copyWith(this, null, null, null, false, false, null, false, null, null, null, null, null, null, ModalMessageUiState.fromMessage(message), 16383);
    }

    public final SearchReadyState switchToSummary() {
        DetailLevel summary = DetailLevel.Summary;
        AppStringKey key = AppStringKey.SEARCH_TITLE;
        // 24569 is 32767 minus 2, 4 and 8192. The mode becomes Summary, the title becomes the
        // localized SEARCH_TITLE string and the displayed results become
        // searchOutcome.summaryResults; nothing else changes.
        return copyWith(this, null, summary, primaryLanguageStrings.getLocalizedString(key), false, false, null, false, null, null, null, null, null, searchOutcome.summaryResults, null, 24569);
    }

    @Override
    public final boolean equals(final Object o) {
        // The same instance returns true at once, and anything that is not a SearchReadyState,
        // including null, returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchReadyState)) {
            return false;
        }
        final SearchReadyState other = (SearchReadyState) o;
        if (!Intrinsics.areEqual(primaryLanguageStrings, other.primaryLanguageStrings)) {
            return false;
        }
        // behaviorMode is compared with ==, so two states match here only when they hold the same
        // instance.
        if (behaviorMode != other.behaviorMode) {
            return false;
        }
        if (!Intrinsics.areEqual(screenTitle, other.screenTitle)) {
            return false;
        }
        if (isFtsSupported != other.isFtsSupported) {
            return false;
        }
        if (isConnected != other.isConnected) {
            return false;
        }
        if (showRomanizedContent != other.showRomanizedContent) {
            return false;
        }
        if (!Intrinsics.areEqual(searchBarUiState, other.searchBarUiState)) {
            return false;
        }
        if (searchIndexIsRebuilding != other.searchIndexIsRebuilding) {
            return false;
        }
        if (!Intrinsics.areEqual(searchCriteria, other.searchCriteria)) {
            return false;
        }
        if (!Intrinsics.areEqual(searchOutcome, other.searchOutcome)) {
            return false;
        }
        if (!Intrinsics.areEqual(pictureCollectionsSheetState, other.pictureCollectionsSheetState)) {
            return false;
        }
        if (!Intrinsics.areEqual(phraseCollectionsSheetState, other.phraseCollectionsSheetState)) {
            return false;
        }
        if (!Intrinsics.areEqual(startLearningSheetState, other.startLearningSheetState)) {
            return false;
        }
        if (!Intrinsics.areEqual(searchResultsToDisplay, other.searchResultsToDisplay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modalMessageUiState, other.modalMessageUiState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the same fifteen values that equals compares, so equal states
        // hash equally; int overflow simply wraps.
        final int result = this.primaryLanguageStrings.hashCode() * 31;
        // Booleans use Boolean.hashCode, which gives 1231 for true and 1237 for false.
        final int flagsHash = (((((((this.behaviorMode.hashCode() + result) * 31 + this.screenTitle.hashCode()) * 31 + Boolean.hashCode(this.isFtsSupported)) * 31) + Boolean.hashCode(this.isConnected)) * 31) + Boolean.hashCode(this.showRomanizedContent)) * 31;
        final int rebuildingHash = ((this.searchBarUiState.hashCode() + flagsHash) * 31 + Boolean.hashCode(this.searchIndexIsRebuilding)) * 31;
        final int criteriaHash = (this.searchCriteria.hashCode() + rebuildingHash) * 31;
        final int outcomeHash = ((this.searchOutcome == null ? 0 : this.searchOutcome.hashCode()) + criteriaHash) * 31;
        final int pictureHash = ((this.pictureCollectionsSheetState == null ? 0 : this.pictureCollectionsSheetState.hashCode()) + outcomeHash) * 31;
        final int phraseHash = ((this.phraseCollectionsSheetState == null ? 0 : this.phraseCollectionsSheetState.hashCode()) + pictureHash) * 31;
        final StartLearningActivityBottomSheetUiModel startLearning = this.startLearningSheetState;
        // The search outcome and the three sheets are the fields this hash treats as possibly
        // null; each adds 0 for null.
        final int startLearningHash = (phraseHash + (startLearning == null ? 0 : startLearning.hashCode())) * 31;
        final int resultsHash = (startLearningHash + this.searchResultsToDisplay.hashCode()) * 31;
        return this.modalMessageUiState.hashCode() + resultsHash;
    }

    @Override
    public final String toString() {
        // The output starts with "Ready(" and names the three sheets with longer keys than their
        // field names. The lazy values are not printed.
        return "Ready(primaryLanguageLocalizedStrings=" + primaryLanguageStrings + ", behaviorMode=" + behaviorMode + ", screenTitle=" + screenTitle + ", isFtsSupported=" + isFtsSupported + ", isConnected=" + isConnected + ", showRomanizedContent=" + showRomanizedContent + ", searchBarUiState=" + searchBarUiState + ", searchIndexIsRebuilding=" + searchIndexIsRebuilding + ", searchCriteria=" + searchCriteria + ", searchOutcome=" + searchOutcome + ", pictureUserCollectionsBottomSheetUiModel=" + pictureCollectionsSheetState + ", phraseUserCollectionsBottomSheetUiModel=" + phraseCollectionsSheetState + ", startLearningActivityBottomSheetUiModel=" + startLearningSheetState + ", searchResultsToDisplay=" + searchResultsToDisplay + ", modalMessageUiState=" + this.modalMessageUiState + ")";
    }
}
