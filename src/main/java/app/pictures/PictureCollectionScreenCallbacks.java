/*
 * Bundles the nineteen callbacks used by a picture collection screen into one immutable value:
 * eighteen functions plus a ModalMessageCallbacks. The constructor takes typed Function0 to
 * Function3 parameters but stores most of them as Object, so a reader must cast a field back to
 * the shape that was passed in. equals, hashCode and toString cover every field in declaration
 * order. This gives value semantics in which two holders match only when each callback's own
 * equals agrees.
 */
package app.pictures;

import app.messages.ModalMessageCallbacks;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PictureCollectionScreenCallbacks {
    public static final EmptyHolder Companion = new EmptyHolder();
    public final Lambda onNavigateToSettings;
    public final Lambda onNavigateToHelp;
    /**
     * Stored as Object. The constructor parameter records the expected shape: Function1 here,
     * Function3 for onAddElementIdToUserCollection, and Function2 for onElementSelected,
     * onAddSelectedElementsToUserCollection and onItemReordered.
     */
    public final Object onDownloadContent;
    public final Object onStartLearningActivity;
    public final Object onDisplayPicturesWithoutText;
    public final Object onRenameUserCollection;
    public final Object onDeleteUserCollection;
    public final Object onElementTapped;
    public final Object onAddElementIdToUserCollection;
    public final Object onRemoveElementsFromUserCollection;
    public final Object onCopyElement;
    public final Object onElementSelected;
    public final Object onToggleSelectionMode;
    public final Object onSelectAll;
    public final Object onAddSelectedElementsToUserCollection;
    public final Object onRemoveSelectedElementsFromUserCollection;
    public final Object onCopySelectedElementsToClipboard;
    public final Object onItemReordered;
    public final ModalMessageCallbacks modalMessageCallbacks;

    static {
        LazyKt.lazy(ScreenStateFactory.factory7);
    }

    public PictureCollectionScreenCallbacks(Function0 onNavigateToSettings, Function0 onNavigateToHelp, kotlin.jvm.functions.Function1 onDownloadContent, kotlin.jvm.functions.Function1 onStartLearningActivity, kotlin.jvm.functions.Function1 onDisplayPicturesWithoutText, kotlin.jvm.functions.Function1 onRenameUserCollection, Function0 onDeleteUserCollection, kotlin.jvm.functions.Function1 onElementTapped, kotlin.jvm.functions.Function3 onAddElementIdToUserCollection, kotlin.jvm.functions.Function1 onRemoveElementsFromUserCollection, kotlin.jvm.functions.Function1 onCopyElement, Function2 onElementSelected, kotlin.jvm.functions.Function1 onToggleSelectionMode, Function0 onSelectAll, Function2 onAddSelectedElementsToUserCollection, Function0 onRemoveSelectedElementsFromUserCollection, Function0 onCopySelectedElementsToClipboard, Function2 onItemReordered, ModalMessageCallbacks modalMessageCallbacks) {
        // Only modalMessageCallbacks is null-checked. equals dereferences this object's other
        // callbacks and hashCode dereferences onNavigateToSettings, so callers are expected to
        // pass non-null functions throughout.
        Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        // Both navigation callbacks are cast to Lambda, so a Function0 that is not a Kotlin Lambda
        // instance fails construction with ClassCastException.
        this.onNavigateToSettings = (Lambda) onNavigateToSettings;
        this.onNavigateToHelp = (Lambda) onNavigateToHelp;
        this.onDownloadContent = onDownloadContent;
        this.onStartLearningActivity = onStartLearningActivity;
        this.onDisplayPicturesWithoutText = onDisplayPicturesWithoutText;
        this.onRenameUserCollection = onRenameUserCollection;
        this.onDeleteUserCollection = onDeleteUserCollection;
        this.onElementTapped = onElementTapped;
        this.onAddElementIdToUserCollection = onAddElementIdToUserCollection;
        this.onRemoveElementsFromUserCollection = onRemoveElementsFromUserCollection;
        this.onCopyElement = onCopyElement;
        this.onElementSelected = onElementSelected;
        this.onToggleSelectionMode = onToggleSelectionMode;
        this.onSelectAll = onSelectAll;
        this.onAddSelectedElementsToUserCollection = onAddSelectedElementsToUserCollection;
        this.onRemoveSelectedElementsFromUserCollection = onRemoveSelectedElementsFromUserCollection;
        this.onCopySelectedElementsToClipboard = onCopySelectedElementsToClipboard;
        this.onItemReordered = onItemReordered;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PictureCollectionScreenCallbacks)) {
            return false;
        }
        PictureCollectionScreenCallbacks other = (PictureCollectionScreenCallbacks) o;
        if (!this.onNavigateToSettings.equals(other.onNavigateToSettings)) {
            return false;
        }
        if (!onNavigateToHelp.equals(other.onNavigateToHelp)) {
            return false;
        }
        if (!onDownloadContent.equals(other.onDownloadContent)) {
            return false;
        }
        if (!onStartLearningActivity.equals(other.onStartLearningActivity)) {
            return false;
        }
        if (!onDisplayPicturesWithoutText.equals(other.onDisplayPicturesWithoutText)) {
            return false;
        }
        if (!onRenameUserCollection.equals(other.onRenameUserCollection)) {
            return false;
        }
        if (!onDeleteUserCollection.equals(other.onDeleteUserCollection)) {
            return false;
        }
        if (!onElementTapped.equals(other.onElementTapped)) {
            return false;
        }
        if (!onAddElementIdToUserCollection.equals(other.onAddElementIdToUserCollection)) {
            return false;
        }
        if (!onRemoveElementsFromUserCollection.equals(other.onRemoveElementsFromUserCollection)) {
            return false;
        }
        if (!onCopyElement.equals(other.onCopyElement)) {
            return false;
        }
        if (!onElementSelected.equals(other.onElementSelected)) {
            return false;
        }
        if (!onToggleSelectionMode.equals(other.onToggleSelectionMode)) {
            return false;
        }
        if (!onSelectAll.equals(other.onSelectAll)) {
            return false;
        }
        if (!onAddSelectedElementsToUserCollection.equals(other.onAddSelectedElementsToUserCollection)) {
            return false;
        }
        if (!this.onRemoveSelectedElementsFromUserCollection.equals(other.onRemoveSelectedElementsFromUserCollection)) {
            return false;
        }
        if (!onCopySelectedElementsToClipboard.equals(other.onCopySelectedElementsToClipboard)) {
            return false;
        }
        if (!onItemReordered.equals(other.onItemReordered)) {
            return false;
        }
        // Unlike the direct equals calls above, the last field uses the null-tolerant areEqual.
        if (!Intrinsics.areEqual(modalMessageCallbacks, other.modalMessageCallbacks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = onNavigateToSettings.hashCode() * 31;
        int result = ((((((((((((((((((((((((((((((((((hash) + java.util.Objects.hashCode(onNavigateToHelp)) * 31) + java.util.Objects.hashCode(onDownloadContent)) * 31) + java.util.Objects.hashCode(onStartLearningActivity)) * 31) + java.util.Objects.hashCode(onDisplayPicturesWithoutText)) * 31) + java.util.Objects.hashCode(onRenameUserCollection)) * 31) + java.util.Objects.hashCode(this.onDeleteUserCollection)) * 31) + java.util.Objects.hashCode(onElementTapped)) * 31) + java.util.Objects.hashCode(this.onAddElementIdToUserCollection)) * 31) + java.util.Objects.hashCode(onRemoveElementsFromUserCollection)) * 31) + java.util.Objects.hashCode(onCopyElement)) * 31) + java.util.Objects.hashCode(onElementSelected)) * 31) + java.util.Objects.hashCode(onToggleSelectionMode)) * 31) + java.util.Objects.hashCode(onSelectAll)) * 31) + java.util.Objects.hashCode(onAddSelectedElementsToUserCollection)) * 31) + java.util.Objects.hashCode(onRemoveSelectedElementsFromUserCollection)) * 31) + java.util.Objects.hashCode(onCopySelectedElementsToClipboard)) * 31) + java.util.Objects.hashCode(onItemReordered)) * 31;
        return modalMessageCallbacks.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PictureCollectionScreenCallbacks(onNavigateToSettings=" + onNavigateToSettings + ", onNavigateToHelp=" + onNavigateToHelp
                + ", onDownloadContent=" + onDownloadContent + ", onStartLearningActivity=" + onStartLearningActivity + ", onDisplayPicturesWithoutText=" + onDisplayPicturesWithoutText
                + ", onRenameUserCollection=" + onRenameUserCollection + ", onDeleteUserCollection=" + onDeleteUserCollection + ", onElementTapped=" + onElementTapped
                + ", onAddElementIdToUserCollection=" + onAddElementIdToUserCollection + ", onRemoveElementsFromUserCollection=" + onRemoveElementsFromUserCollection
                + ", onCopyElement=" + onCopyElement + ", onElementSelected=" + onElementSelected + ", onToggleSelectionMode=" + onToggleSelectionMode
                + ", onSelectAll=" + onSelectAll + ", onAddSelectedElementsToUserCollection=" + onAddSelectedElementsToUserCollection
                + ", onRemoveSelectedElementsFromUserCollection=" + onRemoveSelectedElementsFromUserCollection + ", onCopySelectedElementsToClipboard=" + onCopySelectedElementsToClipboard
                + ", onItemReordered=" + onItemReordered + ", modalMessageCallbacks=" + modalMessageCallbacks + ")";
    }
}
