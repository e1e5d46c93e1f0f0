package app.compose;

import app.downloads.StringKey;

/**
 * getPrimaryType may return null, as DefaultIconProvider shows.
 */
public interface IconProvider {
    StringKey getPrimaryType();

    StringKey getSecondaryType();

    androidx.compose.ui.graphics.vector.ImageVector getIcon();
}
