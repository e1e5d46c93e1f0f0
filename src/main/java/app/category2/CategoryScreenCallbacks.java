/*
 * Holds the actions the category screen can trigger: opening settings, help or a content item,
 * downloading one item or all of them, and the modal message callbacks. equals, hashCode and
 * toString follow data class rules over all six fields. Two holders built from the same lambda
 * instances therefore compare equal.
 */
package app.category2;

import app.messages.ModalMessageCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryScreenCallbacks {

    public static final Object Companion;

    public final Function0 onNavigateToSettings;

    public final Function0 onNavigateToHelp;

    public final Function1 onNavigateToContent;

    public final Object onDownloadContent;

    public final Object onDownloadAll;

    public final ModalMessageCallbacks modalMessageCallbacks;

    static {
        Object companion = new Object();
        Companion = companion;
        kotlin.LazyKt.lazy(CategoryScreenFactory.defaultCallbacks);
    }

    /**
     * The arguments come in a different order from the fields: onDownloadAll comes before the two
     * Function1 callbacks, so positional calls must follow this order.
     */
    public CategoryScreenCallbacks(ModalMessageCallbacks modalMessageCallbacks, Function0 onNavigateToSettings, Function0 onNavigateToHelp, Function0 onDownloadAll, Function1 onNavigateToContent, Function1 onDownloadContent) {
        // Only modalMessageCallbacks is null-checked here. equals calls equals on each lambda
        // field, and hashCode calls hashCode on onNavigateToSettings, so callers are expected to
        // pass non-null lambdas.
        Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        this.onNavigateToSettings = onNavigateToSettings;
        this.onNavigateToHelp = onNavigateToHelp;
        this.onNavigateToContent = onNavigateToContent;
        this.onDownloadContent = onDownloadContent;
        this.onDownloadAll = onDownloadAll;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryScreenCallbacks)) {
            return false;
        }
        CategoryScreenCallbacks categoryScreenCallbacks = (CategoryScreenCallbacks) obj;
        // The shared lambda classes here do not override equals, so they compare by identity.
        // Holders built from the same shared no-op instances compare equal, while holders with
        // separately created lambdas do not.
        if (!this.onNavigateToSettings.equals(categoryScreenCallbacks.onNavigateToSettings) || !this.onNavigateToHelp.equals(categoryScreenCallbacks.onNavigateToHelp) || !this.onNavigateToContent.equals(categoryScreenCallbacks.onNavigateToContent) || !this.onDownloadContent.equals(categoryScreenCallbacks.onDownloadContent) || !this.onDownloadAll.equals(categoryScreenCallbacks.onDownloadAll) || !Intrinsics.areEqual(this.modalMessageCallbacks, categoryScreenCallbacks.modalMessageCallbacks)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Follows data class hashing: the hash of each field, taken in declaration order, is added
        // to the running total times 31, and modalMessageCallbacks is added last.
        return this.modalMessageCallbacks.hashCode() + ((((((((this.onNavigateToSettings.hashCode() * 31) + java.util.Objects.hashCode(this.onNavigateToHelp)) * 31) + java.util.Objects.hashCode(this.onNavigateToContent)) * 31) + java.util.Objects.hashCode(this.onDownloadContent)) * 31) + java.util.Objects.hashCode(this.onDownloadAll)) * 31;
    }

    public final String toString() {
        return "CategoryScreenCallbacks(onNavigateToSettings=" + this.onNavigateToSettings + ", onNavigateToHelp=" + this.onNavigateToHelp + ", onNavigateToContent=" + this.onNavigateToContent + ", onDownloadContent=" + this.onDownloadContent + ", onDownloadAll=" + this.onDownloadAll + ", modalMessageCallbacks=" + this.modalMessageCallbacks + ")";
    }
}
