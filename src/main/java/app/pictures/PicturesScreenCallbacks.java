/*
 * An immutable holder for the twelve callbacks a pictures screen uses: navigation, downloads, tab
 * changes, deletion, selection and modal message handling. It gives the set value semantics
 * through equals, hashCode and toString over every field. PicturesScreenProvider case 3 builds a
 * default set from preset handlers and no-op lambdas.
 */
package app.pictures;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.messages.ModalMessageCallbacks;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PicturesScreenCallbacks {
    public static final EmptyHolder Companion = new EmptyHolder();
    public final Lambda onNavigateToSettings;
    public final Lambda onNavigateToHelp;
    public final Lambda onNavigateToContent;
    public final Object onDownloadContent;
    public final Object onDownloadAll;
    public final Object onSelectedTabChanged;
    public final Lambda onDeleteContent;
    public final Object toggleSelectionMode;
    public final Object onSelectAll;
    public final Object onContentSelectionChanged;
    public final Object onDeleteSelectedContent;
    public final ModalMessageCallbacks modalMessageCallbacks;

    static {
        kotlin.LazyKt.lazy(PicturesScreenProvider.PicturesProviderThree);
    }

    /**
     * Parameters map to fields in declaration order, and function2, the only two-argument
     * callback, becomes onContentSelectionChanged. Only modalMessageCallbacks is null-checked.
     * function0, function02, function1 and function14 are cast to Lambda, so a Function that is
     * not a Lambda subclass throws ClassCastException there. The rest are stored as plain Object.
     */
    public PicturesScreenCallbacks(Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function0 function03, Function1 function13, Function1 function14, Function1 function15, Function0 function04, Function2 function2, Function0 function05, ModalMessageCallbacks modalMessageCallbacks) {
        Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        this.onNavigateToSettings = (Lambda) function0;
        this.onNavigateToHelp = (Lambda) function02;
        this.onNavigateToContent = (Lambda) function1;
        this.onDownloadContent = function12;
        this.onDownloadAll = function03;
        this.onSelectedTabChanged = function13;
        this.onDeleteContent = (Lambda) function14;
        this.toggleSelectionMode = function15;
        this.onSelectAll = function04;
        this.onContentSelectionChanged = function2;
        this.onDeleteSelectedContent = function05;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    /**
     * Callback fields compare with their own equals. For lambda objects that do not override
     * equals, this means identity, so two holders built from separately created lambdas are
     * unequal even when their behavior matches.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PicturesScreenCallbacks)) {
            return false;
        }
        PicturesScreenCallbacks picturesScreenCallbacks = (PicturesScreenCallbacks) obj;
        // Only modalMessageCallbacks goes through Intrinsics.areEqual, which accepts null on
        // either side. The other fields call equals directly on this instance's value.
        return this.onNavigateToSettings.equals(picturesScreenCallbacks.onNavigateToSettings) && this.onNavigateToHelp.equals(picturesScreenCallbacks.onNavigateToHelp) && this.onNavigateToContent.equals(picturesScreenCallbacks.onNavigateToContent) && this.onDownloadContent.equals(picturesScreenCallbacks.onDownloadContent) && this.onDownloadAll.equals(picturesScreenCallbacks.onDownloadAll) && this.onSelectedTabChanged.equals(picturesScreenCallbacks.onSelectedTabChanged) && this.onDeleteContent.equals(picturesScreenCallbacks.onDeleteContent) && this.toggleSelectionMode.equals(picturesScreenCallbacks.toggleSelectionMode) && this.onSelectAll.equals(picturesScreenCallbacks.onSelectAll) && this.onContentSelectionChanged.equals(picturesScreenCallbacks.onContentSelectionChanged) && this.onDeleteSelectedContent.equals(picturesScreenCallbacks.onDeleteSelectedContent) && Intrinsics.areEqual(this.modalMessageCallbacks, picturesScreenCallbacks.modalMessageCallbacks);
    }

    public final int hashCode() {
        // The first eleven fields are folded left to right with multiplier 31, and
        // modalMessageCallbacks' hash is added unmultiplied at the end. With only two callback
        // hashes a and b and modal hash m, the shape is (a*31 + b)*31 + m. Int overflow wraps.
        // onNavigateToSettings is hashed directly, while the others use Objects.hashCode, which
        // yields 0 for null.
        return this.modalMessageCallbacks.hashCode() + ((((((((((((((((((((this.onNavigateToSettings.hashCode() * 31) + java.util.Objects.hashCode(this.onNavigateToHelp)) * 31) + java.util.Objects.hashCode(this.onNavigateToContent)) * 31) + java.util.Objects.hashCode(this.onDownloadContent)) * 31) + java.util.Objects.hashCode(this.onDownloadAll)) * 31) + java.util.Objects.hashCode(this.onSelectedTabChanged)) * 31) + java.util.Objects.hashCode(this.onDeleteContent)) * 31) + java.util.Objects.hashCode(this.toggleSelectionMode)) * 31) + java.util.Objects.hashCode(this.onSelectAll)) * 31) + java.util.Objects.hashCode(this.onContentSelectionChanged)) * 31) + java.util.Objects.hashCode(this.onDeleteSelectedContent)) * 31;
    }

    public final String toString() {
        // Every field is listed in declaration order using each callback's own toString, so lambda
        // entries print however those objects render themselves.
        return "PicturesScreenCallbacks(onNavigateToSettings=" + this.onNavigateToSettings + ", onNavigateToHelp=" + this.onNavigateToHelp + ", onNavigateToContent=" + this.onNavigateToContent + ", onDownloadContent=" + this.onDownloadContent + ", onDownloadAll=" + this.onDownloadAll + ", onSelectedTabChanged=" + this.onSelectedTabChanged + ", onDeleteContent=" + this.onDeleteContent + ", toggleSelectionMode=" + this.toggleSelectionMode + ", onSelectAll=" + this.onSelectAll + ", onContentSelectionChanged=" + this.onContentSelectionChanged + ", onDeleteSelectedContent=" + this.onDeleteSelectedContent + ", modalMessageCallbacks=" + this.modalMessageCallbacks + ")";
    }
}
