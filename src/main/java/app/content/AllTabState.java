/*
 * Holds the immutable data behind the All tab: a localized string dictionary, two ordered lists
 * (sorted categories and phrase categories with document cards) and a map from content id to
 * status. It is a value object. The constructor rejects null arguments, and equals, hashCode and
 * toString are all built from the same four fields, so two instances with equal contents are
 * interchangeable.
 */
package app.content;

import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.collections.immutable.ImmutableList;
import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.internal.Intrinsics;

public final class AllTabState {
    public final ImmutableMap contentStatusesByContentId;
    public final ImmutableList phraseCategoriesWithDocumentCards;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final ImmutableList sortedCategories;

    /**
     * Each argument is checked before any field is set, so a null throws at construction and the
     * message names the parameter. The references are stored as passed.
     */
    public AllTabState(LocalizedStringDictionary localizedStringDictionary, ImmutableList dateRange, ImmutableList dateRange2, ImmutableMap contentStatusMap) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(dateRange, "sortedCategories");
        Intrinsics.checkNotNullParameter(dateRange2, "phraseCategoriesWithDocumentCards");
        Intrinsics.checkNotNullParameter(contentStatusMap, "contentStatusesByContentId");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.sortedCategories = dateRange;
        this.phraseCategoriesWithDocumentCards = dateRange2;
        this.contentStatusesByContentId = contentStatusMap;
    }

    /**
     * Compares all four fields with Intrinsics.areEqual, a null-safe equals, so two states built
     * from equal collections are equal even when they are different instances.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllTabState)) {
            return false;
        }
        AllTabState allTabState = (AllTabState) obj;
        return Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, allTabState.primaryLanguageLocalizedStrings) && Intrinsics.areEqual(this.sortedCategories, allTabState.sortedCategories) && Intrinsics.areEqual(this.phraseCategoriesWithDocumentCards, allTabState.phraseCategoriesWithDocumentCards) && Intrinsics.areEqual(this.contentStatusesByContentId, allTabState.contentStatusesByContentId);
    }

    /**
     * Combines the hashes in the order strings, categories, phrase categories, multiplies by 31
     * once more, and then adds the map hash. With hashes 1, 2, 3 and 4 this gives
     * ((1*31+2)*31+3)*31+4 = 31810. Equal states therefore hash equally, matching equals.
     */
    @Override
    public final int hashCode() {
        return this.contentStatusesByContentId.hashCode() + ((((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.sortedCategories)) * 31) + java.util.Objects.hashCode(this.phraseCategoriesWithDocumentCards)) * 31;
    }

    /**
     * The text begins with AllTab( rather than the class name.
     */
    @Override
    public final String toString() {
        return "AllTab(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", sortedCategories=" + this.sortedCategories + ", phraseCategoriesWithDocumentCards=" + this.phraseCategoriesWithDocumentCards + ", contentStatusesByContentId=" + this.contentStatusesByContentId + ")";
    }
}
