/*
 * Pairs a scene's CMS data with its optional HTML data and decides once, at construction, whether
 * the scene can be shown.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

public final class SceneRenderData {
    public final SceneCmsData sceneCmsData;
    public final SceneHtmlData sceneHtmlData;
    public final boolean isReady;

    public SceneRenderData(SceneCmsData sceneCmsData, SceneHtmlData sceneHtmlData) {
        this.sceneCmsData = sceneCmsData;
        this.sceneHtmlData = sceneHtmlData;
        // Ready only when the CMS data is complete and HTML data exists with a non-blank payload;
        // a null sceneHtmlData yields false.
        this.isReady = sceneCmsData.isComplete && (sceneHtmlData != null ? sceneHtmlData.hasHtmlFilePayload : false);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SceneRenderData)) {
            return false;
        }
        SceneRenderData sceneRenderData = (SceneRenderData) other;
        if (!Intrinsics.areEqual(this.sceneCmsData, sceneRenderData.sceneCmsData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sceneHtmlData, sceneRenderData.sceneHtmlData)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.sceneCmsData.hashCode();
        SceneHtmlData sceneHtmlData = this.sceneHtmlData;
        // A null HTML part counts as 0, which leaves just the CMS hash times 31.
        return (result * 31) + (sceneHtmlData == null ? 0 : sceneHtmlData.hashCode());
    }

    public String toString() {
        return "SceneRenderData(sceneCmsData=" + this.sceneCmsData + ", sceneHtmlData=" + this.sceneHtmlData + ")";
    }
}
