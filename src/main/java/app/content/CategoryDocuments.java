package app.content;

import app.content2.CategoryTranslation;
import kotlinx.collections.immutable.ImmutableList;

/**
 * One phrase category on the All tab with the cards of its documents. index is the category's
 * position among all sorted categories, so it keeps gaps where a category has no documents.
 */
public final class CategoryDocuments {
    public final int index;
    public final CategoryTranslation category;
    public final ImmutableList documentCards;

    public CategoryDocuments(int index, CategoryTranslation category, ImmutableList documentCards) {
        this.index = index;
        this.category = category;
        this.documentCards = documentCards;
    }
}
