/*
 * Carries one scene as seen in a primary and a target language: its id, order and names, each
 * language's file status and size, the logo and scene file ids, the scene's CMS file id and a
 * transient id. Values are fixed at construction, and SceneContentKeyProvider builds a ContentKey
 * lazily on first request. Instances sort by sceneOrder and are equal only when all fourteen
 * constructor fields match. They travel between components as a Parcel written field by field.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.model.publication.FileStatus;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.model.ContentKey;
import app.downloads.ParcelableFactory;

public final class ScenePairView implements Comparable<ScenePairView>, Parcelable {

    /**
     * Rebuilds instances from a Parcel and must read in the order writeToParcel writes.
     */
    public static final Parcelable.Creator<ScenePairView> CREATOR = new ParcelableFactory(7);

    public final String sceneId;
    public final int sceneOrder;
    public final String sceneName;
    public final String primaryLanguageCode;
    public final FileStatus primaryFileStatus;
    /**
     * Sizes here are int, unlike the long fileSize kept by FileInfo.
     */
    public final int primaryFileSize;
    public final String targetLanguageCode;
    public final String targetSceneName;
    public final FileStatus targetFileStatus;
    public final int targetFileSize;
    public final String logoFileId;
    public final String sceneFileId;
    public final int sceneCmsFileId;
    /**
     * Takes part in equals and hashCode, so two views of the same scene with different transientId
     * values are unequal.
     */
    public final long transientId;
    /**
     * Kept out of equals, hashCode, toString and the Parcel; each construction starts it
     * unresolved.
     */
    public final Lazy contentKey;

    public ScenePairView(String sceneId, int sceneOrder, String sceneName, String primaryLanguageCode, FileStatus primaryFileStatus, int primaryFileSize, String targetLanguageCode, String targetSceneName, FileStatus targetFileStatus, int targetFileSize, String logoFileId, String sceneFileId, int sceneCmsFileId, long transientId) {
        // Every reference argument is null-checked here, which lets hashCode call hashCode on each
        // field without a guard.
        Intrinsics.checkNotNullParameter(sceneId, "sceneId");
        Intrinsics.checkNotNullParameter(sceneName, "sceneName");
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(primaryFileStatus, "primaryFileStatus");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        Intrinsics.checkNotNullParameter(targetSceneName, "targetSceneName");
        Intrinsics.checkNotNullParameter(targetFileStatus, "targetFileStatus");
        Intrinsics.checkNotNullParameter(logoFileId, "logoFileId");
        Intrinsics.checkNotNullParameter(sceneFileId, "sceneFileId");
        this.sceneId = sceneId;
        this.sceneOrder = sceneOrder;
        this.sceneName = sceneName;
        this.primaryLanguageCode = primaryLanguageCode;
        this.primaryFileStatus = primaryFileStatus;
        this.primaryFileSize = primaryFileSize;
        this.targetLanguageCode = targetLanguageCode;
        this.targetSceneName = targetSceneName;
        this.targetFileStatus = targetFileStatus;
        this.targetFileSize = targetFileSize;
        this.logoFileId = logoFileId;
        this.sceneFileId = sceneFileId;
        this.sceneCmsFileId = sceneCmsFileId;
        this.transientId = transientId;
        this.contentKey = LazyKt.lazy(new SceneContentKeyProvider(this));
    }

    public final ContentKey getContentKey() {
        // The first call runs SceneContentKeyProvider and caches its result; later calls return
        // that same object.
        return (ContentKey) this.contentKey.getValue();
    }

    @Override
    public final int compareTo(ScenePairView other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Only sceneOrder decides the order, so scenes with the same order compare as 0 even
        // though equals is false. For example, orders 2 and 5 give a negative result.
        return ComparisonsKt.compareValues(this.sceneOrder, other.sceneOrder);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ScenePairView) {
            ScenePairView scenePairView = (ScenePairView) obj;
            String otherSceneId = scenePairView.sceneId;
            // sceneId is checked first and on its own; the other fields are compared after it,
            // with transientId last.
            if (Intrinsics.areEqual(this.sceneId, otherSceneId)) {
                if (this.sceneOrder != scenePairView.sceneOrder || !Intrinsics.areEqual(this.sceneName, scenePairView.sceneName) || !Intrinsics.areEqual(this.primaryLanguageCode, scenePairView.primaryLanguageCode) || this.primaryFileStatus != scenePairView.primaryFileStatus || this.primaryFileSize != scenePairView.primaryFileSize || !Intrinsics.areEqual(this.targetLanguageCode, scenePairView.targetLanguageCode) || !Intrinsics.areEqual(this.targetSceneName, scenePairView.targetSceneName) || this.targetFileStatus != scenePairView.targetFileStatus || this.targetFileSize != scenePairView.targetFileSize || !Intrinsics.areEqual(this.logoFileId, scenePairView.logoFileId) || !Intrinsics.areEqual(this.sceneFileId, scenePairView.sceneFileId) || this.sceneCmsFileId != scenePairView.sceneCmsFileId) {
                    return false;
                }
                return this.transientId == scenePairView.transientId;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with factor 31, wrapping on int overflow. It
        // covers exactly the fields equals compares and leaves out contentKey.
        int result = this.sceneId.hashCode() * 31;
        int primaryPart = ((((((result) + Integer.hashCode(this.sceneOrder)) * 31) + this.sceneName.hashCode()) * 31) + this.primaryLanguageCode.hashCode()) * 31;
        int primaryStatusPart = (this.primaryFileStatus.hashCode() + primaryPart) * 31;
        int targetPart = ((((((primaryStatusPart) + Integer.hashCode(this.primaryFileSize)) * 31) + this.targetLanguageCode.hashCode()) * 31) + this.targetSceneName.hashCode()) * 31;
        int targetStatusPart = (this.targetFileStatus.hashCode() + targetPart) * 31;
        int filePart = ((((((targetStatusPart) + Integer.hashCode(this.targetFileSize)) * 31) + this.logoFileId.hashCode()) * 31) + this.sceneFileId.hashCode()) * 31;
        int cmsPart = ((filePart) + Integer.hashCode(this.sceneCmsFileId)) * 31;
        return Long.hashCode(this.transientId) + cmsPart;
    }

    @Override
    public final String toString() {
        // Lists all fourteen constructor fields in declaration order and leaves out contentKey.
        StringBuilder sb = new StringBuilder("ScenePairView(sceneId=");
        sb.append(this.sceneId);
        sb.append(", sceneOrder=");
        sb.append(this.sceneOrder);
        sb.append(", sceneName=");
        sb.append(this.sceneName);
        sb.append(", primaryLanguageCode=");
        sb.append(this.primaryLanguageCode);
        sb.append(", primaryFileStatus=");
        sb.append(this.primaryFileStatus);
        sb.append(", primaryFileSize=");
        sb.append(this.primaryFileSize);
        sb.append(", targetLanguageCode=");
        sb.append(this.targetLanguageCode);
        sb.append(", targetSceneName=");
        sb.append(this.targetSceneName);
        sb.append(", targetFileStatus=");
        sb.append(this.targetFileStatus);
        sb.append(", targetFileSize=");
        sb.append(this.targetFileSize);
        sb.append(", logoFileId=");
        sb.append(this.logoFileId);
        sb.append(", sceneFileId=");
        sb.append(this.sceneFileId);
        sb.append(", sceneCmsFileId=");
        sb.append(this.sceneCmsFileId);
        sb.append(", transientId=");
        return sb.append(this.transientId).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Both FileStatus values are written as name() strings. No field is nullable, so there are
        // no presence flags, and the reader takes fourteen values in this order.
        parcel.writeString(this.sceneId);
        parcel.writeInt(this.sceneOrder);
        parcel.writeString(this.sceneName);
        parcel.writeString(this.primaryLanguageCode);
        parcel.writeString(this.primaryFileStatus.name());
        parcel.writeInt(this.primaryFileSize);
        parcel.writeString(this.targetLanguageCode);
        parcel.writeString(this.targetSceneName);
        parcel.writeString(this.targetFileStatus.name());
        parcel.writeInt(this.targetFileSize);
        parcel.writeString(this.logoFileId);
        parcel.writeString(this.sceneFileId);
        parcel.writeInt(this.sceneCmsFileId);
        parcel.writeLong(this.transientId);
    }
}
