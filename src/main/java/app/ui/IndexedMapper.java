/*
 * Maps one input to a result in one of many ways, chosen by v, always working against the list
 * items. Most cases read an Int index, fetch that element from items and pass it to a fixed key or
 * content function. The paired cases fetch the element and return null. The remaining cases take a
 * screen state and return a copy in which items fills one field, sometimes after a new deck
 * preview is appended. Both fields are final, so each instance always runs the same case over the
 * same list.
 */
package app.ui;

import app.compose.UserCollectionsBottomSheetUiModel;
import app.content.CallbackLambdas;
import app.content.ChangeHandler;
import app.content2.SuggestedItem;
import app.deck.DeckPreview;
import app.deck.DeckPreviewCompanion;
import app.downloads.LocalizedStringDictionary;
import app.pictures.ItemKeySelector;
import app.pictures.ListItemSelector;
import app.pictures.PictureDocumentState;
import app.search2.SearchBarUiState;
import app.search2.SearchState;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * Used as a Kotlin one-argument function; the case an instance runs is set once, at construction.
 */
public final class IndexedMapper extends Lambda implements Function1 {
    /**
     * Read by position in the index cases and placed whole into state copies in the state cases;
     * it is never modified here.
     */
    public final ImmutableList items;
    /**
     * Case selector: 29 and any value not listed go to the default branch, which acts like the
     * read-only index cases.
     */
    public final int v;

    public IndexedMapper(ImmutableList items, int i) {
        // Declares an arity of one to the Kotlin Lambda base, matching the single argument of
        // invoke.
        super(1);
        this.v = i;
        this.items = items;
    }

