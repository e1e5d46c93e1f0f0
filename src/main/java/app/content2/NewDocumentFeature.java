/*
 * Announces a newly added document with a fixed "new" label key, the NEW_CONTENT_DOCUMENT feature
 * type, the document's display name, an optional logo Uri and the document's content key. The
 * key's content id becomes the unique id. Ordering against any SuggestedItem goes through
 * FeatureComparator.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import android.net.Uri;

import app.content2.FeatureComparator;
import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.ContentKey;

public final class NewDocumentFeature implements ContentFeature {
    public final Uri logoFileUri;
    public final AppStringKey topText;
    public final String documentNamePrimary;
    public final FeatureType featureType;
    public final ContentKey contentKey;
    public final String uniqueId;
    public final long sortOrder;

    /**
     * contentKey must be non-null because its content id is read straight away.
     * documentNamePrimary is checked, the Uri may be null, and the last argument becomes the sort
     * order.
     */
    public NewDocumentFeature(Uri uri, String documentNamePrimary, ContentKey contentKey, long j) {
        AppStringKey stringKey = AppStringKey.NEW_CATEGORY;
        FeatureType featureType = FeatureType.NEW_CONTENT_DOCUMENT;
        Intrinsics.checkNotNullParameter(documentNamePrimary, "documentNamePrimary");
        String uniqueId = contentKey.getContentId();
        // Throws when the content key has no content id, so every instance carries a non-null
        // unique id.
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");

        this.logoFileUri = uri;
        this.topText = stringKey;
        this.documentNamePrimary = documentNamePrimary;
        this.featureType = featureType;
        this.contentKey = contentKey;
        this.uniqueId = uniqueId;
        this.sortOrder = j;
    }

    @Override
    public final int compareTo(Object o) {
        // The argument must be a SuggestedItem or the cast throws.
        return FeatureComparator.compare(this, (SuggestedItem) o);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewDocumentFeature)) return false;
        NewDocumentFeature feature = (NewDocumentFeature) other;
        if (!Intrinsics.areEqual(this.logoFileUri, feature.logoFileUri)) return false;
        if (this.topText != feature.topText) return false;
        if (!Intrinsics.areEqual(this.documentNamePrimary, feature.documentNamePrimary)) return false;
        if (this.featureType != feature.featureType) return false;
        if (!Intrinsics.areEqual(this.contentKey, feature.contentKey)) return false;
        if (!Intrinsics.areEqual(this.uniqueId, feature.uniqueId)) return false;
        return this.sortOrder == feature.sortOrder;
    }

    @Override // app.content2.ContentFeature
    public final long getSortOrder() {
        return this.sortOrder;
    }

    @Override // app.content2.ContentFeature
    public final FeatureType getFeatureType() {
        return this.featureType;
    }

    @Override // app.content2.ContentFeature
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.logoFileUri;
        // Folds logo (0 when null), label, name, type, content key, unique id and sort order into
        // one value, multiplying by 31 between steps. This matches the seven fields compared in
        // equals.
        return Long.hashCode(this.sortOrder) + (((this.contentKey.hashCode() + ((this.featureType.hashCode() + (((this.topText.hashCode() + ((uri == null ? 0 : uri.hashCode()) * 31)) * 31) + this.documentNamePrimary.hashCode()) * 31) * 31)) * 31) + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "NewDocumentFeature(logoFileUri=" + this.logoFileUri + ", topText=" + this.topText + ", documentNamePrimary=" + this.documentNamePrimary + ", featureType=" + this.featureType + ", contentKey=" + this.contentKey + ", uniqueId=" + this.uniqueId + ", sortOrder=" + this.sortOrder + ")";
    }
}
