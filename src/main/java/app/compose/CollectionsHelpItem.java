package app.compose;

import app.theme.GrammarIcons;
import app.downloads.StringKey;

/**
 * Singleton IconProvider. getPrimaryType always returns null, so callers must handle a missing
 * primary key.
 */
public final class CollectionsHelpItem implements IconProvider {
    public static final CollectionsHelpItem INSTANCE = new CollectionsHelpItem();
    public static final r0.f_2 icon;
    public static final StringKey descriptionKey;

    static {
        r0.f_2 unusedIcon = GrammarIcons.defaultIcon;
        // The icon and the secondary key are fixed once at class initialization and shared by
        // every caller.
        icon = GrammarIcons.collectionsHelp;
        descriptionKey = StringKey.COLLECTIONS_HELP_DESCRIPTION;
    }

    @Override
    public final StringKey getPrimaryType() {
        return null;
    }

    @Override
    public final StringKey getSecondaryType() {
        return descriptionKey;
    }

    @Override
    public final r0.f_2 getIcon() {
        return icon;
    }
}
