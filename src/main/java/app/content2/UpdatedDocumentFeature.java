/*
 * Immutable feature card for an updated document, shaped like NewElementFeature: a picture Uri, a
 * primary element name, a document id, a ContentKey and a sort position. The constructor fixes
 * topText to AppStringKey.NEW_PHRASE and featureType to NEW_CONTENT_DOCUMENT_UPDATED, and it
 * derives uniqueId from the content key. Ordering is delegated to FeatureComparator; equals and
 * hashCode use all eight fields.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import android.net.Uri;

import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.internal.Intrinsics;
import app.content2.FeatureComparator;
import org.jw.jwlanguage.data.model.ContentKey;

public final class UpdatedDocumentFeature implements ContentFeature {
    /**
     * Nullable; the remaining reference fields are non-null once constructed.
     */
    public final Uri pictureFileUri;
    /**
     * Uses the same AppStringKey.NEW_PHRASE as NewElementFeature; the two classes differ in
     * featureType, not in topText.
     */
    public final AppStringKey topText;
    public final String elementNamePrimary;
    public final String documentId;
    public final FeatureType featureType;
    public final ContentKey contentKey;
    /**
     * Taken from contentKey.getContentId(), so an updated-document card and a new-element card
     * built from one key carry the same uniqueId. Equals still keeps them apart, since each
     * class's equals accepts only its own class.
     */
    public final String uniqueId;
    public final long sortOrder;

    public UpdatedDocumentFeature(Uri pictureFileUri, String elementNamePrimary, String documentId, ContentKey contentKey, long sortOrder) {
        AppStringKey stringKey = AppStringKey.NEW_PHRASE;
        FeatureType featureTypeDocumentUpdated = FeatureType.NEW_CONTENT_DOCUMENT_UPDATED;
        Intrinsics.checkNotNullParameter(elementNamePrimary, "elementNamePrimary");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        // contentKey must be non-null since it is dereferenced; the name, document id and derived
        // id are all checked before any field is assigned.
        String uniqueId = contentKey.getContentId();
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        this.pictureFileUri = pictureFileUri;
        this.topText = stringKey;
        this.elementNamePrimary = elementNamePrimary;
        this.documentId = documentId;
        this.featureType = featureTypeDocumentUpdated;
        this.contentKey = contentKey;
        this.uniqueId = uniqueId;
        this.sortOrder = sortOrder;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The SuggestedItem cast lets this card be ordered against any suggested item; a different
        // type throws ClassCastException.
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
        if (!(obj instanceof UpdatedDocumentFeature)) {
            return false;
        }
        UpdatedDocumentFeature updatedDocumentFeature = (UpdatedDocumentFeature) obj;
        Uri pictureFileUri = updatedDocumentFeature.pictureFileUri;
        if (!Intrinsics.areEqual(this.pictureFileUri, pictureFileUri)) {
            return false;
        }
        // topText and featureType come from constants, so between two instances of this class
        // these checks always pass, and differences show up only in the other fields.
        if (this.topText != updatedDocumentFeature.topText) {
            return false;
        }
        if (!Intrinsics.areEqual(this.elementNamePrimary, updatedDocumentFeature.elementNamePrimary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documentId, updatedDocumentFeature.documentId)) {
            return false;
        }
        if (this.featureType != updatedDocumentFeature.featureType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentKey, updatedDocumentFeature.contentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, updatedDocumentFeature.uniqueId)) {
            return false;
        }
        return this.sortOrder == updatedDocumentFeature.sortOrder;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.pictureFileUri;
        // Folds pictureFileUri (0 when null), topText, elementNamePrimary, documentId,
        // featureType, contentKey and uniqueId with multiplier 31. It then adds
        // Long.hashCode(sortOrder), which XORs the high and low halves of the long.
        return Long.hashCode(this.sortOrder) + (((this.contentKey.hashCode() + ((this.featureType.hashCode() + (((((this.topText.hashCode() + ((uri == null ? 0 : uri.hashCode()) * 31)) * 31) + this.elementNamePrimary.hashCode()) * 31) + this.documentId.hashCode()) * 31) * 31)) * 31) + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Reads the fields into locals and appends them in declaration order.
        Uri uri = this.pictureFileUri;
        AppStringKey stringKey = this.topText;
        String elementNamePrimary = this.elementNamePrimary;
        String documentId = this.documentId;
        FeatureType featureType = this.featureType;
        ContentKey contentKey = this.contentKey;
        String uniqueId = this.uniqueId;
        long sortOrder = this.sortOrder;
        StringBuilder sb = new StringBuilder();
        sb.append("UpdatedDocumentFeature(pictureFileUri=");
        sb.append(uri);
        sb.append(", topText=");
        sb.append(stringKey);
        sb.append(", elementNamePrimary=");
        sb.append(elementNamePrimary);
        sb.append(", documentId=");
        sb.append(documentId);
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
