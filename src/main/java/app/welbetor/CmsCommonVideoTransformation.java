/*
 * Wraps one set of videos as an immutable value that is compared, hashed and printed by that set
 * alone.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonVideoTransformation {
    public final Set videos;

    public CmsCommonVideoTransformation(Set videos) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videos, "videos");
        // The set is stored by reference, so the wrapper stays unchanged only as long as that set
        // does.
        this.videos = videos;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonVideoTransformation)) {
            return false;
        }
        CmsCommonVideoTransformation other = (CmsCommonVideoTransformation) that;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videos, other.videos)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // CmsCommonJsonTransformation reads videos.hashCode() directly, which gives the same
        // number as this method.
        return this.videos.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonVideoTransformation(videos=" + this.videos + ")";
    }
}
