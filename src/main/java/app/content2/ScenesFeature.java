/*
 * Immutable feature card for a scene, built from a logo Uri, the scene's primary name, a
 * ContentKey and a sort position. The constructor fixes topText to AppStringKey.SCENE_HEADER and
 * featureType to SCENES, and it takes uniqueId from the content key, so only the logo, name, key
 * and sort order vary between instances. Ordering goes through FeatureComparator; equals and
 * hashCode use all seven fields.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import android.net.Uri;

import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.internal.Intrinsics;
import app.content2.FeatureComparator;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ScenesFeature implements ContentFeature {
    /**
     * Nullable; the other reference fields are non-null after construction.
     */
    public final Uri logoFileUri;
    public final AppStringKey topText;
    public final String sceneNamePrimary;
    public final FeatureType featureType;
    public final ContentKey contentKey;
    /**
     * Equal to contentKey.getContentId(), so scene cards built from the same key report the same
     * id even if their sort orders differ.
     */
    public final String uniqueId;
    public final long sortOrder;

    public ScenesFeature(Uri logoFileUri, String sceneNamePrimary, ContentKey contentKey, long sortOrder) {
        AppStringKey stringKey = AppStringKey.SCENE_HEADER;
        FeatureType featureTypeScenes = FeatureType.SCENES;
        Intrinsics.checkNotNullParameter(sceneNamePrimary, "sceneNamePrimary");
        // Dereferences contentKey, so a null key fails here; the derived id is then null-checked,
        // and all checks run before any field is set.
        String uniqueId = contentKey.getContentId();
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        this.logoFileUri = logoFileUri;
        this.topText = stringKey;
        this.sceneNamePrimary = sceneNamePrimary;
        this.featureType = featureTypeScenes;
        this.contentKey = contentKey;
        this.uniqueId = uniqueId;
        this.sortOrder = sortOrder;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The argument must be a SuggestedItem; anything else throws ClassCastException at the
        // cast.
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
        if (!(obj instanceof ScenesFeature)) {
            return false;
        }
        ScenesFeature scenesFeature = (ScenesFeature) obj;
        Uri uri = scenesFeature.logoFileUri;
        if (!Intrinsics.areEqual(this.logoFileUri, uri)) {
            return false;
        }
        // The constructor sets both topText and featureType from constants, so between two
        // instances these identity checks always pass.
        if (this.topText != scenesFeature.topText) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sceneNamePrimary, scenesFeature.sceneNamePrimary)) {
            return false;
        }
        if (this.featureType != scenesFeature.featureType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentKey, scenesFeature.contentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, scenesFeature.uniqueId)) {
            return false;
        }
        return this.sortOrder == scenesFeature.sortOrder;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.logoFileUri;
        // Folds logoFileUri (0 when null), topText, sceneNamePrimary, featureType, contentKey and
        // uniqueId with multiplier 31, then adds Long.hashCode(sortOrder), matching the fields
        // that equals compares.
        return Long.hashCode(this.sortOrder) + (((this.contentKey.hashCode() + ((this.featureType.hashCode() + (((this.topText.hashCode() + ((uri == null ? 0 : uri.hashCode()) * 31)) * 31) + this.sceneNamePrimary.hashCode()) * 31) * 31)) * 31) + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Snapshots the fields into locals and appends them in declaration order.
        Uri uri = this.logoFileUri;
        AppStringKey stringKey = this.topText;
        String sceneNamePrimary = this.sceneNamePrimary;
        FeatureType featureType = this.featureType;
        ContentKey contentKey = this.contentKey;
        String uniqueId = this.uniqueId;
        long sortOrder = this.sortOrder;
        StringBuilder sb = new StringBuilder();
        sb.append("ScenesFeature(logoFileUri=");
        sb.append(uri);
        sb.append(", topText=");
        sb.append(stringKey);
        sb.append(", sceneNamePrimary=");
        sb.append(sceneNamePrimary);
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
