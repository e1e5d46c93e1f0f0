/*
 * Immutable record of one category: its id, parent id, display order, logo and icon file ids, and
 * a CRUD type. Sorting uses categoryOrder alone, while equality and hashing use all six fields, so
 * two categories with the same order but different ids compare as 0 yet are not equal.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Category implements Comparable {
    public final String categoryId;

    public final CrudType crudType;

    public final String parentId;

    public final int categoryOrder;

    public final String logoFileId;

    public final String iconFileId;

    /**
     * Argument order differs from field order because categoryOrder comes first. Only categoryId
     * is checked, and a null categoryId fails at once; every other reference may be null.
     */
    public Category(
            int categoryOrder,
            String categoryId,
            String parentId,
            String logoFileId,
            String iconFileId,
            CrudType crudType
    ) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.categoryId = categoryId;
        this.crudType = crudType;
        this.parentId = parentId;
        this.categoryOrder = categoryOrder;
        this.logoFileId = logoFileId;
        this.iconFileId = iconFileId;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getIconFileId() {
        return this.iconFileId;
    }

    public final String getLogoFileId() {
        return this.logoFileId;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final int getCategoryOrder() {
        return this.categoryOrder;
    }

    @Override
    public final int compareTo(Object category) {
        Category other = (Category) category;
        int result;
        Intrinsics.checkNotNullParameter(other, "other");
        // Kotlin compareValues on the two ints decides the order; ids, parents and file ids play
        // no part, so distinct categories with equal categoryOrder compare as 0.
        result = ComparisonsKt.compareValues(this.categoryOrder, other.categoryOrder);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Category) {
            Category other = (Category) object;
            if (Intrinsics.areEqual(this.categoryId, other.categoryId)) {
                // crudType is matched by reference, not through equals.
                if (this.crudType == other.crudType) {
                    if (Intrinsics.areEqual(this.parentId, other.parentId)) {
                        if (this.categoryOrder == other.categoryOrder) {
                            if (Intrinsics.areEqual(this.logoFileId, other.logoFileId)) {
                                if (Intrinsics.areEqual(this.iconFileId, other.iconFileId)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result;
        // Folds categoryId, crudType, parentId, categoryOrder, logoFileId and iconFileId in that
        // order with multiplier 31, and a null reference adds 0. categoryId needs no null check
        // because the constructor rejects null. Example: with every nullable field null and
        // categoryOrder 0, the result is categoryId.hashCode() times 31 to the fifth power,
        // 28629151.
        result = 31 * (((this.crudType != null) ? this.crudType.hashCode() : 0) + (this.categoryId.hashCode() * 31));
        result = (result + ((this.parentId != null) ? this.parentId.hashCode() : 0)) * 31;
        result = (result + java.lang.Integer.hashCode(this.categoryOrder)) * 31;
        result = (result + ((this.logoFileId != null) ? this.logoFileId.hashCode() : 0)) * 31;
        return result + ((this.iconFileId != null) ? this.iconFileId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces text such as Category(categoryId=a, crudType=null, parentId=null,
        // categoryOrder=2, logoFileId=null, iconFileId=null), with null printed as the word null.
        StringBuilder sb = new StringBuilder();
        sb.append("Category(categoryId=");
        sb.append(categoryId);
        sb.append(", crudType=");
        sb.append(crudType);
        sb.append(", parentId=");
        sb.append(parentId);
        sb.append(", categoryOrder=");
        sb.append(categoryOrder);
        sb.append(", logoFileId=");
        sb.append(logoFileId);
        sb.append(", iconFileId=");
        sb.append(iconFileId);
        sb.append(")");
        return sb.toString();
    }
}
