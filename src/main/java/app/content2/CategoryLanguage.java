/*
 * Immutable pairing of a category id with its name in one language and a CRUD type. The id and the
 * language code are required at construction, and the name and CRUD type may be null. Sorting uses
 * only categoryName, while equality and hashing use all four fields.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryLanguage implements Comparable {
    public final String categoryId;

    public final String languageCode;

    public final String categoryName;

    public final CrudType crudType;

    public CategoryLanguage(
            String categoryId,
            String languageCode,
            String categoryName,
            CrudType crudType
    ) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.categoryId = categoryId;
        this.languageCode = languageCode;
        this.categoryName = categoryName;
        this.crudType = crudType;
    }

    @Override
    public final int compareTo(Object categoryLanguage) {
        CategoryLanguage other = (CategoryLanguage) categoryLanguage;
        int result;
        Intrinsics.checkNotNullParameter(other, "other");
        // Kotlin compareValues puts a null categoryName before any non-null one and otherwise uses
        // case-sensitive String order. Equal names compare as 0 whatever their ids or languages.
        result = ComparisonsKt.compareValues(this.categoryName, other.categoryName);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof CategoryLanguage) {
            CategoryLanguage other = (CategoryLanguage) object;
            if (Intrinsics.areEqual(this.categoryId, other.categoryId)) {
                if (Intrinsics.areEqual(this.languageCode, other.languageCode)) {
                    if (Intrinsics.areEqual(this.categoryName, other.categoryName)) {
                        // The final test matches crudType by reference.
                        return this.crudType == other.crudType;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result;
        CrudType crudType;
        // Folds categoryId, languageCode, categoryName and crudType with multiplier 31, and only
        // the two nullable fields are null-checked. Example: with the name and type null, the
        // result is (categoryId.hashCode() * 31 + languageCode.hashCode()) * 961.
        result = this.categoryId.hashCode() * 31;
        result = (result + this.languageCode.hashCode()) * 31;
        result = (result + ((this.categoryName == null) ? 0 : this.categoryName.hashCode())) * 31;
        crudType = this.crudType;
        return result + ((crudType != null) ? crudType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CategoryLanguage(categoryId=");
        sb.append(categoryId);
        sb.append(", languageCode=");
        sb.append(languageCode);
        sb.append(", categoryName=");
        sb.append(categoryName);
        sb.append(", crudType=");
        sb.append(crudType);
        sb.append(")");
        return sb.toString();
    }
}
