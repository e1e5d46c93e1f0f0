/*
 * Wraps one set of categories as an immutable value that is compared, hashed and printed through
 * that set alone.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonCategoryTransformation {
    /**
     * Stored by reference as a raw Set, so the caller's set is not copied.
     */
    public final Set categories;

    public CmsCommonCategoryTransformation(Set categories) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categories, "categories");
        this.categories = categories;
    }

    /**
     * Returns the raw field as a Set of Category with no check on its elements.
     */
    public final Set<app.content2.Category> getCategories() {
        return this.categories;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonCategoryTransformation)) {
            return false;
        }
        CmsCommonCategoryTransformation other = (CmsCommonCategoryTransformation) that;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categories, other.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal to the set's own hash, so hashing categories directly, as
        // CmsCommonJsonTransformation does, gives the same value.
        return this.categories.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonCategoryTransformation(categories=" + this.categories + ")";
    }
}
