/*
 * A value object around the set of element languages. The constructor keeps the passed set itself,
 * and equality, hashing and the printed form all follow that set.
 */
package cms.language.transform;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class CmsLanguageElementTransformation {
    public final Set elementLanguages;

    public CmsLanguageElementTransformation(Set elementLanguages) {
        this.elementLanguages = elementLanguages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CmsLanguageElementTransformation)) {
            return false;
        } else {
            CmsLanguageElementTransformation that = (CmsLanguageElementTransformation)other;
            // Set equality ignores ordering, so sets holding "en" and "fr" in either order make
            // equal transformations, and their hash codes match too.
            if (!Intrinsics.areEqual(this.elementLanguages, that.elementLanguages)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.elementLanguages.hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageElementTransformation(elementLanguages=" + this.elementLanguages + ")";
    }
}
