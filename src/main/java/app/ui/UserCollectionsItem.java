/*
 * A sortable entry for the user collections section, with a title, the user collections icon and a
 * fixed sort order of 0. That order sorts it before WordsAndPhrasesItem at 2 and SettingsItem at
 * 4. compareTo looks only at the sort order, while equals and hashCode use both the title and the
 * order.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import app.theme.GrammarIcons;

public final class UserCollectionsItem implements SortableItem {
    public final long sortOrder;
    public final String title;

    public UserCollectionsItem(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        // Always 0, the lowest order among the sortable entries here.
        this.sortOrder = 0L;
    }

    @Override
    public final int compareTo(Object obj) {
        // Negative against a WordsAndPhrasesItem or a SettingsItem, and 0 against another
        // UserCollectionsItem whatever its title.
        return Long.compare(getSortOrder(), ((SortableItem) obj).getSortOrder());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserCollectionsItem)) {
            return false;
        }
        UserCollectionsItem userCollectionsItem = (UserCollectionsItem) obj;
        // Both the title and the order must match; since every instance has order 0, this amounts
        // to comparing titles.
        if (!Intrinsics.areEqual(this.title, userCollectionsItem.title) || this.sortOrder != userCollectionsItem.sortOrder) {
            return false;
        }
        return true;
    }

    @Override
    public final long getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: for the title "A", whose hash is 65, the result is 65 * 31 + 0 = 2015, since
        // Long.hashCode(0) is 0.
        return Long.hashCode(this.sortOrder) + (this.title.hashCode() * 31);
    }

    @Override
    public final ImageVector getIcon(Composer composer) {
        // The icon is read inside a replaceable group, and the composer is used only to open and
        // close that group.
        composer.startReplaceableGroup(1621310590);
        ImageVector painter = GrammarIcons.userCollections;
        composer.endReplaceableGroup();
        return painter;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "UserCollections(title=" + this.title + ", sortOrder=" + this.sortOrder + ")";
    }
}
