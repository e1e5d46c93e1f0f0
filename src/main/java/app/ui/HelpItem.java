/*
 * A sortable help entry with a title and a fixed sort order of 5, shown with the shared help icon.
 * Ordering compares sort orders only, while equality and hashing use both the title and the sort
 * order.
 */
package app.ui;

public final class HelpItem implements SortableItem {
    public final String title;
    public final long sortOrder;

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public long getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public androidx.compose.ui.graphics.vector.ImageVector getIcon(androidx.compose.runtime.Composer composer) {
        composer.startReplaceableGroup(840097175);
        androidx.compose.ui.graphics.vector.ImageVector helpFilled = app.theme.GrammarIcons.help;
        composer.endReplaceableGroup();
        return helpFilled;
    }

    /**
     * Compares by sort order alone, so two items with different titles, both at order 5, compare
     * as 0; other must be a SortableItem or the cast throws.
     */
    @Override
    public int compareTo(Object other) {
        return Long.compare(getSortOrder(), ((SortableItem) other).getSortOrder());
    }

    public String toString() {
        return "Help(title=" + title + ", sortOrder=" + sortOrder + ")";
    }

    public int hashCode() {
        // For a title hash h the result is h * 31 + 5, since Long.hashCode(5) is 5.
        int n = title.hashCode() * 31;
        return (n + Long.hashCode(sortOrder));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HelpItem)) {
            return false;
        }
        HelpItem helpItem = (HelpItem) object;
        if (!java.util.Objects.equals(title, helpItem.title)) {
            return false;
        }
        return sortOrder == helpItem.sortOrder;
    }

    public HelpItem(String title) {
        super();
        this.title = title;
        this.sortOrder = 5;
    }
}
