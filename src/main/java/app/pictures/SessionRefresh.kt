/*
 * Ignores its argument and refreshes the view model's elements.
 */
package app.pictures

internal class SessionRefresh(private val viewModel: ElementsViewModel) : suspend (Any?) -> Unit {
  public override suspend fun invoke(value: Any?) {
    viewModel.refreshElements()
  }
}
