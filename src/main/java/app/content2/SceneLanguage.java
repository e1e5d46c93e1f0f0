/*
 * Holds the name of one scene in one language together with a file status string, an optional file
 * size and a CrudType marker. Every field may be null; equals and hashCode null-check each one.
 * compareTo orders by sceneName alone.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SceneLanguage implements java.lang.Comparable {

    public final org.jw.jwlanguage.data.model.publication.CrudType crudType;

    public final java.lang.String fileStatus;

    /**
     * Boxed so an unknown size can be null; equals compares it by value through areEqual, not by
     * box identity.
     */
    public final java.lang.Integer fileSize;

    public final java.lang.String sceneId;

    public final java.lang.String sceneName;

    public final java.lang.String languageCode;

    /**
     * No argument is checked, so partially filled instances can be built.
     */
    public SceneLanguage(java.lang.String sceneId, java.lang.String languageCode, java.lang.String sceneName, java.lang.String fileStatus, java.lang.Integer fileSize, org.jw.jwlanguage.data.model.publication.CrudType crudType) {
        this.sceneId = sceneId;
        this.languageCode = languageCode;
        this.sceneName = sceneName;
        this.fileStatus = fileStatus;
        this.fileSize = fileSize;
        this.crudType = crudType;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.content2.SceneLanguage)) {
            return false;
        }
        app.content2.SceneLanguage sceneLanguage = (app.content2.SceneLanguage) obj;
        if (!Intrinsics.areEqual(this.sceneId, sceneLanguage.sceneId) || !Intrinsics.areEqual(this.languageCode, sceneLanguage.languageCode) || !Intrinsics.areEqual(this.sceneName, sceneLanguage.sceneName) || !Intrinsics.areEqual(this.fileStatus, sceneLanguage.fileStatus) || !Intrinsics.areEqual(this.fileSize, sceneLanguage.fileSize) || this.crudType != sceneLanguage.crudType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        java.lang.String sceneId = this.sceneId;
        // Each nullable field adds 0 when null; with all six fields null every step stays 0 and
        // the result is 0.
        int sceneIdHash = (sceneId == null ? 0 : sceneId.hashCode()) * 31;
        java.lang.String languageCode = this.languageCode;
        int languageHash = (sceneIdHash + (languageCode == null ? 0 : languageCode.hashCode())) * 31;
        java.lang.String sceneName = this.sceneName;
        int nameHash = (languageHash + (sceneName == null ? 0 : sceneName.hashCode())) * 31;
        java.lang.String fileStatus = this.fileStatus;
        int statusHash = (nameHash + (fileStatus == null ? 0 : fileStatus.hashCode())) * 31;
        java.lang.Integer fileSize = this.fileSize;
        int sizeHash = (statusHash + (fileSize != null ? fileSize.hashCode() : 0)) * 31;
        org.jw.jwlanguage.data.model.publication.CrudType crudType = this.crudType;
        return sizeHash + (crudType != null ? crudType.hashCode() : 0);
    }

    @Override
    public final java.lang.String toString() {
        return "SceneLanguage(sceneId=" + this.sceneId + ", languageCode=" + this.languageCode + ", sceneName=" + this.sceneName + ", fileStatus=" + this.fileStatus + ", fileSize=" + this.fileSize + ", crudType=" + this.crudType + ")";
    }

    @Override // java.lang.Comparable
    public final int compareTo(java.lang.Object obj) {
        app.content2.SceneLanguage sceneLanguage = (app.content2.SceneLanguage) obj;
        Intrinsics.checkNotNullParameter(sceneLanguage, "other");
        // Uses Kotlin compareValues, so a null name sorts before any name, and names follow String
        // natural order by char code, putting "Zulu" before "apple". Two entries with the same
        // name compare as 0 even for different scenes or codes.
        return kotlin.comparisons.ComparisonsKt.compareValues(this.sceneName, sceneLanguage.sceneName);
    }
}
