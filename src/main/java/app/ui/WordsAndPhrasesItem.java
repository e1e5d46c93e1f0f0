/*
 * A sortable entry for the words and phrases section, with a title, its own icon and a fixed sort
 * order of 2. That order places it between UserCollectionsItem at 0 and SettingsItem at 4.
 * Ordering looks only at the sort order, while equals and hashCode use both the title and the
 * order.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import app.theme.GrammarIcons;

public final class WordsAndPhrasesItem implements SortableItem {
    public final long sortOrder;
    public final String title;

    public WordsAndPhrasesItem(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        // Fixed at 2 for every instance.
        this.sortOrder = 2L;
    }

    @Override
    public final int compareTo(Object obj) {
        // Only the order counts, so the result is negative against a SettingsItem, positive
        // against a UserCollectionsItem, and 0 against another WordsAndPhrasesItem.
        return Long.compare(getSortOrder(), ((SortableItem) obj).getSortOrder());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WordsAndPhrasesItem)) {
            return false;
        }
        WordsAndPhrasesItem wordsAndPhrasesItem = (WordsAndPhrasesItem) obj;
        // Every instance has order 2, so equality comes down to comparing the titles.
        if (!Intrinsics.areEqual(this.title, wordsAndPhrasesItem.title) || this.sortOrder != wordsAndPhrasesItem.sortOrder) {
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
        // Long.hashCode(2) is 2, so the result is the title hash times 31, plus 2.
        return Long.hashCode(this.sortOrder) + (this.title.hashCode() * 31);
    }

    @Override
    public final ImageVector getIcon(Composer composer) {
        // The icon is read inside a replaceable group, and the composer is used only to open and
        // close that group.
        composer.startReplaceableGroup(1701054844);
        ImageVector painter = GrammarIcons.wordsAndPhrases;
        composer.endReplaceableGroup();
        return painter;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "WordsAndPhrases(title=" + this.title + ", sortOrder=" + this.sortOrder + ")";
    }
}
