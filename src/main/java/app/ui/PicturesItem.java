/*
 * Defines the pictures entry of the navigation drawer. It has a title and a sort order fixed at 1.
 * Equality and hashing use both fields, while ordering against any SortableItem uses the sort
 * order alone.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import app.theme.GrammarIcons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class PicturesItem implements SortableItem {
    public final long sortOrder;
    public final String title;

    public PicturesItem(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.sortOrder = 1L;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Casts the other object to SortableItem, so other types throw. Two items with the same
        // sort order compare as 0 even when their titles differ and equals would be false.
        return Long.compare(getSortOrder(), ((SortableItem) obj).getSortOrder());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PicturesItem)) {
            return false;
        }
        PicturesItem picturesItem = (PicturesItem) obj;
        return Intrinsics.areEqual(this.title, picturesItem.title) && this.sortOrder == picturesItem.sortOrder;
    }

    @Override // app.ui.SortableItem
    public final long getSortOrder() {
        return this.sortOrder;
    }

    @Override // app.ui.SortableItem
    public final String getTitle() {
        return this.title;
    }

    public final int hashCode() {
        // Combines the title hash times 31 with the sort order's hash, so equal items hash alike,
        // as equals requires.
        int hashCode = this.title.hashCode() * 31;
        long sortOrder = this.sortOrder;
        return Long.hashCode(sortOrder) + hashCode;
    }

    @Override // app.ui.SortableItem
    public final ImageVector getIcon(Composer composer) {
        // Reads the icon inside a replace group with a fixed key, keeping the composer's group
        // structure balanced.
        composer.startReplaceGroup(1613870371);
        ImageVector picturesIcon = GrammarIcons.picturesIcon;
        composer.endReplaceGroup();
        return picturesIcon;
    }

    public final String toString() {
        return "Pictures(title=" + this.title + ", sortOrder=" + this.sortOrder + ")";
    }
}
