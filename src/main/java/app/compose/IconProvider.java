/*
 * Pairs an ImageVector icon with primary and secondary AppStringKey values.
 */
package app.compose;

import org.jw.jwlanguage.data.model.AppStringKey;

public interface IconProvider {
    AppStringKey getPrimaryType();

    AppStringKey getSecondaryType();

    androidx.compose.ui.graphics.vector.ImageVector getIcon();
}
