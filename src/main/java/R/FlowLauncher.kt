/*
 * Wraps the binding, 7 and the scope in a ContentActionHandler for a.d.
 */
package R

import app.content.ContentActionHandler

internal suspend fun androidx.compose.foundation.interaction.MutableInteractionSource.flowLauncher(
    scope: kotlinx.coroutines.CoroutineScope,
    block: DetailsBinding,
) {
    a.d(ContentActionHandler(block, 7, scope))
}
