/*
 * Holds every callback a phrase-collection screen needs as one value object, with field-by-field
 * equals, hashCode and toString. The constructor takes seventeen function callbacks and a set of
 * modal message callbacks. It null-checks only the message callbacks and stores the two navigation
 * callbacks as Lambda. LazyScreenFactory.Variant7 builds the default bundle out of shared handler
 * instances, so default bundles compare equal when their message callbacks do.
 */
package app.content;

import app.messages.ModalMessageCallbacks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhraseCollectionScreenCallbacks {
   /**
    * Shared EmptyHolder instance. LazyScreenFactory reads it before it builds the default bundle.
    */
   public static final EmptyHolder Companion = new EmptyHolder();
   /**
    * Typed as Lambda, not Function0, because the constructor casts the argument. A non-Lambda
    * Function0 therefore cannot be stored here.
    */
   public final Lambda onNavigateToSettings;
   public final Lambda onNavigateToHelp;
   public final Function1 onDownloadContent;
   public final Function1 onStartLearningActivity;
   public final Function1 onRenameUserCollection;
   public final Function0 onDeleteUserCollection;
   public final Function1 onElementTapped;
   /**
    * Takes three arguments. The default bundle fills it with ListItemLambda.IGNORE_DECK_SELECTION.
    */
   public final kotlin.jvm.functions.Function3 onAddElementIdToUserCollection;
   public final Function1 onRemoveElementsFromUserCollection;
   public final Function1 onCopyElement;
   /**
    * Two-argument callback. In the default bundle it is CallbackLambdas.Callback0, which needs a
    * non-null String and a Boolean.
    */
   public final Function2 onElementSelected;
   public final Function1 onToggleSelectionMode;
   public final Function0 onSelectAll;
   public final Function2 onAddSelectedElementsToUserCollection;
   public final Function0 onRemoveSelectedElementsFromUserCollection;
   public final Function0 onCopySelectedElementsToClipboard;
   /**
    * Two-argument callback. In the default bundle it is CallbackLambdas.Callback2, which only
    * null-checks both arguments and returns Unit.
    */
   public final Function2 onItemReordered;
   /**
    * The only field checked for null at construction, and the last one used by equals, hashCode
    * and toString.
    */
   public final ModalMessageCallbacks modalMessageCallbacks;

   static {
      // Passes Variant7, the factory that builds the default bundle, to LazyKt.lazy.
      kotlin.LazyKt.lazy(LazyScreenFactory.Variant7);
   }

   /**
    * Both navigation arguments must be Lambda subclasses or null, or the casts throw
    * ClassCastException. Nulls in the function slots are accepted here, but a null field later
    * makes equals throw when it is on the receiver's side and always makes hashCode throw.
    * toString still works with nulls.
    */
   public PhraseCollectionScreenCallbacks(Function0 onNavigateToSettings, Function0 onNavigateToHelp, Function1 onDownloadContent, Function1 onStartLearningActivity, Function1 onRenameUserCollection, Function0 onDeleteUserCollection, Function1 onElementTapped, kotlin.jvm.functions.Function3 onAddElementIdToUserCollection, Function1 onRemoveElementsFromUserCollection, Function1 onCopyElement, Function2 onElementSelected, Function1 onToggleSelectionMode, Function0 onSelectAll, Function2 onAddSelectedElementsToUserCollection, Function0 onRemoveSelectedElementsFromUserCollection, Function0 onCopySelectedElementsToClipboard, Function2 onItemReordered, ModalMessageCallbacks modalMessageCallbacks) {
      // Throws before any field is assigned if the message callbacks are null.
      Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
      this.onNavigateToSettings = (Lambda) onNavigateToSettings;
      this.onNavigateToHelp = (Lambda) onNavigateToHelp;
      this.onDownloadContent = onDownloadContent;
      this.onStartLearningActivity = onStartLearningActivity;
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

   /**
    * Compares the fields in declaration order with each callback's own equals and stops at the
    * first mismatch, so a difference in an early field skips the rest. Bundles built from the same
    * shared instances are equal. Bundles holding distinct lambdas are equal only if those lambdas'
    * equals says so.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhraseCollectionScreenCallbacks)) {
         return false;
      } else {
         PhraseCollectionScreenCallbacks callbacks = (PhraseCollectionScreenCallbacks) other;
         // equals is called on this bundle's field, so a null field here throws
         // NullPointerException instead of returning false.
         if (!this.onNavigateToSettings.equals(callbacks.onNavigateToSettings)) {
            return false;
         } else if (!this.onNavigateToHelp.equals(callbacks.onNavigateToHelp)) {
            return false;
         } else if (!this.onDownloadContent.equals(callbacks.onDownloadContent)) {
            return false;
         } else if (!this.onStartLearningActivity.equals(callbacks.onStartLearningActivity)) {
            return false;
         } else if (!this.onRenameUserCollection.equals(callbacks.onRenameUserCollection)) {
            return false;
         } else if (!this.onDeleteUserCollection.equals(callbacks.onDeleteUserCollection)) {
            return false;
         } else if (!this.onElementTapped.equals(callbacks.onElementTapped)) {
            return false;
         } else if (!this.onAddElementIdToUserCollection.equals(callbacks.onAddElementIdToUserCollection)) {
            return false;
         } else if (!this.onRemoveElementsFromUserCollection.equals(callbacks.onRemoveElementsFromUserCollection)) {
            return false;
         } else if (!this.onCopyElement.equals(callbacks.onCopyElement)) {
            return false;
         } else if (!this.onElementSelected.equals(callbacks.onElementSelected)) {
            return false;
         } else if (!this.onToggleSelectionMode.equals(callbacks.onToggleSelectionMode)) {
            return false;
         } else if (!this.onSelectAll.equals(callbacks.onSelectAll)) {
            return false;
         } else if (!this.onAddSelectedElementsToUserCollection.equals(callbacks.onAddSelectedElementsToUserCollection)) {
            return false;
         } else if (!this.onRemoveSelectedElementsFromUserCollection.equals(callbacks.onRemoveSelectedElementsFromUserCollection)) {
            return false;
         } else if (!this.onCopySelectedElementsToClipboard.equals(callbacks.onCopySelectedElementsToClipboard)) {
            return false;
         } else if (!this.onItemReordered.equals(callbacks.onItemReordered)) {
            return false;
         } else {
            // Intrinsics.areEqual handles null on either side, although the constructor already
            // rules out a null value for this field.
            return Intrinsics.areEqual(this.modalMessageCallbacks, callbacks.modalMessageCallbacks);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds all eighteen field hashes in declaration order with the multiplier 31, the same
      // fields equals compares, so equal bundles hash alike. Overflow wraps silently. If the first
      // two fields hash to 1 and 2, this line gives 1*31 + 2 = 33, and each later line multiplies
      // the running value by 31 again before adding the next field.
      int result = this.onNavigateToSettings.hashCode() * 31 + this.onNavigateToHelp.hashCode();
      result = result * 31 + this.onDownloadContent.hashCode();
      result = result * 31 + this.onStartLearningActivity.hashCode();
      result = result * 31 + this.onRenameUserCollection.hashCode();
      result = result * 31 + this.onDeleteUserCollection.hashCode();
      result = result * 31 + this.onElementTapped.hashCode();
      result = result * 31 + this.onAddElementIdToUserCollection.hashCode();
      result = result * 31 + this.onRemoveElementsFromUserCollection.hashCode();
      result = result * 31 + this.onCopyElement.hashCode();
      result = result * 31 + this.onElementSelected.hashCode();
      result = result * 31 + this.onToggleSelectionMode.hashCode();
      result = result * 31 + this.onSelectAll.hashCode();
      result = result * 31 + this.onAddSelectedElementsToUserCollection.hashCode();
      result = result * 31 + this.onRemoveSelectedElementsFromUserCollection.hashCode();
      result = result * 31 + this.onCopySelectedElementsToClipboard.hashCode();
      result = result * 31 + this.onItemReordered.hashCode();
      // modalMessageCallbacks is folded in last. It is the one field the constructor guarantees to
      // be non-null.
      return result * 31 + this.modalMessageCallbacks.hashCode();
   }

   @Override
   public final String toString() {
      // Writes every field as name=value in declaration order inside
      // PhraseCollectionScreenCallbacks(...), relying on each callback's own toString. For a
      // default bundle, the shared instances print through Lambda's toString.
      StringBuilder builder = (new StringBuilder()).append("PhraseCollectionScreenCallbacks(onNavigateToSettings=").append(this.onNavigateToSettings).append(", onNavigateToHelp=").append(this.onNavigateToHelp).append(", onDownloadContent=").append(this.onDownloadContent).append(", onStartLearningActivity=").append(this.onStartLearningActivity).append(", onRenameUserCollection=").append(this.onRenameUserCollection).append(", onDeleteUserCollection=").append(this.onDeleteUserCollection).append(", onElementTapped=").append(this.onElementTapped).append(", onAddElementIdToUserCollection=").append(this.onAddElementIdToUserCollection).append(", onRemoveElementsFromUserCollection=").append(this.onRemoveElementsFromUserCollection).append(", onCopyElement=").append(this.onCopyElement).append(", onElementSelected=").append(this.onElementSelected).append(", onToggleSelectionMode=").append(this.onToggleSelectionMode).append(", onSelectAll=").append(this.onSelectAll).append(", onAddSelectedElementsToUserCollection=").append(this.onAddSelectedElementsToUserCollection).append(", onRemoveSelectedElementsFromUserCollection=").append(this.onRemoveSelectedElementsFromUserCollection).append(", onCopySelectedElementsToClipboard=").append(this.onCopySelectedElementsToClipboard).append(", onItemReordered=").append(this.onItemReordered).append(", modalMessageCallbacks=").append(this.modalMessageCallbacks).append(')');
      return builder.toString();
   }
}
