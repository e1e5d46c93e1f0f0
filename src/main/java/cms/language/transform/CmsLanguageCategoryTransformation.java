/*
 * Holds one set of category languages in a final field. Equality, hash code and text form all come
 * from that set, so two holders with equal sets compare equal and hash alike.
 */
package cms.language.transform;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class CmsLanguageCategoryTransformation {
    public final Set categoryLanguages;

    public CmsLanguageCategoryTransformation(Set categoryLanguages) {
        this.categoryLanguages = categoryLanguages;
    }

    @Override
    public boolean equals(Object other){
        if (this == other) {
            return true;
        } else if (!(other instanceof CmsLanguageCategoryTransformation)) {
            return false;
        } else {
            CmsLanguageCategoryTransformation that = (CmsLanguageCategoryTransformation)other;
            // Intrinsics.areEqual delegates to equals and treats two nulls as equal, so the set's
            // own equals decides the result.
            if (!Intrinsics.areEqual(this.categoryLanguages, that.categoryLanguages)) {
                return false;
            } else {
                return true;
            }
        }

    }

    @Override
    public int hashCode() {
        // Stays consistent with equals, because equal sets give equal hash codes under the Set
        // contract.
        return this.categoryLanguages.hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageCategoryTransformation(categoryLanguages=" + this.categoryLanguages + ")";
    }
    }
