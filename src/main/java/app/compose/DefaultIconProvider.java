/*
 * Supplies a fixed IconProvider through the shared instance: no primary type, COMMON_NO_CONTENTS
 * as the secondary type and the no-contents icon from GrammarIcons.
 */
package app.compose;

import org.jw.jwlanguage.data.model.AppStringKey;

import app.theme.GrammarIcons;

public final class DefaultIconProvider implements IconProvider {
    public static final DefaultIconProvider instance = new DefaultIconProvider();
    public static final androidx.compose.ui.graphics.vector.ImageVector icon;
    public static final AppStringKey COMMON_NO_CONTENTS;

    static {
        androidx.compose.ui.graphics.vector.ImageVector defaultIcon = GrammarIcons.defaultIcon;
        icon = GrammarIcons.noContentsIcon;
        COMMON_NO_CONTENTS = AppStringKey.COMMON_NO_CONTENTS;
    }

    /**
     * Always null, so callers of getPrimaryType must handle a missing key.
     */
    @Override
    public final AppStringKey getPrimaryType() {
        return null;
    }

    @Override
    public final AppStringKey getSecondaryType() {
        return COMMON_NO_CONTENTS;
    }

    /**
     * Returns the icon set once during class initialization.
     */
    @Override
    public final androidx.compose.ui.graphics.vector.ImageVector getIcon() {
        return icon;
    }
}
