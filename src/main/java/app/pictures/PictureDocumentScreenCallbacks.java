/*
 * Holds the fourteen handlers a picture document screen receives. Two are no-argument navigation
 * callbacks, eleven are Kotlin function objects of one to three arguments stored as Object, and
 * the last is a ModalMessageCallbacks. The constructor copies each argument into its public final
 * field, and no other code here writes those fields. equals, hashCode and toString all walk the
 * same fourteen fields in declaration order. Two instances are therefore equal only when every
 * handler pair is equal, which for a function object without its own equals means the same
 * instance.
 */
package app.pictures;

import app.messages.ModalMessageCallbacks;

public final class PictureDocumentScreenCallbacks {
    public static final Object Companion;
    public final kotlin.jvm.functions.Function0 onNavigateToSettings;
    public final kotlin.jvm.functions.Function0 onNavigateToHelp;
    /**
     * Declared as Object, so a caller has to cast it back to the Function1 the constructor
     * accepted before invoking it; the other Object fields follow the same rule with their own
     * arity.
     */
    public final Object onDownloadContent;
    public final Object onStartLearningActivity;
    public final Object onDisplayPicturesWithoutText;
    public final Object onElementTapped;
    /**
     * Received as a Function3, the only three-argument handler in this holder.
     */
    public final Object onAddElementIdToUserCollection;
    public final Object onCopyElement;
    /**
     * Received as a Function2, so it must be cast to that type before it is invoked.
     */
    public final Object onElementSelected;
    public final Object onToggleSelectionMode;
    /**
     * Received as a Function0 even though the field is typed Object.
     */
    public final Object onSelectAll;
    /**
     * Received as a Function2, like onElementSelected.
     */
    public final Object onAddSelectedElementsToUserCollection;
    public final Object onCopySelectedElementsToClipboard;
    public final ModalMessageCallbacks modalMessageCallbacks;

    static {
        Companion = new Object();
        // This runs once when the class loads, and the result of LazyKt.lazy is discarded.
        kotlin.LazyKt.lazy(ScreenStateFactory.factory20);
    }

