/*
 * Holds one set of app strings as an immutable value whose equality, hash and text come from that
 * set alone.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonAppStringTransformation {
    /**
     * A raw Set with no check on element types; the caller's set is kept by reference, not copied.
     */
    public final Set appStrings;

    public CmsCommonAppStringTransformation(Set appStrings) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStrings, "appStrings");
        this.appStrings = appStrings;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonAppStringTransformation)) {
            return false;
        }
        CmsCommonAppStringTransformation other = (CmsCommonAppStringTransformation) that;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appStrings, other.appStrings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // By the Set contract this is the sum of the element hashes, so an empty set gives 0.
        return this.appStrings.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonAppStringTransformation(appStrings=" + this.appStrings + ")";
    }
}
