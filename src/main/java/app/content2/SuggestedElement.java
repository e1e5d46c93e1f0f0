/*
 * Immutable suggestion entry for one element of a document, holding a picture Uri, the element's
 * target and primary names, the id of its document, a ContentKey and a sort position. It has no
 * FeatureType and orders through ContentItemComparator. The constructor null-checks the three
 * strings and derives uniqueId from the content key; equals and hashCode then cover all seven
 * fields.
 */
package app.content2;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.model.ContentKey;
import app.content2.ContentItemComparator;

public final class SuggestedElement implements SuggestedItem {
    /**
     * Nullable; every other field is non-null after construction.
     */
    public final Uri pictureFileUri;
    public final String elementNameTarget;
    public final String elementNamePrimary;
    /**
     * Kept as a plain string beside contentKey. Equals compares both, so elements with the same
     * key but a different documentId are unequal.
     */
    public final String documentId;
    public final ContentKey contentKey;
    public final String uniqueId;
    public final long sortOrder;

    public SuggestedElement(Uri uri, String elementNameTarget, String elementNamePrimary, String documentId, ContentKey contentKey, long sortOrder) {
        Intrinsics.checkNotNullParameter(elementNameTarget, "elementNameTarget");
        Intrinsics.checkNotNullParameter(elementNamePrimary, "elementNamePrimary");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        // contentKey is dereferenced here, so a null key fails before any field is set; the
        // derived id is then null-checked too.
        String uniqueId = contentKey.getContentId();
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        this.pictureFileUri = uri;
        this.elementNameTarget = elementNameTarget;
        this.elementNamePrimary = elementNamePrimary;
        this.documentId = documentId;
        this.contentKey = contentKey;
        this.uniqueId = uniqueId;
        this.sortOrder = sortOrder;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The cast accepts any SuggestedItem, so elements can be ordered in one list with
        // documents and feature cards; other types throw ClassCastException.
        return ContentItemComparator.compare(this, (SuggestedItem) obj);
    }

    @Override // app.content2.SuggestedItem
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override // app.content2.SuggestedItem
    public final long getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestedElement)) {
            return false;
        }
        SuggestedElement suggestedElement = (SuggestedElement) obj;
        Uri uri = suggestedElement.pictureFileUri;
        if (!Intrinsics.areEqual(this.pictureFileUri, uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.elementNameTarget, suggestedElement.elementNameTarget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.elementNamePrimary, suggestedElement.elementNamePrimary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documentId, suggestedElement.documentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentKey, suggestedElement.contentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, suggestedElement.uniqueId)) {
            return false;
        }
        // The fields are tested in declaration order, ending with sortOrder, and the first
        // mismatch returns false.
        return this.sortOrder == suggestedElement.sortOrder;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.pictureFileUri;
        // Folds pictureFileUri (0 when null), elementNameTarget, elementNamePrimary, documentId,
        // contentKey and uniqueId with multiplier 31 and adds Long.hashCode(sortOrder) last, so
        // objects equal under equals hash alike.
        return Long.hashCode(this.sortOrder) + (((this.contentKey.hashCode() + (((((((uri == null ? 0 : uri.hashCode()) * 31) + this.elementNameTarget.hashCode()) * 31) + this.elementNamePrimary.hashCode()) * 31) + this.documentId.hashCode()) * 31) * 31) + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Copies the fields to locals and appends them in declaration order.
        Uri uri = this.pictureFileUri;
        String elementNameTarget = this.elementNameTarget;
        String elementNamePrimary = this.elementNamePrimary;
        String documentId = this.documentId;
        ContentKey contentKey = this.contentKey;
        String uniqueId = this.uniqueId;
        long sortOrder = this.sortOrder;
        StringBuilder sb = new StringBuilder();
        sb.append("SuggestedElement(pictureFileUri=");
        sb.append(uri);
        sb.append(", elementNameTarget=");
        sb.append(elementNameTarget);
        sb.append(", elementNamePrimary=");
        sb.append(elementNamePrimary);
        sb.append(", documentId=");
        sb.append(documentId);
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
