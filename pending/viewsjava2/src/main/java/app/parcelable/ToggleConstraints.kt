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
