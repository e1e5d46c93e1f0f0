/*
 * Single shared IconProvider that supplies the collections-help icon and the
 * COLLECTIONS_HELP_DESCRIPTION key as its secondary type, with no primary type.
 */
package app.compose;

import app.theme.GrammarIcons;
import org.jw.jwlanguage.data.model.AppStringKey;

public final class CollectionsHelpItem implements IconProvider {
    public static final CollectionsHelpItem INSTANCE = new CollectionsHelpItem();
    public static final androidx.compose.ui.graphics.vector.ImageVector icon;
    public static final AppStringKey descriptionKey;

    static {
        androidx.compose.ui.graphics.vector.ImageVector unusedIcon = GrammarIcons.defaultIcon;
        icon = GrammarIcons.collectionsHelp;
        descriptionKey = AppStringKey.COLLECTIONS_HELP_DESCRIPTION;
    }

    @Override
    public final AppStringKey getPrimaryType() {
        return null;
    }

    @Override
    public final AppStringKey getSecondaryType() {
        return descriptionKey;
    }

    @Override
    public final androidx.compose.ui.graphics.vector.ImageVector getIcon() {
        return icon;
    }
}
