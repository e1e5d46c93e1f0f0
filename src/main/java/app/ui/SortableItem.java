package app.ui;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;

/**
 * A list item with a fixed rank from getSortOrder, a title and an icon.
 */
public interface SortableItem extends Comparable {
    public static final TabSectionsFactory Companion = TabSectionsFactory.INSTANCE;

    long getSortOrder();

    String getTitle();

    Painter getIcon(Composer composer);
}
