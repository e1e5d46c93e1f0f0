/*
 * Wraps one set of elements as an immutable value that is compared, hashed and printed by that set
 * alone. It has no getter, so readers use the public field elements.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonElementTransformation {
    public final Set elements;

    public CmsCommonElementTransformation(Set elements) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elements, "elements");
        this.elements = elements;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonElementTransformation)) {
            return false;
        }
        CmsCommonElementTransformation other = (CmsCommonElementTransformation) that;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.elements, other.elements)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches the set's hash, which is the sum of its element hashes, so two sets with equal
        // elements hash alike in any order.
        return this.elements.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonElementTransformation(elements=" + this.elements + ")";
    }
}
