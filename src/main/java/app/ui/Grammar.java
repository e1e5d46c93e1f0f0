/*
 * Grammar is a sortable list entry with a caller-supplied title, a sort position fixed at 3, and a
 * fixed icon. Its equality and hashing cover both the title and the sort position, but ordering
 * looks only at the sort position.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.internal.Intrinsics;
import app.theme.GrammarIcons;

public final class Grammar implements SortableItem {
    public final String title;
    /**
     * Every instance gets the same value 3, but it is still an instance field, so equals, hashCode
     * and toString all include it.
     */
    public final long sortOrder = 3L;

    public Grammar(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    @Override
    public int compareTo(Object other) {
        // Only getSortOrder is compared, so any two Grammar instances compare as 0 whatever their
        // titles are. The argument must implement SortableItem or the cast throws
        // ClassCastException.
        return Long.compare(getSortOrder(), ((SortableItem) other).getSortOrder());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Grammar)) {
            return false;
        } else {
            Grammar otherGrammar = (Grammar)other;
            boolean titlesEqual = Intrinsics.areEqual(this.title, otherGrammar.title);
            if (!titlesEqual) {
                return false;
            } else {
                return this.sortOrder == otherGrammar.sortOrder;
            }
        }
    }

    @Override
    public long getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold, with title first and then sortOrder, matching the two
        // fields that equals checks.
        int titleHash = this.title.hashCode() * 31;
        return titleHash + Long.hashCode(this.sortOrder);
    }

    @Override
    public ImageVector getIcon(Composer composer) {
        // The icon lookup is wrapped in a replaceable group with a fixed key so Compose can track
        // this call site; the start and end calls must stay paired on every path.
        composer.startReplaceableGroup(2100004737);
        ImageVector icon = GrammarIcons.grammar;
        composer.endReplaceableGroup();
        return icon;
    }

    @Override
    public String toString() {
        return "Grammar(title=" + this.title + ", sortOrder=" + this.sortOrder + ")";
    }
}
