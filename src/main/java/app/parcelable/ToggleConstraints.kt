package app.parcelable

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

/**
 * ToggleLayoutLambda kind 1 (a constrainAs block): the toggle sits 12dp from the parent's end and 32dp below its
 * top, wraps its content, and shows only while enabled.
 */
fun placeToggle(scope: ConstrainScope, enabled: Boolean) {
    scope.end.linkTo(scope.parent.end, 12.dp)
    scope.top.linkTo(scope.parent.top, 32.dp)
    scope.width = Dimension.wrapContent
    scope.height = Dimension.wrapContent
    scope.visibility = if (enabled) Visibility.Visible else Visibility.Gone
}

/** ConstraintLambda kind 12: start, top and bottom 16dp from the parent, wrapped. */
fun constrainStartTopBottom(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start, 16.dp)
    scope.top.linkTo(scope.parent.top, 16.dp)
    scope.bottom.linkTo(scope.parent.bottom, 16.dp)
    scope.width = Dimension.wrapContent
    scope.height = Dimension.wrapContent
}

/** ConstraintLambda kinds 13 to 15: end 4dp from the parent's end, top on the parent's top, wrapped. */
fun constrainTopEnd(scope: ConstrainScope) {
    scope.end.linkTo(scope.parent.end, 4.dp)
    scope.top.linkTo(scope.parent.top)
    scope.width = Dimension.wrapContent
    scope.height = Dimension.wrapContent
}

/**
 * ConstraintLambda kinds 16 and 18: start and end on the parent's, top on the parent's top, the width spread
 * between them; with [toBottom] also the bottom on the parent's bottom and the height spread, else wrapped.
 */
fun constrainSpread(scope: ConstrainScope, toBottom: Boolean) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(scope.parent.top)
    if (toBottom) scope.bottom.linkTo(scope.parent.bottom)
    scope.width = Dimension.fillToConstraints
    scope.height = if (toBottom) Dimension.fillToConstraints else Dimension.wrapContent
}
