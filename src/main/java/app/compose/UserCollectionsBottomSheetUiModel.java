/*
 * Holds the localized strings and the list of user collection items for a bottom sheet, with value
 * equality over those two fields, plus a lazily built value that a LazyValueFactory makes from
 * this model.
 */
package app.compose;

import java.util.List;
import kotlin.Lazy;
import app.download.LazyValueFactory;
import kotlin.jvm.internal.Intrinsics;
import app.downloads.LocalizedStringDictionary;

public final class UserCollectionsBottomSheetUiModel {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final List userCollectionItems;
    /**
     * Computed on first access and then reused; it is left out of equals, hashCode and toString,
     * so two models with equal fields compare equal whatever their lazy state.
     */
    public final Lazy lazyItems;

    public UserCollectionsBottomSheetUiModel(LocalizedStringDictionary primaryLanguageLocalizedStrings, List userCollectionItems) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(userCollectionItems, "userCollectionItems");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.userCollectionItems = userCollectionItems;
        // Created after both fields are assigned, so the factory receives this with its fields
        // already set.
        this.lazyItems = kotlin.LazyKt.lazy(new LazyValueFactory(16, this));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserCollectionsBottomSheetUiModel)) {
            return false;
        }
        UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel = (UserCollectionsBottomSheetUiModel) other;
        return Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, userCollectionsBottomSheetUiModel.primaryLanguageLocalizedStrings) && Intrinsics.areEqual(this.userCollectionItems, userCollectionsBottomSheetUiModel.userCollectionItems);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the strings hash plus the items hash; for example, hashes 2 and 5
        // give 67. The constructor's checks make sure neither field is null.
        return this.userCollectionItems.hashCode() + (this.primaryLanguageLocalizedStrings.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UserCollectionsBottomSheetUiModel(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", userCollectionItems=" + this.userCollectionItems + ")";
    }
}
