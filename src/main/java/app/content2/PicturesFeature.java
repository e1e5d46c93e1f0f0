/*
 * Immutable feature card for the pictures section whose only input is a sort position. The
 * constructor fixes both texts to AppStringKey constants, sets featureType to PICTURES and
 * uniqueId to that constant's name(), and leaves contentKey null. As a result every instance
 * shares one uniqueId, and equals reduces in practice to comparing sortOrder. Ordering is
 * delegated to FeatureComparator.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.internal.Intrinsics;
import app.content2.FeatureComparator;
import org.jw.jwlanguage.data.model.ContentKey;

public final class PicturesFeature implements ContentFeature {
    public final AppStringKey topText;
    public final AppStringKey bottomText;
    public final FeatureType featureType;
    /**
     * Always null, so equals always finds it equal and hashCode adds 0 for it.
     */
    public final ContentKey contentKey = null;
    public final String uniqueId;
    public final long sortOrder;

    public PicturesFeature(long sortOrder) {
        AppStringKey stringKey = AppStringKey.COMMON_PICTURES;
        AppStringKey bottomStringKey = AppStringKey.HOME_FEATURE_DESCRIPTION_PICTURES;
        FeatureType featureTypePictures = FeatureType.PICTURES;
        // Same string for every instance. For example, two PicturesFeature objects with sort
        // orders 3 and 7 both report the name() of FeatureType.PICTURES from getUniqueId.
        String uniqueId = featureTypePictures.name();
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        this.topText = stringKey;
        this.bottomText = bottomStringKey;
        this.featureType = featureTypePictures;
        this.uniqueId = uniqueId;
        this.sortOrder = sortOrder;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Casting to SuggestedItem lets a pictures card be ordered against any other suggested
        // item; a non-SuggestedItem argument throws ClassCastException.
        return FeatureComparator.compare(this, (SuggestedItem) obj);
    }

    @Override // app.content2.SuggestedItem
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override // app.content2.SuggestedItem
    public final long getSortOrder() {
        return this.sortOrder;
    }

    @Override // app.content2.ContentFeature
    public final FeatureType getFeatureType() {
        return this.featureType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PicturesFeature)) {
            return false;
        }
        PicturesFeature picturesFeature = (PicturesFeature) obj;
        // These field checks all pass between any two instances, because the constructor sets the
        // same values for every one; only the final sortOrder test can return false. For example,
        // sort orders 2 and 2 give true, while 2 and 5 give false.
        if (this.topText != picturesFeature.topText) {
            return false;
        }
        if (this.bottomText != picturesFeature.bottomText) {
            return false;
        }
        if (this.featureType != picturesFeature.featureType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentKey, picturesFeature.contentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, picturesFeature.uniqueId)) {
            return false;
        }
        return this.sortOrder == picturesFeature.sortOrder;
    }

    @Override
    public final int hashCode() {
        ContentKey contentKey = this.contentKey;
        // Folds topText, bottomText, featureType, contentKey and uniqueId with multiplier 31, with
        // the null contentKey adding 0, then adds Long.hashCode(sortOrder). Equal sortOrders
        // therefore always give equal hashes.
        return Long.hashCode(this.sortOrder) + (((((this.featureType.hashCode() + ((this.bottomText.hashCode() + (this.topText.hashCode() * 31)) * 31)) * 31) + (contentKey == null ? 0 : contentKey.hashCode())) * 31) + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        AppStringKey topText = this.topText;
        AppStringKey bottomText = this.bottomText;
        FeatureType featureType = this.featureType;
        ContentKey contentKey = this.contentKey;
        String uniqueId = this.uniqueId;
        long sortOrder = this.sortOrder;
        StringBuilder sb = new StringBuilder();
        sb.append("PicturesFeature(topText=");
        sb.append(topText);
        sb.append(", bottomText=");
        sb.append(bottomText);
        sb.append(", featureType=");
        sb.append(featureType);
        sb.append(", contentKey=");
        sb.append(contentKey);
        sb.append(", uniqueId=");
        sb.append(uniqueId);
        sb.append(", sortOrder=");
        sb.append(sortOrder);
        sb.append(")");
        return sb.toString();
    }
}
