package R

import app.content.ContentActionHandler

internal suspend fun y.l_2.flowLauncher(
    scope: d9.z_2,
    block: DetailsBinding,
) {
    // Same handler as ObserverLauncher, but with 7 instead of 8.
    a.d(ContentActionHandler(block, 7, scope))
}
