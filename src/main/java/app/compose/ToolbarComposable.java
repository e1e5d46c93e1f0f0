/*
 * Restart lambda for ComposeUiUtilKt.renderElementItem. It holds a modifier, an ElementItem, four
 * booleans, six strings, two changed masks and a default mask from the original call. invoke
 * forwards all of them as stored, apart from running the masks through updateChangedFlags,
 * together with the composer it is given.
 */
package app.compose;

import app.ui.util.ComposeUiUtilKt;
import app.downloads2.ElementItem;

public final class ToolbarComposable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ElementItem element;
    public final boolean showTitle;
    public final String title;
    public final boolean showBack;
    public final String subtitle;
    public final String tagline;
    public final boolean showExtra;
    public final String caption;
    public final boolean showHelp;
    public final String string1;
    public final String string2;
    public final int changedFlags;
    public final int changedFlags1;
    /**
     * Forwarded last and exactly as stored; it never goes through updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * Only stores values; the arguments are kept in the same order renderElementItem receives
     * them.
     */
    public ToolbarComposable(androidx.compose.ui.Modifier modifier, ElementItem elementItem, boolean showTitle, String title, boolean showBack, String subtitle, String tagline, boolean showExtra, String caption, boolean showHelp, String string1, String string2, int changedFlags, int changedFlags1, int defaultFlags) {
        super(2);
        this.modifier = modifier;
        this.element = elementItem;
        this.showTitle = showTitle;
        this.title = title;
        this.showBack = showBack;
        this.subtitle = subtitle;
        this.tagline = tagline;
        this.showExtra = showExtra;
        this.caption = caption;
        this.showHelp = showHelp;
        this.string1 = string1;
        this.string2 = string2;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask gets bit 0 before RecomposeScopeImplKt.updateChangedFlags. The second mask goes through RecomposeScopeImplKt.updateChangedFlags as
        // stored.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The composer is inserted after string2, followed by flags, flags1 and defaultFlags.
        ComposeUiUtilKt.renderElementItem(modifier, element, showTitle, title, showBack, subtitle, tagline, showExtra, caption, showHelp, string1, string2, composer, flags, flags1, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
