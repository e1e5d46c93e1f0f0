/*
 * Node of a category tree: either a root with no category or a node wrapping one
 * CategoryTranslation, and each node holds a list of child nodes. CategoryTreeUtils walks the tree
 * and reads documents for nodes whose includeDocuments flag is set, through a repository that Koin
 * resolves lazily.
 */
package app.content2;

import app.content3.ContentRepository2;

import org.koin.java.KoinJavaComponent;


import java.util.ArrayList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryNode implements Comparable {
    public static final CategoryTreeUtils Companion = new CategoryTreeUtils();
    /**
     * Koin inject returns a Lazy, so the repository is looked up only on its first getValue in
     * CategoryTreeUtils.
     */
    public static final Object repository = KoinJavaComponent.inject(ContentRepository2.class);

    public final CategoryTranslation category;
    public ArrayList children;

    /**
     * Defaults to false, and a node contributes documents only after it is set.
     */
    public boolean includeDocuments;
    public final boolean isRoot;

    public CategoryNode() {
        this.category = null;
        this.isRoot = true;
        this.children = new ArrayList<app.content2.CategoryNode>();
    }

    public CategoryNode(CategoryTranslation category) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.isRoot = false;
        this.children = new ArrayList();
    }

    @Override
    public final int compareTo(Object object) {
        CategoryNode other = (CategoryNode) object;
        Intrinsics.checkNotNullParameter(other, "other");
        // A root has no category and so a null order, which compareValues sorts before every real
        // order.
        return ComparisonsKt.compareValues(this.category != null ? Integer.valueOf(this.category.categoryOrder) : null, other.category != null ? Integer.valueOf(other.category.categoryOrder) : null);
    }

    @Override
    public final String toString() {
        // Roots and nodes with no primary name print as an empty string.
        if (this.category != null) {
            String result = this.category.primaryCategoryName;
            if (result != null) {
                return result;
            }
        }
        return "";
    }
}
