/*
 * Immutable suggestion entry for a document, holding a logo Uri, the document's name in two forms
 * (target and primary), its ContentKey and a sort position. Unlike the feature cards it carries no
 * FeatureType, and it orders through ContentItemComparator instead of FeatureComparator. uniqueId
 * is derived from the content key, and equals and hashCode cover all six fields.
 */
package app.content2;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.model.ContentKey;
import app.content2.ContentItemComparator;

public final class SuggestedDocument implements SuggestedItem {
    /**
     * The only field left unchecked; may be null.
     */
    public final Uri logoFileUri;
    public final String documentNameTarget;
    public final String documentNamePrimary;
    public final ContentKey contentKey;
    /**
     * Set from contentKey.getContentId() once, at construction.
     */
    public final String uniqueId;
    public final long sortOrder;

    public SuggestedDocument(Uri uri, String documentNameTarget, String documentNamePrimary, ContentKey contentKey, long sortOrder) {
        Intrinsics.checkNotNullParameter(documentNameTarget, "documentNameTarget");
        Intrinsics.checkNotNullParameter(documentNamePrimary, "documentNamePrimary");
        // contentKey must be non-null because it is dereferenced here. Both names and the derived
        // id are checked before any assignment, so a bad argument aborts construction.
        String uniqueId = contentKey.getContentId();
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        this.logoFileUri = uri;
        this.documentNameTarget = documentNameTarget;
        this.documentNamePrimary = documentNamePrimary;
        this.contentKey = contentKey;
        this.uniqueId = uniqueId;
        this.sortOrder = sortOrder;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Casts the argument to SuggestedItem, so a document can be ordered against features as
        // well as other suggestions; a non-SuggestedItem throws ClassCastException.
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
        if (!(obj instanceof SuggestedDocument)) {
            return false;
        }
        SuggestedDocument suggestedDocument = (SuggestedDocument) obj;
        Uri uri = suggestedDocument.logoFileUri;
        // Intrinsics.areEqual treats two null logos as equal and a null against a non-null as
        // unequal.
        if (!Intrinsics.areEqual(this.logoFileUri, uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documentNameTarget, suggestedDocument.documentNameTarget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documentNamePrimary, suggestedDocument.documentNamePrimary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentKey, suggestedDocument.contentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, suggestedDocument.uniqueId)) {
            return false;
        }
        // Two documents with the same key and names but different sortOrder are unequal.
        return this.sortOrder == suggestedDocument.sortOrder;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.logoFileUri;
        // Folds logoFileUri (0 when null), documentNameTarget, documentNamePrimary, contentKey and
        // uniqueId with multiplier 31, then adds Long.hashCode(sortOrder).
        return Long.hashCode(this.sortOrder) + (((this.contentKey.hashCode() + (((((uri == null ? 0 : uri.hashCode()) * 31) + this.documentNameTarget.hashCode()) * 31) + this.documentNamePrimary.hashCode()) * 31) * 31) + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Reads each field once into a local and appends it, yielding
        // SuggestedDocument(logoFileUri=..., ..., sortOrder=...).
        Uri uri = this.logoFileUri;
        String documentNameTarget = this.documentNameTarget;
        String documentNamePrimary = this.documentNamePrimary;
        ContentKey contentKey = this.contentKey;
        String uniqueId = this.uniqueId;
        long sortOrder = this.sortOrder;
        StringBuilder sb = new StringBuilder();
        sb.append("SuggestedDocument(logoFileUri=");
        sb.append(uri);
        sb.append(", documentNameTarget=");
        sb.append(documentNameTarget);
        sb.append(", documentNamePrimary=");
        sb.append(documentNamePrimary);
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
