/*
 * Describes one scene: its id, position, optional logo and scene files, a map of its elements and
 * a CrudType marker. equals and hashCode include every field, the map contents too. compareTo
 * ranks scenes by sceneOrder alone.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Scene implements java.lang.Comparable {

    public final org.jw.jwlanguage.data.model.publication.CrudType crudType;

    public final java.lang.String logoFileId;

    /**
     * The constructor stores the caller's map reference as is and may receive null; later changes
     * to that map change this scene's equals, hashCode and toString results.
     */
    public final java.util.Map sceneElements;

    public final java.lang.String sceneFileId;

    public final java.lang.String sceneId;

    public final int sceneOrder;

    public Scene(java.lang.String sceneId, int sceneOrder, java.lang.String logoFileId, java.lang.String sceneFileId, java.util.Map sceneElements, org.jw.jwlanguage.data.model.publication.CrudType crudType) {
        // Only sceneId is checked; order, files, map and crudType accept whatever is passed,
        // including null for the references.
        Intrinsics.checkNotNullParameter(sceneId, "sceneId");
        this.sceneId = sceneId;
        this.sceneOrder = sceneOrder;
        this.logoFileId = logoFileId;
        this.sceneFileId = sceneFileId;
        this.sceneElements = sceneElements;
        this.crudType = crudType;
    }

    public final org.jw.jwlanguage.data.model.publication.CrudType getCrudType() {
        return this.crudType;
    }

    public final java.lang.String getSceneId() {
        return this.sceneId;
    }

    @Override
    public final java.lang.String toString() {
        return "Scene(sceneId=" + this.sceneId + ", sceneOrder=" + this.sceneOrder + ", logoFileId=" + this.logoFileId + ", sceneFileId=" + this.sceneFileId + ", sceneElements=" + this.sceneElements + ", crudType=" + this.crudType + ")";
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.content2.Scene)) {
            return false;
        }
        app.content2.Scene scene = (app.content2.Scene) obj;
        // The map is compared through areEqual and so by its equals, which means two scenes with
        // separately built maps holding the same entries are equal.
        if (!Intrinsics.areEqual(this.sceneId, scene.sceneId) || this.sceneOrder != scene.sceneOrder || !Intrinsics.areEqual(this.logoFileId, scene.logoFileId) || !Intrinsics.areEqual(this.sceneFileId, scene.sceneFileId) || !Intrinsics.areEqual(this.sceneElements, scene.sceneElements) || this.crudType != scene.crudType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int orderHash = ((this.sceneId.hashCode() * 31) + Integer.hashCode(this.sceneOrder)) * 31;
        java.lang.String logoFileId = this.logoFileId;
        int logoHash = (orderHash + (logoFileId == null ? 0 : logoFileId.hashCode())) * 31;
        java.lang.String sceneFileId = this.sceneFileId;
        int fileHash = (logoHash + (sceneFileId == null ? 0 : sceneFileId.hashCode())) * 31;
        java.util.Map sceneElements = this.sceneElements;
        int elementsHash = (fileHash + (sceneElements == null ? 0 : sceneElements.hashCode())) * 31;
        org.jw.jwlanguage.data.model.publication.CrudType crudType = this.crudType;
        // Each nullable field adds 0 when null, so a scene with only id and order set hashes from
        // those two values alone.
        return elementsHash + (crudType != null ? crudType.hashCode() : 0);
    }

    @Override // java.lang.Comparable
    public final int compareTo(java.lang.Object obj) {
        app.content2.Scene scene = (app.content2.Scene) obj;
        Intrinsics.checkNotNullParameter(scene, "other");
        // Orders by sceneOrder only; scenes with equal order but different ids compare as 0.
        return kotlin.comparisons.ComparisonsKt.compareValues(this.sceneOrder, scene.sceneOrder);
    }
}
