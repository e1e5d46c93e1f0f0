/*
 * Carries the set of scene languages as its only state. equals, hashCode and toString therefore
 * reduce to the set's own versions, plus a class check and a label.
 */
package cms.language.transform;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class CmsLanguageSceneTransformation {
    public final Set sceneLanguages;

    public CmsLanguageSceneTransformation(Set sceneLanguages) {
        this.sceneLanguages = sceneLanguages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CmsLanguageSceneTransformation)) {
            return false;
        } else {
            CmsLanguageSceneTransformation that = (CmsLanguageSceneTransformation)other;
            if (!Intrinsics.areEqual(this.sceneLanguages, that.sceneLanguages)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, since equal sets must report equal hash codes.
        return this.sceneLanguages.hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageSceneTransformation(sceneLanguages=" + this.sceneLanguages + ")";
    }
}
