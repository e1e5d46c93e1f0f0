/*
 * Builds the callbacks for loading one content item and passes them, with the item's content key,
 * label and the activity mode, to ServiceLocator.invoke. Four are ContentPicturesViewModelHandler
 * instances and one is a ComposeLambda, all bound to the same view model.
 */
package app.pictures

import app.ui.ComposeLambda
import app.deckbuilder.ServiceLocator
import app.downloads2.ActivityMode
import kotlinx.coroutines.CoroutineScope

class ContentKeyLoadJob2(
    private val appEnvironment: AppEnvironmentContract,
    private val activityMode: ActivityMode,
    private val viewModel: PictureDocumentViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        val key = appEnvironment.item.contentKey()

        val viewModelHandler = ContentPicturesViewModelHandler(viewModel, 3)

        val secondHandler = ContentPicturesViewModelHandler(viewModel, 4)

        val lambda = ComposeLambda(viewModel, 16, appEnvironment)
        val fourthHandler = ContentPicturesViewModelHandler(viewModel, 5)

        val viewModelHandler1 = ContentPicturesViewModelHandler(viewModel, 6)

        // Four of these callbacks share one type and differ only by their integer tag, so their
        // order in this list is what tells them apart.
        ServiceLocator.invoke(
            key,
            appEnvironment.label,
            activityMode,
            viewModelHandler,
            secondHandler,
            lambda,
            fourthHandler,
            viewModelHandler1
        )
    }
}
