/*
 * Pairs a set of scenes with a set of scene elements as one immutable value whose equality, hash
 * and text cover both sets.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonSceneTransformation {
    public final Set scenes;
    public final Set sceneElements;

    public CmsCommonSceneTransformation(Set scenes, Set sceneElements) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scenes, "scenes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneElements, "sceneElements");
        this.scenes = scenes;
        this.sceneElements = sceneElements;
    }

    /**
     * Only scenes has a typed getter; sceneElements is read through its public field. The raw set
     * comes back as a Set of Scene without a check.
     */
    public final Set<app.content2.Scene> getScenes() {
        return this.scenes;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonSceneTransformation)) {
            return false;
        }
        CmsCommonSceneTransformation other = (CmsCommonSceneTransformation) that;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scenes, other.scenes)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sceneElements, other.sceneElements)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Two empty sets give 0 * 31 + 0 = 0. Scenes hashing to 3 with elements hashing to 4 give
        // 3 * 31 + 4 = 97.
        return (this.scenes.hashCode() * 31) + this.sceneElements.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonSceneTransformation(scenes=" + this.scenes + ", sceneElements=" + this.sceneElements + ")";
    }
}
