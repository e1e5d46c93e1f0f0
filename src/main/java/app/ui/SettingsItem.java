/*
 * A sortable entry for the settings section, with a title, a fixed sort order of 4 and the
 * settings icon. Comparison uses only the sort order, while equals and hashCode use both the title
 * and the order. Two entries with different titles therefore compare as 0 yet are not equal.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import app.theme.GrammarIcons;

public final class SettingsItem implements SortableItem {
    public final long sortOrder;
    public final String title;

    public SettingsItem(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        // Every instance gets 4, which places it after UserCollectionsItem at 0 and
        // WordsAndPhrasesItem at 2.
        this.sortOrder = 4L;
    }

    @Override
    public final int compareTo(Object obj) {
        // Any SortableItem can be compared, and any other argument throws ClassCastException.
        // Example: against a UserCollectionsItem, Long.compare(4, 0) is positive.
        return Long.compare(getSortOrder(), ((SortableItem) obj).getSortOrder());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsItem)) {
            return false;
        }
        SettingsItem settingsItem = (SettingsItem) obj;
        if (!Intrinsics.areEqual(this.title, settingsItem.title) || this.sortOrder != settingsItem.sortOrder) {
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
        // The title hash times 31 plus the hash of the order, so equal titles and orders give
        // equal hashes, as equals requires.
        return Long.hashCode(this.sortOrder) + (this.title.hashCode() * 31);
    }

    @Override
    public final ImageVector getIcon(Composer composer) {
        // The icon is read inside a replaceable group, and the composer is used only to open and
        // close that group.
        composer.startReplaceableGroup(1943570293);
        ImageVector painter = GrammarIcons.settings;
        composer.endReplaceableGroup();
        return painter;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Settings(title=" + this.title + ", sortOrder=" + this.sortOrder + ")";
    }
}
