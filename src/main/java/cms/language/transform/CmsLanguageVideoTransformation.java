/*
 * A value wrapper around the set of video languages. equals, hashCode and toString all derive from
 * that one field, so a video transformation is identified by its languages alone.
 */
package cms.language.transform;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class CmsLanguageVideoTransformation {
    public final Set videoLanguages;

    public CmsLanguageVideoTransformation(Set videoLanguages) {
        this.videoLanguages = videoLanguages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CmsLanguageVideoTransformation)) {
            // instanceof fails for null, so equals(null) returns false without touching the set.
            return false;
        } else {
            CmsLanguageVideoTransformation that = (CmsLanguageVideoTransformation)other;
            if (!Intrinsics.areEqual(this.videoLanguages, that.videoLanguages)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.videoLanguages.hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageVideoTransformation(videoLanguages=" + this.videoLanguages + ")";
    }
}
