/*
 * Value holder for one menu entry: an optional icon, a label, a content description and a click
 * callback. Equality, hashing and the text form all take in the four fields.
 */
package app.compose;

public final class SimpleMenuItem {
    public final androidx.compose.ui.graphics.vector.ImageVector menuItemIcon;
    public final String menuItemText;
    public final String contentDescription;
    public final kotlin.jvm.functions.Function0 onMenuItemClicked;

    /**
     * Only the icon is left out of the Intrinsics.checkNotNullParameter calls. It may be null, and hashCode maps a null
     * icon to 0.
     */
    public SimpleMenuItem(androidx.compose.ui.graphics.vector.ImageVector p0Painter, String str2, String str3, kotlin.jvm.functions.Function0 function04) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "menuItemText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "contentDescription");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function04, "onMenuItemClicked");
        this.menuItemIcon = p0Painter;
        this.menuItemText = str2;
        this.contentDescription = str3;
        this.onMenuItemClicked = function04;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SimpleMenuItem)) {
            return false;
        }
        SimpleMenuItem other = (SimpleMenuItem) object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.menuItemIcon, other.menuItemIcon)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.menuItemText, other.menuItemText)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contentDescription, other.contentDescription)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onMenuItemClicked, other.onMenuItemClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        androidx.compose.ui.graphics.vector.ImageVector painter2 = this.menuItemIcon;
        // Combines the four field hashes base 31 in declaration order, and int overflow wraps.
        // Example: a null icon, text hash 1, description hash 2 and callback hash 3 give ((0 * 31
        // + 1) * 31 + 2) * 31 + 3 = 1026.
        int hash = (((painter2 == null ? 0 : painter2.hashCode()) * 31 + this.menuItemText.hashCode()) * 31
                + this.contentDescription.hashCode()) * 31;
        return this.onMenuItemClicked.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // A null icon prints as null; the callback prints through its own toString.
        return "SimpleMenuItem(menuItemIcon=" + this.menuItemIcon + ", menuItemText=" + this.menuItemText
                + ", contentDescription=" + this.contentDescription + ", onMenuItemClicked=" + this.onMenuItemClicked
                + ")";
    }
}
