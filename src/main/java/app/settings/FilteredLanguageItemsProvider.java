/*
 * Computes one of two filtered, immutable snapshots of a TargetLanguageSelectionUiState's
 * languageItems, keeping source order. Mode 0 keeps items offered with target languages that are
 * neither the current target nor fully downloaded, and any other mode keeps items included in
 * search. TargetLanguageSelectionUiState wraps mode 0 in availableLanguageItems and mode 1 in
 * downloadedLanguageItems, each lazily.
 */
package app.settings;

import app.content2.LanguageItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;

public final class FilteredLanguageItemsProvider extends Lambda implements Function0 {
    public final int state;
    public final TargetLanguageSelectionUiState uiState;

    public FilteredLanguageItemsProvider(TargetLanguageSelectionUiState uiState, int state) {
        super(0);
        this.state = state;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        switch (state) {
            case 0:
                Iterable languageItems = uiState.languageItems;
                ArrayList<Object> list = new ArrayList<>();
                for (Object item : languageItems) {
                    LanguageItem languageItem = (LanguageItem) item;
                    // All three conditions must hold; an item that is the current target is
                    // dropped even if it is not yet downloaded.
                    if (languageItem.includeWithTargetLanguages && !languageItem.isCurrentTargetLanguage
                            && !languageItem.isFullyDownloaded()) {
                        list.add(item);
                    }
                }
                // An empty source, or one with no matches, gives an empty immutable list rather
                // than null.
                return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) list);
            default:
                Iterable languageItems2 = uiState.languageItems;
                ArrayList<Object> searchableItems = new ArrayList<>();
                for (Object item : languageItems2) {
                    if (((LanguageItem) item).isIncludedInSearch()) {
                        searchableItems.add(item);
                    }
                }
                return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) searchableItems);
        }
    }
}