    // The case index selects which mapping this instance performs.
    @Override
    public final Object invoke(Object obj) {
        switch (this.v) {
            case 0:
                int intValue = ((Number) obj).intValue();
                // Starts empty so a failed lookup still yields a String rather than null.
                String uniqueId = "";
                // If the index is out of range or the element is not a SuggestedItem, the
                // exception is logged and the empty id is returned. For example, index 3 on a
                // three-element list gives an empty string instead of throwing.
                try {
                    uniqueId = ((SuggestedItem) this.items.get(intValue)).getUniqueId();
                } catch (Exception e) {
                    Timber.e(e);
                }
                return uniqueId;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                // The odd cases from 1 to 11 each pass the indexed element to a different
                // SwitchLambda function and return its result.
                return SwitchLambda.ACTION_14.invoke(this.items.get(intValue2));
            case 2:
                // The even read-only cases still perform the lookup, so a bad index throws here
                // rather than being ignored; they then return null.
                this.items.get(((Number) obj).intValue());
                return null;
            case 3:
                int intValue3 = ((Number) obj).intValue();
                return SwitchLambda.ACTION_18.invoke(this.items.get(intValue3));
            case 4:
                this.items.get(((Number) obj).intValue());
                return null;
            case 5:
                int intValue4 = ((Number) obj).intValue();
                return SwitchLambda.ACTION_19.invoke(this.items.get(intValue4));
            case 6:
                this.items.get(((Number) obj).intValue());
                return null;
            case 7:
                int intValue5 = ((Number) obj).intValue();
                return SwitchLambda.ACTION_21.invoke(this.items.get(intValue5));
            case 8:
                this.items.get(((Number) obj).intValue());
                return null;
            case 9:
                int intValue6 = ((Number) obj).intValue();
                return SwitchLambda.ACTION_22.invoke(this.items.get(intValue6));
            case 10:
                this.items.get(((Number) obj).intValue());
                return null;
            case 11:
                int intValue7 = ((Number) obj).intValue();
                return SwitchLambda.ACTION_23.invoke(this.items.get(intValue7));
            case 12:
                this.items.get(((Number) obj).intValue());
                return null;
            case 13:
                ReadyState readyState = (ReadyState) obj;
                Intrinsics.checkNotNullParameter(readyState, "it");
                // The list is checked for null under the name newSearchSuggestions before it is
                // stored.
                Intrinsics.checkNotNullParameter(this.items, "newSearchSuggestions");
                SearchBarUiState searchBarUiState = readyState.searchBarUiState;
                // Only a search bar in SearchState can take the suggestions; any other search bar
                // state makes this case return readyState unchanged.
                SearchState searchState = searchBarUiState instanceof SearchState ? (SearchState) searchBarUiState : null;
                // The returned copy replaces the search bar with a copy of searchState that
                // carries items.
                return searchState != null
                        ? ReadyState.copy(readyState, null, null, SearchState.copy(searchState, null, this.items, 23), false, null, null, null, false, false, false, null, false, false, false, false, null, 131063)
                        : readyState;
            case 14:
                ReadyState readyState2 = (ReadyState) obj;
                Intrinsics.checkNotNullParameter(readyState2, "it");
                ImmutableList dateRange = this.items;
                Intrinsics.checkNotNullParameter(dateRange, "userCollections");
                // Rebuilds the all tab with items as its userCollections argument and puts that
                // tab into a copy of readyState2.
                return ReadyState.copy(readyState2, null, null, null, false, AllTabState.copy(readyState2.allTab, null, null, dateRange, null, null, null, null, null, null, null, 1019), null, null, false, false, false, null, false, false, false, false, null, 131039);
            case 15:
                ReadyState readyState3 = (ReadyState) obj;
                Intrinsics.checkNotNullParameter(readyState3, "it");
                ImmutableList dateRange2 = this.items;
                Intrinsics.checkNotNullParameter(dateRange2, "recentDocuments");
                // Same as case 14, except that items goes into the all tab's recentDocuments
                // argument.
                return ReadyState.copy(readyState3, null, null, null, false, AllTabState.copy(readyState3.allTab, null, null, null, dateRange2, null, null, null, null, null, null, 1015), null, null, false, false, false, null, false, false, false, false, null, 131039);
            case 16:
                int intValue8 = ((Number) obj).intValue();
                // The callback receives both the index, boxed, and the element at that index.
                return CallbackLambdas.Callback5.invoke(Integer.valueOf(intValue8), this.items.get(intValue8));
            case 17:
                this.items.get(((Number) obj).intValue());
                return null;
            case 18:
                app.content.ReadyState readyState4 = (app.content.ReadyState) obj;
                Intrinsics.checkNotNullParameter(readyState4, "it");
                DeckPreviewCompanion deckPreviewCompanion = DeckPreview.Companion;
                ImmutableList dateRange3 = this.items;
                LocalizedStringDictionary localizedStringDictionary = readyState4.primaryLanguageLocalizedStrings;
                // A new deck preview, built from the state's localized strings, is appended to
                // items. Passing false here, against true in case 25, is the only difference
                // between the two calls.
                ImmutableList appendNewDeckPreview = DeckPreviewCompanion.appendNewDeckPreview(deckPreviewCompanion, dateRange3, localizedStringDictionary, false);
                Intrinsics.checkNotNullParameter(appendNewDeckPreview, "userCollections");
                // The extended list and the same strings form a new bottom sheet model, which is
                // placed into a copy of readyState4.
                return app.content.ReadyState.copy(readyState4, null, null, null, null, null, false, false, new UserCollectionsBottomSheetUiModel(localizedStringDictionary, appendNewDeckPreview), null, false, 7679);
            case 19:
                int intValue9 = ((Number) obj).intValue();
                // Cases 19, 21 and 23 map the element through key functions from ChangeHandler;
                // cases 26 and 28 use other key selectors.
                return ChangeHandler.DOCUMENT_CARD_KEY.invoke(this.items.get(intValue9));
            case 20:
                this.items.get(((Number) obj).intValue());
                return null;
            case 21:
                int intValue10 = ((Number) obj).intValue();
                return ChangeHandler.CONTENT_ROW_KEY.invoke(this.items.get(intValue10));
            case 22:
                this.items.get(((Number) obj).intValue());
                return null;
            case 23:
                int intValue11 = ((Number) obj).intValue();
                return ChangeHandler.DOWNLOADED_CARD_KEY.invoke(this.items.get(intValue11));
            case 24:
                this.items.get(((Number) obj).intValue());
                return null;
            case 25:
                PictureDocumentState pictureDocumentState = (PictureDocumentState) obj;
                Intrinsics.checkNotNullParameter(pictureDocumentState, "it");
                DeckPreviewCompanion deckPreviewCompanion2 = DeckPreview.Companion;
                ImmutableList dateRange4 = this.items;
                LocalizedStringDictionary localizedStringDictionary2 = pictureDocumentState.primaryLanguageStrings;
                ImmutableList appendNewDeckPreview2 = DeckPreviewCompanion.appendNewDeckPreview(deckPreviewCompanion2, dateRange4, localizedStringDictionary2, true);
                Intrinsics.checkNotNullParameter(appendNewDeckPreview2, "userCollections");
                // Every other field is passed back from pictureDocumentState, so only the user
                // collections bottom sheet changes.
                return pictureDocumentState.copy(pictureDocumentState.primaryLanguageStrings, pictureDocumentState.screenTitle, pictureDocumentState.contentStatus, pictureDocumentState.documentName, pictureDocumentState.elementItems, pictureDocumentState.inSelectionMode, pictureDocumentState.selectAllShouldSelectAll, pictureDocumentState.scrollToElementId, new UserCollectionsBottomSheetUiModel(localizedStringDictionary2, appendNewDeckPreview2), pictureDocumentState.startLearningActivityBottomSheetUiModel, pictureDocumentState.modalMessageUiState, pictureDocumentState.showBlockingOverlayOverContent, pictureDocumentState.displayPicturesWithoutText);
            case 26:
                return ItemKeySelector.selector29.invoke(this.items.get(((Number) obj).intValue()));
            case 27:
                this.items.get(((Number) obj).intValue());
                return null;
            case 28:
                return ListItemSelector.documentCardKey.invoke(this.items.get(((Number) obj).intValue()));
            default:
                // Reached for 29 and for any unlisted v: the lookup runs and null is returned.
                this.items.get(((Number) obj).intValue());
                return null;
        }
    }
}
