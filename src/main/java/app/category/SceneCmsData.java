/*
 * Holds the CMS lookups for one scene: the scene pair, its element pairs keyed by element key, and
 * the scene image file with its installed flag. The constructor derives isComplete from these.
 * Equality, hashing and text output cover only the four constructor inputs.
 */
package app.category;

import app.content2.FileInfo;
import app.content2.ScenePairView;
import kotlin.jvm.internal.Intrinsics;


import java.util.LinkedHashMap;

public final class SceneCmsData {
    public final ScenePairView scenePairView;
    /**
     * Both equals and hashCode call methods on this map directly, so it must not be null.
     */
    public final LinkedHashMap sceneElementPairViewsByElementKey;
    public final FileInfo sceneImageFile;
    public final boolean sceneImageFileIsInstalled;
    public final boolean isComplete;

    public SceneCmsData(ScenePairView scenePairView, LinkedHashMap sceneElementPairViewsByElementKey, FileInfo sceneImageFile, boolean sceneImageFileIsInstalled) {
        this.scenePairView = scenePairView;
        this.sceneElementPairViewsByElementKey = sceneElementPairViewsByElementKey;
        this.sceneImageFile = sceneImageFile;
        this.sceneImageFileIsInstalled = sceneImageFileIsInstalled;
        // True only when a scene pair and an image file were both found and that file is
        // installed; the element map plays no part.
        this.isComplete = scenePairView != null && sceneImageFile != null && sceneImageFileIsInstalled;
    }

    /**
     * isComplete is left out because it follows from the compared fields, so equal objects always
     * agree on it.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SceneCmsData)) {
            return false;
        }
        SceneCmsData sceneCmsData = (SceneCmsData) other;
        if (!Intrinsics.areEqual((Object) this.scenePairView, (Object) sceneCmsData.scenePairView)) {
            return false;
        }
        if (!this.sceneElementPairViewsByElementKey.equals(sceneCmsData.sceneElementPairViewsByElementKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sceneImageFile, sceneCmsData.sceneImageFile)) {
            return false;
        }
        if (this.sceneImageFileIsInstalled != sceneCmsData.sceneImageFileIsInstalled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        ScenePairView scenePairView = this.scenePairView;
        int i32 = 0;
        int i2 = (scenePairView == null ? 0 : scenePairView.hashCode()) * 31;
        int result = (i2 + this.sceneElementPairViewsByElementKey.hashCode()) * 31;
        FileInfo fileInfo = this.sceneImageFile;
        if (fileInfo != null) {
            i32 = fileInfo.hashCode();
        }
        // Combines the fields as ((pair*31 + map)*31 + file)*31 + flag, with a null pair or file
        // counting as 0. With an empty map, no pair, no file and an installed flag, this gives
        // 1231, the hash of true.
        return Boolean.hashCode(this.sceneImageFileIsInstalled) + (result + i32) * 31;
    }

    public String toString() {
        StringBuilder text = new StringBuilder("SceneCmsData(scenePairView=").append(this.scenePairView)
                .append(", sceneElementPairViewsByElementKey=").append(this.sceneElementPairViewsByElementKey)
                .append(", sceneImageFile=").append(this.sceneImageFile).append(", sceneImageFileIsInstalled=");
        return text.append(this.sceneImageFileIsInstalled).append(")").toString();
    }
}
