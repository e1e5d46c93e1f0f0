/*
 * Immutable feature card announcing new languages, holding a caller-supplied heading text, an
 * optional string of language names and a sort position. featureType is always NEW_LANGUAGES and
 * uniqueId is that constant's name(), so every instance shares one uniqueId, and contentKey stays
 * null. Ordering goes through FeatureComparator and equality through all six fields.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import kotlin.jvm.internal.Intrinsics;
import app.content2.FeatureComparator;
import org.jw.jwlanguage.data.model.ContentKey;

public final class NewLanguagesFeature implements ContentFeature {
    public final String topText;
    /**
     * Unchecked and nullable; hashCode uses 0 for null and toString prints "null".
     */
    public final String languageNames;
    public final FeatureType featureType;
    /**
     * Always null for this class, so equals always finds it equal and hashCode adds 0 for it.
     */
    public final ContentKey contentKey = null;
    public final String uniqueId;
    public final long sortOrder;

    public NewLanguagesFeature(long sortOrder, String topText, String languageNames) {
        FeatureType featureTypeNewLangs = FeatureType.NEW_LANGUAGES;
        // Derived from the FeatureType constant rather than from content, so it is the same string
        // for every instance.
        String uniqueId = featureTypeNewLangs.name();
        // Only topText and the derived id are null-checked; languageNames may be null.
        Intrinsics.checkNotNullParameter(topText, "topText");
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        this.topText = topText;
        this.languageNames = languageNames;
        this.featureType = featureTypeNewLangs;
        this.uniqueId = uniqueId;
        this.sortOrder = sortOrder;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The cast to SuggestedItem means comparing with an unrelated type throws
        // ClassCastException.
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
        if (!(obj instanceof NewLanguagesFeature)) {
            return false;
        }
        NewLanguagesFeature newLanguagesFeature = (NewLanguagesFeature) obj;
        if (!Intrinsics.areEqual(this.topText, newLanguagesFeature.topText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageNames, newLanguagesFeature.languageNames)) {
            return false;
        }
        if (this.featureType != newLanguagesFeature.featureType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentKey, newLanguagesFeature.contentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, newLanguagesFeature.uniqueId)) {
            return false;
        }
        // Two instances with equal texts and the same sortOrder are equal, since the remaining
        // fields are fixed by the constructor.
        return this.sortOrder == newLanguagesFeature.sortOrder;
    }

    @Override
    public final int hashCode() {
        ContentKey contentKey = this.contentKey;
        // Folds topText, languageNames, featureType, contentKey and uniqueId with multiplier 31
        // and adds Long.hashCode(sortOrder) last. A null languageNames and the null contentKey
        // each add 0.
        return Long.hashCode(this.sortOrder) + (((((this.featureType.hashCode() + ((this.topText.hashCode() * 31) + (this.languageNames == null ? 0 : this.languageNames.hashCode())) * 31) * 31) + (contentKey == null ? 0 : contentKey.hashCode())) * 31) + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        String topText = this.topText;
        String languageNames = this.languageNames;
        FeatureType featureType = this.featureType;
        ContentKey contentKey = this.contentKey;
        String uniqueId = this.uniqueId;
        long sortOrder = this.sortOrder;
        StringBuilder sb = new StringBuilder();
        sb.append("NewLanguagesFeature(topText=");
        sb.append(topText);
        sb.append(", languageNames=");
        sb.append(languageNames);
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
