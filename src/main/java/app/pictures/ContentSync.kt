/*
 * Stores a ContentUninstallerApi on the view model, then collects the uninstall states for the
 * given content keys into an ActionHandler tagged 0.
 */
package app.pictures

import app.content.uninstall.ContentUninstallerApi
import app.uninstall.uninstallFlow
import kotlinx.coroutines.CoroutineScope

internal class ContentSync(
  private val viewModel: PicturesViewModel,
  private val contentKeys: Set<String>
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val uninstaller = viewModel.get<ContentUninstallerApi>()
    // Set before collecting, so other code, such as ClearPending, which resets it to null, can
    // reach it while the states arrive.
    viewModel.uninstaller = uninstaller
    val uninstallStates = uninstallFlow(uninstaller, scope, contentKeys)
    val collector = ActionHandler(viewModel, 0)
    uninstallStates.collect(collector)
  }
}
