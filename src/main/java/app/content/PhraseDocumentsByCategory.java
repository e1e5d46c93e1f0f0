/*
 * Groups document cards under one category translation together with a sort position. Instances
 * sort by that position alone and are equal only when position, category and card list all match.
 */
package app.content;

import app.content2.CategoryTranslation;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

public final class PhraseDocumentsByCategory implements Comparable {
    public final CategoryTranslation category;
    public final ImmutableList documentCards;
    public final int sortOrder;

    /**
     * The third parameter is stored as documentCards; neither it nor the category may be null.
     */
    public PhraseDocumentsByCategory(int i, CategoryTranslation categoryTranslation, ImmutableList dateRange) {
        Intrinsics.checkNotNullParameter(categoryTranslation, "category");
        Intrinsics.checkNotNullParameter(dateRange, "documentCards");
        this.sortOrder = i;
        this.category = categoryTranslation;
        this.documentCards = dateRange;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        PhraseDocumentsByCategory phraseDocumentsByCategory = (PhraseDocumentsByCategory) obj;
        Intrinsics.checkNotNullParameter(phraseDocumentsByCategory, "other");
        // Only sortOrder counts, so two groups with the same position compare as 0 even when their
        // categories differ; 2 against 5 gives -1.
        return Intrinsics.compare(this.sortOrder, phraseDocumentsByCategory.sortOrder);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhraseDocumentsByCategory)) {
            return false;
        }
        PhraseDocumentsByCategory phraseDocumentsByCategory = (PhraseDocumentsByCategory) obj;
        if (this.sortOrder != phraseDocumentsByCategory.sortOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, phraseDocumentsByCategory.category)) {
            return false;
        }
        return Intrinsics.areEqual(this.documentCards, phraseDocumentsByCategory.documentCards);
    }

    public final int hashCode() {
        // Combines the fields as ((sortOrder * 31) + category hash) * 31 + cards hash; for
        // sortOrder 2 the first step gives 62.
        int hashCode = Integer.hashCode(this.sortOrder) * 31;
        int categoryHash = (this.category.hashCode() + hashCode) * 31;
        return this.documentCards.hashCode() + categoryHash;
    }

    public final String toString() {
        return "PhraseDocumentsByCategory(sortOrder=" + this.sortOrder + ", category=" + this.category + ", documentCards=" + this.documentCards + ")";
    }
}
