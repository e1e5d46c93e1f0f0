/*
 * Supplies a no-argument Kotlin callback that toggles a Boolean held in a MutableState and then
 * calls setKnownDirty(true) on a ConstraintSetForInlineDsl. The write always happens before the
 * dirty call, and invoke always returns Unit.INSTANCE. The index field selects a switch branch,
 * but every branch, including the default, runs identical statements, so two instances differ in
 * effect only through the objects they hold.
 */
package app.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Zero-argument callback that flips a Boolean state and then marks panelState dirty. index does not
 * change what it does; every branch runs the same three steps.
 */
public final class ToggleLambda extends Lambda implements Function0{
   /**
    * Any int is accepted. Values 0 to 24 match a numbered case, and all others, such as 25 or -3,
    * take the default, which behaves the same way.
    */
   public final int index;
   /**
    * The state must hold a non-null Boolean. Another type makes the cast throw ClassCastException,
    * and null makes the unboxing throw NullPointerException.
    */
   public final MutableState toggleState;
   /**
    * setKnownDirty(true) is called on this object after every toggle. It is never called with
    * false here.
    */
   public final ConstraintSetForInlineDsl panelState;

   public ToggleLambda(MutableState toggleState, ConstraintSetForInlineDsl panelState, int index){
      // The arity of 0 passed to Lambda matches Function0, since invoke takes no arguments.
      super(0);
      this.toggleState = toggleState;
      this.panelState = panelState;
      this.index = index;
   }
   @Override
   public Object invoke() {
      // The branch choice has no effect on the outcome. A change to the toggle steps has to be
      // repeated in all twenty-six branches to keep them in step.
      switch (this.index) {
         case 0: {
            // XOR with true negates: true ^ true gives false, and false ^ true gives true. The
            // boxed Boolean is unboxed before the operation and the result is boxed again for
            // setValue.
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            // This runs only after setValue has returned, so the new Boolean is already stored
            // when the constraint set is flagged.
            panelState.setKnownDirty(true);
            // Function0.invoke must return an Object, so Unit.INSTANCE stands in for a Kotlin Unit
            // result.
            return Unit.INSTANCE;
         }
         case 1: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 2: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 3: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 4: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 5: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 6: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 7: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 8: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 9: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 10: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 11: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 12: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 13: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 14: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 15: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 16: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 17: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 18: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 19: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 20: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 21: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 22: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 23: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         case 24: {
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
         // This default branch is reached by any index outside 0 to 24, including negative values,
         // and runs the same toggle as the numbered cases.
         default: {
            // The same non-null Boolean requirement applies here. A missing or non-Boolean value
            // throws before setKnownDirty is reached, so the constraint set is left unflagged.
            toggleState.setValue(((Boolean)toggleState.getValue()).booleanValue() ^ true);
            panelState.setKnownDirty(true);
            return Unit.INSTANCE;
         }
      }
   }
}