    /**
     * Only modalMessageCallbacks is checked for null here. The other thirteen arguments are stored
     * exactly as given, and equals later calls methods on them directly.
     */
    public PictureDocumentScreenCallbacks(kotlin.jvm.functions.Function0 onNavigateToSettings, kotlin.jvm.functions.Function0 onNavigateToHelp, kotlin.jvm.functions.Function1 onDownloadContent, kotlin.jvm.functions.Function1 onStartLearningActivity, kotlin.jvm.functions.Function1 onDisplayPicturesWithoutText, kotlin.jvm.functions.Function1 onElementTapped, kotlin.jvm.functions.Function3 onAddElementIdToUserCollection, kotlin.jvm.functions.Function1 onCopyElement, kotlin.jvm.functions.Function2 onElementSelected, kotlin.jvm.functions.Function1 onToggleSelectionMode, kotlin.jvm.functions.Function0 onSelectAll, kotlin.jvm.functions.Function2 onAddSelectedElementsToUserCollection, kotlin.jvm.functions.Function0 onCopySelectedElementsToClipboard, ModalMessageCallbacks modalMessageCallbacks) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        this.onNavigateToSettings = onNavigateToSettings;
        this.onNavigateToHelp = onNavigateToHelp;
        this.onDownloadContent = onDownloadContent;
        this.onStartLearningActivity = onStartLearningActivity;
        this.onDisplayPicturesWithoutText = onDisplayPicturesWithoutText;
        this.onElementTapped = onElementTapped;
        this.onAddElementIdToUserCollection = onAddElementIdToUserCollection;
        this.onCopyElement = onCopyElement;
        this.onElementSelected = onElementSelected;
        this.onToggleSelectionMode = onToggleSelectionMode;
        this.onSelectAll = onSelectAll;
        this.onAddSelectedElementsToUserCollection = onAddSelectedElementsToUserCollection;
        this.onCopySelectedElementsToClipboard = onCopySelectedElementsToClipboard;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    @Override
    public final boolean equals(Object o) {
        // Thirteen fields are compared by calling equals on this object's own value, so none of
        // them may be null. Only modalMessageCallbacks goes through Intrinsics.areEqual.
        if (this == o) {
            return true;
        }
        if (!(o instanceof PictureDocumentScreenCallbacks)) {
            return false;
        }
        // After the type check, fields are compared in declaration order, and the first unequal
        // pair returns false. Only when all fourteen match does the method reach true.
        PictureDocumentScreenCallbacks other = (PictureDocumentScreenCallbacks) o;
        kotlin.jvm.functions.Function0 onNavigateToSettings = other.onNavigateToSettings;
        if (!this.onNavigateToSettings.equals(onNavigateToSettings)) {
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
        if (!onElementTapped.equals(other.onElementTapped)) {
            return false;
        }
        if (!onAddElementIdToUserCollection.equals(other.onAddElementIdToUserCollection)) {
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
        if (!onCopySelectedElementsToClipboard.equals(other.onCopySelectedElementsToClipboard)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(modalMessageCallbacks, other.modalMessageCallbacks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses 31-multiplier accumulation. onNavigateToSettings is hashed by calling its own
        // hashCode, so it must be non-null, while the next twelve go through Objects.hashCode,
        // which yields 0 for null.
        int hash = onNavigateToSettings.hashCode() * 31;
        // Each of the twelve terms is added and then multiplied by 31, so the first field ends up
        // weighted by 31 to the 13th power. Worked case: if every middle handler hashes to 0,
        // onNavigateToSettings hashes to h and modalMessageCallbacks to m, the result is h*31^13 +
        // m, with int overflow wrapping.
        int result = ((((((((((((((((((((((((hash) + java.util.Objects.hashCode(onNavigateToHelp)) * 31) + java.util.Objects.hashCode(onDownloadContent)) * 31) + java.util.Objects.hashCode(onStartLearningActivity)) * 31) + java.util.Objects.hashCode(onDisplayPicturesWithoutText)) * 31) + java.util.Objects.hashCode(onElementTapped)) * 31) + java.util.Objects.hashCode(this.onAddElementIdToUserCollection)) * 31) + java.util.Objects.hashCode(onCopyElement)) * 31) + java.util.Objects.hashCode(this.onElementSelected)) * 31) + java.util.Objects.hashCode(onToggleSelectionMode)) * 31) + java.util.Objects.hashCode(onSelectAll)) * 31) + java.util.Objects.hashCode(onAddSelectedElementsToUserCollection)) * 31) + java.util.Objects.hashCode(onCopySelectedElementsToClipboard)) * 31;
        // modalMessageCallbacks is added last with no further multiply. It is also read directly,
        // which relies on the constructor's non-null check.
        return modalMessageCallbacks.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Concatenation renders each handler through its own toString, and a null one as the text
        // null, in the ClassName(field=value, ...) form.
        return "PictureDocumentScreenCallbacks(onNavigateToSettings=" + onNavigateToSettings + ", onNavigateToHelp=" + onNavigateToHelp + ", onDownloadContent=" + onDownloadContent + ", onStartLearningActivity=" + onStartLearningActivity + ", onDisplayPicturesWithoutText=" + onDisplayPicturesWithoutText + ", onElementTapped=" + onElementTapped + ", onAddElementIdToUserCollection=" + onAddElementIdToUserCollection + ", onCopyElement=" + onCopyElement + ", onElementSelected=" + onElementSelected + ", onToggleSelectionMode=" + onToggleSelectionMode + ", onSelectAll=" + onSelectAll + ", onAddSelectedElementsToUserCollection=" + onAddSelectedElementsToUserCollection + ", onCopySelectedElementsToClipboard=" + onCopySelectedElementsToClipboard + ", modalMessageCallbacks=" + modalMessageCallbacks + ")";
    }
}
