/*
 * Ignores its argument and refreshes the view model's document.
 */
package app.pictures

internal class SessionLoad(private val viewModel: PictureDocumentViewModel) : suspend (Any?) -> Unit {
  public override suspend fun invoke(value: Any?) {
    viewModel.refreshDocument()
  }
}
