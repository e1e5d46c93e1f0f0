/*
 * Wraps this model, 8 and scope in a ContentActionHandler for interactions.a.d.
 */
package R

import app.content.ContentActionHandler

internal suspend fun GaldaRaViewModel.observerLauncher(
    scope: kotlinx.coroutines.CoroutineScope,
) {
    interactions.a.d(ContentActionHandler(this, 8, scope))
}
