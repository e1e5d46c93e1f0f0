/*
 * A fixed content feature that pairs the grammar title and description string keys with feature
 * type SENTENCES and no content key. Only the sort order differs between instances, and the unique
 * id is always the name of the SENTENCES constant. Ordering against any SuggestedItem is delegated
 * to FeatureComparator.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import app.content2.FeatureComparator;
import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.ContentKey;

public final class GrammarFeature implements ContentFeature {
    public final AppStringKey topText;
    public final AppStringKey bottomText;
    public final FeatureType featureType;
    public final ContentKey contentKey;
    public final String uniqueId;
    public final long sortOrder;

    /**
     * The argument becomes the sort order. All other fields are constants, so two instances are
     * equal exactly when their sort orders match.
     */
    public GrammarFeature(long j) {
        AppStringKey stringKey = AppStringKey.COMMON_GRAMMAR;
        AppStringKey stringKey2 = AppStringKey.COMMON_GRAMMAR_DESCRIPTION;
        FeatureType featureType = FeatureType.SENTENCES;
        String uniqueId = featureType.name();
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        this.topText = stringKey;
        this.bottomText = stringKey2;
        this.featureType = featureType;
        this.contentKey = null;
        this.uniqueId = uniqueId;
        this.sortOrder = j;
    }

    @Override
    public final int compareTo(Object o) {
        // The argument is cast to SuggestedItem, so comparing with any other type throws
        // ClassCastException.
        return FeatureComparator.compare(this, (SuggestedItem) o);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GrammarFeature)) return false;
        GrammarFeature feature = (GrammarFeature) other;
        if (this.topText != feature.topText) return false;
        if (this.bottomText != feature.bottomText) return false;
        if (this.featureType != feature.featureType) return false;
        if (!Intrinsics.areEqual(this.contentKey, feature.contentKey)) return false;
        if (!Intrinsics.areEqual(this.uniqueId, feature.uniqueId)) return false;
        return this.sortOrder == feature.sortOrder;
    }

    @Override // app.content2.ContentFeature
    public final long getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public final int hashCode() {
        // contentKey is always null here and adds 0; the chain then folds in uniqueId and
        // sortOrder, each after a multiply by 31.
        int hashCode = ((this.featureType.hashCode() + ((this.bottomText.hashCode() + (this.topText.hashCode() * 31)) * 31)) * 31) + (this.contentKey == null ? 0 : this.contentKey.hashCode());
        return Long.hashCode(this.sortOrder) + ((hashCode * 31) + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final FeatureType getFeatureType() {
        return this.featureType;
    }

    @Override // app.content2.ContentFeature
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public final String toString() {

        return "GrammarFeature(topText=" + this.topText + ", bottomText=" + this.bottomText + ", featureType=" + this.featureType + ", contentKey=" + this.contentKey + ", uniqueId=" + this.uniqueId + ", sortOrder=" + this.sortOrder + ")";
    }
}
