package app.compose;

import app.downloads.StringKey;

import app.theme.GrammarIcons;

/**
 * Shared stateless instance. Its primary type is always null and its secondary key is
 * COMMON_NO_CONTENTS.
 */
public final class DefaultIconProvider implements IconProvider {
    public static final DefaultIconProvider instance = new DefaultIconProvider();
    public static final androidx.compose.ui.graphics.vector.ImageVector icon;
    public static final StringKey COMMON_NO_CONTENTS;

    static {
        androidx.compose.ui.graphics.vector.ImageVector defaultIcon = GrammarIcons.defaultIcon;
        icon = GrammarIcons.noContentsIcon;
        COMMON_NO_CONTENTS = StringKey.COMMON_NO_CONTENTS;
    }

    @Override
    public final StringKey getPrimaryType() {
        return null;
    }

    @Override
    public final StringKey getSecondaryType() {
        return COMMON_NO_CONTENTS;
    }

    @Override
    public final androidx.compose.ui.graphics.vector.ImageVector getIcon() {
        return icon;
    }
}
