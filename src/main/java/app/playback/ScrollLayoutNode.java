/*
 * Lays out a child that may be larger than the viewport along the scroll axis and reports the
 * excess to a shared ScrollState. measure lets the child grow without bound along the axis, caps
 * this node's own size at the incoming maxima, stores the overflow as upperBound and the visible
 * length as lowerBound, clamps the current offset to the new range, and hands placement to a
 * PlacementBlock. Intrinsic size queries go to the child, passing either the given size or
 * Integer.MAX_VALUE depending on vertical.
 */
package app.playback;

import app.cms.CmsFileUtils;
import app.collections.Alignment;
import kotlin.jvm.functions.Function1;
import app.gestures.Orientation;
import app.layout.Measurable;
import app.layout.MeasureResult;
import app.layout.MeasureScope;
import app.layout.Placeable;
import app.modifier.IntrinsicMeasureScope;
import app.modifier.LayoutModifier;
import app.node.LayoutNode;
import app.placement.PlacementBlock;
import app.runtime.ObservableCounter;
import app.state.Snapshot;
import app.state.Snapshots;
import app.unit.Constraints;

public final class ScrollLayoutNode extends LayoutNode implements LayoutModifier {
    /**
     * Shared with the scroll logic; measure writes its bounds and may lower its offset on every
     * pass.
     */
    public ScrollState scrollState;
    public boolean hasFixedSize;
    /**
     * Chooses the scroll axis: true for vertical, false for horizontal.
     */
    public boolean vertical;

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (this.vertical) {
            return measurable.minIntrinsicHeight(Integer.MAX_VALUE);
        }
        return measurable.minIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (this.vertical) {
            return measurable.minIntrinsicWidth(i);
        }
        return measurable.minIntrinsicWidth(Integer.MAX_VALUE);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        CmsFileUtils.checkConstraints(constraints, this.vertical ? Orientation.Vertical : Orientation.Horizontal);
        int childMaxHeight = this.vertical ? Integer.MAX_VALUE : Constraints.maxHeight(constraints);
        // The child is asked to measure with zero minimums, the incoming maximum across the axis,
        // and Integer.MAX_VALUE along it.
        long childConstraints = Constraints.constrain(constraints, 0, this.vertical ? Constraints.maxWidth(constraints) : Integer.MAX_VALUE, 0, childMaxHeight, 5);
        Placeable placeable = measurable.measure(childConstraints);
        int width = placeable.width;
        int maxWidth = Constraints.maxWidth(constraints);
        // This node's size is the child's size capped at the incoming maxima, so an oversized
        // child is clipped to the viewport.
        if (width > maxWidth) {
            width = maxWidth;
        }
        int height = placeable.height;
        int maxHeight = Constraints.maxHeight(constraints);
        if (height > maxHeight) {
            height = maxHeight;
        }
        // Overflow is how far the child goes past the visible size. Example: a 1500 px tall child
        // in a 600 px tall vertical viewport gives a height of 600 and a scrollRange of 900. Only
        // the overflow along the scroll axis is used.
        int heightOverflow = placeable.height - height;
        int widthOverflow = placeable.width - width;
        int scrollRange = this.vertical ? heightOverflow : widthOverflow;
        ScrollState state = this.scrollState;
        ObservableCounter location = state.upperBound;
        ObservableCounter location2 = state.offset;
        // upperBound becomes the largest offset the content allows, 900 in the example.
        location.setValue(scrollRange);
        // Clamp the current offset to the new range without recording a state read
        Snapshot snapshot = Snapshots.current();
        Function1 readObserver = null;
        if (snapshot != null) {
            readObserver = snapshot.getReadObserver();
        }
        Snapshot enteredSnapshot = Snapshots.enter(snapshot);
        try {
            // If the content shrank, an offset past the new range is pulled back; an offset of
            // 1200 with a range of 900 becomes 900.
            if (location2.getValue() > scrollRange) {
                location2.setValue(scrollRange);
            }
        } finally {
            // Exiting in finally restores the previous snapshot and its read observer even if
            // setValue throws.
            Snapshots.exit(snapshot, enteredSnapshot, readObserver);
        }
        ScrollState scrollState = this.scrollState;
        int viewportSize = this.vertical ? height : width;
        // lowerBound takes the visible length along the axis, 600 in the example.
        scrollState.lowerBound.setValue(viewportSize);

        // Placement is deferred to PlacementBlock, which gets the scroll range, this node and the
        // measured child.
        PlacementBlock placementBlock = new PlacementBlock(scrollRange, 2, this, placeable);
        return measureScope.layout(width, height, Alignment.EMPTY, placementBlock);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (this.vertical) {
            return measurable.maxIntrinsicHeight(i);
        }
        return measurable.maxIntrinsicHeight(Integer.MAX_VALUE);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (this.vertical) {
            return measurable.maxIntrinsicWidth(Integer.MAX_VALUE);
        }
        return measurable.maxIntrinsicWidth(i);
    }
}
