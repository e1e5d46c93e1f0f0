@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.core.widgets.Optimizer

/**
 * ConstraintLayout's Measurer is published to inlined code only; the app's compiled ConstraintLayout
 * blocks call it from Java, and its measure call has a mangled name, so it is reached here.
 */
object ConstraintInterop {
    /** Measurer.performMeasure for a packed Constraints value; returns the size packed as width << 32 | height. */
    @JvmStatic
    fun performMeasure(measurer: Any, constraints: Long, layoutDirection: LayoutDirection, constraintSet: ConstraintSet,
        measurables: List<Measurable>): Long {
        val size = (measurer as Measurer).performMeasure(Constraints(constraints), layoutDirection, constraintSet, measurables, Optimizer.OPTIMIZATION_STANDARD)
        return (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
    }

}

/**
 * Base for measure policies written in Java: MeasurePolicy.measure takes Constraints (a value
 * class), so its JVM name is mangled and Java cannot override it. Java subclasses implement
 * measure(scope, measurables, packedConstraints) instead.
 */
abstract class MeasurePolicyAdapter : androidx.compose.ui.layout.MeasurePolicy {
    abstract fun measure(scope: androidx.compose.ui.layout.MeasureScope, measurables: List<Measurable>, constraints: Long):
        androidx.compose.ui.layout.MeasureResult

    override fun androidx.compose.ui.layout.MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints) =
        measure(this, measurables, constraints.value)
}
