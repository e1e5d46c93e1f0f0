/*
 * Wraps a map of category ids to names, giving value equality and hashing on that map and an
 * ordering by its size.
 */
package app.cms.language;

import kotlin.jvm.internal.Intrinsics;

import kotlin.comparisons.ComparisonsKt;

import java.util.Map;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageCategoriesJson$Companion;

public final class LanguageCategoriesJson implements Comparable {
    public static final CmsLanguageCategoriesJson$Companion Companion = new CmsLanguageCategoriesJson$Companion();

    public final Map<String, String> namesByCategoryId;

    /**
     * Stores the caller's map reference without copying it, so later changes to that map show
     * through this object; null is accepted.
     */
    public LanguageCategoriesJson(Map map) {
        this.namesByCategoryId = map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LanguageCategoriesJson)) return false;
        LanguageCategoriesJson that = (LanguageCategoriesJson) o;
        // areEqual is null-safe, so two instances that both hold null maps are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.namesByCategoryId, that.namesByCategoryId)) return false;
        return true;
    }

    // Orders by the number of entries; a missing map sorts first.
    @Override
    public int compareTo(Object o) {
        LanguageCategoriesJson other = (LanguageCategoriesJson) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // Sizes are boxed so that null can stand for a missing map. A 3-entry map against null
        // gives a positive result, and two different 3-entry maps compare as 0 although equals
        // returns false.
        Integer thisSize = (namesByCategoryId != null) ? Integer.valueOf(namesByCategoryId.size()) : null;
        Integer otherSize = (other.namesByCategoryId != null) ? Integer.valueOf(other.namesByCategoryId.size()) : null;
        return kotlin.comparisons.ComparisonsKt.compareValues(thisSize, otherSize);
    }

    @Override
    public int hashCode() {
        // A null map hashes to 0, in line with equals treating two null maps as equal.
        return (namesByCategoryId == null) ? 0 : namesByCategoryId.hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageCategoriesJson(localizedNamesByCategoryId=" + namesByCategoryId + ")";
    }
}
