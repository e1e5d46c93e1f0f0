package app.pictures;

import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.P;
import core.LazyFactory;
import core.LazyValue2;
import immutable.ContentStatuses;
import immutable.DateRange;

/**
 * Screen state for the all tab. Equality, hashing and text use only the four constructor values;
 * the lazy titles are left out.
 */
public final class AllTab {
    public final DateRange allPictureDocumentCards;
    public final DateRange allSceneCardModels;
    public final ContentStatuses contentStatusesByContentId;
    public final LazyValue2 pictures;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final LazyValue2 scenes;

    public AllTab(LocalizedStringDictionary localizedStringDictionary, DateRange dateRange, DateRange dateRange2, ContentStatuses contentStatuses) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(dateRange, "allSceneCardModels");
        Intrinsics.checkNotNullParameter(dateRange2, "allPictureDocumentCards");
        Intrinsics.checkNotNullParameter(contentStatuses, "contentStatusesByContentId");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.allSceneCardModels = dateRange;
        this.allPictureDocumentCards = dateRange2;
        this.contentStatusesByContentId = contentStatuses;
        // Titles are built on first read; variant 1 gives the scenes title, 0 the pictures title.
        this.scenes = LazyFactory.lazy(new AllTabLazyCards(this, 1));
        this.pictures = LazyFactory.lazy(new AllTabLazyCards(this, 0));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllTab)) {
            return false;
        }
        AllTab allTab = (AllTab) obj;
        // Any field change makes two tabs unequal, so these four fields must stay in step with
        // hashCode.
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, allTab.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.allSceneCardModels, allTab.allSceneCardModels) || !Intrinsics.areEqual(this.allPictureDocumentCards, allTab.allPictureDocumentCards) || !Intrinsics.areEqual(this.contentStatusesByContentId, allTab.contentStatusesByContentId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the same four fields as equals; a field added to one must be added to the
        // other.
        return this.contentStatusesByContentId.hashCode() + ((((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.allSceneCardModels)) * 31) + java.util.Objects.hashCode(this.allPictureDocumentCards)) * 31;
    }

    public final String toString() {
        return "AllTab(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", allSceneCardModels=" + this.allSceneCardModels + ", allPictureDocumentCards=" + this.allPictureDocumentCards + ", contentStatusesByContentId=" + this.contentStatusesByContentId + ")";
    }
}
