/*
 * Pairs a set of languages with a set of language names as one immutable value. Both sets are
 * required to be non-null, are stored by reference, and together decide equality, hash and text.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonLanguageTransformation {
    public final Set languages;
    public final Set languageNames;

    public CmsCommonLanguageTransformation(Set languages, Set languageNames) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languages, "languages");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageNames, "languageNames");
        this.languages = languages;
        this.languageNames = languageNames;
    }

    /**
     * Both getters return the raw sets under typed views, Language and LanguageName, without
     * checking their elements.
     */
    public final Set<app.content2.Language> getLanguages() {
        return this.languages;
    }

    public final Set<app.content2.LanguageName> getLanguageNames() {
        return this.languageNames;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonLanguageTransformation)) {
            return false;
        }
        CmsCommonLanguageTransformation other = (CmsCommonLanguageTransformation) that;
        // Languages are compared before names, and the first mismatch returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.languages, other.languages)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.languageNames, other.languageNames)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Languages hashing to 4 and names hashing to 7 give 4 * 31 + 7 = 131.
        // CmsCommonJsonTransformation uses this whole value as its starting hash.
        return (this.languages.hashCode() * 31) + this.languageNames.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonLanguageTransformation(languages=" + this.languages + ", languageNames=" + this.languageNames + ")";
    }
}
