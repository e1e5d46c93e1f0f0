/*
 * Immutable state of the "all" pictures tab: localized strings, scene card models, picture
 * document cards and content statuses keyed by content id. Scene and picture titles are derived
 * lazily through AllTabLazyCards, so the dictionary is looked up only when a title is first read.
 * Equality, hash and text cover just the four constructor values.
 */
package app.pictures;

import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.collections.immutable.ImmutableList;

public final class AllTab {
    public final ImmutableList allPictureDocumentCards;
    public final ImmutableList allSceneCardModels;
    public final ImmutableMap contentStatusesByContentId;
    public final Lazy pictures;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final Lazy scenes;

    /**
     * Parameter dateRange becomes allSceneCardModels and dateRange2 becomes
     * allPictureDocumentCards; any null argument throws from the not-null checks before a field is
     * set.
     */
    public AllTab(LocalizedStringDictionary localizedStringDictionary, ImmutableList dateRange, ImmutableList dateRange2, ImmutableMap contentStatuses) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(dateRange, "allSceneCardModels");
        Intrinsics.checkNotNullParameter(dateRange2, "allPictureDocumentCards");
        Intrinsics.checkNotNullParameter(contentStatuses, "contentStatusesByContentId");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.allSceneCardModels = dateRange;
        this.allPictureDocumentCards = dateRange2;
        this.contentStatusesByContentId = contentStatuses;
        // Variant 1 is the scenes title and 0 the pictures title; the lambdas keep this tab, so
        // they read the dictionary assigned just above.
        this.scenes = kotlin.LazyKt.lazy(new AllTabLazyCards(this, 1));
        this.pictures = kotlin.LazyKt.lazy(new AllTabLazyCards(this, 0));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllTab)) {
            return false;
        }
        AllTab allTab = (AllTab) obj;
        // The lazy titles are left out, since both follow from the dictionary already compared.
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, allTab.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.allSceneCardModels, allTab.allSceneCardModels) || !Intrinsics.areEqual(this.allPictureDocumentCards, allTab.allPictureDocumentCards) || !Intrinsics.areEqual(this.contentStatusesByContentId, allTab.contentStatusesByContentId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds strings, scene models, picture cards and statuses in that order with multiplier
        // 31; the statuses hash is added last without a further multiply.
        return this.contentStatusesByContentId.hashCode() + ((((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.allSceneCardModels)) * 31) + java.util.Objects.hashCode(this.allPictureDocumentCards)) * 31;
    }

    public final String toString() {
        return "AllTab(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", allSceneCardModels=" + this.allSceneCardModels + ", allPictureDocumentCards=" + this.allPictureDocumentCards + ", contentStatusesByContentId=" + this.contentStatusesByContentId + ")";
    }
}
