/*
 * Contract for entries ordered by a long sort order, each of which gives a title and an icon read
 * during composition.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;

public interface SortableItem extends Comparable {
    public static final TabSectionsFactory Companion = TabSectionsFactory.INSTANCE;

    long getSortOrder();

    String getTitle();

    ImageVector getIcon(Composer composer);
}
