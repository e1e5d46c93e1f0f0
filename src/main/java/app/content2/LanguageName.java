/*
 * Immutable name of a target language as seen from one primary language, with a CRUD type. Both
 * language codes are required, while the name and CRUD type may be null. Sorting uses only
 * targetLanguageName, while equality and hashing use all four fields.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageName implements Comparable {
    public final String primaryLanguageCode;

    public final String targetLanguageCode;

    public final String targetLanguageName;

    public final CrudType crudType;

    public LanguageName(
            String primaryLanguageCode,
            String targetLanguageCode,
            String targetLanguageName,
            CrudType crudType
    ) {
        // Null codes fail here at construction, which lets hashCode call hashCode on them without
        // checks.
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
        this.targetLanguageName = targetLanguageName;
        this.crudType = crudType;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    @Override
    public final int compareTo(Object languageName) {
        LanguageName other = (LanguageName) languageName;
        int result;
        Intrinsics.checkNotNullParameter(other, "other");
        // A null name sorts before any non-null one, and equal names compare as 0 even when the
        // language codes differ.
        result = ComparisonsKt.compareValues(this.targetLanguageName, other.targetLanguageName);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        // An identical reference falls through to the final return true, and any other object must
        // pass every field test.
        if (this != object) {
            if (!(object instanceof LanguageName)) {
                return false;
            }
            LanguageName other = (LanguageName) object;
            if (!Intrinsics.areEqual(this.primaryLanguageCode, other.primaryLanguageCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.targetLanguageCode, other.targetLanguageCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.targetLanguageName, other.targetLanguageName)) {
                return false;
            }
            // crudType is matched by reference.
            if (!(this.crudType == other.crudType)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        CrudType crudType;
        // Example: with the name and crudType null, the result is (primaryLanguageCode.hashCode()
        // * 31 + targetLanguageCode.hashCode()) * 961.
        result = (((this.primaryLanguageCode.hashCode() * 31) + this.targetLanguageCode.hashCode()) * 31)
                + ((this.targetLanguageName != null) ? this.targetLanguageName.hashCode() : 0);
        crudType = this.crudType;
        return result * 31 + ((crudType != null) ? crudType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LanguageName(primaryLanguageCode=");
        sb.append(this.primaryLanguageCode);
        sb.append(", targetLanguageCode=");
        sb.append(this.targetLanguageCode);
        sb.append(", targetLanguageName=");
        sb.append(this.targetLanguageName);
        sb.append(", crudType=");
        sb.append(this.crudType);
        sb.append(")");
        return sb.toString();
    }
}
