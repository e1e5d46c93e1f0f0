/*
 * Ignores the value it receives and refreshes the view model's pictures.
 */
package app.pictures

internal class GroupRefresh(private val viewModel: PicturesViewModel) : suspend (Any?) -> Unit {
  public override suspend fun invoke(value: Any?) {
    viewModel.refreshPictures()
  }
}
