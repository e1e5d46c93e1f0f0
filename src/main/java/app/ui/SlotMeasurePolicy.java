/*
 * Measures the children of a constraint-based layout and returns a sized layout whose placement
 * work is handed to an ItemsUpdateAction. Every measure pass first reads stateValue, then measures
 * the list through ConstraintInterop.performMeasure, using the measurer, the incoming constraints,
 * the scope's layout direction and layoutOptions. It then reads sizeState and calls layout with
 * the unpacked width and height. The same measurer object and child list go both to performMeasure
 * and to the placement block, so the two steps share them.
 */
package app.ui;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.constraintlayout.compose.Measurer;
import androidx.compose.runtime.MutableState;
import java.util.List;

/**
 * Measure policy whose branches all run the same steps; caseIndex only chooses the index given to
 * ItemsUpdateAction, the block passed to layout for the placement step.
 */
public final class SlotMeasurePolicy extends app.compose.MeasurePolicyAdapter {
    /**
     * Its value is read and discarded at the start of each measure pass. The read happens during
     * measurement, so Compose observes it and a change to this state triggers a new measure pass.
     */
    public final MutableState stateValue;
    /**
     * The same instance is handed to performMeasure and to every ItemsUpdateAction this policy
     * creates.
     */
    public final Measurer measurer;
    /**
     * This is passed unchanged to performMeasure on every pass.
     */
    public final androidx.constraintlayout.compose.ConstraintSetForInlineDsl layoutOptions;
    /**
     * This is read, and its value discarded, only after performMeasure returns, so the read falls
     * inside the same observed measure pass.
     */
    public final MutableState sizeState;
    /**
     * The field is final, so the switch in measure takes the same branch for the whole life of the
     * object.
     */
    public final int caseIndex;

    /**
     * caseIndex is stored as given. Values 0 to 24 reach ItemsUpdateAction unchanged, and every other
     * value, negative ones included, becomes 25.
     */
    public SlotMeasurePolicy(MutableState stateValue, Measurer measurer, androidx.constraintlayout.compose.ConstraintSetForInlineDsl layoutOptions, MutableState sizeState, int caseIndex){
       // Nothing is checked here. A null state, measurer or layoutOptions surfaces only when
       // measure first dereferences it.
       this.stateValue = stateValue;
       this.measurer = measurer;
       this.layoutOptions = layoutOptions;
       this.sizeState = sizeState;
       this.caseIndex = caseIndex;
    }

    /**
     * The raw List of child measurables is passed on untyped to performMeasure and ItemsUpdateAction; the
     * unchecked suppression covers that.
     */
    @Override
    @SuppressWarnings("unchecked")
    public MeasureResult measure(MeasureScope SubcomposeMeasureScope, List<? extends androidx.compose.ui.layout.Measurable> list, long constraint){
       // The branches differ only in the last ItemsUpdateAction argument, so any change to the steps
       // must be made in all twenty-six of them.
       switch (this.caseIndex) {
          // Each branch performs the same four steps, in this order: read stateValue, measure,
          // read sizeState, then build the placement block and call layout.
          case 0: {
             // Reading this before performMeasure keeps the state read inside this measure call,
             // even though the result is unused.
             stateValue.getValue();
             // The result packs two 32-bit values into one long, with the width in the high half
             // and the height in the low half.
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             // The value is discarded. Only the read matters, and it comes after measuring.
             sizeState.getValue();
             // The placement block receives the same measurer and child list that were just
             // measured. The index 0 is this branch's only distinguishing value.
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 0);
             // For example, size 0x0000012C000000C8 unpacks to width 300 (the shift keeps the high
             // half) and height 200 (the mask keeps the low half). The empty map means no
             // alignment lines are reported.
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 1: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 1);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 2: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 2);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 3: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 3);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 4: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 4);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 5: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 5);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 6: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 6);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 7: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 7);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 8: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 8);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 9: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 9);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 10: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 10);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 11: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 11);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 12: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 12);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 13: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 13);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 14: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 14);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 15: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 15);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 16: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 16);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 17: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 17);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 18: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 18);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 19: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 19);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 20: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 20);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 21: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 21);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 22: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 22);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 23: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 23);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          case 24: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 24);
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
          // Every caseIndex outside 0 to 24 lands here, for example 25, 40 or -1.
          default: {
             stateValue.getValue();
             long size = app.compose.ConstraintInterop.performMeasure(measurer, constraint, SubcomposeMeasureScope.getLayoutDirection(), layoutOptions, list);
             sizeState.getValue();
             // The index is fixed at 25 regardless of the actual caseIndex. So -1 and 40 both
             // produce ItemsUpdateAction(measurer, list, 25).
             ItemsUpdateAction lambda = new ItemsUpdateAction(measurer, list, 25);
             // The unpacking and the empty alignment map match the numbered branches, so the
             // default differs only in the index.
             return SubcomposeMeasureScope.layout((int)(size >> 32), (int)(size & 0xFFFFFFFFL), kotlin.collections.MapsKt.emptyMap(), lambda);
          }
       }
    }
}
